/*
 * Opens the SQLite file identification.db at version 1 and, when it is first created, makes an
 * identification table holding a phone, a name and an image blob for each auto-numbered row.
 */
package com.cn.cyrinix.xinyongfu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class IdentificationDB extends SQLiteOpenHelper {
    private static final int VERSION=1;
    public IdentificationDB(Context context) {
        super(context, "identification.db", null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS identification (_id integer primary key autoincrement ," +
                " phone varchar(20), name varchar(20), img BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
