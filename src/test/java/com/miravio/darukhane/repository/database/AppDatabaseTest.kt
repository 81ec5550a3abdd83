/*
 * Exercises the Room database through the generated DAO classes directly. Reads and writes go
 * through CoroutinesRoom.execute, using the generated callables on the DAO's __db, and the
 * existence checkers confirm what was stored. One test works on a new database. The other writes a
 * version 1 file by hand before the app first opens it, so that opening it runs the migrations up
 * to version 3.
 */
package com.miravio.darukhane.repository.database

import android.database.sqlite.SQLiteDatabase
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.dao.MedicineDaoImpl
import app.data.dao.MedicineListCallable
import app.data.dao.PharmacyDaoImpl
import app.data.dao.PharmacyDeleteCallable
import app.data.dao.PharmacyInsertCallable
import app.data.dao.PharmacyListCallable
import app.data.medicine.MedicineExistenceChecker
import app.data.pharmacy.PharmacyExistenceChecker
import com.miravio.darukhane.DarukhaneYab
import com.miravio.darukhane.domain.Medicine
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.domain.PharmacyPlan
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * A getter, so each use asks DarukhaneYab for the database of the current test's application.
     */
    private val pharmacies get() = DarukhaneYab.database().pharmacyDao() as PharmacyDaoImpl
    /**
     * The expected row in both tests; the migration test inserts the same values in SQL, so what
     * is read back must equal this object.
     */
    private val pharmacy = Pharmacy("ph1", "داروخانه دکتر رازی", 2, "شبانه‌روزی", "#2E7D32", "https://img.example/2.png",
        PharmacyPlan.ONE, listOf("https://img.example/a.jpg", "https://img.example/b.jpg"), null, "razi", "تهران، ولیعصر",
        "02188888888", 35.7219, 51.3347, 4.5f, "https://share.example/ph1", false, true, 0)

    /**
     * Reads every pharmacy row through the generated list callable, outside a transaction.
     */
    private fun allPharmacies() = runBlocking {
        CoroutinesRoom.execute(pharmacies.__db, false, PharmacyListCallable(pharmacies, RoomSQLiteQuery.acquire("SELECT * FROM pharmacy", 0)))
    }

    @Test
    fun pharmacyBookmarkIsStoredFoundAndDeletedInANewVersion3Database() = runBlocking {
        val checker = PharmacyExistenceChecker()
        assertFalse(checker.hasPharmacy(pharmacy))
        // true runs the insert in a transaction; the first access opens the database, and a new
        // file is created at version 3.
        CoroutinesRoom.execute(pharmacies.__db, true, PharmacyInsertCallable(pharmacies, pharmacy))
        assertEquals(3, pharmacies.__db.openHelper.writableDatabase.version)
        assertTrue(checker.hasPharmacy(pharmacy))
        // images go through JSON and the plan through 0/1, and come back equal
        assertEquals(listOf(pharmacy), allPharmacies())
        CoroutinesRoom.execute(pharmacies.__db, true, PharmacyDeleteCallable(pharmacies, pharmacy))
        assertFalse(checker.hasPharmacy(pharmacy))
    }

    @Test
    fun versionOneFileIsMigratedToVersion3KeepingItsRows() = runBlocking {
        // The file lies where the app opens its database, so it has to be written before
        // DarukhaneYab.database() first opens it below.
        val file = RuntimeEnvironment.getApplication().getDatabasePath(DarukhaneYab.DATABASE_NAME)
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            // the version 1 schema: version 3 without the columns DatabaseMigrations adds
            db.execSQL("CREATE TABLE `Medicine` (`hash` TEXT NOT NULL, `name_fa` TEXT, `name_en` TEXT, `medicinal_forms` TEXT, `medicine_group` TEXT, `treatment_group` TEXT, `indication` TEXT, `action_mechanism` TEXT, `interferences` TEXT, `contraindications` TEXT, `popular_side_effects` TEXT, `main_side_effects` TEXT, `breastfeeding_conditions` TEXT, `pregnancy_conditions` TEXT, `notes` TEXT, `storage_conditions` TEXT, PRIMARY KEY(`hash`))")
            db.execSQL("CREATE TABLE `Pharmacy` (`hash` TEXT NOT NULL, `name` TEXT NOT NULL, `type_id` INTEGER NOT NULL, `type_name` TEXT NOT NULL, `type_color` TEXT NOT NULL, `type_icon` TEXT NOT NULL, `plan` INTEGER NOT NULL, `images` TEXT NOT NULL, `website` TEXT, `instagram` TEXT, `address` TEXT NOT NULL, `phone` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `rate` REAL NOT NULL, `share` TEXT NOT NULL, `claimable` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`hash`))")
            db.execSQL("CREATE TABLE `Zoom` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `min` INTEGER NOT NULL, `max` INTEGER NOT NULL, `distance` REAL NOT NULL)")
            db.execSQL("INSERT INTO Medicine (hash, name_fa, name_en) VALUES ('m1', 'آموکسی‌سیلین', 'Amoxicillin')")
            // The values are the pharmacy field's in stored form, including the images as JSON
            // text, so the migrated row must read back equal to that object.
            db.execSQL("INSERT INTO Pharmacy VALUES ('ph1', 'داروخانه دکتر رازی', 2, 'شبانه‌روزی', '#2E7D32', 'https://img.example/2.png', 1, '[\"https://img.example/a.jpg\",\"https://img.example/b.jpg\"]', NULL, 'razi', 'تهران، ولیعصر', '02188888888', 35.7219, 51.3347, 4.5, 'https://share.example/ph1', 0, 0)")
            // A user version of 1 is what makes Room run the migrations when the app opens the
            // file.
            db.version = 1
        }
        // This first query opens the file and migrates it, which is why __db reports version 3
        // right after.
        val medicines = DarukhaneYab.database().medicineDao() as MedicineDaoImpl
        @Suppress("UNCHECKED_CAST")
        val medicine = (CoroutinesRoom.execute(medicines.__db, false, MedicineListCallable(medicines, RoomSQLiteQuery.acquire("SELECT * FROM medicine", 0))) as List<Medicine>).single()
        assertEquals(3, medicines.__db.openHelper.writableDatabase.version)
        assertEquals("Amoxicillin", medicine.nameEn)
        // brandFa is not in the version 1 table, so the migrated row has null there.
        assertNull(medicine.brandFa)
        assertTrue(MedicineExistenceChecker().hasMedicine(medicine))
        // rows kept through 1 -> 2 -> 3; the added reportable column defaults to 1
        assertEquals(listOf(pharmacy), allPharmacies())
    }
}
