/*
 * Three static converters, each building a new list with one entity per bean, in the input order,
 * by copying fields into the entity's constructor. Duplicates are kept, and beans are not checked
 * for null.
 */
package com.normevik.elink.db;

import com.normevik.greendaolib.bean.Family;
import com.normevik.greendaolib.bean.Room;
import com.normevik.greendaolib.bean.User;
import com.normevik.httplib.app.bean.FamilyDataBean;
import com.normevik.httplib.app.bean.HttpUser;
import com.normevik.httplib.app.bean.RoomDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Server beans to database rows; a null list gives no rows.
 */
public class TableUtils {
    public static List<User> getUser(List<HttpUser> list) {
        List<User> users = new ArrayList<>();
        if (list != null) {
            for (HttpUser bean : list) {
                // The argument order must match the User constructor: sub-user id, account id,
                // flag, nickname.
                users.add(new User(bean.getSubUserId(), bean.getAppUserId(), bean.getUserFlag(), bean.getNickname()));
            }
        }
        return users;
    }

    public static List<Family> getFamily(List<FamilyDataBean> list, int homeFlag) {
        List<Family> families = new ArrayList<>();
        if (list != null) {
            for (FamilyDataBean bean : list) {
                // Every family gets the caller's homeFlag, and the last constructor argument is 1
                // for every row.
                families.add(new Family(bean.getHomeId(), bean.getAppUserId(), bean.getHomeName(), bean.getCreateTime(), homeFlag, 1));
            }
        }
        return families;
    }

    public static List<Room> getRoom(List<RoomDataBean> list) {
        List<Room> rooms = new ArrayList<>();
        if (list != null) {
            for (RoomDataBean bean : list) {
                // The argument order is room id, name, home id, flag, creation time.
                rooms.add(new Room(bean.getRoomId(), bean.getRoomName(), bean.getHomeId(), bean.getRoomFlag(), bean.getCreateTime()));
            }
        }
        return rooms;
    }
}
