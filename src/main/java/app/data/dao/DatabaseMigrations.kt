/*
 * Room schema migrations: version 1 to 2 adds three nullable text columns to the medicine table,
 * and version 2 to 3 adds a non-null integer column to pharmacy.
 */
package app.data.dao

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {

    @JvmField
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE medicine ADD COLUMN brand_fa TEXT")
            database.execSQL("ALTER TABLE medicine ADD COLUMN brand_en TEXT")
            database.execSQL("ALTER TABLE medicine ADD COLUMN name_list TEXT")
        }
    }

    @JvmField
    val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite requires a default when adding a NOT NULL column, so every existing row gets
            // 1.
            database.execSQL("ALTER TABLE pharmacy ADD COLUMN reportable INTEGER NOT NULL DEFAULT(1)")
        }
    }
}
