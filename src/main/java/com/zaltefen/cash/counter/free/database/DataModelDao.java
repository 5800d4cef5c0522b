/*
 * Room DAO for data_model_table: insert, update and delete by entity, plus two LiveData queries
 * that Room re-runs whenever the table changes.
 */
package com.zaltefen.cash.counter.free.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface DataModelDao {
    /**
     * Delete and update match rows by primary key, so the entity passed in must carry its stored
     * id.
     */
    @Delete
    void deleteDataModel(DataModelEntity dataModelEntity);

    /**
     * Newest first, ordered by the date column.
     */
    @Query("SELECT * FROM data_model_table ORDER BY date DESC")
    LiveData<List<DataModelEntity>> getAllDataModels();

    /**
     * The LiveData carries null when no row has that id.
     */
    @Query("SELECT * FROM data_model_table WHERE id = :dataModelId")
    LiveData<DataModelEntity> getDataModelById(long dataModelId);

    @Insert
    void insertDataModel(DataModelEntity dataModelEntity);

    @Update
    void updateDataModel(DataModelEntity dataModelEntity);
}
