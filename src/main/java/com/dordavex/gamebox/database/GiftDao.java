/*
 * Records received gifts in the get_gift table and marks gift objects that already have a row.
 * Both methods open the shared connection through DatabaseManager and release it in a finally
 * block.
 */
package com.dordavex.gamebox.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dordavex.gamebox.data.LotteryInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class GiftDao {
    /**
     * Inserts the gift only when no row with its id exists, so the first stored code and time are
     * kept on repeat calls.
     */
    public static void insertGiftIfAbsent(LotteryInfo info) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM get_gift WHERE id=?", new String[]{info.id + ""});
            if (!cursor.moveToFirst()) {
                db.execSQL("INSERT INTO get_gift(id, name, code, desc, time, icon) values (?,?,?,?,?,?)", new Object[]{
                                info.id,
                                info.title,
                                info.code,
                                info.description,
                                info.timestamp,
                                info.icon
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
     * Sets ready on each gift whose id has a row; gifts without one keep their current ready
     * value, and ready is never cleared.
     */
    public static void markReceivedGifts(ArrayList gifts) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            for (Iterator it = gifts.iterator(); it.hasNext(); ) {
                Cursor cursor;
                LotteryInfo gift = (LotteryInfo) it.next();
                cursor = null;
                try {
                    // A fresh cursor per gift, closed in the inner finally, keeps one cursor open
                    // at a time over the shared connection.
                    cursor = db.rawQuery("SELECT id FROM get_gift WHERE id=?", new String[]{gift.id + ""});
                    if (cursor.moveToNext()) {
                        gift.ready = true;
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
