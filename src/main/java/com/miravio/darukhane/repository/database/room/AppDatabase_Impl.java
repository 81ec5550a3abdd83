/*
 * Defines the Room database with three tables, Medicine, Pharmacy and Zoom, and hands out one DAO
 * per table. createOpenHelper wraps a delegate that creates, checks and drops the tables and keeps
 * the open database, then builds the SQLite helper through the configuration's factory. The
 * invalidation tracker watches the same three tables, and clearAllTables empties them in one
 * transaction. Each DAO accessor builds its DAO on first call under the instance lock and returns
 * the cached one afterwards.
 */
package com.miravio.darukhane.repository.database.room;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.ZoomDao;
import app.data.dao.MedicineDao;
import app.data.dao.MedicineDaoImpl;
import app.data.dao.PharmacyDao;
import app.data.dao.PharmacyDaoImpl;
import app.data.dao.ZoomDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Null until medicineDao() first runs; volatile so a thread that skips the lock still sees a
   * fully built DAO written by another thread.
   */
  public volatile MedicineDao medicineDao;

  public volatile PharmacyDao pharmacyDao;

  public volatile ZoomDao zoomDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // The first hash string must equal the one written into room_master_table in createAllTables(). Change both
    // together whenever the schema changes.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Runs when the database file is new: it creates the three tables, then the master table
      // holding the identity hash that later opens compare against.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These columns must match the expected map in onValidateSchema() exactly, or it reports the table as
        // mismatched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Medicine` (`hash` TEXT NOT NULL, `name_fa` TEXT, `name_en` TEXT, `brand_fa` TEXT, `brand_en` TEXT, `name_list` TEXT, `medicinal_forms` TEXT, `medicine_group` TEXT, `treatment_group` TEXT, `indication` TEXT, `action_mechanism` TEXT, `interferences` TEXT, `contraindications` TEXT, `popular_side_effects` TEXT, `main_side_effects` TEXT, `breastfeeding_conditions` TEXT, `pregnancy_conditions` TEXT, `notes` TEXT, `storage_conditions` TEXT, PRIMARY KEY(`hash`))");
        // Only website, instagram and phone may be null here; every other Pharmacy column is NOT
        // NULL, and the validation map below mirrors that.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Pharmacy` (`hash` TEXT NOT NULL, `name` TEXT NOT NULL, `type_id` INTEGER NOT NULL, `type_name` TEXT NOT NULL, `type_color` TEXT NOT NULL, `type_icon` TEXT NOT NULL, `plan` INTEGER NOT NULL, `images` TEXT NOT NULL, `website` TEXT, `instagram` TEXT, `address` TEXT NOT NULL, `phone` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `rate` REAL NOT NULL, `share` TEXT NOT NULL, `claimable` INTEGER NOT NULL, `reportable` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`hash`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Zoom` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `min` INTEGER NOT NULL, `max` INTEGER NOT NULL, `distance` REAL NOT NULL)");
        // Room keeps a single row in this table, and the fixed id 42 with INSERT OR REPLACE
        // overwrites that row rather than adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd434f6655466e512c329682a49cbc16c')");
      }

      // Checks the three tables in a fixed order, Medicine, Pharmacy, then Zoom, and returns at
      // the first mismatch with both layouts in the message, so later tables go unchecked once one
      // fails.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMedicine = new HashMap<String, TableInfo.Column>(19);
        // In each entry the boolean follows NOT NULL in createAllTables(), and a 1 in fourth place marks the
        // primary key column. For example, hash is true, 1 while name_fa is false, 0.
        _columnsMedicine.put("hash", new TableInfo.Column("hash", "TEXT", true, 1, null, 1));
        // Every Medicine column after hash is nullable, so each of these has false and 0.
        _columnsMedicine.put("name_fa", new TableInfo.Column("name_fa", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("brand_fa", new TableInfo.Column("brand_fa", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("brand_en", new TableInfo.Column("brand_en", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("name_list", new TableInfo.Column("name_list", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("medicinal_forms", new TableInfo.Column("medicinal_forms", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("medicine_group", new TableInfo.Column("medicine_group", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("treatment_group", new TableInfo.Column("treatment_group", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("indication", new TableInfo.Column("indication", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("action_mechanism", new TableInfo.Column("action_mechanism", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("interferences", new TableInfo.Column("interferences", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("contraindications", new TableInfo.Column("contraindications", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("popular_side_effects", new TableInfo.Column("popular_side_effects", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("main_side_effects", new TableInfo.Column("main_side_effects", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("breastfeeding_conditions", new TableInfo.Column("breastfeeding_conditions", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("pregnancy_conditions", new TableInfo.Column("pregnancy_conditions", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("storage_conditions", new TableInfo.Column("storage_conditions", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected, so an index added to the live table makes the
        // comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMedicine = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMedicine = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMedicine = new TableInfo("Medicine", _columnsMedicine, _foreignKeysMedicine, _indicesMedicine);
        // Reads the table's actual columns, keys and indices from the open database file.
        final TableInfo _existingMedicine = TableInfo.read(_db, "Medicine");
        if (! _infoMedicine.equals(_existingMedicine)) {
          return new RoomOpenHelper.ValidationResult(false, "Medicine(com.miravio.darukhane.domain.Medicine).\n"
                  + " Expected:\n" + _infoMedicine + "\n"
                  + " Found:\n" + _existingMedicine);
        }
        // Pharmacy has 19 columns as well, so this map is sized 19.
        final HashMap<String, TableInfo.Column> _columnsPharmacy = new HashMap<String, TableInfo.Column>(19);
        _columnsPharmacy.put("hash", new TableInfo.Column("hash", "TEXT", true, 1, null, 1));
        _columnsPharmacy.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPharmacy.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0, null, 1));
        _columnsPharmacy.put("type_name", new TableInfo.Column("type_name", "TEXT", true, 0, null, 1));
        _columnsPharmacy.put("type_color", new TableInfo.Column("type_color", "TEXT", true, 0, null, 1));
        _columnsPharmacy.put("type_icon", new TableInfo.Column("type_icon", "TEXT", true, 0, null, 1));
        _columnsPharmacy.put("plan", new TableInfo.Column("plan", "INTEGER", true, 0, null, 1));
        _columnsPharmacy.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, 1));
        // Website, instagram and phone are the only false entries, matching the three columns
        // created without NOT NULL.
        _columnsPharmacy.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, 1));
        _columnsPharmacy.put("instagram", new TableInfo.Column("instagram", "TEXT", false, 0, null, 1));
        _columnsPharmacy.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
        _columnsPharmacy.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsPharmacy.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsPharmacy.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsPharmacy.put("rate", new TableInfo.Column("rate", "REAL", true, 0, null, 1));
        _columnsPharmacy.put("share", new TableInfo.Column("share", "TEXT", true, 0, null, 1));
        _columnsPharmacy.put("claimable", new TableInfo.Column("claimable", "INTEGER", true, 0, null, 1));
        _columnsPharmacy.put("reportable", new TableInfo.Column("reportable", "INTEGER", true, 0, null, 1));
        _columnsPharmacy.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPharmacy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPharmacy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPharmacy = new TableInfo("Pharmacy", _columnsPharmacy, _foreignKeysPharmacy, _indicesPharmacy);
        // Same comparison as for Medicine: expected layout against the one read from disk.
        final TableInfo _existingPharmacy = TableInfo.read(_db, "Pharmacy");
        if (! _infoPharmacy.equals(_existingPharmacy)) {
          return new RoomOpenHelper.ValidationResult(false, "Pharmacy(com.miravio.darukhane.domain.Pharmacy).\n"
                  + " Expected:\n" + _infoPharmacy + "\n"
                  + " Found:\n" + _existingPharmacy);
        }
        // Sized 4 for the 4 columns. Id is the primary key, as in the AUTOINCREMENT declaration in
        // createAllTables().
        final HashMap<String, TableInfo.Column> _columnsZoom = new HashMap<String, TableInfo.Column>(4);
        _columnsZoom.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsZoom.put("min", new TableInfo.Column("min", "INTEGER", true, 0, null, 1));
        _columnsZoom.put("max", new TableInfo.Column("max", "INTEGER", true, 0, null, 1));
        _columnsZoom.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZoom = new TableInfo("Zoom", _columnsZoom, _foreignKeysZoom, _indicesZoom);
        final TableInfo _existingZoom = TableInfo.read(_db, "Zoom");
        if (! _infoZoom.equals(_existingZoom)) {
          return new RoomOpenHelper.ValidationResult(false, "Zoom(com.miravio.darukhane.domain.Zoom).\n"
                  + " Expected:\n" + _infoZoom + "\n"
                  + " Found:\n" + _existingZoom);
        }
        // Reached only when all three tables matched their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Drops the same three tables createAllTables makes; IF EXISTS lets it succeed when a table
      // is already absent.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Medicine`");
        _db.execSQL("DROP TABLE IF EXISTS `Pharmacy`");
        _db.execSQL("DROP TABLE IF EXISTS `Zoom`");
      }

      // Nothing extra runs after creation; the tables come from createAllTables.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      // Keeps the open database and starts the invalidation tracker, which LiveData queries need.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeping the database in the base class field lets later transactions and queries use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }
    }, "d434f6655466e512c329682a49cbc16c", "71e9f5e100fc0bb33827077db77561af");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The context is checked before any helper is built, so a missing context fails here and no
    // database is opened.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The configuration's name goes straight through; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The delegate above is reached only through this helper, whose callback handles create, open
    // and version changes.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that notes writes to the listed tables so observers of those tables can be
   * told to query again.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views. The listed table names must stay in step with the
    // tables created in createAllTables().
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Medicine","Pharmacy","Zoom");
  }

  /**
   * Deletes every row but keeps the tables and their schema.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes block.
    super.assertNotMainThread();
    // Getting the writable database may open it first, which runs the open callback.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Medicine`");
      _db.execSQL("DELETE FROM `Pharmacy`");
      _db.execSQL("DELETE FROM `Zoom`");
      // Marks the three deletes for commit together; if any execSQL throws, this is skipped and
      // endTransaction rolls all of them back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  /**
   * Double-checked locking: the first check avoids the lock once the DAO exists, and the second
   * check inside the lock stops two racing threads from each building one.
   */
  @Override
  public MedicineDao medicineDao() {
    if (medicineDao != null) {
      return medicineDao;
    } else {
      synchronized(this) {
        // Another thread may have built the DAO while this one waited for the lock.
        if(medicineDao == null) {
          medicineDao = new MedicineDaoImpl(this);
        }
        return medicineDao;
      }
    }
  }

  @Override
  public PharmacyDao pharmacyDao() {
    // Same double-checked pattern as medicineDao, sharing the same lock.
    if (pharmacyDao != null) {
      return pharmacyDao;
    } else {
      synchronized(this) {
        if(pharmacyDao == null) {
          pharmacyDao = new PharmacyDaoImpl(this);
        }
        return pharmacyDao;
      }
    }
  }

  /**
   * Same double-checked pattern and lock as the other accessors, so each DAO is built at most once
   * per database instance.
   */
  @Override
  public ZoomDao zoomDao() {
    if (zoomDao != null) {
      return zoomDao;
    } else {
      synchronized(this) {
        if(zoomDao == null) {
          zoomDao = new ZoomDaoImpl(this);
        }
        return zoomDao;
      }
    }
  }
}
