package com.miravio.darukhane.repository.database.room

import androidx.room.RoomDatabase

/**
 * Room generates the implementation of each abstract DAO accessor declared here.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getPharmacyDao(): DbEvent
    abstract fun getCacheDao(): MedicineDao
    abstract fun getKeyDao(): PharmacyDao
}
