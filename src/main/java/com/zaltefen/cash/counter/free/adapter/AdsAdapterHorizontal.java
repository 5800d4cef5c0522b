/*
 * RecyclerView adapter that shows ad entries, each a name and an image, as an endless horizontal
 * list. addAll replaces the backing list and redraws, getItemCount reports a huge count whenever
 * anything is loaded, and onBindViewHolder maps each virtual position back onto the real list with
 * a modulo. Clicks go through a static listener shared by every adapter instance, so the listener
 * set most recently on any instance receives clicks from all of them.
 */
package com.zaltefen.cash.counter.free.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adsmodule.utils.Debug;
import com.bumptech.glide.Glide;
import com.example.adsmodule.model.AddData;

import java.util.ArrayList;

import com.zaltefen.cash.counter.free.R;

public class AdsAdapterHorizontal extends RecyclerView.Adapter<AdsAdapterHorizontal.CustomViewHolder> {
    private static MyClickListener myClickListener;
    ArrayList<AddData> data = new ArrayList<>();
    private String TAG = getClass().getSimpleName();
    private Context context;

    @Override
    public void onBindViewHolder(CustomViewHolder viewHolder, int position) {
        // The list is endless: positions wrap around the loaded items
        int index = position % this.data.size();
        // Example: with 5 items, position 12 binds item 12 % 5 = 2; getItemCount returns 0 for an
        // empty list, so this is never reached with a zero divisor.
        viewHolder.txt_moreapps.setText(this.data.get(index).name);
        // Glide loads the image off the main thread and scales it down to 200x200 pixels before
        // placing it in the view.
        Glide.with(this.context).load(this.data.get(index).image).override(200, 200).into(viewHolder.img_moreapps);
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params declared on the item's root view in
        // XML are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads_horizontal, null);
        return new CustomViewHolder(view);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        ImageView img_moreapps;
        View.OnClickListener clickListener;
        TextView txt_moreapps;

        public CustomViewHolder(View view) {
            super(view);
            this.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    // This is the virtual position, not the list index, so a listener that needs
                    // the item must apply the same modulo; it can also be NO_POSITION (-1) while
                    // the holder is being rebound or removed.
                    int pos = CustomViewHolder.this.getAdapterPosition();
                    if (AdsAdapterHorizontal.myClickListener != null) {
                        AdsAdapterHorizontal.myClickListener.onItemClick(pos, clickedView);
                    }
                }
            };
            this.img_moreapps = view.findViewById(R.id.img_moreapps);
            this.txt_moreapps = view.findViewById(R.id.txt_moreapps);
            view.setOnClickListener(this.clickListener);
        }
    }

    public AdsAdapterHorizontal(Context context) {
        this.context = context;
    }

    public interface MyClickListener {
        void onItemClick(int position, View view);
    }

    public void addAll(ArrayList<AddData> arrayList) {
        try {
            // Clearing first replaces rather than appends; a null argument throws inside addAll,
            // is logged, and leaves the list empty.
            this.data.clear();
            this.data.addAll(arrayList);
        } catch (Exception e) {
            Debug.printStackTrace(this.context, this.TAG, e);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE makes scrolling effectively endless without holding that many items.
        return this.data.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    public void setOnItemClickListener(MyClickListener listener) {
        myClickListener = listener;
    }
}
