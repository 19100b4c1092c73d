/*
 * Builds and validates the SQLite schema for two tables, certificates and categories, and hands
 * out one shared data-access object for each. createOpenHelper wraps a RoomOpenHelper delegate
 * whose callbacks create, drop, open and validate the schema, then asks the configured factory for
 * the helper that opens the file. The invalidation tracker watches both tables so observers learn
 * of writes. Each DAO accessor builds its implementation at most once per database instance under
 * a lock, and clearAllTables empties both tables in one transaction before compacting the file.
 */
package com.lorleria.certificate.make.tools.zone.New.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the unlocked first read in certificateDao sees a fully built instance published by
   * another thread.
   */
  private volatile CertificateDao _certificateDao;

  private volatile CertificateCategoryDao _certificateCategoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version; the two hash strings passed at the end are
    // compared with the hash stored in room_master_table to decide whether the file on disk
    // matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CertificateModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `isPortrait` INTEGER NOT NULL, `data` BLOB, `category` TEXT)");
        // Unique index on name: inserting a second certificate with the same name violates it,
        // while SQLite still allows several rows whose name is NULL.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CertificateModel_name` ON `CertificateModel` (`name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CertificateCategoryModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT)");
        // Same rule for categories: each non-null category text may appear at most once.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CertificateCategoryModel_category` ON `CertificateCategoryModel` (`category`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash; INSERT OR REPLACE keeps exactly one such row, which the
        // open helper reads back to check the schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd8f52fb68717941fd40781a3ca39b7d0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when a migration is destructive: both tables are dropped and then every registered
        // callback is told, before the schema is created again.
        _db.execSQL("DROP TABLE IF EXISTS `CertificateModel`");
        _db.execSQL("DROP TABLE IF EXISTS `CertificateCategoryModel`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up before user callbacks run, so
        // those callbacks can already query and observe the tables.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears any full-text sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of each table; TableInfo.Column arguments are name, SQL type, not-null
        // flag and primary-key position, so id is a not-null column at key position 1 and the
        // other columns have position 0, outside the key.
        final HashMap<String, TableInfo.Column> _columnsCertificateModel = new HashMap<String, TableInfo.Column>(5);
        _columnsCertificateModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateModel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateModel.put("isPortrait", new TableInfo.Column("isPortrait", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateModel.put("data", new TableInfo.Column("data", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateModel.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCertificateModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCertificateModel = new HashSet<TableInfo.Index>(1);
        _indicesCertificateModel.add(new TableInfo.Index("index_CertificateModel_name", true, Arrays.asList("name")));
        final TableInfo _infoCertificateModel = new TableInfo("CertificateModel", _columnsCertificateModel, _foreignKeysCertificateModel, _indicesCertificateModel);
        final TableInfo _existingCertificateModel = TableInfo.read(_db, "CertificateModel");
        // Any difference in columns, indices or foreign keys from what is on disk fails
        // validation, and the message prints both shapes so the mismatch can be traced.
        if (! _infoCertificateModel.equals(_existingCertificateModel)) {
          return new RoomOpenHelper.ValidationResult(false, "CertificateModel(com.lorleria.certificate.make.tools.zone.New.room.CertificateModel).\n"
                  + " Expected:\n" + _infoCertificateModel + "\n"
                  + " Found:\n" + _existingCertificateModel);
        }
        final HashMap<String, TableInfo.Column> _columnsCertificateCategoryModel = new HashMap<String, TableInfo.Column>(2);
        _columnsCertificateCategoryModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificateCategoryModel.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCertificateCategoryModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCertificateCategoryModel = new HashSet<TableInfo.Index>(1);
        _indicesCertificateCategoryModel.add(new TableInfo.Index("index_CertificateCategoryModel_category", true, Arrays.asList("category")));
        final TableInfo _infoCertificateCategoryModel = new TableInfo("CertificateCategoryModel", _columnsCertificateCategoryModel, _foreignKeysCertificateCategoryModel, _indicesCertificateCategoryModel);
        final TableInfo _existingCertificateCategoryModel = TableInfo.read(_db, "CertificateCategoryModel");
        if (! _infoCertificateCategoryModel.equals(_existingCertificateCategoryModel)) {
          return new RoomOpenHelper.ValidationResult(false, "CertificateCategoryModel(com.lorleria.certificate.make.tools.zone.New.room.CertificateCategoryModel).\n"
                  + " Expected:\n" + _infoCertificateCategoryModel + "\n"
                  + " Found:\n" + _existingCertificateCategoryModel);
        }
        // Both tables matched, so the open proceeds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d8f52fb68717941fd40781a3ca39b7d0", "81bea67b713f88e8c2317e70a7c9902a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the configuration builds the actual helper, so the storage backend is
    // chosen by whoever configured the database, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are observed; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CertificateModel","CertificateCategoryModel");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread because the deletes, checkpoint and VACUUM all block on
    // disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CertificateModel`");
      _db.execSQL("DELETE FROM `CertificateCategoryModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint copies logged pages into the main file
      // and VACUUM then shrinks it; VACUUM is skipped while an outer transaction is still open
      // because SQLite forbids it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CertificateDao certificateDao() {
    // Double-checked locking: the fast path skips the lock once the field is set, and the second
    // null check inside the lock stops two threads from each building an instance.
    if (_certificateDao != null) {
      return _certificateDao;
    } else {
      synchronized(this) {
        if(_certificateDao == null) {
          _certificateDao = new CertificateDao_Impl(this);
        }
        return _certificateDao;
      }
    }
  }

  @Override
  public CertificateCategoryDao certificateCategoryDao() {
    // Same pattern as certificateDao, with its own field but the same lock on this database
    // object.
    if (_certificateCategoryDao != null) {
      return _certificateCategoryDao;
    } else {
      synchronized(this) {
        if(_certificateCategoryDao == null) {
          _certificateCategoryDao = new CertificateCategoryDao_Impl(this);
        }
        return _certificateCategoryDao;
      }
    }
  }
}
