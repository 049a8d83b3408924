/*
 * Implements TestDao against a Room database for a two-column TestEntity table holding id and
 * remark. Writes go through a reusable insertion adapter or a shared DELETE statement, and each
 * write runs in its own transaction, so a failure rolls back before the exception reaches the
 * caller. loadById reads one row synchronously, and loadAll returns LiveData whose query reruns
 * whenever the TestEntity table is invalidated.
 */
package com.yb.ballworld.common.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.yb.ballworld.common.data.entity.TestEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TestDao_Impl implements TestDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTestEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public TestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTestEntity = new EntityInsertionAdapter<TestEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif binds NULL instead of an id of 0; under OR ABORT a constraint conflict such as a
        // duplicate id throws, and insert's transaction then rolls back.
        return "INSERT OR ABORT INTO `TestEntity`(`id`,`remark`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TestEntity value) {
        // Slot 1 must stay id and slot 2 remark, matching the column list above; a null remark
        // goes through bindNull because bindString does not accept null.
        stmt.bindLong(1, value.getId());
        if (value.getRemark() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemark());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TestEntity WHERE id =?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TestEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTestEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A null id matches nothing, since id = NULL is never true in SQL; the count of removed rows is
  // discarded.
  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even on failure, so the shared statement returns to
      // its holder.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public TestEntity loadById(final String id) {
    final String _sql = "SELECT * FROM TestEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final TestEntity _result;
      // Only the first matching row is read; no match gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpRemark;
        // Built with the no-argument constructor, then filled by setters; a NULL remark comes back
        // as null.
        _result = new TestEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(_tmpRemark);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<TestEntity>> loadAll() {
    final String _sql = "SELECT * FROM TestEntity ORDER BY id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name decides which writes trigger a rerun of the callable below.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TestEntity"}, false, new Callable<List<TestEntity>>() {
      @Override
      protected void finalize() {
        // The query object is returned to the pool only when the callable is garbage collected,
        // since the LiveData may rerun it until then.
        _statement.release();
      }

      @Override
      public List<TestEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          // Sized to the row count up front; an empty table gives an empty list, never null.
          final List<TestEntity> _result = new ArrayList<TestEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TestEntity _item;
            final String _tmpRemark;
            _item = new TestEntity();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            _item.setRemark(_tmpRemark);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
