/*
 * Sets up process-wide state in onCreate, which runs before any screen, and exposes it as
 * companion statics: the preferences, the version name, fixed language and platform strings, and
 * the Room database. Callers read these statics directly, so they depend on onCreate having run
 * first.
 */
package com.miravio.darukhane

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.SharedPreferences
import android.os.Build
import androidx.room.Room
import app.data.dao.DatabaseMigrations
import com.miravio.darukhane.domain.Channels
import com.miravio.darukhane.repository.database.room.AppDatabase

/**
 * The application: it opens the preferences and the local database once, before any screen, and
 * holds the values the request headers carry.
 */
class DarukhaneYab : Application() {

    override fun onCreate() {
        super.onCreate()
        SHARED_PREFERENCES_INSTANCE = getSharedPreferences("darukhane_yab", MODE_PRIVATE)
        // versionName can be null; it becomes an empty string so APP_VERSION is never null.
        APP_VERSION = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        // Room opens the file on first use; an older file is brought to version 3 by the migrations.
        database = Room.databaseBuilder(this, AppDatabase::class.java, DATABASE_NAME)
            .addMigrations(DatabaseMigrations.MIGRATION_1_2, DatabaseMigrations.MIGRATION_2_3)
            .build()
        // Push notifications are posted on this channel (API 26+ drops them on an unknown one).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel(Channels.GENERAL.name, getString(R.string.channel_general), NotificationManager.IMPORTANCE_HIGH))
    }

    companion object {
        const val DATABASE_NAME = "darukhane_yab.db"
        /**
         * Read once, when the companion is initialized, from the device's API level; level 29
         * gives "29".
         */
        val OS_VERSION: String = Build.VERSION.SDK_INT.toString()
        /**
         * Stays empty until onCreate fills it.
         */
        var APP_VERSION = ""
        const val LANGUAGE = "fa"
        const val TYPE = "android"
        /**
         * lateinit: reading it before onCreate throws UninitializedPropertyAccessException.
         */
        lateinit var SHARED_PREFERENCES_INSTANCE: SharedPreferences
        private lateinit var database: AppDatabase

        /**
         * Throws UninitializedPropertyAccessException before onCreate has built the database;
         * after that it always returns the same instance.
         */
        fun database() = database
    }
}
