/*
 * Builds one untitled, non-cancellable Dialog around the md_progress layout in the constructor and
 * reuses it; run shows it and ClosePD dismisses it, each guarded by isShowing so repeated calls do
 * nothing.
 */
package com.example.adsmodule.views.dialog;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.example.adsmodule.R;

/**
 * A spinner over the screen while something loads. It cannot be cancelled by the user: run()
 * shows it and ClosePD() closes it.
 */
public class MaterialProgressDialog {
    private final FragmentActivity activity;
    private final Dialog dialog;
    private final ProgressBar progressWheel;

    public MaterialProgressDialog(FragmentActivity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.md_progress);
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the layout's spinner visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Found only after setContentView; setLoaderColor needs this view to exist in md_progress.
        progressWheel = dialog.findViewById(R.id.progress_wheel);
    }

    public void setLoaderColor(int color) {
        progressWheel.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public void run() {
        // A finishing activity is skipped because showing a dialog on a window that is going away
        // can fail.
        if (!activity.isFinishing() && !dialog.isShowing()) dialog.show();
    }

    public void ClosePD() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
