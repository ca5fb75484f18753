/*
 * Searches school names in a separate prebuilt SQLite file at a fixed app-data path, opened lazily
 * and shared through static fields. searchSchools opens the file on first use, then runs the same
 * substring LIKE query and prefix filter as GaokaoDatabaseHelper.searchSchools, ordered by name
 * length and then SchoolHot.
 */
package com.jalsaza.universitystrategy.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalsaza.universitystrategy.model.usuallyModel.SchoolInfo;

import java.util.ArrayList;
import java.util.List;

public class SchoolInfoDatabase {
    private static SQLiteDatabase database;
    private static SchoolInfoDatabase instance;

    public static synchronized SchoolInfoDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new SchoolInfoDatabase();
        }
        return instance;
    }

    /**
     * If the file cannot be opened, the error is swallowed and database stays null, so the next
     * call tries again and searchSchools returns an empty list through its catch.
     */
    private void openDatabase() {
        if (database == null) {
            try {
                // NO_LOCALIZED_COLLATORS opens the file without setting up Android's locale
                // collators.
                database = SQLiteDatabase.openDatabase("/data/data/com.jalsaza.universitystrategy/databases/schoolinfo.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            } catch (Exception e) {
            }
        }
    }

    public List<SchoolInfo> searchSchools(String searchName) {
        openDatabase();
        List<SchoolInfo> schoolInfos = new ArrayList<SchoolInfo>();
        try{
            String sql = "select id,SchoolName from SchoolInfo where SchoolName like ? order by NameLength, SchoolHot";
            Cursor cursor = database.rawQuery(sql, new String[]{"%" + searchName + "%"});
            while (cursor.moveToNext()) {
                SchoolInfo schoolInfo = new SchoolInfo();
                schoolInfo.uni_id = cursor.getString(cursor.getColumnIndex("id"));
                schoolInfo.uni_name = cursor.getString(cursor.getColumnIndex("SchoolName"));
                String subString = schoolInfo.uni_name.substring(0,searchName.length());
                if((subString.equals(searchName))){
                    schoolInfos.add(schoolInfo);
                }
            }
            cursor.close();
        } catch (Exception e) {
        }
        return schoolInfos;
    }
}
