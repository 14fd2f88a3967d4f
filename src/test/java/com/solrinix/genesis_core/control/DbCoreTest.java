/*
 * Opens the local SQLite database through db_core and reads every table name from sqlite_master.
 * It checks that seven named tables exist and that at least fifty tables exist in all.
 */
package com.solrinix.genesis_core.control;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DbCoreTest {

    @Test
    public void localDatabaseOpensWithItsTables() {
        SQLiteDatabase db = new db_core(RuntimeEnvironment.getApplication()).getWritableDatabase();
        Set<String> tables = new HashSet<>();
        // The try-with-resources closes the cursor after the names are collected.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        for (String t : new String[]{"Settings", "Profiles", "SysParam", "SysAccess", "DOCHeader", "my_stock", "RUN_HISTORY"}) {
            assertTrue(t + " missing from " + tables, tables.contains(t));
        }
        assertTrue(tables.size() >= 50);
    }
}
