/*
 * Runs insert, delete, update and read-all for category rows against the shared database. The
 * constructor prepares three statement adapters that bind a model's fields into fixed SQL; each
 * write method wraps its adapter call in a transaction that commits only if the call returns
 * normally. getAllCategory runs a plain select and copies every cursor row into a new model.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class CertificateCategoryDao_Impl implements CertificateCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CertificateCategoryModel> __insertionAdapterOfCertificateCategoryModel;

  private final EntityDeletionOrUpdateAdapter<CertificateCategoryModel> __deletionAdapterOfCertificateCategoryModel;

  private final EntityDeletionOrUpdateAdapter<CertificateCategoryModel> __updateAdapterOfCertificateCategoryModel;

  public CertificateCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCertificateCategoryModel = new EntityInsertionAdapter<CertificateCategoryModel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new model with the default id gets the next
        // AUTOINCREMENT value; OR IGNORE means a category text already present, say inserting
        // "School" twice, silently adds nothing the second time.
        return "INSERT OR IGNORE INTO `CertificateCategoryModel` (`id`,`category`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CertificateCategoryModel value) {
        stmt.bindLong(1, value.getId());
        // A null category is stored as SQL NULL rather than failing to bind.
        if (value.getCertificateCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCertificateCategory());
        }
      }
    };
    this.__deletionAdapterOfCertificateCategoryModel = new EntityDeletionOrUpdateAdapter<CertificateCategoryModel>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id alone; the category text on the model plays no part, and an id matching no
        // row changes nothing.
        return "DELETE FROM `CertificateCategoryModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CertificateCategoryModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCertificateCategoryModel = new EntityDeletionOrUpdateAdapter<CertificateCategoryModel>(__db) {
      @Override
      public String createQuery() {
        // The id is written back to itself, so only the category changes; OR ABORT makes a rename
        // onto an existing category fail with a constraint error instead of being skipped.
        return "UPDATE OR ABORT `CertificateCategoryModel` SET `id` = ?,`category` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CertificateCategoryModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getCertificateCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCertificateCategory());
        }
        stmt.bindLong(3, value.getId());
      }
    };
  }

  @Override
  public void insert(CertificateCategoryModel certificate) {
    // Rejects calls made inside a suspending transaction, then opens a transaction;
    // setTransactionSuccessful is reached only when the adapter does not throw, so otherwise
    // endTransaction rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCertificateCategoryModel.insert(certificate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CertificateCategoryModel certificate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCertificateCategoryModel.handle(certificate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(CertificateCategoryModel certificate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCertificateCategoryModel.handle(certificate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CertificateCategoryModel> getAllCategory() {
    final String _sql = "SELECT * FROM CertificateCategoryModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Queries without copying the cursor and without a cancellation signal, so the cursor stays
    // live until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name and a missing one throws, so the column order of SELECT *
      // does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCertificateCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final List<CertificateCategoryModel> _result = new ArrayList<CertificateCategoryModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CertificateCategoryModel _item;
        _item = new CertificateCategoryModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCertificateCategory;
        // A NULL category comes back as null and is stored on the model unchanged.
        _tmpCertificateCategory = _cursor.getString(_cursorIndexOfCertificateCategory);
        _item.setCertificateCategory(_tmpCertificateCategory);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement back to its pool happen even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
