/*
 * Stores and reads CertificateModel rows in one SQLite table through Room. The constructor builds
 * three statement adapters (insert, delete, update) on the shared RoomDatabase. Each write method
 * runs one adapter inside a transaction. Each read method binds its argument to a pooled
 * RoomSQLiteQuery, opens a cursor, and copies each row's five columns into a new CertificateModel,
 * then closes the cursor and releases the query. isPortrait is written as 1 or 0 and read back as
 * nonzero meaning true. Every method first checks that no suspending transaction is open on the
 * calling thread.
 */
package com.lorleria.certificate.make.tools.zone.New.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CertificateDao_Impl implements CertificateDao {
  /**
   * Database handle shared by the three adapters and every query method.
   */
  private final RoomDatabase __db;

  /**
   * Writes one model per call with the INSERT statement built below.
   */
  private final EntityInsertionAdapter<CertificateModel> __insertionAdapterOfCertificateModel;

  private final EntityDeletionOrUpdateAdapter<CertificateModel> __deletionAdapterOfCertificateModel;

  private final EntityDeletionOrUpdateAdapter<CertificateModel> __updateAdapterOfCertificateModel;

  public CertificateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCertificateModel = new EntityInsertionAdapter<CertificateModel>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that breaks a constraint instead of failing. nullif turns an id of
        // 0 into NULL so SQLite can assign the key: a new model with id 0 gets the next row id,
        // while a model with id 7 is written with 7.
        return "INSERT OR IGNORE INTO `CertificateModel` (`id`,`name`,`isPortrait`,`data`,`category`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CertificateModel value) {
        // Parameter indexes are 1-based and follow the column order in the statement: id, name,
        // isPortrait, data, category.
        stmt.bindLong(1, value.getId());
        if (value.getNameCertificate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNameCertificate());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. The
        // read methods below depend on this encoding.
        _tmp = value.isPortrait() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // Null fields are bound as SQL NULL on their own branch rather than passed to the typed
        // bind call.
        if (value.getDataCertificate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getDataCertificate());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategory());
        }
      }
    };
    this.__deletionAdapterOfCertificateModel = new EntityDeletionOrUpdateAdapter<CertificateModel>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id only, so the other fields of the passed model play no part in a
        // delete.
        return "DELETE FROM `CertificateModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CertificateModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCertificateModel = new EntityDeletionOrUpdateAdapter<CertificateModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw. setTransactionSuccessful in update is then
        // never reached, so the write is rolled back.
        return "UPDATE OR ABORT `CertificateModel` SET `id` = ?,`name` = ?,`isPortrait` = ?,`data` = ?,`category` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CertificateModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getNameCertificate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNameCertificate());
        }
        final int _tmp;
        _tmp = value.isPortrait() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getDataCertificate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getDataCertificate());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategory());
        }
        // The sixth parameter is the WHERE key, the model's current id. A model whose id matches
        // no row changes nothing.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public void insert(CertificateModel certificateModel) {
    // Room check that throws if a suspending transaction is open on this thread.
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached. If
    // the adapter throws, the write is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCertificateModel.insert(certificateModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CertificateModel certificateModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of deleted rows, and that count is discarded here. A model whose
      // id has no row is a silent no-op.
      __deletionAdapterOfCertificateModel.handle(certificateModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(CertificateModel certificateModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded as well, so callers cannot tell whether any row
      // matched.
      __updateAdapterOfCertificateModel.handle(certificateModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CertificateModel> getAll() {
    final String _sql = "SELECT * FROM CertificateModel";
    // Takes a query object from Room's shared pool, sized for zero arguments. It is released in
    // the finally block so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop. getColumnIndexOrThrow throws if
      // a column is missing, so a schema change fails here and not partway through a row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNameCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "isPortrait");
      final int _cursorIndexOfDataCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      // Capacity is preset to the row count. An empty table gives an empty list, never null.
      final List<CertificateModel> _result = new ArrayList<CertificateModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CertificateModel _item;
        _item = new CertificateModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNameCertificate;
        // Cursor.getString returns null for a NULL column, so a null name stored by insert comes
        // back as null.
        _tmpNameCertificate = _cursor.getString(_cursorIndexOfNameCertificate);
        _item.setNameCertificate(_tmpNameCertificate);
        final boolean _tmpPortrait;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPortrait);
        // Any nonzero value reads as true: 1 gives true and 0 gives false, matching the encoding
        // used by the write adapters.
        _tmpPortrait = _tmp != 0;
        _item.setPortrait(_tmpPortrait);
        final byte[] _tmpDataCertificate;
        _tmpDataCertificate = _cursor.getBlob(_cursorIndexOfDataCertificate);
        _item.setDataCertificate(_tmpDataCertificate);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both success and exception: close the cursor first, then return the statement to
      // the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CertificateModel> getCertificates(boolean isPortrait) {
    final String _sql = "SELECT * FROM CertificateModel WHERE isPortrait = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // Uses the same 1/0 encoding as insert, so passing true selects rows that were written with
    // isPortrait true.
    _tmp = isPortrait ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNameCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "isPortrait");
      final int _cursorIndexOfDataCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final List<CertificateModel> _result = new ArrayList<CertificateModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CertificateModel _item;
        _item = new CertificateModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNameCertificate;
        _tmpNameCertificate = _cursor.getString(_cursorIndexOfNameCertificate);
        _item.setNameCertificate(_tmpNameCertificate);
        final boolean _tmpPortrait;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPortrait);
        _tmpPortrait = _tmp_1 != 0;
        _item.setPortrait(_tmpPortrait);
        final byte[] _tmpDataCertificate;
        _tmpDataCertificate = _cursor.getBlob(_cursorIndexOfDataCertificate);
        _item.setDataCertificate(_tmpDataCertificate);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CertificateModel searchCertificates(String nameCertificate) {
    // In SQL, name = NULL never matches, so a null argument always makes this method return null.
    final String _sql = "SELECT * FROM CertificateModel WHERE name = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (nameCertificate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameCertificate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNameCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "isPortrait");
      final int _cursorIndexOfDataCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final CertificateModel _result;
      // Only the first row is read. If several certificates share a name, which one comes back
      // depends on SQLite's row order.
      if(_cursor.moveToFirst()) {
        _result = new CertificateModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpNameCertificate;
        _tmpNameCertificate = _cursor.getString(_cursorIndexOfNameCertificate);
        _result.setNameCertificate(_tmpNameCertificate);
        final boolean _tmpPortrait;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPortrait);
        _tmpPortrait = _tmp != 0;
        _result.setPortrait(_tmpPortrait);
        final byte[] _tmpDataCertificate;
        _tmpDataCertificate = _cursor.getBlob(_cursorIndexOfDataCertificate);
        _result.setDataCertificate(_tmpDataCertificate);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _result.setCategory(_tmpCategory);
      } else {
        // No matching row gives null rather than an empty model, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CertificateModel> getCertificatesCategoryWise(String category) {
    // A null category binds NULL, and category = NULL matches nothing. This returns an empty list,
    // which also leaves out rows whose category column is NULL.
    final String _sql = "SELECT * FROM CertificateModel WHERE category = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNameCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "isPortrait");
      final int _cursorIndexOfDataCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final List<CertificateModel> _result = new ArrayList<CertificateModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CertificateModel _item;
        _item = new CertificateModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNameCertificate;
        _tmpNameCertificate = _cursor.getString(_cursorIndexOfNameCertificate);
        _item.setNameCertificate(_tmpNameCertificate);
        final boolean _tmpPortrait;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPortrait);
        _tmpPortrait = _tmp != 0;
        _item.setPortrait(_tmpPortrait);
        final byte[] _tmpDataCertificate;
        _tmpDataCertificate = _cursor.getBlob(_cursorIndexOfDataCertificate);
        _item.setDataCertificate(_tmpDataCertificate);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
