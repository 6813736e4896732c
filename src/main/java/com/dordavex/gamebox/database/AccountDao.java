/*
 * Stores saved accounts in the account table, keyed by uid, with the password kept only in
 * CryptoUtil-encrypted form. Rows travel as DownloadRecord objects: id is type, name is uid, url
 * is username, filePath is the plain password and fileLength is the timestamp. Every method opens
 * the shared database through DatabaseManager and releases it in a finally block, so each open is
 * paired with exactly one close.
 */
package com.dordavex.gamebox.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dordavex.gamebox.data.DownloadRecord;
import com.dordavex.gamebox.support.CryptoUtil;

import java.util.ArrayList;
import java.util.Collections;

public class AccountDao {
    /**
     * Inserts a new account or updates the row with the same uid; the lookup and the write run in
     * one transaction, so no other writer can slip in between them.
     */
    public static void saveAccount(DownloadRecord record) {
        String encodedPassword;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        db.beginTransaction();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT uid FROM account WHERE uid=?", new String[]{record.name});
            if (cursor.moveToFirst()) {
                // Both branches encrypt the same way, so the record's plain password never reaches
                // the table.
                encodedPassword = CryptoUtil.encrypt(record.filePath.getBytes());
                db.execSQL("UPDATE account SET type=?, username=?, password=?, timestamp=? WHERE uid=?",
                        new Object[] {
                                record.id,
                                record.url,
                                encodedPassword,
                                record.fileLength,
                                record.name,

                        });
            } else {
                encodedPassword = CryptoUtil.encrypt(record.filePath.getBytes());
                db.execSQL("INSERT INTO account(type, uid, username, password, timestamp) values (?,?,?,?,?)",
                        new Object[] {
                                record.id,
                                record.name,
                                record.url,
                                encodedPassword,
                                record.fileLength,

                        });
            }
            // Marks success only once the write finished; if anything threw, endTransaction below
            // rolls the write back.
            db.setTransactionSuccessful();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The cursor is closed before the transaction ends, and the database reference is
            // released last.
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Replaces the stored password and sets timestamp to now, which moves the account to the front
     * of getAllAccounts; an unknown uid updates no row.
     */
    public static void updatePassword(String uid, String password) {
        SQLiteDatabase db = DatabaseManager
                .getInstance()
                .openDatabase();
        try {
            String encodedPassword = CryptoUtil.encrypt(password.getBytes());
            db.execSQL("UPDATE account SET password=?, timestamp=? WHERE uid=?",
                    new Object[] {
                            encodedPassword,
                            System.currentTimeMillis(),
                            uid,

                    });
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Returns the decrypted password for uid, or an empty string when no row matches.
     */
    public static String getPassword(String uid) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = null;
        String password = "";
        try {
            cursor = db.rawQuery("SELECT password FROM account WHERE uid=?", new String[] { uid });
            if (cursor.moveToFirst()) {
                password = cursor.getString(cursor.getColumnIndex("password"));
                password = CryptoUtil.decrypt(password);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return password;
    }

    /**
     * Reads every account, decrypting each password, then sorts by timestamp, newest first, with
     * AccountTimeComparator.
     */
    public static ArrayList getAllAccounts() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = null;
        ArrayList accountList = new ArrayList();
        try {
            cursor = db.rawQuery("SELECT * FROM account", null);
            while (cursor.moveToNext()) {
                DownloadRecord info = new DownloadRecord();
                info.id = cursor.getInt(cursor.getColumnIndex("type"));
                info.name = cursor.getString(cursor.getColumnIndex("uid"));
                info.url = cursor.getString(cursor.getColumnIndex("username"));
                info.filePath = CryptoUtil.decrypt(cursor.getString(cursor.getColumnIndex("password")));
                // timestamp is declared CHAR, so getLong converts the stored text back to a number
                // and the sort in Java compares numerically.
                info.fileLength = cursor.getLong(cursor.getColumnIndex("timestamp"));
                accountList.add(info);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        if (accountList.size() > 0) {
            Collections.sort(accountList, new AccountTimeComparator());
        }
        return accountList;
    }
}
