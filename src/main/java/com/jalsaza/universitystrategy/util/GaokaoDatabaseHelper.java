/*
 * Keeps the app's local SQLite data behind one shared helper: cached JSON replies keyed by request
 * URL, recent school searches, a school-name table for prefix search, per-user system messages and
 * per-user summaries for each message type. Instances come from getInstance, and each method
 * reaches the database through SQLiteOpenHelper, which calls onCreate on first use and onUpgrade
 * when the schema version rises. Many methods swallow exceptions and return a default such as an
 * empty list, "", 0, -1 or false. User rows are found through a uniqueValue column made by joining
 * the user id with a number.
 */
package com.jalsaza.universitystrategy.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.jalsaza.universitystrategy.model.interfaceModel.UserSystemMessageModel;
import com.jalsaza.universitystrategy.model.usuallyModel.SchoolInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GaokaoDatabaseHelper extends SQLiteOpenHelper {

    private static GaokaoDatabaseHelper instance;
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, while
     * onCreate only runs for a fresh database.
     */
    private static int databaseVersion = 6;
    private static String databaseName = "gaokaoInfo.db";

    /**
     * The UNIQUE uniqueValue, userId followed by mid, makes a second insert of the same message
     * fail instead of adding a duplicate.
     */
    private String userMessageTableSql = "CREATE TABLE if not exists [UserMessage] ( [id] integer PRIMARY KEY AUTOINCREMENT, [mid] INTEGER, [hasDelete] INTEGER, [userId] varchar(30)," +
            "[type] varchar(30),[redirect_type] varchar(30),[title] varchar(30),[create_time] varchar(30),[redirectContent] varchar(30),[uniqueValue] varchar(30) NOT NULL UNIQUE);";

    /**
     * uniqueValue here is userId followed by notifyType, which allows at most one summary row per
     * user and type.
     */
    private String userMessageListTableSql = "CREATE TABLE if not exists [UserMessageList] ( [id] integer PRIMARY KEY AUTOINCREMENT, [userId] VARCHAR(50),[notifyType] INTEGER," +
            "[hasNotify] INTEGER,[lastuserHeader] varchar(300),[uniqueValue] varchar(30) NOT NULL UNIQUE);";

    private String attentionTableSql = "CREATE TABLE if not exists [AttentionList] ( [id] integer PRIMARY KEY AUTOINCREMENT, [user_id] INTEGER, [my_user_id] INTEGER," +
            " [type] INTEGER, [post_id] INTEGER,[subject_id] INTEGER, [has_new] INTEGER);";

    Context context;
    private GaokaoDatabaseHelper(Context context) {
        super(context.getApplicationContext(), databaseName, null, databaseVersion);
        this.context = context.getApplicationContext();
    }

    /**
     * Runs only when the database file does not exist yet, so it must create every table,
     * including the three that onUpgrade adds for older installs.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String tableSql0="CREATE TABLE [InterFaceCache] ( " +
                " [id] integer PRIMARY KEY AUTOINCREMENT, [interfaceURL] VARCHAR(50)," +
                "[jsonText] NTEXT, [userID] INTEGER);";
        String tableSql1="CREATE TABLE [SchoolsearchHots] ( " +
                " [id] integer PRIMARY KEY AUTOINCREMENT, [HotNames] varchar(30), [UserID] INTEGER, [HotDateTime] DATE);";
        // SchoolInfo has no key, so importSchoolInfo only loads data into an empty table.
        String tableSql2="CREATE TABLE [SchoolInfo] (" +
                "[id] INTEGER, [SchoolName] varchar(60)," +
                "[NameLength] INTEGER,[SchoolHot] INTEGER);";

        db.execSQL(tableSql0);
        db.execSQL(tableSql1);
        db.execSQL(tableSql2);
        db.execSQL(userMessageTableSql);
        db.execSQL(userMessageListTableSql);
        db.execSQL(attentionTableSql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion <= 5) {
            db.execSQL(userMessageTableSql);
            db.execSQL(userMessageListTableSql);
        }
        if (newVersion == 6) {
            db.execSQL(attentionTableSql);
        }
    }

    /**
     * Synchronized so that concurrent first calls still build a single helper; only the first
     * caller's application context is kept, and later contexts are ignored.
     */
    public static synchronized GaokaoDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GaokaoDatabaseHelper(context);
        }
        return instance;
    }

    /**
     * LIKE finds names containing the text anywhere, then the substring check keeps only names
     * that begin with it, shortest name first and then by SchoolHot. Example: searching 北京 keeps
     * 北京大学 and drops 首都北京学院. An exception ends the scan and returns what was collected so far.
     */
    public List<SchoolInfo> searchSchools(String searchName) {
        List<SchoolInfo> schoolInfos = new ArrayList<SchoolInfo>();
        try{
            String sql = "select id,SchoolName from SchoolInfo where SchoolName like ? order by NameLength, SchoolHot";
            Cursor cursor = getWritableDatabase().rawQuery(sql, new String[]{"%" + searchName + "%"});
            while (cursor.moveToNext()) {
                SchoolInfo schoolInfo = new SchoolInfo();
                schoolInfo.uni_id = cursor.getString(cursor.getColumnIndex("id"));
                schoolInfo.uni_name = cursor.getString(cursor.getColumnIndex("SchoolName"));
                String subString = schoolInfo.uni_name.substring(0,searchName.length());
                if((subString.equals(searchName))){
                    schoolInfos.add(schoolInfo);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
        }
        return schoolInfos;
    }

    /**
     * Empties SchoolInfo so that the next importSchoolInfo call loads data again; failures are
     * ignored.
     */
    public void clearSchoolInfo() {
        try{
            String deleteSql = "delete from SchoolInfo";
            getWritableDatabase().execSQL(deleteSql);
        } catch (Exception e) {
        }
    }

    /**
     * Imports only into an empty SchoolInfo table; if any row exists it returns without reading
     * schoolInfo, so reloading needs clearSchoolInfo first.
     */
    public void importSchoolInfo(String schoolInfo) {
        String isNotEmpty = "select count(id) as counts from SchoolInfo";
        Cursor cursor = getWritableDatabase().rawQuery(isNotEmpty, new String[]{});
        while (cursor.moveToNext()) {
            if(!"0".equals(cursor.getString(cursor.getColumnIndex("counts")))){
                cursor.close();
                return;
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        SQLiteDatabase db = getWritableDatabase();
        // All inserts share one transaction: a record with a missing field throws before
        // setTransactionSuccessful, and endTransaction then rolls back every row of this call.
        // Example: "1#A#2#9,2#B" inserts nothing.
        db.beginTransaction();
        String[] school = schoolInfo.split(",");
        // 每条记录格式: id#SchoolName#NameLength#SchoolHot，出错即停止导入
        try {
            for (String schoo : school) {
                String id = schoo.split("#")[0];
                String schoolName = schoo.split("#")[1];
                String nameLength = schoo.split("#")[2];
                String schoolHot = schoo.split("#")[3];
                ContentValues values = new ContentValues();
                values.put("id", id);
                values.put("SchoolName", schoolName);
                values.put("NameLength", nameLength);
                values.put("SchoolHot", schoolHot);
                // getWritableDatabase returns the same open database as db, so these inserts join
                // the transaction.
                getWritableDatabase().insert("SchoolInfo", null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Unlike most methods here, this has no catch, so a database error reaches the caller.
     */
    public void clearSearchHots() {
        String deleteSql = "delete from SchoolsearchHots";
        getWritableDatabase().execSQL(deleteSql);
    }

    public List<String> getSearchHots() {
        List<String> hots = new ArrayList<String>();
        // Returns at most three names, newest first. HotDateTime is stored as "yyyy-MM-dd
        // HH:mm:ss" text, and that string order matches time order.
        String sql = "select HotNames from SchoolsearchHots order by HotDateTime desc limit 0,3";
        Cursor cursor = getWritableDatabase().rawQuery(sql, new String[]{});
        while (cursor.moveToNext()) {
            hots.add(cursor.getString(cursor.getColumnIndex("HotNames")));
        }
        if (cursor != null) {
            cursor.close();
        }
        return hots;
    }

    /**
     * Deleting before inserting keeps at most one row per URL, so getInterfaceCache and
     * isCacheNeedClean read the latest reply.
     */
    public void saveInterfaceCache(String interfaceURL, String jsonText) {
        try {
            String deleteSql = "delete from InterFaceCache where interfaceUrl = ?";
            getWritableDatabase().execSQL(deleteSql, new Object[]{interfaceURL});

            ContentValues values = new ContentValues();
            values.put("interfaceURL", interfaceURL);
            values.put("jsonText", jsonText);
            // The userID column, otherwise unused, keeps the save time for isCacheNeedClean.
            values.put("userID", System.currentTimeMillis());
            getWritableDatabase().insert("InterFaceCache", null, values);
        } catch (Exception e) {
        }
    }

    /**
     * Whether the cache of the URL was saved more than expireTime ms ago.
     */
    public boolean isCacheNeedClean(String interfaceURL, long expireTime) {
        boolean needClean = false;
        Cursor cursor = getReadableDatabase().rawQuery("select userID from InterFaceCache where interfaceURL = ?", new String[]{interfaceURL});
        if (cursor.moveToNext()) {
            // Example: saved at 1,000,000 ms, now 1,006,001 and expireTime 6,000 gives 6,001 >
            // 6,000, so true. With no cached row the result stays false.
            needClean = System.currentTimeMillis() - cursor.getLong(0) > expireTime;
        }
        cursor.close();
        return needClean;
    }

    public String getInterfaceCache(String interfaceURL) {
        // Stays "" when no row exists or the query fails.
        String jsonText = "";
        try{
            String sql = "select jsonText from InterFaceCache where interfaceURL = ?";
            Cursor cursor = getWritableDatabase().rawQuery(sql, new String[]{interfaceURL});
            if (cursor.moveToNext()) {
                jsonText = cursor.getString(cursor.getColumnIndex("jsonText"));
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {

        }
        return jsonText;
    }

    /**
     * Deleting the name first keeps one row per search text, so repeating a search moves it to the
     * top of getSearchHots instead of adding a duplicate.
     */
    public void saveSearchHot(String searchName) {
        try{
            String deleteSql = "delete from SchoolsearchHots where HotNames = ?";
            getWritableDatabase().execSQL(deleteSql, new Object[]{searchName});
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            ContentValues values = new ContentValues();
            values.put("HotNames", searchName);
            values.put("HotDateTime", dateFormat.format(new Date()));
            getWritableDatabase().insert("SchoolsearchHots", null, values);
        } catch (Exception e) {
        }
    }

    //判断用户某种类型的消息记录是否已经存在
    public boolean hasUserMessageList(String userId,int nofityType){
        // Stays -1 when userId is empty, no row matches or the query fails; a matching row
        // replaces it with a real id.
        int id =-1;
        Cursor cursor = null;
        try {
            if (!TextUtils.isEmpty(userId)) {
                // The key is userId followed by the type; for example "u7" and 2 give "u72", the
                // same value insertUserMessageList stores.
                String sql = "select id from UserMessageList where  uniqueValue=?";
                cursor = getWritableDatabase().rawQuery(sql,
                        new String[]{userId + nofityType});
                while (cursor.moveToNext()) {
                    id = cursor.getInt(cursor.getColumnIndex("id"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(cursor!=null)
                cursor.close();
        }
        if(id != -1){
            return true;
        }else{
            return false;
        }
    }

    //获取用户各个消息类型是否有未读信息的数量
    public int getHasNotify(String userId, int notifyType) {
        // Returns 0 for an empty userId, a missing row or a failure, the same value as a stored
        // count of 0.
        int hasnotify = 0;
        Cursor cursor = null;
        try {
            if (!TextUtils.isEmpty(userId)) {
                String sql = "select hasNotify from UserMessageList where  uniqueValue=?";
                cursor = getWritableDatabase().rawQuery(sql,
                        new String[]{userId + notifyType});
                while (cursor.moveToNext()) {
                    hasnotify = cursor.getInt(cursor.getColumnIndex("hasNotify"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return hasnotify;
    }

    /**
     * A second insert for the same user and type breaks the UNIQUE uniqueValue, and
     * SQLiteDatabase.insert reports that by returning -1 instead of throwing; existing rows are
     * changed through updateUserMessageList.
     */
    public void insertUserMessageList(String userId, int notifyType, int hasNotify, String lastuserHeader) {
        try {
            if (!TextUtils.isEmpty(userId)) {
                ContentValues values = new ContentValues();
                values.put("userId", userId);
                values.put("notifyType", notifyType);
                values.put("hasNotify",hasNotify);
                values.put("lastuserHeader", lastuserHeader);
                values.put("uniqueValue", userId+notifyType);
                getWritableDatabase().insert("UserMessageList", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean updateUserMessageList(String userId, int notifyType, int hasNotify, String lastuserHeader, boolean clearLastHeader) {
        boolean updateSuccess = false;
        try {
            if (!TextUtils.isEmpty(userId)) {
                String whereClause = userId + notifyType;
                ContentValues values = new ContentValues();
                // Passing -1 for hasNotify leaves the stored count unchanged.
                if(-1 != hasNotify){
                    values.put("hasNotify", hasNotify);
                }

                // With clearLastHeader the given header is written even when it is empty or null,
                // which clears it; without it, an empty header leaves the stored one in place.
                if(clearLastHeader)
                {
                    values.put("lastuserHeader", lastuserHeader);
                }else if(!TextUtils.isEmpty(lastuserHeader)) {
                    values.put("lastuserHeader", lastuserHeader);
                }

                getWritableDatabase().update("UserMessageList", values, "uniqueValue=?", new String[]{ whereClause });
                // True means the update ran, not that a row matched; saveUserMessageList checks
                // that the row exists before calling this.
                updateSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updateSuccess;
    }

    //保存用户消息列表记录  已存在则更新  否则插入
    public void saveUserMessageList(String userId, int notifyType, int hasNotify, String lastuserHeader,boolean clearLastHeader) {
        // Insert-or-update keyed by uniqueValue: an existing summary is updated, and a new one is
        // inserted with all four values.
        if (hasUserMessageList(userId, notifyType)) {
            updateUserMessageList(userId, notifyType, hasNotify, lastuserHeader,clearLastHeader);
        } else {
            insertUserMessageList(userId, notifyType, hasNotify, lastuserHeader);
        }
    }


    //插入用户的一条系统消息
    public void insertUserMessage(int mid, String userId, String type, String redirectType, String title, String createTime, String redirectContent) {
        try {
            if (!TextUtils.isEmpty(userId)) {
                ContentValues values = new ContentValues();
                values.put("mid", mid);
                values.put("userId", userId);
                values.put("type", type);
                values.put("redirect_type", redirectType);
                values.put("title", title);
                values.put("create_time", createTime);
                values.put("redirectContent", redirectContent);
                values.put("hasDelete", 0);
                // Because uniqueValue is unique, inserting a message already stored fails with
                // insert returning -1, even when that row is marked deleted.
                values.put("uniqueValue", userId + mid);
                getWritableDatabase().insert("UserMessage", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取用户的某一条消息的ID  存在返回消息ID 不存在返回-1
    public int getMessageId(String userId, int mid) {
        // Returns the local row id, not mid, or -1 when the message is not stored.
        int id = -1;
        Cursor cursor = null;
        try {
            if (!TextUtils.isEmpty(userId)) {
                String sql = "select id from UserMessage where  uniqueValue=?";
                cursor = getWritableDatabase().rawQuery(sql,
                        new String[]{userId + mid});
                while (cursor.moveToNext()) {
                    id = cursor.getInt(cursor.getColumnIndex("id"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return id;
    }

    //获取所有系统消息
    public List<UserSystemMessageModel> getUserMessages(String userId, int pageIndex, int number) {
        List<UserSystemMessageModel> list = new ArrayList<UserSystemMessageModel>();
        Cursor cursor = null;
        try {
            if (!TextUtils.isEmpty(userId)) {
                // The column is declared as userId, and SQLite matches column names regardless of
                // case. create_time is text, so ordering is by string comparison. Rows marked
                // deleted are skipped.
                String sql = "select * from UserMessage where UserID = ? AND hasDelete = 0 ORDER BY create_time " + " desc";

                cursor = getWritableDatabase().rawQuery(sql,
                        new String[]{userId});
                while (cursor.moveToNext()) {
                    UserSystemMessageModel model = new UserSystemMessageModel();
                    int mid = cursor.getInt(cursor.getColumnIndex("mid"));
                    String type = cursor.getString(cursor.getColumnIndex("type"));
                    String redirect_type = cursor.getString(cursor.getColumnIndex("redirect_type"));
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    String create_time = cursor.getString(cursor.getColumnIndex("create_time"));
                    String redirectContent = cursor.getString(cursor.getColumnIndex("redirectContent"));

                    // model.id carries the server message id mid, not the local row id.
                    model.id = String.valueOf(mid);
                    model.type = type;
                    model.redirect_type = redirect_type;
                    model.title = title;
                    model.create_time = create_time;
                    // A redirect_type of "0" puts the content in redirect_url and "1" puts it in
                    // redirect_post; any other type leaves both unset.
                    if ("0".equals(redirect_type)) {
                        model.redirect_url = redirectContent;
                    } else if ("1".equals(redirect_type)) {
                        model.redirect_post = redirectContent;
                    }

                    list.add(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    //获取当前用户最大的系统消息messageID
    public int getMaxMid(String userId) {
        // Stays 0 when the user has no messages. Rows marked deleted still count, since no
        // hasDelete filter is applied.
        int maxmid = 0;
        Cursor cursor = null;
        try {
            String sql = "select mid from UserMessage where userId=? order by mid desc limit 0,1";
            cursor = getWritableDatabase().rawQuery(sql,
                    new String[]{userId});
            while (cursor.moveToNext()) {
                maxmid = cursor.getInt(cursor.getColumnIndex("mid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return maxmid;
    }

    //获取用户某种类型消息记录的lastuserHeader
    public String getLastUserHeader(String userId, int notifyType) {
        // Returns "" when no row exists; a row whose header is NULL yields null from getString.
        String lastHeader = "";
        Cursor cursor = null;
        try {
            if (!TextUtils.isEmpty(userId)) {
                String sql = "select lastuserHeader from UserMessageList where  uniqueValue=?";
                cursor = getWritableDatabase().rawQuery(sql,
                        new String[]{userId + notifyType});
                while (cursor.moveToNext()) {
                    lastHeader = cursor.getString(cursor.getColumnIndex("lastuserHeader"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return lastHeader;
    }

    //标记方式删除用户消息
    public boolean markMessageDeleted(String userId, int mid) {
        // Soft delete: the row stays, so getUserMessages hides it while getMaxMid and the UNIQUE
        // uniqueValue still see it. Matching both userId and uniqueValue limits the change to that
        // user's copy of mid.
        boolean success = false;
        try {
            if (!TextUtils.isEmpty(userId)) {
                String whereClause = userId + mid;
                ContentValues values = new ContentValues();
                values.put("hasDelete", 1);
                getWritableDatabase().update("UserMessage", values, "userId=?and uniqueValue=?", new String[]{userId, whereClause});
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    //标记方式删除用户全部消息
    public boolean deleteUserMessages(String userId) {
        // Marks every message of the user as deleted in one update, and returns true once the
        // update runs, even when the user has no messages.
        boolean success = false;
        try {
            if (!TextUtils.isEmpty(userId)) {
                ContentValues values = new ContentValues();
                values.put("hasDelete", 1);
                getWritableDatabase().update("UserMessage", values, "userId=?", new String[]{userId});
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Same lookup as getInterfaceCache, so it returns "" when nothing is cached.
     */
    public String getCache(String interfaceURL) {
        return getInterfaceCache(interfaceURL);
    }

    /**
     * Caches a reply the same way as saveInterfaceCache; requestType names the request kind
     * ("getString") and is not stored.
     */
    public void addInterfaceCache(String interfaceURL, String requestType, String jsonText) {
        saveInterfaceCache(interfaceURL, jsonText);
    }

    /**
     * True when SchoolInfo holds at least one row, the same check importSchoolInfo uses to skip an
     * import.
     */
    public boolean hasSchoolInfo() {
        boolean has = false;
        Cursor cursor = getWritableDatabase().rawQuery("select count(id) as counts from SchoolInfo", new String[]{});
        if (cursor.moveToNext()) {
            has = cursor.getInt(cursor.getColumnIndex("counts")) > 0;
        }
        cursor.close();
        return has;
    }
}
