package com.miravio.darukhane.repository.database.room;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import p.y.i;
import p.y.k;

import app.data.dao.DbEvent;
import app.data.dao.MedicineDao;
import app.data.dao.MedicineDaoImpl;
import app.data.dao.PharmacyDao;
import app.data.dao.PharmacyDaoImpl;
import app.data.dao.ZoomDaoImpl;

/**
 * Database holding the Medicine, Pharmacy and Zoom tables. Each DAO is created on first request
 * and then reused.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the unlocked read in the getters sees a fully built DAO published by another
   * thread.
   */
  public volatile MedicineDao medicineDao;

  public volatile PharmacyDao pharmacyDao;

  public volatile DbEvent zoomDao;

  @Override
  public p.a0.a.c e(p.y.c configuration) {
    // The first hash string must equal the one written into room_master_table in a(). Change both
    // together whenever the schema changes.
    final k _openCallback = new k(configuration, new k.a(3) {
      // Creates every table. IF NOT EXISTS keeps a rerun from failing on tables that are already
      // present.
      @Override
      public void a(p.a0.a.b _db) {
        // Statements run directly on the framework database's underlying SQLiteDatabase
        final p.a0.a.f.a frameworkDb = (p.a0.a.f.a) _db;
        // These columns must match the expected map in b() exactly, or b() reports the table as
        // mismatched.
        frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `Medicine` (`hash` TEXT NOT NULL, `name_fa` TEXT, `name_en` TEXT, `brand_fa` TEXT, `brand_en` TEXT, `name_list` TEXT, `medicinal_forms` TEXT, `medicine_group` TEXT, `treatment_group` TEXT, `indication` TEXT, `action_mechanism` TEXT, `interferences` TEXT, `contraindications` TEXT, `popular_side_effects` TEXT, `main_side_effects` TEXT, `breastfeeding_conditions` TEXT, `pregnancy_conditions` TEXT, `notes` TEXT, `storage_conditions` TEXT, PRIMARY KEY(`hash`))");
        frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `Pharmacy` (`hash` TEXT NOT NULL, `name` TEXT NOT NULL, `type_id` INTEGER NOT NULL, `type_name` TEXT NOT NULL, `type_color` TEXT NOT NULL, `type_icon` TEXT NOT NULL, `plan` INTEGER NOT NULL, `images` TEXT NOT NULL, `website` TEXT, `instagram` TEXT, `address` TEXT NOT NULL, `phone` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `rate` REAL NOT NULL, `share` TEXT NOT NULL, `claimable` INTEGER NOT NULL, `reportable` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`hash`))");
        frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS `Zoom` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `min` INTEGER NOT NULL, `max` INTEGER NOT NULL, `distance` REAL NOT NULL)");
        frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps exactly one row, so a rerun overwrites it
        // instead of adding another.
        frameworkDb.e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd434f6655466e512c329682a49cbc16c')");
      }

      // Compares the expected shape of each table with the one on disk. It returns a failure
      // carrying Expected and Found text at the first mismatch, so later tables are not checked.
      @Override
      public k.b b(p.a0.a.b _db) {
        // Sized 19 for the 19 columns put below.
        final HashMap<String, p.y.s.c.a> _columnsMedicine = new HashMap<String, p.y.s.c.a>(19);
        // In each entry the boolean follows NOT NULL in a(), and a 1 in fourth place marks the
        // primary key column. For example, hash is true, 1 while name_fa is false, 0.
        _columnsMedicine.put("hash", new p.y.s.c.a("hash", "TEXT", true, 1, null, 1));
        _columnsMedicine.put("name_fa", new p.y.s.c.a("name_fa", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("name_en", new p.y.s.c.a("name_en", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("brand_fa", new p.y.s.c.a("brand_fa", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("brand_en", new p.y.s.c.a("brand_en", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("name_list", new p.y.s.c.a("name_list", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("medicinal_forms", new p.y.s.c.a("medicinal_forms", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("medicine_group", new p.y.s.c.a("medicine_group", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("treatment_group", new p.y.s.c.a("treatment_group", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("indication", new p.y.s.c.a("indication", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("action_mechanism", new p.y.s.c.a("action_mechanism", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("interferences", new p.y.s.c.a("interferences", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("contraindications", new p.y.s.c.a("contraindications", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("popular_side_effects", new p.y.s.c.a("popular_side_effects", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("main_side_effects", new p.y.s.c.a("main_side_effects", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("breastfeeding_conditions", new p.y.s.c.a("breastfeeding_conditions", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("pregnancy_conditions", new p.y.s.c.a("pregnancy_conditions", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("notes", new p.y.s.c.a("notes", "TEXT", false, 0, null, 1));
        _columnsMedicine.put("storage_conditions", new p.y.s.c.a("storage_conditions", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected for this table.
        final HashSet<p.y.s.c.b> _foreignKeysMedicine = new HashSet<p.y.s.c.b>(0);
        final HashSet<p.y.s.c.d> _indicesMedicine = new HashSet<p.y.s.c.d>(0);
        final p.y.s.c _infoMedicine = new p.y.s.c("Medicine", _columnsMedicine, _foreignKeysMedicine, _indicesMedicine);
        final p.y.s.c _existingMedicine = p.y.s.c.a(_db, "Medicine");
        if (! _infoMedicine.equals(_existingMedicine)) {
          return new k.b(false, "Medicine(com.miravio.darukhane.domain.Medicine).\n"
                  + " Expected:\n" + _infoMedicine + "\n"
                  + " Found:\n" + _existingMedicine);
        }
        // Sized 19 for the 19 Pharmacy columns. Most are NOT NULL here, so their booleans are
        // true.
        final HashMap<String, p.y.s.c.a> _columnsPharmacy = new HashMap<String, p.y.s.c.a>(19);
        _columnsPharmacy.put("hash", new p.y.s.c.a("hash", "TEXT", true, 1, null, 1));
        _columnsPharmacy.put("name", new p.y.s.c.a("name", "TEXT", true, 0, null, 1));
        _columnsPharmacy.put("type_id", new p.y.s.c.a("type_id", "INTEGER", true, 0, null, 1));
        _columnsPharmacy.put("type_name", new p.y.s.c.a("type_name", "TEXT", true, 0, null, 1));
        _columnsPharmacy.put("type_color", new p.y.s.c.a("type_color", "TEXT", true, 0, null, 1));
        _columnsPharmacy.put("type_icon", new p.y.s.c.a("type_icon", "TEXT", true, 0, null, 1));
        _columnsPharmacy.put("plan", new p.y.s.c.a("plan", "INTEGER", true, 0, null, 1));
        _columnsPharmacy.put("images", new p.y.s.c.a("images", "TEXT", true, 0, null, 1));
        _columnsPharmacy.put("website", new p.y.s.c.a("website", "TEXT", false, 0, null, 1));
        _columnsPharmacy.put("instagram", new p.y.s.c.a("instagram", "TEXT", false, 0, null, 1));
        _columnsPharmacy.put("address", new p.y.s.c.a("address", "TEXT", true, 0, null, 1));
        _columnsPharmacy.put("phone", new p.y.s.c.a("phone", "TEXT", false, 0, null, 1));
        _columnsPharmacy.put("latitude", new p.y.s.c.a("latitude", "REAL", true, 0, null, 1));
        _columnsPharmacy.put("longitude", new p.y.s.c.a("longitude", "REAL", true, 0, null, 1));
        _columnsPharmacy.put("rate", new p.y.s.c.a("rate", "REAL", true, 0, null, 1));
        _columnsPharmacy.put("share", new p.y.s.c.a("share", "TEXT", true, 0, null, 1));
        _columnsPharmacy.put("claimable", new p.y.s.c.a("claimable", "INTEGER", true, 0, null, 1));
        _columnsPharmacy.put("reportable", new p.y.s.c.a("reportable", "INTEGER", true, 0, null, 1));
        _columnsPharmacy.put("status", new p.y.s.c.a("status", "INTEGER", true, 0, null, 1));
        final HashSet<p.y.s.c.b> _foreignKeysPharmacy = new HashSet<p.y.s.c.b>(0);
        final HashSet<p.y.s.c.d> _indicesPharmacy = new HashSet<p.y.s.c.d>(0);
        final p.y.s.c _infoPharmacy = new p.y.s.c("Pharmacy", _columnsPharmacy, _foreignKeysPharmacy, _indicesPharmacy);
        final p.y.s.c _existingPharmacy = p.y.s.c.a(_db, "Pharmacy");
        if (! _infoPharmacy.equals(_existingPharmacy)) {
          return new k.b(false, "Pharmacy(com.miravio.darukhane.domain.Pharmacy).\n"
                  + " Expected:\n" + _infoPharmacy + "\n"
                  + " Found:\n" + _existingPharmacy);
        }
        // Sized 4 for the 4 columns. Id is the primary key, as in the AUTOINCREMENT declaration in
        // a().
        final HashMap<String, p.y.s.c.a> _columnsZoom = new HashMap<String, p.y.s.c.a>(4);
        _columnsZoom.put("id", new p.y.s.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsZoom.put("min", new p.y.s.c.a("min", "INTEGER", true, 0, null, 1));
        _columnsZoom.put("max", new p.y.s.c.a("max", "INTEGER", true, 0, null, 1));
        _columnsZoom.put("distance", new p.y.s.c.a("distance", "REAL", true, 0, null, 1));
        final HashSet<p.y.s.c.b> _foreignKeysZoom = new HashSet<p.y.s.c.b>(0);
        final HashSet<p.y.s.c.d> _indicesZoom = new HashSet<p.y.s.c.d>(0);
        final p.y.s.c _infoZoom = new p.y.s.c("Zoom", _columnsZoom, _foreignKeysZoom, _indicesZoom);
        final p.y.s.c _existingZoom = p.y.s.c.a(_db, "Zoom");
        if (! _infoZoom.equals(_existingZoom)) {
          return new k.b(false, "Zoom(com.miravio.darukhane.domain.Zoom).\n"
                  + " Expected:\n" + _infoZoom + "\n"
                  + " Found:\n" + _existingZoom);
        }
        // All three tables matched what is on disk.
        return new k.b(true, null);
      }
    }, "d434f6655466e512c329682a49cbc16c", "71e9f5e100fc0bb33827077db77561af");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // Fails before any helper is built when no Context was supplied.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final p.a0.a.c.b _sqliteConfig = new p.a0.a.c.b(_context, _name, _openCallback);
    final p.a0.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public i d() {
    // There are no shadow tables or views. The listed table names must stay in step with the
    // tables created in a().
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new i(this, _shadowTablesMap, _viewTables, "Medicine","Pharmacy","Zoom");
  }

  @Override
  public MedicineDao getCacheDao() {
    // Double-checked locking: the unlocked check skips the lock once the DAO exists, and the
    // recheck under the lock stops two threads from each building one. All three getters lock on
    // this.
    if (medicineDao != null) {
      return medicineDao;
    } else {
      synchronized(this) {
        if(medicineDao == null) {
          medicineDao = new MedicineDaoImpl(this);
        }
        return medicineDao;
      }
    }
  }

  @Override
  public PharmacyDao getKeyDao() {
    // Same double-checked pattern as getCacheDao, sharing the same lock.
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

  @Override
  public DbEvent getPharmacyDao() {
    // Same double-checked pattern, sharing the lock on this.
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
