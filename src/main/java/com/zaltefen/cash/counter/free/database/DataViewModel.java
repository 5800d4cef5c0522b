package com.zaltefen.cash.counter.free.database;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.zaltefen.cash.counter.free.utils.CurrencyUtils;
import com.zaltefen.cash.counter.free.utils.LocalBaseActivity;

import java.util.List;

import app.ui.PdfReportHelper;

/**
 * Holds the data list for the UI across configuration changes and forwards writes to the
 * repository.
 */
public class DataViewModel extends AndroidViewModel {

    private final DataRepository repository;
    private final LiveData<List<DataModelEntity>> allDataModels;

    public DataViewModel(@NonNull Application application) {
        super(application);
        repository = new DataRepository(application);
        allDataModels = repository.getAllDataModels();
    }

    public LiveData<List<DataModelEntity>> getAllDataModels() {
        // One-time reset: fresh data is queued for insertion before every cached row is queued
        // for deletion, so the table is never seen empty (an empty table is seeded again), then
        // the flag is cleared. If the list has not loaded yet, getValue is null and the reset
        // waits for a later call.
        if(PdfReportHelper.preferences.getLastUpdateFromFlutter()){
            Log.d("TAG_FlutterSharedPreferencesClass", "getAllDataModels: "+allDataModels.getValue());
            if (allDataModels.getValue()!=null){
                List<DataModelEntity> cachedModels = allDataModels.getValue();
                if(cachedModels!=null) {
                    //insert new data model
                    CurrencyUtils.insertDataFirstTime(LocalBaseActivity.localBaseActivity);
                    for (int i = 0; i < cachedModels.size(); i++) {
                        //remove old data model
                        deleteDataModel(cachedModels.get(i));
                    }

                }
                PdfReportHelper.preferences.setLastUpdateFromFlutter();
            }
        }
        return allDataModels;
    }

    public void insertDataModel(DataModelEntity dataModelEntity) {
        repository.insertDataModel(dataModelEntity);
    }

    public void deleteDataModel(DataModelEntity dataModelEntity) {
        repository.deleteDataModel(dataModelEntity);
    }
    public void updateDataModel(DataModelEntity dataModelEntity) {

        repository.updateDataModel(dataModelEntity);
        // The index is saved at once, before the queued update reaches the database.
        if(dataModelEntity.isSelected()){
            PdfReportHelper.preferences.setLastCurrencySelected(dataModelEntity.getCurrencyIndex());
        }
    }

}
