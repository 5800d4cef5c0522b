/*
 * Room database implementation for two tables, data_model_table and CurrencyEntity, at schema
 * version 1. createOpenHelper builds a callback that creates both tables on a fresh file, compares
 * the on-disk schema with the expected columns on every open, and forwards create, open and
 * destructive-migration events to any registered callbacks. The invalidation tracker watches the
 * same two tables so observable queries re-run after writes, and the DAO is built lazily once per
 * database instance. No auto-migrations are declared, and the only required type converters are
 * those DataModelDao_Impl reports.
 */
package com.zaltefen.cash.counter.free.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the unlocked first read in dataModelDao sees a fully constructed DAO published
     * by another thread.
     */
    private volatile DataModelDao _dataModelDao;

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since deleting every row and vacuuming could
        // block the UI.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both deletes share one transaction, so either both tables end up empty or neither
            // changes.
            _db.execSQL("DELETE FROM `data_model_table`");
            _db.execSQL("DELETE FROM `CurrencyEntity`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even if a delete throws; endTransaction rolls back unless
            // setTransactionSuccessful was reached.
            super.endTransaction();
            // A full WAL checkpoint copies logged pages into the main file before VACUUM compacts
            // it; the cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views, so both maps are empty and only the two named tables
        // are tracked.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        Map<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "data_model_table", "CurrencyEntity");
    }

    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // The 1 passed to Delegate is the schema version; a stored file with a different version
        // sends Room down its migration path, which can end in dropAllTables followed by
        // createAllTables.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
                // currencies is TEXT, the form CurrencyListConverter turns a List<CurrencyEntity>
                // into; boolean and int or long fields such as selected and date become INTEGER
                // NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `data_model_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countryFlag` TEXT, `countryName` TEXT, `date` INTEGER NOT NULL, `name` TEXT, `currencyCode` TEXT, `selected` INTEGER NOT NULL, `currencySign` TEXT, `currencyName` TEXT, `currencyPennyName` TEXT, `currencyIndex` INTEGER NOT NULL, `currencies` TEXT)");
                // Mirrors CurrencyEntity field by field: float and double become REAL, int and
                // boolean become INTEGER, and the autoGenerate id becomes AUTOINCREMENT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CurrencyEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `currencyImg` TEXT, `currencyValue` REAL NOT NULL, `totalCurrency` REAL NOT NULL, `totalQuantity` INTEGER NOT NULL, `showCurrency` INTEGER NOT NULL)");
                // room_master_table keeps the schema identity hash, which Room compares on open to
                // catch a schema that changed without a version change.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dbd360968d8f2d48e38f1efc6d3b323c')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
                // Dropping discards every row; each registered callback is then told through
                // onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `data_model_table`");
                _db.execSQL("DROP TABLE IF EXISTS `CurrencyEntity`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    Iterator<? extends RoomDatabase.Callback> it = AppDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        RoomDatabase.Callback _callback = it.next();
                        _callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    Iterator<? extends RoomDatabase.Callback> it = AppDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        RoomDatabase.Callback _callback = it.next();
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase _db) {
                // Stored before the tracker is set up and callbacks run, so both already see the
                // open connection.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    Iterator<? extends RoomDatabase.Callback> it = AppDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        RoomDatabase.Callback _callback = it.next();
                        _callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
                // Part of Room's standard pre-migration step; this schema declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
                // Expected schema: each Column gives the name, SQL type, not-null flag and
                // primary-key position, which is 1 for id and 0 for every other column.
                HashMap<String, TableInfo.Column> _columnsDataModelTable = new HashMap<>(12);
                _columnsDataModelTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDataModelTable.put("countryFlag", new TableInfo.Column("countryFlag", "TEXT", false, 0, null, 1));
                _columnsDataModelTable.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, 1));
                _columnsDataModelTable.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                _columnsDataModelTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsDataModelTable.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", false, 0, null, 1));
                _columnsDataModelTable.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
                _columnsDataModelTable.put("currencySign", new TableInfo.Column("currencySign", "TEXT", false, 0, null, 1));
                _columnsDataModelTable.put("currencyName", new TableInfo.Column("currencyName", "TEXT", false, 0, null, 1));
                _columnsDataModelTable.put("currencyPennyName", new TableInfo.Column("currencyPennyName", "TEXT", false, 0, null, 1));
                _columnsDataModelTable.put("currencyIndex", new TableInfo.Column("currencyIndex", "INTEGER", true, 0, null, 1));
                _columnsDataModelTable.put("currencies", new TableInfo.Column("currencies", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDataModelTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesDataModelTable = new HashSet<>(0);
                TableInfo _infoDataModelTable = new TableInfo("data_model_table", _columnsDataModelTable, _foreignKeysDataModelTable, _indicesDataModelTable);
                // The live table is read back and compared as a whole, so any difference in
                // columns, types, nullability, keys, foreign keys or indices fails validation.
                TableInfo _existingDataModelTable = TableInfo.read(_db, "data_model_table");
                if (!_infoDataModelTable.equals(_existingDataModelTable)) {
                    // A false result makes Room throw on open with this expected-versus-found text
                    // instead of running queries against a mismatched table.
                    return new RoomOpenHelper.ValidationResult(false, "data_model_table(com.zaltefen.cash.counter.free.database.DataModelEntity).\n Expected:\n" + _infoDataModelTable + "\n Found:\n" + _existingDataModelTable);
                }
                HashMap<String, TableInfo.Column> _columnsCurrencyEntity = new HashMap<>(6);
                _columnsCurrencyEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCurrencyEntity.put("currencyImg", new TableInfo.Column("currencyImg", "TEXT", false, 0, null, 1));
                _columnsCurrencyEntity.put("currencyValue", new TableInfo.Column("currencyValue", "REAL", true, 0, null, 1));
                _columnsCurrencyEntity.put("totalCurrency", new TableInfo.Column("totalCurrency", "REAL", true, 0, null, 1));
                _columnsCurrencyEntity.put("totalQuantity", new TableInfo.Column("totalQuantity", "INTEGER", true, 0, null, 1));
                _columnsCurrencyEntity.put("showCurrency", new TableInfo.Column("showCurrency", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysCurrencyEntity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesCurrencyEntity = new HashSet<>(0);
                TableInfo _infoCurrencyEntity = new TableInfo("CurrencyEntity", _columnsCurrencyEntity, _foreignKeysCurrencyEntity, _indicesCurrencyEntity);
                TableInfo _existingCurrencyEntity = TableInfo.read(_db, "CurrencyEntity");
                if (!_infoCurrencyEntity.equals(_existingCurrencyEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "CurrencyEntity(com.zaltefen.cash.counter.free.database.CurrencyEntity).\n Expected:\n" + _infoCurrencyEntity + "\n Found:\n" + _existingCurrencyEntity);
                }
                // Both tables matched, so opening continues.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "dbd360968d8f2d48e38f1efc6d3b323c", "b1fb3279dd02318a51d0a0f71ac15ed3");
        // Uses the file name from the Room builder; a null name gives an in-memory database.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // Empty because no auto-migrations are declared, so no specs are required either.
        return new ArrayList<>();
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Maps the DAO interface to the converter classes its implementation needs, which Room
        // uses when matching converter instances.
        _typeConvertersMap.put(DataModelDao.class, DataModelDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public DataModelDao dataModelDao() {
        // Double-checked locking: the first check skips the lock once the DAO exists, and the
        // second, inside the lock, stops two threads that both saw null from building two DAOs.
        if (this._dataModelDao != null) {
            return this._dataModelDao;
        }
        synchronized (this) {
            if (this._dataModelDao == null) {
                this._dataModelDao = new DataModelDao_Impl(this);
            }
            return this._dataModelDao;
        }
    }
}
