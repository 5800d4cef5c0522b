/*
 * Sits between the view model and Room. The constructor takes the DAO from the AppDatabase
 * instance and asks it once for the live list of all rows, which every later getAllDataModels call
 * returns. Each write starts a new AsyncTask that calls the matching DAO method on a background
 * thread. The call therefore returns before the write finishes, and its effect shows up through
 * the LiveData.
 */
package com.zaltefen.cash.counter.free.database;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import java.util.List;

public class DataRepository {

    private final DataModelDao dataModelDao;
    private final LiveData<List<DataModelEntity>> allDataModels;

    public DataRepository(Application application) {
        AppDatabase db = AppDatabase.getInstance(application);
        dataModelDao = db.dataModelDao();
        // Fetched once, so all observers share one LiveData and one query.
        allDataModels = dataModelDao.getAllDataModels();
    }

    public LiveData<List<DataModelEntity>> getAllDataModels() {
        return allDataModels;
    }

    public void insertDataModel(DataModelEntity dataModelEntity) {
        new InsertDataModelAsyncTask(dataModelDao).execute(dataModelEntity);

    }

    public void deleteDataModel(DataModelEntity dataModelEntity) {
        new DeleteDataModelAsyncTask(dataModelDao).execute(dataModelEntity);

    }

    public void updateDataModel(DataModelEntity dataModelEntity) {
        new UpdateDataModelAsyncTask(dataModelDao).execute(dataModelEntity);

    }

    /**
     * Each task holds only the DAO, and a new task is made per call because an AsyncTask instance
     * can be executed just once.
     */
    public static class DeleteDataModelAsyncTask extends AsyncTask<DataModelEntity, Void, Void> {

        private final DataModelDao dataModelDao;

        private DeleteDataModelAsyncTask(DataModelDao dataModelDao) {
            this.dataModelDao = dataModelDao;
        }

        @Override
        public Void doInBackground(DataModelEntity... dataModelEntities) {
            // Only the first argument is used; the repository always passes exactly one entity.
            dataModelDao.deleteDataModel(dataModelEntities[0]);
            return null;
        }
    }
    public static class UpdateDataModelAsyncTask extends AsyncTask<DataModelEntity, Void, Void> {

        private final DataModelDao dataModelDao;

        private UpdateDataModelAsyncTask(DataModelDao dataModelDao) {
            this.dataModelDao = dataModelDao;
        }

        @Override
        public Void doInBackground(DataModelEntity... dataModelEntities) {
            dataModelDao.updateDataModel(dataModelEntities[0]);
            return null;
        }
    }


    public static class InsertDataModelAsyncTask extends AsyncTask<DataModelEntity, Void, Void> {

        private final DataModelDao dataModelDao;

        private InsertDataModelAsyncTask(DataModelDao dataModelDao) {
            this.dataModelDao = dataModelDao;
        }

        @Override
        public Void doInBackground(DataModelEntity... dataModelEntities) {
            dataModelDao.insertDataModel(dataModelEntities[0]);
            return null;
        }
    }

}
