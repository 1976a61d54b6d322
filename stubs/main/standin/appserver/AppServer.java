// Stand-in for the app's API server: accounts, tokens, homes, rooms, devices, feedback counts and device icons/names kept in memory.
package standin.appserver;

import android.util.Base64;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One server per address; {@link #request} is what a connection to that address reaches. Answers are
 * JSON computed from the state. A token lives {@code app.server.tokenTtlMs} (default 7 days); a new
 * login replaces the account's token, so the old one answers 20998, an expired one 20999.
 */
public final class AppServer {
    public static final String ADDRESS = System.getProperty("app.server", "http://127.0.0.1:8760");
    private static AppServer instance;

    private final Gson gson = new Gson();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Model> models = new HashMap<>();
    private long nextId = 10001;
    private final long tokenTtl = Long.getLong("app.server.tokenTtlMs", 7L * 24 * 3600 * 1000);

    /** The server listening at this machine's address, with its first account and device models. */
    public static synchronized AppServer get() {
        if (instance == null) {
            instance = new AppServer();
            instance.model(114, 1, 1, "Hot-wire anemometer", "热线风速仪");
            instance.model(20, 1, 1, "Anemometer", "风速仪");
            instance.model(32, 1, 1, "Infrared thermometer", "红外测温仪");
            Account a = instance.addAccount("demo@example.com", "123456");
            Room r = a.homes.get(0).roomList.get(0);
            instance.addDevice(a, r, "Hot-wire anemometer", "A4:C1:38:00:01:14", 114, 1, 1);
            instance.buyInfo(114, 1, 1, ADDRESS + "/faq/114_1_1.html", "400-800-1234", "service@example.com", "shop.example.com/114");
        }
        return instance;
    }

    /** Forgets every account (tests start from the first state). */
    public static synchronized void reset() {
        instance = null;
    }

    /** A request to {@code baseUrl + path}; null when nothing listens at that address. */
    public static String request(String baseUrl, String path, Map<String, Object> params) {
        if (!ADDRESS.equals(baseUrl)) {
            return null;
        }
        AppServer s = get();
        synchronized (s) {
            return s.gson.toJson(s.answer(path, params));
        }
    }

    public synchronized Account addAccount(String username, String password) {
        Account a = new Account();
        a.appUserId = nextId++;
        a.username = username;
        a.password = password;
        a.subUserList.add(new SubUser(nextId++, a.appUserId, 1, username));
        Home h = new Home(nextId++, a.appUserId, "Home");
        h.roomList.add(new Room(nextId++, h.homeId, "Living room"));
        a.homes.add(h);
        accounts.add(a);
        return a;
    }

    public synchronized Dev addDevice(Account a, Room room, String name, String mac, int type, int vid, int pid) {
        Dev d = new Dev();
        d.deviceId = nextId++;
        d.appUserId = a.appUserId;
        d.subUserId = a.subUserList.get(0).subUserId;
        d.roomId = room.roomId;
        d.homeId = room.homeId;
        d.deviceName = name;
        d.mac = mac;
        d.type = type;
        d.vid = vid;
        d.pid = pid;
        d.version = "1.0";
        d.createTime = String.valueOf(System.currentTimeMillis());
        Model m = models.get(type + "_" + vid + "_" + pid);
        if (m != null) {
            d.iconUrl = m.icon;
            d.bindUrl = m.bindIcon;
        }
        room.deviceList.add(d);
        return d;
    }

    /** Server control: the account's token is out of date from now on. */
    public synchronized void expireToken(String username) {
        Account a = find(username);
        if (a != null) {
            a.tokenExpiry = 0;
        }
    }

    /** Server control: unread feedback answers for the account. */
    public synchronized void setFeedbackCount(String username, int count) {
        Account a = find(username);
        if (a != null) {
            a.feedbackCount = count;
        }
    }

    /** Server control: the customer's help page, phone, email and shop link of a device model. */
    public synchronized void buyInfo(int cid, int vid, int pid, String faq, String phone, String email, String link) {
        Model m = models.get(cid + "_" + vid + "_" + pid);
        m.buyFaq = faq;
        m.buyTelPhone = phone;
        m.buyEmail = email;
        m.buyLink = link;
    }

    public synchronized Account find(String username) {
        for (Account a : accounts) {
            if (a.username.equalsIgnoreCase(username)) {
                return a;
            }
        }
        return null;
    }

    private void model(int cid, int vid, int pid, String en, String zh) {
        Model m = new Model();
        String key = cid + "_" + vid + "_" + pid;
        m.icon = ADDRESS + "/icon/" + key + ".png";
        m.bindIcon = ADDRESS + "/bindicon/" + key + ".png";
        m.names.put("en", en);
        m.names.put("zh", zh);
        models.put(key, m);
    }

    private Object answer(String path, Map<String, Object> p) {
        if (path.startsWith("/icon/")) {
            Model m = models.get(path.substring(6).replace(".png", ""));
            return m == null ? reply(404, "No such device model")
                    : data(Base64.encodeToString(gson.toJson(m.names).getBytes(), Base64.NO_WRAP));
        }
        switch (path) {
            case "/user/login":
            case "/user/register": {
                String username = str(p, "username");
                String password = str(p, "password");
                Account a = find(username);
                if (path.equals("/user/register")) {
                    if (a != null) {
                        return reply(1001, "Account already exists");
                    }
                    if (username.isEmpty() || password.length() < 6) {
                        return reply(1004, "Enter an account and a password of at least 6 characters");
                    }
                    a = addAccount(username, password);
                } else if (a == null) {
                    return reply(1002, "Account does not exist");
                } else if (!a.password.equals(password)) {
                    return reply(1003, "Wrong password");
                }
                a.token = java.util.UUID.randomUUID().toString();
                a.tokenExpiry = System.currentTimeMillis() + tokenTtl;
                Map<String, Object> r = reply(200, "ok");
                r.put("token", a.token);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("appUserId", a.appUserId);
                d.put("username", a.username);
                d.put("subUserList", a.subUserList);
                r.put("data", d);
                return r;
            }
            default:
                break;
        }
        Account a = null;
        for (Account x : accounts) {
            if (x.appUserId == num(p, "appUserId")) {
                a = x;
            }
        }
        if (a == null || a.token == null || !a.token.equals(str(p, "token"))) {
            return reply(20998, "Logged in on another device");
        }
        if (a.tokenExpiry < System.currentTimeMillis()) {
            return reply(20999, "Token expired");
        }
        switch (path) {
            case "/user/token": {
                a.token = java.util.UUID.randomUUID().toString();
                a.tokenExpiry = System.currentTimeMillis() + tokenTtl;
                Map<String, Object> r = reply(200, "ok");
                r.put("token", a.token);
                return r;
            }
            case "/user/update":
                a.language = str(p, "language");
                return reply(200, "ok");
            case "/feedback/count":
                return data(a.feedbackCount);
            case "/feedback/add":
                a.feedbacks.add(new LinkedHashMap<>(p));
                return reply(200, "ok");
            case "/family/list":
                return data(a.homes);
            case "/customize/info": {
                Model m = models.get(num(p, "cid") + "_" + num(p, "vid") + "_" + num(p, "pid"));
                if (m == null) {
                    return reply(404, "No customisation");
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("cid", num(p, "cid"));
                d.put("vid", num(p, "vid"));
                d.put("pid", num(p, "pid"));
                d.put("icon", m.icon);
                d.put("bindIcon", m.bindIcon);
                d.put("buyFaq", m.buyFaq);
                d.put("buyTelPhone", m.buyTelPhone);
                d.put("buyEmail", m.buyEmail);
                d.put("buyLink", m.buyLink);
                return data(d);
            }
            case "/device/bind": {
                // No room chosen: the first room of the first home.
                Room room = num(p, "roomId") > 0 ? room(a, num(p, "roomId")) : a.homes.get(0).roomList.get(0);
                if (room == null) {
                    return reply(404, "No such room");
                }
                Dev d = addDevice(a, room, str(p, "deviceName"), str(p, "mac"), (int) num(p, "type"),
                        (int) num(p, "vid"), (int) num(p, "pid"));
                d.version = str(p, "version");
                d.supportUnit = str(p, "supportUnit");
                return data(d);
            }
            case "/device/update":
            case "/device/delete":
                for (Home h : a.homes) {
                    for (Room r : h.roomList) {
                        for (Iterator<Dev> it = r.deviceList.iterator(); it.hasNext(); ) {
                            Dev d = it.next();
                            if (d.deviceId != num(p, "deviceId")) {
                                continue;
                            }
                            if (path.equals("/device/delete")) {
                                it.remove();
                                return reply(200, "ok");
                            }
                            Room to = room(a, num(p, "roomId"));
                            d.deviceName = str(p, "deviceName");
                            if (to != null && to != r) {
                                it.remove();
                                to.deviceList.add(d);
                                d.roomId = to.roomId;
                            }
                            return reply(200, "ok");
                        }
                    }
                }
                return reply(404, "No such device");
            default:
                return reply(404, "No such path");
        }
    }

    private Room room(Account a, long roomId) {
        for (Home h : a.homes) {
            for (Room r : h.roomList) {
                if (r.roomId == roomId) {
                    return r;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> reply(int code, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        return r;
    }

    private static Map<String, Object> data(Object data) {
        Map<String, Object> r = reply(200, "ok");
        r.put("data", data);
        return r;
    }

    private static String str(Map<String, Object> p, String key) {
        Object v = p.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static long num(Map<String, Object> p, String key) {
        Object v = p.get(key);
        return v instanceof Number ? ((Number) v).longValue() : -1;
    }

    public static final class Account {
        public long appUserId;
        public String username;
        String password;
        String token;
        long tokenExpiry;
        String language;
        int feedbackCount;
        /** Problems and suggestions sent, each with its request parameters. */
        public final List<Map<String, Object>> feedbacks = new ArrayList<>();
        public final List<SubUser> subUserList = new ArrayList<>();
        public final List<Home> homes = new ArrayList<>();
    }

    public static final class SubUser {
        final long subUserId;
        final long appUserId;
        final int userFlag;
        final String nickname;

        SubUser(long subUserId, long appUserId, int userFlag, String nickname) {
            this.subUserId = subUserId;
            this.appUserId = appUserId;
            this.userFlag = userFlag;
            this.nickname = nickname;
        }
    }

    public static final class Home {
        final long homeId;
        final long appUserId;
        final String homeName;
        final String createTime = String.valueOf(System.currentTimeMillis());
        public final List<Room> roomList = new ArrayList<>();

        Home(long homeId, long appUserId, String homeName) {
            this.homeId = homeId;
            this.appUserId = appUserId;
            this.homeName = homeName;
        }
    }

    public static final class Room {
        public final long roomId;
        final long homeId;
        final String roomName;
        final int roomFlag = 1;
        final String createTime = String.valueOf(System.currentTimeMillis());
        public final List<Dev> deviceList = new ArrayList<>();

        Room(long roomId, long homeId, String roomName) {
            this.roomId = roomId;
            this.homeId = homeId;
            this.roomName = roomName;
        }
    }

    public static final class Dev {
        public long deviceId;
        long appUserId;
        long subUserId;
        long roomId;
        long homeId;
        public String deviceName;
        public String mac;
        int type;
        int vid;
        int pid;
        String version;
        String supportUnit;
        String createTime;
        String iconUrl;
        String bindUrl;
    }

    private static final class Model {
        String icon;
        String bindIcon;
        String buyFaq;
        String buyTelPhone;
        String buyEmail;
        String buyLink;
        final Map<String, String> names = new LinkedHashMap<>();
    }
}
