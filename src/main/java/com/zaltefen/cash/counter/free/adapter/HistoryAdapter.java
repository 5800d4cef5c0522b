/*
 * Binds stored history entries to rows of item_history_old: update swaps in the list, refresh
 * redraws every row, and onBindViewHolder formats one entry into title, date, denomination lines,
 * note count, total and words. Holder looks up the six TextViews once per row view so binding only
 * sets text.
 */
package com.zaltefen.cash.counter.free.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.cash.counter.free.R;
import com.zaltefen.cash.counter.free.model.HistoryStore.HistoryEntry;
import com.zaltefen.cash.counter.free.utils.AppUtils;

import java.util.ArrayList;

/**
 * Rows of the older history screen: title, save date, the counted rows, the note count, the sum
 * and the sum in words.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {

    /**
     * Face values in the same order as the counts array in onBindViewHolder; index i of one must
     * match index i of the other.
     */
    private static final String[] VALUES = {"2000", "500", "200", "100", "50", "20", "10", "5", "2", "1"};

    private final Context context;
    private ArrayList<HistoryEntry> entries = new ArrayList<>();

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Takes the list to show (the adapter keeps the same list object) for the given list view.
     */
    public void update(ArrayList<HistoryEntry> entries, RecyclerView recyclerView) {
        // The list is held by reference, so changes made to it later show after refresh.
        this.entries = entries;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_history_old, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HistoryEntry entry = entries.get(position);
        // An empty title shows as Untitled; the title must not be null.
        holder.title.setText(entry.getTitle().isEmpty() ? "Untitled" : entry.getTitle());
        // The timestamp string must parse as a long, or Long.parseLong throws
        // NumberFormatException.
        holder.date.setText(AppUtils.formatDate(Long.parseLong(entry.getTimestamp()), "dd-MM-yyyy hh:mm a"));
        String[] counts = {entry.getRs2000Count(), entry.getRs500Count(), entry.getRs200Count(),
                entry.getRs100Count(), entry.getRs50Count(), entry.getRs20Count(), entry.getRs10Count(),
                entry.getRs5Count(), entry.getRs2Count(), entry.getRs1Count()};
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < VALUES.length; i++) {
            // Empty counts are skipped. For example counts of "3" for 500 and "4" for 10 give the
            // two lines ₹ 500 × 3 and ₹ 10 × 4; a newline goes only between lines, never first.
            if (!counts[i].isEmpty()) {
                if (rows.length() > 0) {
                    rows.append('\n');
                }
                rows.append("₹ ").append(VALUES[i]).append(" × ").append(counts[i]);
            }
        }
        holder.rows.setText(rows);
        holder.notes.setText("Notes: " + entry.getTotalNote());
        holder.total.setText("Total: ₹ " + entry.getTotalRs());
        holder.words.setText(entry.getInWords());
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title, date, rows, notes, total, words;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tvHistoryTitle);
            date = view.findViewById(R.id.tvHistoryDate);
            rows = view.findViewById(R.id.tvHistoryRows);
            notes = view.findViewById(R.id.tvHistoryNotes);
            total = view.findViewById(R.id.tvHistoryTotal);
            words = view.findViewById(R.id.tvHistoryWords);
        }
    }
}
