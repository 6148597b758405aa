/*
 * Room database type whose one accessor returns the item DAO.
 */
package net.garnovan.android.sytalia.db

import androidx.room.RoomDatabase
import app.dao.ItemDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun getDao(): ItemDao
}
