/*
 * Abstract Room database exposing one DAO accessor each for ZoomDao, MedicineDao and PharmacyDao.
 */
package com.miravio.darukhane.repository.database.room

import androidx.room.RoomDatabase
import app.data.dao.ZoomDao
import app.data.dao.MedicineDao
import app.data.dao.PharmacyDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun zoomDao(): ZoomDao
    abstract fun medicineDao(): MedicineDao
    abstract fun pharmacyDao(): PharmacyDao
}
