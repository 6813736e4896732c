/*
 * Process-wide owner of the one SQLiteDatabase, stored as external.db in the app's database
 * directory. Callers pair every openDatabase with one closeDatabase; a reference count makes the
 * first open create the connection and the last close shut it, so overlapping users share one
 * connection.
 */
package com.dordavex.gamebox.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.support.DownloadPaths;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {
    /**
     * volatile lets the double-checked getInstance see a fully built instance without locking on
     * every call.
     */
    private static volatile DatabaseManager instance;
    private SQLiteOpenHelper helper;
    private SQLiteDatabase database;
    private AtomicInteger refCount = new AtomicInteger();
    private AtomicInteger pendingCounter = new AtomicInteger();
    public static final String databasePath = DownloadPaths.databaseDir + File.separator + "external.db";

    private DatabaseManager() {
        // Version 5 has to match the highest step in DatabaseHelper.onUpgrade.
        helper = new DatabaseHelper(MyApplication.getInstance(), databasePath, null, 5);
    }

    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    // Reference-counted: only the first opener opens the database
    public synchronized SQLiteDatabase openDatabase() {
        if (refCount.incrementAndGet() == 1) {
            try {
                database = helper.getWritableDatabase();
            } catch (RuntimeException e) {
                // A failed open holds no reference, so the next caller tries to open again.
                refCount.decrementAndGet();
                throw e;
            }
        }
        return database;
    }

    // Reference-counted: only the last closer closes the database
    public synchronized void closeDatabase() {
        // Both methods are synchronized, so a close cannot run between another caller's increment
        // and its open.
        if (refCount.decrementAndGet() == 0) {
            database.close();
        }
    }
}
