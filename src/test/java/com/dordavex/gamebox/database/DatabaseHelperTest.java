/*
 * Checks DatabaseHelper's schema upgrade and DatabaseManager's recovery from a failed open, using
 * Robolectric's in-process SQLite. The first test builds a version 2 file through an anonymous
 * subclass and stores a row in it. It then reopens the same file at version 5, so onUpgrade runs
 * from 2 and the row must survive. The second test puts a directory where DatabaseManager expects
 * its file, so the first openDatabase throws. It then removes the directory and expects the shared
 * instance to open normally.
 */
package com.dordavex.gamebox.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void upgradeFromVersionTwoKeepsDownloadsAndAddsGiftTables() {
        SQLiteDatabase old = new DatabaseHelper(RuntimeEnvironment.getApplication(), "up.db", null, 2) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Only the base dl_game columns are created here; onUpgrade(db, 0, 2) then applies
                // the steps up to version 2, which must add package_name because the insert below
                // writes it.
                db.execSQL("CREATE TABLE dl_game(_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, name CHAR, icon CHAR, downloadUrl CHAR, file_length CHAR, download_state INTEGER)");
                onUpgrade(db, 0, 2);
            }
        }.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", 7);
        values.put("package_name", "com.example.seven");
        old.insert("dl_game", null, values);
        // Closing releases the file, so the version 5 helper finds version 2 on disk and runs
        // onUpgrade from 2 to 5.
        old.close();

        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication(), "up.db", null, 5)
                .getWritableDatabase();
        Cursor kept = db.rawQuery("SELECT package_name FROM dl_game WHERE id = ?", new String[]{"7"});
        kept.moveToFirst();
        assertEquals("com.example.seven", kept.getString(0));
        kept.close();
        // Naming every expected column makes the query throw if one is missing, so reaching the
        // count proves the full get_gift schema exists.
        Cursor gifts = db.rawQuery("SELECT id, name, code, desc, time, icon FROM get_gift", null);
        assertEquals(0, gifts.getCount());
        gifts.close();
        assertEquals(0, db.rawQuery("SELECT package_name FROM played_game", null).getCount());
    }

    @Test
    public void aFailedFirstOpenLetsTheNextOpenWork() {
        File file = new File(DatabaseManager.databasePath);
        file.delete();
        file.mkdir();   // storage that cannot be opened as a database
        try {
            DatabaseManager.getInstance().openDatabase();
            fail("opened a folder as a database");
        } catch (RuntimeException expected) {
            // the caller sees the failure
        }
        // Deleting the directory lets the next openDatabase create the file; the test passes only
        // if the failed attempt left the shared instance usable.
        file.delete();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            assertTrue(db.isOpen());
            assertEquals(0, db.rawQuery("SELECT id FROM get_gift", null).getCount());
        } finally {
            // Closing in finally releases the shared database even when an assertion fails.
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}
