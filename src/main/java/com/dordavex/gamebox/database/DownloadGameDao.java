/*
 * Keeps per-game download rows in the dl_game table, keyed by game id, and reads them back into
 * GameInfo objects. download_state sorts rows into groups: positive values count as active,
 * negative ones as unfinished, and exactly 2 marks a game whose gifts get flagged active. Every
 * method opens the shared connection through DatabaseManager and releases it in a finally block;
 * the two update methods are also synchronized on the class, so they never run at the same time as
 * each other.
 */
package com.dordavex.gamebox.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.data.LotteryInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadGameDao {
    /**
     * Returns every row with download_state above zero as a new GameInfo; an empty table gives an
     * empty list.
     */
    public static ArrayList getActiveGames() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = null;
        ArrayList list = new ArrayList();
        try {
            // A positive state is the only filter, and rows come back in SQLite's scan order with
            // no sorting.
            cursor = db.rawQuery("SELECT * FROM dl_game WHERE download_state>0", null);
            while (cursor.moveToNext()) {
                GameInfo info = new GameInfo();
                info.id = cursor.getInt(cursor.getColumnIndex("id"));
                info.name = cursor.getString(cursor.getColumnIndex("name"));
                info.icon = cursor.getString(cursor.getColumnIndex("icon"));
                info.downloadUrl = cursor.getString(cursor.getColumnIndex("downloadUrl"));
                // file_length is declared CHAR, so getLong converts the stored text back to a
                // number.
                info.totalBytes = cursor.getLong(cursor.getColumnIndex("file_length"));
                info.state = cursor.getInt(cursor.getColumnIndex("download_state"));
                // package_name exists from schema version 2, which DatabaseManager opens at 5.
                info.packageName = cursor.getString(cursor.getColumnIndex("package_name"));
                list.add(info);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return list;
    }

    /**
     * Sets download_state for one game id; when no row matches, the table is left unchanged.
     */
    public static synchronized void updateDownloadState(int id, int downloadState) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            // Boxed Integer values let execSQL bind them as numbers.
            db.execSQL("UPDATE dl_game SET download_state=? WHERE id=?", new Object[]{Integer.valueOf(downloadState), Integer.valueOf(id)});
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Stores the total byte count for one game id in file_length.
     */
    public static synchronized void updateFileLength(int id, long fileLength) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.execSQL("UPDATE dl_game SET file_length=? WHERE id=?", new Object[]{Long.valueOf(fileLength), Integer.valueOf(id)});
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Adds a row only when no row with this id exists, so a repeat call keeps the first stored
     * name, URL and state.
     */
    public static void insertGameIfAbsent(GameInfo info) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = null;
        try {
            // The id is bound as a string; the column's INTEGER affinity converts it before
            // comparing, so numeric ids still match.
            cursor = db.rawQuery("SELECT * FROM dl_game WHERE id=?", new String[]{info.id + ""});
            if (!cursor.moveToFirst()) {
                db.execSQL("INSERT INTO dl_game(id, name, icon, downloadUrl, file_length, download_state, package_name) values (?,?,?,?,?,?,?)", new Object[]{
                                info.id,
                                info.name,
                                info.icon,
                                info.downloadUrl,
                                info.totalBytes,
                                info.state,
                                info.packageName
                        }
                );
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Fills state in each given GameInfo from its row, using one connection for the whole list;
     * items with no row keep their current state.
     */
    public static void loadDownloadStates(List list) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            for (Iterator it = list.iterator(); it.hasNext(); ) {
                Cursor cursor;
                GameInfo info = (GameInfo) it.next();
                cursor = null;
                try {
                    cursor = db.rawQuery("SELECT download_state FROM dl_game WHERE id=?", new String[]{info.id + ""});
                    // moveToNext on a fresh cursor reaches the first row, so at most one match per
                    // game is read.
                    if (cursor.moveToNext()) {
                        info.state = cursor.getInt(cursor.getColumnIndex("download_state"));
                    }
                } finally {
                    if (cursor != null) {
                        // Each cursor closes before the next query, so only one is open at a time.
                        cursor.close();
                    }
                }
            }
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Returns the id of the first row with this name, or -1 when none matches.
     */
    public static int getIdByName(String name) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = null;
        int gameId = -1;
        try {
            // name + "" turns a null name into the text "null" instead of binding null.
            cursor = db.rawQuery("SELECT id FROM dl_game WHERE name=?", new String[]{name + ""});
            if (cursor.moveToFirst()) {
                gameId = cursor.getInt(cursor.getColumnIndex("id"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return gameId;
    }

    /**
     * Same lookup as getIdByName but on package_name; -1 when absent.
     */
    public static int getIdByPackageName(String packageName) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = null;
        int gameId = -1;
        try {
            cursor = db.rawQuery("SELECT id FROM dl_game WHERE package_name=?", new String[]{packageName + ""});
            if (cursor.moveToFirst()) {
                gameId = cursor.getInt(cursor.getColumnIndex("id"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return gameId;
    }

    /**
     * Returns the name stored for a package, or null when no row matches.
     */
    public static String getNameByPackageName(String packageName) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = null;
        String name = null;
        try {
            cursor = db.rawQuery("SELECT name FROM dl_game WHERE package_name=?", new String[]{packageName + ""});
            if (cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex("name"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return name;
    }

    /**
     * Returns rows with download_state below zero, mapped the same way as getActiveGames; state
     * zero falls in neither list.
     */
    public static ArrayList getUnfinishedGames() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = null;
        ArrayList list = new ArrayList();
        try {
            cursor = db.rawQuery("SELECT * FROM dl_game WHERE download_state<0", null);
            while (cursor.moveToNext()) {
                GameInfo info = new GameInfo();
                info.id = cursor.getInt(cursor.getColumnIndex("id"));
                info.name = cursor.getString(cursor.getColumnIndex("name"));
                info.icon = cursor.getString(cursor.getColumnIndex("icon"));
                info.downloadUrl = cursor.getString(cursor.getColumnIndex("downloadUrl"));
                info.totalBytes = cursor.getLong(cursor.getColumnIndex("file_length"));
                info.state = cursor.getInt(cursor.getColumnIndex("download_state"));
                info.packageName = cursor.getString(cursor.getColumnIndex("package_name"));
                list.add(info);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return list;
    }

    /**
     * Single-item form of loadDownloadStates: overwrites gameInfo.state only when its row exists.
     */
    public static void refreshDownloadState(GameInfo gameInfo) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT download_state FROM dl_game WHERE id=?", new String[]{gameInfo.id + ""});
            if (cursor.moveToNext()) {
                gameInfo.state = cursor.getInt(cursor.getColumnIndex("download_state"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * For each gift, looks up the row of its gameId and sets active when download_state is exactly
     * 2; other states and missing rows leave active as it was.
     */
    public static void markInstalledGames(ArrayList gifts) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            for (Iterator it = gifts.iterator(); it.hasNext(); ) {
                Cursor cursor;
                LotteryInfo gift = (LotteryInfo) it.next();
                cursor = null;
                try {
                    cursor = db.rawQuery("SELECT download_state FROM dl_game WHERE id=?", new String[]{gift.gameId + ""});
                    if (cursor.moveToNext()) {
                        int state = cursor.getInt(cursor.getColumnIndex("download_state"));
                        if (state == 2) {
                            // active is only set to true here, never cleared.
                            gift.active = true;
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}
