package net.garnovan.android.sytalia.db

import m1.o_2
import app.dao.ItemDao

/**
 * Room generates the implementation. The single instance is built in MainApplication.initDatabase.
 */
abstract class AppDatabase : o_2() {
    abstract fun getDao(): ItemDao
}
