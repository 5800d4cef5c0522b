/*
 * Shows the saved history entries in a vertical list and lets the user delete them all at once.
 * onCreate reads the stored list through AppUtils.getHistory and builds the adapter only when
 * there is at least one entry; otherwise it shows the empty-state text and hides the delete-all
 * control. Tapping delete-all opens a confirmation dialog. Confirming clears the shared entries
 * list in place, passes it to the adapter, swaps the empty-state views and writes an empty
 * HistoryStore back through AppUtils.saveHistory. onDestroy closes a dialog that is still showing.
 */
package com.zaltefen.cash.counter.free;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cash.counter.free.adapter.HistoryAdapter;
import com.zaltefen.cash.counter.free.model.HistoryStore;
import com.zaltefen.cash.counter.free.model.HistoryStore.HistoryEntry;
import com.zaltefen.cash.counter.free.utils.AppUtils;

import java.util.ArrayList;

public class HistoryActivity extends BaseActivity {

    RecyclerView historyList;
    HistoryAdapter adapter;
    /**
     * The one list instance loaded in onCreate; it is handed to the adapter and later cleared in
     * place by the confirm action before being saved.
     */
    ArrayList<HistoryEntry> entries;
    TextView noDataView, deleteAllView;
    /**
     * Kept as a field so the button listeners and onDestroy can reach the current dialog; each
     * showDeleteDialog call replaces it with a new one.
     */
    Dialog deleteDialog;

    /**
     * Builds and shows a new confirmation dialog on every call. Only the yes button changes data;
     * close, no and back just dismiss it.
     */
    private void showDeleteDialog(){
        deleteDialog = new Dialog(HistoryActivity.this, R.style.Theme_Dialog);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelling turned off, back and outside taps no longer close the dialog by
        // themselves, which is why back is handled by the key listener below.
        deleteDialog.setCancelable(false);
        deleteDialog.setContentView(R.layout.dialog_delete_entry);
        deleteDialog.getWindow().getAttributes().windowAnimations = R.style.DialogSlideAnimation;
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default window frame.
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView yesButton = deleteDialog.findViewById(R.id.tvYes);
        TextView noButton = deleteDialog.findViewById(R.id.tvNo);
        TextView dialogText = deleteDialog.findViewById(R.id.msg);
        ImageView closeButton = deleteDialog.findViewById(R.id.iv_close_dialog);

        dialogText.setText("Are you sure to delete all the entries?");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                // Clearing the existing list, rather than making a new one, keeps the object the
                // adapter already holds in step with what is saved.
                entries.clear();
                adapter.update(entries,historyList);
                adapter.refresh();
                // The list is now empty, so the screen switches to the same state onCreate shows
                // when no history is stored.
                noDataView.setVisibility(View.VISIBLE);
                deleteAllView.setVisibility(View.GONE);
                // Saving a store that holds the empty list overwrites the persisted history, so
                // reopening the screen goes straight to the empty-state branch.
                HistoryStore store = new HistoryStore();
                store.setEntries(entries);
                AppUtils.saveHistory(HistoryActivity.this,store);
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        if (deleteDialog != null) {
            deleteDialog.show();
        }
        // The listener is attached after show(). It returns false, so the back key event is not
        // marked as consumed even though the dialog is dismissed.
        deleteDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_old);

        historyList = findViewById(R.id.rvHistory);
        noDataView = findViewById(R.id.tvNoData);
        deleteAllView = findViewById(R.id.delete_all);

        // The ad is requested into adLayout only when a network connection is present; otherwise
        // that area is left as laid out.
        if (AppUtils.isNetworkAvailable(getAppContext())) {
            loadAd(R.id.adLayout);
        }


        entries = AppUtils.getHistory(this);
        // Example: with 3 saved entries the list is built and shown. With 0 entries only the empty
        // text shows and delete-all is hidden, so the adapter stays unset.
        if(entries.size() > 0){
            noDataView.setVisibility(View.GONE);
            adapter = new HistoryAdapter(this);
            adapter.update(entries,historyList);
            historyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            historyList.setItemAnimator(new DefaultItemAnimator());
            historyList.setAdapter(adapter);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            deleteAllView.setVisibility(View.GONE);
        }

        // The listener is set in both branches, but when the list starts empty the control is GONE
        // and cannot be tapped.
        deleteAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        // A delete dialog still open closes with the screen, so its window does not outlive it.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        super.onDestroy();
    }
}
