/*
 * Exercises the data layer through DBHelper and its per-module helpers on real SQLite files under
 * Robolectric. It covers device and account storage, the split between the login and guest
 * databases, record queries and their sort orders, and the one-row-per-key rules of the home and
 * customize tables. Each test starts from fresh helper singletons and files. The rows helper
 * counts a table straight from the file, so those checks do not depend on the helpers' own
 * queries.
 */
package com.normevik.greendaolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.normevik.elink.FreshState;
import com.normevik.greendaolib.bean.CustomizeInfo;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.bean.Family;
import com.normevik.greendaolib.bean.HomeRecord;
import com.normevik.greendaolib.bean.HpInfraredTemp;
import com.normevik.greendaolib.bean.RenmerenRecord;
import com.normevik.greendaolib.bean.Room;
import com.normevik.greendaolib.bean.Table0072RenmerenRecord;
import com.normevik.greendaolib.bean.TempHumidityNew;
import com.normevik.greendaolib.bean.TempInstrumentRecordTable;
import com.normevik.greendaolib.bean.User;
import com.normevik.greendaolib.config.DBConfig;
import com.normevik.greendaolib.db.BaseMainDBHelper;
import com.normevik.greendaolib.db.DB0072RenmerenHelper;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.greendaolib.db.DBHpInfraredTempHelper;
import com.normevik.greendaolib.db.DBTempHumidityHelper;
import com.normevik.greendaolib.db.DBTempInstrumentHelper;
import com.normevik.modulebase.guest.GuestModeConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The data layer through DBHelper, as the app's screens and modules call it.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * The application context, set before each test and used to find database files by name.
     */
    private Context ctx;

    /** The helpers are process singletons: drop the previous test's ones so each test opens its own files. */
    @Before
    public void setUp() throws ReflectiveOperationException {
        ctx = RuntimeEnvironment.getApplication();
        FreshState.database(ctx, false);
    }

    /**
     * Every device built here has vid 1 and pid 2; the lookups by vid and pid below rely on that
     * pair.
     */
    private static Device device(long id, String mac, int type, long roomId) {
        Device d = new Device();
        d.setDeviceId(id);
        d.setMac(mac);
        d.setType(type);
        d.setVid(1);
        d.setPid(2);
        d.setRoomId(roomId);
        return d;
    }

    private long rows(String dbName, String table) {
        // Opens the file read-only on its own connection, apart from the helpers, and closes both
        // the cursor and the connection after one count.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(ctx.getDatabasePath(dbName).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
        c.moveToFirst();
        long n = c.getLong(0);
        c.close();
        db.close();
        return n;
    }

    @Test
    public void devicesAreStoredAndFoundByIdMacTypeVidPidAndRoom() {
        BaseMainDBHelper db = DBHelper.getInstance();
        Device a = device(11L, "AA:01", 114, 0L);
        // Device 11 is added again after the rename, and the result is one row, not two: the
        // lookup returns "renamed", and after 11 is deleted the table holds only device 12.
        db.addDevice(Arrays.asList(a, device(12L, "AA:02", 32, 5L)));
        a.setDeviceName("renamed");
        db.addDevice(a);

        assertEquals("renamed", db.findDevice(11L).getDeviceName());
        // A missing id gives null rather than throwing.
        assertNull(db.findDevice(-1L));
        assertEquals(12L, (long) db.findDevice("AA:02", 32, 1, 2).getDeviceId());
        // The same MAC and type with a different pid finds nothing, so the lookup must match all
        // four fields.
        assertNull(db.findDevice("AA:02", 32, 1, 3));
        // Room 0 returns both devices, including the one in room 5, while room 5 returns only its
        // own.
        List<Device> all = db.findDeviceList(0L);
        assertEquals(2, all.size());
        // Clearing the returned list leaves the stored rows alone, as the next query shows.
        all.clear();
        assertEquals(1, db.findDeviceList(5L).size());
        assertEquals(1, db.findDeviceWiFi(17, 114, 28).size());
        db.deleteDevice(a);
        assertNull(db.findDevice(11L));
        // After the delete, only device 12 is left in the DEVICE table of the login database file.
        assertEquals(1, rows(DBConfig.DB_NAME, "DEVICE"));
    }

    @Test
    public void usersFamiliesRoomsAndGuestLoginDatabasesStayApart() {
        BaseMainDBHelper login = DBHelper.getInstance();
        User sub = new User(2L, 1L, 0, "sub");
        User main = new User(1L, 1L, 1, "main");
        login.addUser(Arrays.asList(sub, main));
        login.addFamily(new Family(0L, 1L, "Home", "0", 1, 1));
        login.addFamily(Arrays.asList(new Family(7L, 1L, "Office", "0", 0, 1)));
        login.addRoom(Arrays.asList(new Room(3L, "Kitchen", 7L, 0, "0")));
        login.addDevice(device(22L, "BB:02", 20, 3L));
        assertEquals("main", login.findUserMain().getNickname());
        assertEquals("Office", login.findFamily(7L).getHomeName());
        assertEquals(2, login.findFamilyList().size());
        assertEquals(1, rows(DBConfig.DB_NAME, "ROOM"));

        // After the switch to guest mode, getInstance returns a different helper whose database
        // does not see the login devices.
        GuestModeConfig.initGuest(true);
        BaseMainDBHelper guest = DBHelper.getInstance();
        assertNotSame(login, guest);
        assertNull(guest.findDevice(22L));
        guest.addDevice(device(21L, "BB:01", 20, 0L));
        // clean in guest mode empties the guest data only; the login device and user remain.
        DBHelper.getInstance().clean();
        assertNull(guest.findDevice(21L));
        assertNotNull(login.findDevice(22L));
        assertNotNull(login.findUserMain());

        // A guest device is stored again so that a later check can show the login-side clean
        // leaves it in place.
        guest.addDevice(device(21L, "BB:01", 20, 0L));
        GuestModeConfig.initGuest(false);
        // Leaving guest mode returns the very same login helper object, not a new one.
        assertSame(login, DBHelper.getInstance());
        assertNull(login.findDevice(21L));
        // clean on the login helper removes users, families, devices and rooms alike, as the
        // checks below show.
        DBHelper.getInstance().clean();
        assertNull(login.findUserMain());
        assertNull(login.findFamily(7L));
        assertNull(login.findDevice(22L));
        assertEquals(0, rows(DBConfig.DB_NAME, "ROOM"));
        assertNotNull(guest.findDevice(21L));
    }

    /**
     * Builds a temperature record in which the second field and the last three are fixed; only the
     * time, device, record id, value and unit vary.
     */
    private static TempInstrumentRecordTable temp(long time, long deviceId, long tempId, String t, int unit) {
        return new TempInstrumentRecordTable(time, 5L, tempId, deviceId, t, "", unit, 1, 0);
    }

    @Test
    public void instrumentRecordsAreQueriedNewestFirstAndKeepOneHomeRecordPerDevice() {
        BaseMainDBHelper db = DBHelper.getInstance();
        DBTempInstrumentHelper helper = db.getDbTempInstrumentHelper();
        helper.addRecord(temp(1000L, 7L, 3L, "36.5", 0));
        // The records are stored out of time order, and one of them has record id -1, so the
        // queries below must order by time rather than by insertion.
        helper.addRecord(Arrays.asList(temp(3000L, 7L, -1L, "37.0", 1), temp(2000L, 7L, 4L, "36.8", 0)));

        // With arguments 2 and 1 the query returns two rows, 2000 then 1000, leaving out the
        // newest row at 3000; results run newest first.
        List<TempInstrumentRecordTable> page = helper.getRecordData(7L, 2, 1);
        assertEquals(2000L, page.get(0).getCreateTime());
        assertEquals(1000L, page.get(1).getCreateTime());
        assertEquals(3L, helper.getTempDataCount(7L));
        // Of the record ids 3, -1 and 4 stored for device 7, the largest, 4, is returned.
        assertEquals(4L, helper.getMaxIdToDevice(7L));
        // getLocalDataDevice puts the newest row, time 3000, first.
        assertEquals(3000L, helper.getLocalDataDevice(7L).get(0).getCreateTime());

        // A humidity record for device 8 also reaches the home data, so getHomeData holds one
        // record each for devices 7 and 8.
        db.getDbTempHumidityHelper().addTempHumidityRecord(Arrays.asList(new TempHumidityNew(5000L, 8L, 23.5f, 60, 1L, 1L)));
        List<HomeRecord> home = db.getHomeData();
        assertEquals(2, home.size());
        // The test does not rely on the order of the home records, so each device's record is
        // picked out by its id.
        HomeRecord seven = "7".equals(home.get(0).getDeviceId()) ? home.get(0) : home.get(1);
        // Device 7's home record holds its newest reading, "37.0" with unit 1, not the first one
        // added.
        assertEquals("37.0", seven.getData());
        assertEquals(Integer.valueOf(1), seven.getUnit());
        HomeRecord eight = home.get(0) == seven ? home.get(1) : home.get(0);
        // Temperature and humidity are joined into one string: 23.5 and 60 give "23.5@%60%".
        assertEquals("23.5@%60%", eight.getData());
    }

    @Test
    public void humidityRecordsAreGroupedByKeyInTheirOwnDatabase() {
        DBTempHumidityHelper helper = DBHelper.getInstance().getDbTempHumidityHelper();
        // The rows sit 3,800,000 ms (over 63 minutes), 120,000 ms and 60,000 ms before t, and one
        // sits at t.
        long t = 10_000_000L;
        // two rows per minute key; the first row is older than the 62-minute window
        helper.addTempHumidityRecord(Arrays.asList(
                new TempHumidityNew(t - 3_800_000L, 9L, 20f, 50, 1L, 1L),
                new TempHumidityNew(t - 120_000L, 9L, 21f, 51, 2L, 2L),
                new TempHumidityNew(t - 60_000L, 9L, 22f, 52, 2L, 2L),
                new TempHumidityNew(t, 9L, 23f, 53, 3L, 2L)));
        // The newest record is the one created at t itself.
        assertEquals(t, helper.getNewestRecord(9L).getCreateTime());
        assertEquals(2, helper.getTodayHourRecord(9L).size());
        // A device with no rows gives null, not an empty list.
        assertNull(helper.getTodayHourRecord(99L));
        // Each query groups the same four rows differently, which yields 3, 2 and 4 results.
        assertEquals(3, helper.getAllRecord(9L, t, 0L).size());
        assertEquals(2, helper.getHourRecord(9L, t, 0L).size());
        assertEquals(4, helper.getMinRecordByWeek(9L, t, 0L).size());
    }

    /**
     * Every record built here has device 30 and wind 150; only the start, the end and the valid
     * flag vary.
     */
    private static Table0072RenmerenRecord hotline(long start, long end, boolean valid) {
        Table0072RenmerenRecord r = new Table0072RenmerenRecord();
        r.setDeviceId(30L);
        r.setStartTime(start);
        r.setEndTime(end);
        r.setValid(valid);
        r.setWind(150);
        return r;
    }

    @Test
    public void moduleRecordsAreSavedAndReadInTheirCallersOrder() {
        BaseMainDBHelper db = DBHelper.getInstance();
        DB0072RenmerenHelper hot = db.getDb0072RenmerenHelper();
        // Three rows share start 100 and end at 130, 110 and 120, and only the 120 row is marked
        // invalid.
        List<Table0072RenmerenRecord> live = new ArrayList<>(Arrays.asList(
                hotline(100L, 130L, true), hotline(100L, 110L, true), hotline(100L, 120L, false)));
        hot.saveList(live);
        // Clearing the caller's list after saving leaves the stored rows in place.
        live.clear();
        hot.saveList(Arrays.asList(hotline(200L, 210L, true)));
        // Start times come back distinct and newest first: 200, then 100 once despite its three
        // rows.
        assertEquals(Arrays.asList(200L, 100L), hot.getStartTimeList(30L));
        List<Table0072RenmerenRecord> test = hot.getListByStartTimeAsc(100L, 30L);
        // Two of the three start-100 rows come back, and the first ends at 110 even though the 130
        // row was saved first.
        assertEquals(2, test.size());
        assertEquals(110L, (long) test.get(0).getEndTime());
        assertEquals(Integer.valueOf(150), test.get(1).getWind());
        hot.delAllRecord(30L);
        // After delAllRecord, no start times remain for device 30.
        assertEquals(0, hot.getStartTimeList(30L).size());

        RenmerenRecord first = new RenmerenRecord();
        first.setDeviceId(31L);
        first.setWind(100);
        RenmerenRecord second = new RenmerenRecord();
        second.setDeviceId(31L);
        second.setWind(200);
        db.getRenmeren().addRecord(first);
        db.getRenmeren().addRecord(second);
        // The two records for device 31 differ only in wind, and getLast returns the one added
        // later, with wind 200.
        assertEquals(Integer.valueOf(200), db.getRenmeren().getLast(31L).getWind());
        db.getRenmeren().delAllRecord(31L);
        // After delAllRecord, getLast gives null rather than throwing.
        assertNull(db.getRenmeren().getLast(31L));

        DBHpInfraredTempHelper ir = db.getDbhpInfraredTempHelper();
        // Times are taken from the real clock; the row two days back and the row whose third field
        // is 6 are both left out of the result.
        long now = System.currentTimeMillis();
        ir.addRecord(new HpInfraredTemp(null, 32L, 5L, now - 1000, 36.1f, 0, "OK", null, null, null));
        ir.addRecord(new HpInfraredTemp(null, 32L, 5L, now, 36.4f, 0, "OK", null, null, 45.7f));
        ir.addRecord(new HpInfraredTemp(null, 32L, 6L, now, 35f, 0, "OK", null, null, null));
        ir.addRecord(new HpInfraredTemp(null, 32L, 5L, now - 2 * 86_400_000L, 30f, 0, "OK", null, null, null));
        List<HpInfraredTemp> manual = ir.getAllManualDayData(32L, 5L);
        assertEquals(2, manual.size());
        // The newest row, 36.4 at now, comes first; a delta of 0 demands an exact float match.
        assertEquals(36.4f, manual.get(0).getTemp(), 0f);

        db.getCustomize().saveCustomizeInfo(new CustomizeInfo(null, 114, 1, 2, "old", "b", "-1", "-1", "-1", "-1"));
        // A second save with the same type, vid and pid replaces the first: the icon reads "new"
        // and the table holds one row.
        db.getCustomize().saveCustomizeInfo(new CustomizeInfo(null, 114, 1, 2, "new", "b", "-1", "-1", "-1", "-1"));
        assertEquals("new", db.getCustomize().getCustomizeInfo(114, 1, 2).getIcon());
        // Another pid with the same type and vid finds nothing.
        assertNull(db.getCustomize().getCustomizeInfo(114, 1, 3));
        assertEquals(1, rows(DBConfig.DB_NAME, "CUSTOMIZE_INFO"));
    }
}
