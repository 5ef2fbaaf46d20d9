/*
 * Creates the SQLite database behind the task screen's log-in check: one table of user names and
 * passwords, seeded with a single account when the database is first created. FlagsContract gives
 * the table name that the helper and the tests share.
 */
package app.backdoor.flags.core.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Holds the table of credentials that the task screen checks a log-in against. */
class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, "backdoor3.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE ${FlagsContract.TABLE_NAME} (id INTEGER PRIMARY KEY, username TEXT, password TEXT)")
        db.execSQL("INSERT INTO ${FlagsContract.TABLE_NAME} (username, password) VALUES (?, ?)", arrayOf("admin", "b4ckd00r3"))
    }

    /**
     * At database version 1 there is no upgrade path, so this stays empty.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}

object FlagsContract {
    const val TABLE_NAME = "Backdoor3Flags"
}
