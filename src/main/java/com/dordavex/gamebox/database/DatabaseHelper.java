/*
 * Defines the schema of the app database and how it grows across versions 1 to 5. A fresh database
 * creates the account and dl_game tables and then runs every upgrade step from version 0, so new
 * installs and upgraded ones end with the same tables.
 */
package com.dordavex.gamebox.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE account(_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, uid CHAR, username CHAR, password CHAR, timestamp CHAR)");
        db.execSQL("CREATE TABLE dl_game(_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, name CHAR, icon CHAR, downloadUrl CHAR, file_length CHAR, download_state INTEGER)");
        onUpgrade(db, 0, 5);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each step runs only when the range crosses its version; e.g. going from 3 to 5 adds
        // get_gift.icon and creates played_game, skipping the first two steps.
        if (newVersion >= 2 && oldVersion < 2) {
            db.execSQL("ALTER TABLE dl_game ADD COLUMN package_name CHAR");
        }
        if (newVersion >= 3 && oldVersion < 3) {
            db.execSQL("CREATE TABLE get_gift(_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, name CHAR, code CHAR, desc CHAR, time CHAR)");
        }
        if (newVersion >= 4 && oldVersion < 4) {
            db.execSQL("ALTER TABLE get_gift ADD COLUMN icon CHAR");
        }
        if (newVersion >= 5 && oldVersion < 5) {
            db.execSQL("CREATE TABLE played_game(_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, name CHAR, icon CHAR, downloadUrl CHAR, file_length CHAR, download_state INTEGER, package_name CHAR)");
        }

    }

    /**
     * An empty override means opening with a lower version leaves the schema unchanged instead of
     * throwing.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
