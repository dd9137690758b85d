/*
 * Creates and opens the local SQLite database that stores saved accounts in the account_list
 * table. It does this through Android's SQLiteOpenHelper, which calls onCreate the first time the
 * database file is opened.
 */
package com.tormetra.android.ledu.gamesdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AccountDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "LeduSDK.sqlite";
    private static final int DATABASE_VERSION = 1;


    public AccountDbHelper(Context context) {
        // Uses the fixed file name and version 1. SQLiteOpenHelper compares this version with the
        // one stored in the file to decide whether onUpgrade runs.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public AccountDbHelper(Context context, String name,
                    SQLiteDatabase.CursorFactory factory, int version) {
        // Lets a caller choose another file name, cursor factory and version instead of the
        // defaults above.
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the file is first created. userName, ssid and uuid are not null, so
        // every insert must supply them, while the other columns may be left empty. hasMobile and
        // hasRealInfo are stored as SMALLINT flags.
        db.execSQL("create table if not exists account_list (" +
                "_id integer primary key autoincrement, " +
                "userName text not null, " +
                "expireTime text, " +
                "hasMobile SMALLINT, " +
                "hasRealInfo SMALLINT, " +
                "mobile text, " +
                "realName text, " +
                "showName text, " +
                "showNameType text, " +
                "headimg text, " +
                "nickname text, " +
                "idCard text, " +
                "platformUserName text, " +
                "ssid text not null, " +
                "uuid text not null)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
