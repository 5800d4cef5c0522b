/*
 * Implements DataModelDao for data_model_table through Room. The constructor builds three
 * statement adapters: insert, delete by id, and full-row update. Each adapter binds an entity's
 * fields to numbered placeholders, and each write method wraps one adapter call in its own
 * transaction. The two reads build a pooled query and hand it to the invalidation tracker, which
 * returns LiveData that re-runs the query after writes to data_model_table and maps each cursor
 * row back into a DataModelEntity. The currencies column passes through the shared
 * CurrencyListConverter in both directions, while selected is stored as 1 or 0.
 */
package com.zaltefen.cash.counter.free.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class DataModelDao_Impl implements DataModelDao {
  /**
   * Database that every adapter and query runs against; it also supplies the transactions and the
   * invalidation tracker behind the LiveData reads.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DataModelEntity> __insertionAdapterOfDataModelEntity;

  private final EntityDeletionOrUpdateAdapter<DataModelEntity> __deletionAdapterOfDataModelEntity;

  private final EntityDeletionOrUpdateAdapter<DataModelEntity> __updateAdapterOfDataModelEntity;

  /**
   * One converter instance is shared by the insert and update binders and both readers, so a list
   * written as text is read back by the same code.
   */
  private final CurrencyListConverter __currencyListConverter = new CurrencyListConverter();

  public DataModelDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Placeholder indexes 1 to 12 in bind follow the column order in createQuery, so adding or
    // reordering a column means changing both together.
    this.__insertionAdapterOfDataModelEntity = new EntityInsertionAdapter<DataModelEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          final DataModelEntity value) {
        // The query's nullif turns an id of 0 into NULL, so SQLite assigns a fresh key; any other
        // id is inserted as given, and a clash with an existing row aborts. Example: id 0 gets a
        // new key, while id 5 throws when row 5 already exists.
        stmt.bindLong(1, value.id);
        if (value.countryFlag == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.countryFlag);
        }
        if (value.countryName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.countryName);
        }
        stmt.bindLong(4, value.date);
        if (value.name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.name);
        }
        if (value.currencyCode == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.currencyCode);
        }
        final int _tmp;
        // The boolean is stored as an integer, true as 1 and false as 0; both readers treat any
        // nonzero value as true.
        _tmp = value.selected ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.currencySign == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.currencySign);
        }
        if (value.currencyName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.currencyName);
        }
        if (value.currencyPennyName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.currencyPennyName);
        }
        stmt.bindLong(11, value.currencyIndex);
        final String _tmp_1;
        // The whole currency list becomes one string in column 12; when the converter returns
        // null, the column is stored as NULL.
        _tmp_1 = __currencyListConverter.fromCurrencyList(value.currencies);
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR ABORT INTO `data_model_table` (`id`,`countryFlag`,`countryName`,`date`,`name`,`currencyCode`,`selected`,`currencySign`,`currencyName`,`currencyPennyName`,`currencyIndex`,`currencies`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Delete matches only on the primary key, so every other field of the passed entity is
    // ignored; an id with no row deletes nothing and raises no error.
    this.__deletionAdapterOfDataModelEntity = new EntityDeletionOrUpdateAdapter<DataModelEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          final DataModelEntity value) {
        stmt.bindLong(1, value.id);
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `data_model_table` WHERE `id` = ?";
      }
    };
    // Update writes all twelve columns of the row whose id matches. The id is bound twice, at 1
    // for the SET list and at 13 for the WHERE clause, so the key itself stays the same. An id
    // with no row updates nothing.
    this.__updateAdapterOfDataModelEntity = new EntityDeletionOrUpdateAdapter<DataModelEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          final DataModelEntity value) {
        stmt.bindLong(1, value.id);
        if (value.countryFlag == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.countryFlag);
        }
        if (value.countryName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.countryName);
        }
        stmt.bindLong(4, value.date);
        if (value.name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.name);
        }
        if (value.currencyCode == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.currencyCode);
        }
        final int _tmp;
        _tmp = value.selected ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.currencySign == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.currencySign);
        }
        if (value.currencyName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.currencyName);
        }
        if (value.currencyPennyName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.currencyPennyName);
        }
        stmt.bindLong(11, value.currencyIndex);
        final String _tmp_1;
        _tmp_1 = __currencyListConverter.fromCurrencyList(value.currencies);
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        // Placeholder 13 is the WHERE id and must stay last to match the query text.
        stmt.bindLong(13, value.id);
      }

      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `data_model_table` SET `id` = ?,`countryFlag` = ?,`countryName` = ?,`date` = ?,`name` = ?,`currencyCode` = ?,`selected` = ?,`currencySign` = ?,`currencyName` = ?,`currencyPennyName` = ?,`currencyIndex` = ?,`currencies` = ? WHERE `id` = ?";
      }
    };
  }

  /**
   * Runs the insert inside its own transaction: begin, adapter call, mark successful, then end in
   * finally. If the adapter throws, for example on a duplicate id, the success mark is skipped and
   * endTransaction rolls the write back.
   */
  @Override
  public void insertDataModel(final DataModelEntity dataModelEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDataModelEntity.insert(dataModelEntity);
      // Reached only when the insert did not throw; without this mark, endTransaction would roll
      // the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insertDataModel, using the delete adapter keyed by id.
   */
  @Override
  public void deleteDataModel(final DataModelEntity dataModelEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDataModelEntity.handle(dataModelEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern again, using the update adapter; the row count from handle is
   * dropped, so callers cannot tell whether any row matched.
   */
  @Override
  public void updateDataModel(final DataModelEntity dataModelEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDataModelEntity.handle(dataModelEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns LiveData rather than a list. The query runs while the LiveData is observed and again
   * after each change to data_model_table, giving all rows newest first by date. Example: dates
   * 200, 100 and 300 arrive as 300, 200, 100.
   */
  @Override
  public LiveData<List<DataModelEntity>> getAllDataModels() {
    final String _sql = "SELECT * FROM data_model_table ORDER BY date DESC";
    // Pooled query with no arguments; it is kept for the LiveData's lifetime and returned to the
    // pool in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing the table name ties re-runs to invalidations of data_model_table; false means the
    // query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"data_model_table"}, false, new Callable<List<DataModelEntity>>() {
      @Override
      @Nullable
      public List<DataModelEntity> call() throws Exception {
        // The cursor is closed in finally even when a column lookup or a converter call throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if its column is absent, so a schema missing any of these twelve
          // columns fails here instead of reading wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "countryFlag");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfCurrencySign = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySign");
          final int _cursorIndexOfCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyName");
          final int _cursorIndexOfCurrencyPennyName = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyPennyName");
          final int _cursorIndexOfCurrencyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyIndex");
          final int _cursorIndexOfCurrencies = CursorUtil.getColumnIndexOrThrow(_cursor, "currencies");
          // Sized to the row count so the list is not regrown.
          final List<DataModelEntity> _result = new ArrayList<DataModelEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DataModelEntity _item;
            final long _tmpId;
            // The id is read first and copied into a fresh entity; each nullable text column is
            // then checked with isNull, so a NULL stays null.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new DataModelEntity();
            _item.id = _tmpId;
            if (_cursor.isNull(_cursorIndexOfCountryFlag)) {
              _item.countryFlag = null;
            } else {
              _item.countryFlag = _cursor.getString(_cursorIndexOfCountryFlag);
            }
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _item.countryName = null;
            } else {
              _item.countryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            _item.date = _cursor.getLong(_cursorIndexOfDate);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
              _item.currencyCode = null;
            } else {
              _item.currencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _item.selected = _tmp != 0;
            if (_cursor.isNull(_cursorIndexOfCurrencySign)) {
              _item.currencySign = null;
            } else {
              _item.currencySign = _cursor.getString(_cursorIndexOfCurrencySign);
            }
            if (_cursor.isNull(_cursorIndexOfCurrencyName)) {
              _item.currencyName = null;
            } else {
              _item.currencyName = _cursor.getString(_cursorIndexOfCurrencyName);
            }
            if (_cursor.isNull(_cursorIndexOfCurrencyPennyName)) {
              _item.currencyPennyName = null;
            } else {
              _item.currencyPennyName = _cursor.getString(_cursorIndexOfCurrencyPennyName);
            }
            _item.currencyIndex = _cursor.getLong(_cursorIndexOfCurrencyIndex);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCurrencies)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCurrencies);
            }
            // The converter receives null when the column is NULL; what list that yields is
            // decided by CurrencyListConverter.
            _item.currencies = __currencyListConverter.toCurrencyList(_tmp_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Runs when the callable is garbage-collected and returns the pooled statement, so the
        // statement must not be used afterwards.
        _statement.release();
      }
    });
  }

  /**
   * Same LiveData pattern as getAllDataModels but for one row; the id is bound once here, so the
   * returned LiveData always follows that id.
   */
  @Override
  public LiveData<DataModelEntity> getDataModelById(final long id) {
    final String _sql = "SELECT * FROM data_model_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"data_model_table"}, false, new Callable<DataModelEntity>() {
      @Override
      @Nullable
      public DataModelEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "countryFlag");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfCurrencySign = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySign");
          final int _cursorIndexOfCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyName");
          final int _cursorIndexOfCurrencyPennyName = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyPennyName");
          final int _cursorIndexOfCurrencyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyIndex");
          final int _cursorIndexOfCurrencies = CursorUtil.getColumnIndexOrThrow(_cursor, "currencies");
          final DataModelEntity _result;
          // Only the first row is read; when no row has the id, for example after it was deleted,
          // the LiveData carries null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result = new DataModelEntity();
            _result.id = _tmpId;
            if (_cursor.isNull(_cursorIndexOfCountryFlag)) {
              _result.countryFlag = null;
            } else {
              _result.countryFlag = _cursor.getString(_cursorIndexOfCountryFlag);
            }
            if (_cursor.isNull(_cursorIndexOfCountryName)) {
              _result.countryName = null;
            } else {
              _result.countryName = _cursor.getString(_cursorIndexOfCountryName);
            }
            _result.date = _cursor.getLong(_cursorIndexOfDate);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _result.name = null;
            } else {
              _result.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
              _result.currencyCode = null;
            } else {
              _result.currencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _result.selected = _tmp != 0;
            if (_cursor.isNull(_cursorIndexOfCurrencySign)) {
              _result.currencySign = null;
            } else {
              _result.currencySign = _cursor.getString(_cursorIndexOfCurrencySign);
            }
            if (_cursor.isNull(_cursorIndexOfCurrencyName)) {
              _result.currencyName = null;
            } else {
              _result.currencyName = _cursor.getString(_cursorIndexOfCurrencyName);
            }
            if (_cursor.isNull(_cursorIndexOfCurrencyPennyName)) {
              _result.currencyPennyName = null;
            } else {
              _result.currencyPennyName = _cursor.getString(_cursorIndexOfCurrencyPennyName);
            }
            _result.currencyIndex = _cursor.getLong(_cursorIndexOfCurrencyIndex);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCurrencies)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCurrencies);
            }
            _result.currencies = __currencyListConverter.toCurrencyList(_tmp_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No converters have to be supplied when the database is built, because CurrencyListConverter is
   * created directly in a field above.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
