package com.zaltefen.cash.counter.free.database;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's Room database. Room.databaseBuilder loads the implementation by name,
 * AppDatabase_Impl in this package, so this class must stay top-level with this name.
 * DAO reads return LiveData and writes run on background threads (DataRepository), so main-thread
 * queries stay disallowed.
 */
@Database(entities = {DataModelEntity.class, CurrencyEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "cash_counter_database";

    private static volatile AppDatabase instance;

    public abstract DataModelDao dataModelDao();

    /**
     * One database for the whole process, built on first use.
     */
    public static AppDatabase getInstance(Application application) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(application, AppDatabase.class, DATABASE_NAME)
                            .build();
                }
            }
        }
        return instance;
    }
}
