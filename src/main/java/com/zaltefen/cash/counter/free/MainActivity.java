/*
 * Runs a cash-counting screen with ten count fields, one per note or coin value from 2000 down to
 * 1. Each field has a TextWatcher that multiplies the typed count by its value into a row total
 * and then calls updateTotals, which sums counts and row totals into totalNote, totalRs and a
 * words line. The save button opens a title dialog whose Add and Cancel buttons both call
 * saveEntry; saveEntry puts a new entry at the head of the stored history and clears the form. A
 * row product longer than ten digits opens a limit dialog, and every exit from that dialog clears
 * all rows through resetFields. Back opens an exit dialog built once in onCreate, and onCreate may
 * also schedule a rate dialog and show an update dialog, both only when online in portrait.
 */
package com.zaltefen.cash.counter.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.adsmodule.AdsApplication;
import com.zaltefen.cash.counter.free.model.HistoryStore;
import com.zaltefen.cash.counter.free.utils.AppConstants;
import com.zaltefen.cash.counter.free.utils.AppLogger;
import com.zaltefen.cash.counter.free.utils.NumberToWords;
import com.zaltefen.cash.counter.free.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * One count field per value. The multiplier is fixed inside each field's watcher in onCreate
     * (2000, 500, 200, 100, 50, 20, 10, 5, 2, and none for rs1Count), and updateTotals reads these
     * fields as whole numbers.
     */
    EditText rs2000Count, rs500Count, rs200Count, rs100Count, rs50Count, rs20Count, rs10Count, rs5Count, rs2Count, rs1Count;
    /**
     * Each rsNTotal shows its count times its value and is written only by that count's watcher.
     * updateTotals parses these strings instead of multiplying again, so a row total has to stay
     * in step with its count. totalNote, totalRs and inWords hold the sums and their wording.
     */
    TextView rs2000Total, rs500Total, rs200Total, rs100Total, rs50Total, rs20Total, rs10Total, rs5Total, rs2Total, rs1Total, totalNote, totalRs, inWords;
    ImageView saveButton, historyButton, moreButton;
    /**
     * titleDialog, limitDialog and rateDialog are rebuilt on every show, so each field points at
     * the latest instance, which its click listeners dismiss. backDialog is built once in onCreate
     * and reused.
     */
    Dialog backDialog, titleDialog, limitDialog,rateDialog;
    /**
     * setupBackDialog sets this to the ad container inside backDialog, not to the screen's own
     * banner container, so onBackPressed toggles the dialog's ad area.
     */
    LinearLayout adLayout;

    /**
     * Holds the SystemClock.elapsedRealtime reading, in milliseconds, taken when the last limit
     * dialog was shown. Each watcher compares against it so that at most one limit dialog opens
     * per second. Because it starts at 0, the first over-limit edit always gets through.
     */
    private long lastLimitDialogTime = 0;

    static boolean isAdDisplayed = false;


    /**
     * Builds the overflow menu from R.menu.options, anchored at the tapped view. Share, privacy
     * and rate-us each need a connection; when offline, each shows the same connection message
     * instead.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.options, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {


                // Only the share item calls trackButtonClick and dismissPopups. The store link is
                // built from the running package name, so it follows the installed app id, and the
                // text goes out through a chooser.
                if (item.getItemId() == R.id.share) {
                    trackButtonClick();
                    dismissPopups();
                    if (AppUtils.isOnline(MainActivity.this)) {
                        String appURL = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        String textMsg = "Count your cash faster using \n" + appURL + "\n";
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, textMsg);
                        startActivity(Intent.createChooser(intent, "Share Using"));
                    } else {
                        AppUtils.showMessage(getActivityContext(), getString(R.string.connection_title), getString(R.string.connection_not_available));
                    }
                } else if (item.getItemId() == R.id.privacy) {
                    if (AppUtils.isOnline(MainActivity.this)) {
                        Intent privacy = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
                        startActivity(privacy);
                    } else {
                        AppUtils.showMessage(getActivityContext(), getString(R.string.connection_title), getString(R.string.connection_not_available));
                    }
                } else if (item.getItemId() == R.id.rate_us) {
                    if (AppUtils.isOnline(MainActivity.this)) {
                        AppUtils.openStore(MainActivity.this);
                    } else {

                        AppUtils.showMessage(getActivityContext(), getString(R.string.connection_title), getString(R.string.connection_not_available));
                    }
                }
                // Returns false for every item, including unknown ids, so the click is reported as
                // not consumed.
                return false;
            }
        });
        popup.show();
    }

    /**
     * Must run after backDialog has its content view, because it looks up adLayout and the yes and
     * no buttons inside it. onCreate calls it once, so the dialog and its listeners last for the
     * whole activity.
     */
    private void setupBackDialog() {
        WindowManager.LayoutParams backDialogLayoutParams = backDialog.getWindow().getAttributes();
        backDialogLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        backDialogLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        adLayout = backDialog.findViewById(R.id.adLayout);
        // Ads show only when the remove-ads purchase flag is false and the device is online.
        // onBackPressed repeats this check each time the dialog opens, since either condition may
        // have changed.
        if (!AdsApplication.preferencesClass.getPref(R.string.remove_ads_purchased, false) && AppUtils.isOnline(getApplicationContext())) {
            adLayout.setVisibility(View.VISIBLE);
        } else {
            adLayout.setVisibility(View.GONE);
        }
        Button yesButton = backDialog.findViewById(R.id.btnyes);
        Button noButton = backDialog.findViewById(R.id.btnno);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
                // This is the path that finishes the activity from back, since onBackPressed never
                // calls super.
                finish();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
            }
        });

        // adId is only written to the log here. Loading goes through AdLoader.loadInto with the
        // dialog's adLayout.
        int adId = AppUtils.getRandomAd(getApplicationContext());
        AppLogger.log(TAG,"*** getRandomAd **"+adId);
        AppLogger.log(TAG,"*** google Id in show dialog **"+AppConstants.GOOGLE_AD_ID);
        new AdLoader().loadInto(adLayout,this);

    }

    /**
     * Builds a fresh non-cancelable dialog on each call. Close and OK both dismiss it and call
     * resetFields, so the screen does not keep the over-limit count. The watchers' one-second gap
     * keeps repeated over-limit edits from stacking these dialogs.
     */
    private void showLimitDialog() {
        limitDialog = new Dialog(this, R.style.Theme_Dialog);
        limitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Being non-cancelable, the dialog cannot be dismissed by an outside tap or the default
        // back behaviour without the fields being cleared.
        limitDialog.setCancelable(false);
        limitDialog.setContentView(R.layout.dialog_limitation);

        WindowManager.LayoutParams lp = limitDialog.getWindow().getAttributes();
        // Edits the window's attribute object to pick the slide animation. The transparent
        // background removes the window's default backdrop behind the layout.
        lp.windowAnimations = R.style.DialogSlideAnimation;
        limitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_ok = limitDialog.findViewById(R.id.tvok);
        ImageView iv_close = limitDialog.findViewById(R.id.iv_close_dialog);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                limitDialog.dismiss();
                resetFields();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                limitDialog.dismiss();
                resetFields();
            }
        });

        // limitDialog was assigned a few lines above, so this check always passes. The dialog is
        // shown before its key listener is attached.
        if (limitDialog != null)
            limitDialog.show();

        // Back clears the fields like Close and OK, so no over-limit count stays beside an old row
        // total.
        limitDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    limitDialog.dismiss();
                    resetFields();
                }
                // Returns false, so the key event is not marked as handled. setCancelable(false)
                // still keeps the dialog from cancelling itself on back.
                return false;
            }
        });
    }

    /**
     * updateType 1 shows the optional-update text, and any other value shows the critical text.
     * With type 2, both buttons finish the passed activity after dismissing, so the user can only
     * go to the store or leave the screen. Back and outside taps cannot cancel the dialog.
     */
    public void showUpdateDialog(final Activity activity, final int updateType) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
            builder.setCancelable(false);
            builder.setTitle("Update Available");
            if (updateType == 1) {
                builder.setMessage("A newer version of this app is available. Would you like to download the latest version?");
            } else {
                builder.setMessage("A newer version of this app is available with some critical fixes. So, you need to update to the latest version of the app.");
            }
            builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (dialog != null)
                            dialog.dismiss();
                        // The store is opened first; on type 2 the activity is then finished,
                        // while type 1 leaves it running.
                        AppUtils.openStore(getActivityContext());
                        if (updateType == 2) {
                            activity.finish();
                        }
                    } catch (Exception e) {
                        AppLogger.logError(e);
                    }
                }
            });
            builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (dialog != null)
                            dialog.dismiss();
                        if (updateType == 2) {
                            activity.finish();
                        }
                    } catch (Exception e) {
                        AppLogger.logError(e);
                    }
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
            // Button colours are set after show because AlertDialog creates its buttons only then;
            // getButton called before show returns null.
            int textColor = getResources().getColor(R.color.colorPrimary);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(textColor);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(textColor);
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    /**
     * Loads the whole history list, prepends one entry built from the current screen text, and
     * writes the full list back through a new HistoryStore, then clears the form. Totals and words
     * are stored as displayed, while counts are trimmed, so an empty count field is stored as an
     * empty string.
     */
    public void saveEntry(String title) {
        ArrayList<HistoryStore.HistoryEntry> entries = AppUtils.loadHistory(this);
        HistoryStore.HistoryEntry entry = new HistoryStore.HistoryEntry();

        entry.setTotalRs(totalRs.getText().toString());
        entry.setTotalNote(totalNote.getText().toString());
        entry.setRs2000Count(rs2000Count.getText().toString().trim());
        entry.setRs500Count(rs500Count.getText().toString().trim());
        entry.setRs200Count(rs200Count.getText().toString().trim());
        entry.setRs100Count(rs100Count.getText().toString().trim());
        entry.setRs50Count(rs50Count.getText().toString().trim());
        entry.setRs20Count(rs20Count.getText().toString().trim());
        entry.setRs10Count(rs10Count.getText().toString().trim());
        entry.setRs5Count(rs5Count.getText().toString().trim());
        entry.setRs2Count(rs2Count.getText().toString().trim());
        entry.setRs1Count(rs1Count.getText().toString().trim());
        entry.setTitle(title);
        entry.setInWords(inWords.getText().toString());
        // The timestamp is System.currentTimeMillis stored as a decimal string.
        entry.setTimestamp(String.valueOf(System.currentTimeMillis()));

        // Index 0 keeps the newest entry first in the saved list.
        entries.add(0, entry);

        HistoryStore historyStore = new HistoryStore();
        historyStore.setEntries(entries);
        AppUtils.saveHistory(this, historyStore);

        AppUtils.showToast(this, "Data saved successfully");

        // Each setText on a count field runs that field's watcher, which clears its row total and
        // calls updateTotals. The totals and the words line therefore reach their empty state
        // before the explicit resets below.
        rs2000Count.setText("");
        rs500Count.setText("");
        rs200Count.setText("");
        rs100Count.setText("");
        rs50Count.setText("");
        rs20Count.setText("");
        rs10Count.setText("");
        rs5Count.setText("");
        rs2Count.setText("");
        rs1Count.setText("");

        // totalNote goes back to "0" so that the save button's Long.parseLong still reads a number
        // and refuses the next save until a count is entered.
        totalNote.setText("0");
        totalRs.setText("0");

        rs2000Total.setText("");
        rs500Total.setText("");
        rs200Total.setText("");
        rs100Total.setText("");
        rs50Total.setText("");
        rs20Total.setText("");
        rs10Total.setText("");
        rs5Total.setText("");
        rs2Total.setText("");
        rs1Total.setText("");

        // Focus and the caret return to the first field, ready for the next count.
        rs2000Count.requestFocus();
        rs2000Count.setSelection(0);
    }

    /**
     * Never calls super, so back alone does not close the activity; it opens backDialog, whose yes
     * button finishes. If the dialog is missing or the activity is destroyed, nothing happens.
     */
    @Override
    public void onBackPressed() {
        if (backDialog != null && !isDestroyed()) {
            if (!AdsApplication.preferencesClass.getPref(R.string.remove_ads_purchased, false) && AppUtils.isOnline(getApplicationContext())) {
                adLayout.setVisibility(View.VISIBLE);
            } else {
                adLayout.setVisibility(View.GONE);
            }
            backDialog.show();
        }
    }

    /**
     * Sends a feedback email intent with the support address and a subject built from the app
     * name. When offline it returns early with a toast. Both feedback choices in the rate dialog
     * call this method.
     */
    public void onClickFeedback(View view) {
        try {
            trackButtonClick();
            dismissPopups();
            if (!AppUtils.isOnline(getActivityContext())) {
                AppUtils.showToast(getActivityContext(), getString(R.string.connection_not_available));
                return;
            }
            String subject = "Feedback for " + getString(R.string.app_name) + " downloaded from ";
            subject += "Google Play Store";

            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                    getString(R.string.support_address)
            });
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            // Queries handlers for the plain-text send intent so that one can be picked by name
            // below.
            final PackageManager pm = getPackageManager();
            final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
            // Prefer the Gmail app when it is installed
            ResolveInfo best = null;
            // Keeps the last match, so with several matches the later one in query order wins.
            // With no match the intent stays implicit.
            for (final ResolveInfo info : matches) {
                if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) {
                    best = info;
                }
            }
            if (best != null) {
                emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
            }
            // Online state is checked again. When online, the email opens only after the
            // interstitial reports onAdCompleted; otherwise it opens right away.
            if (AppUtils.isOnline(getActivityContext())) {
                showInterstitial(getActivityContext(), new AdCompletionListener() {
                    @Override
                    public void onAdCompleted() {
                        startActivity(emailIntent);
                    }
                });
            } else {
                startActivity(emailIntent);
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }

    }

    /**
     * Sets up the views, the back dialog, one watcher per count field and the button listeners,
     * then may schedule the rate dialog and show the update dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_old);
        // The screen banner loads only if the device is online at creation; nothing in this class
        // retries it later.
        if (AppUtils.isOnline(getActivityContext())) {
            loadBanner(R.id.adLayout);
        }

        // backDialog is built and wired before the count views are looked up. setupBackDialog
        // reassigns adLayout to the dialog's container.
        backDialog = new Dialog(MainActivity.this);
        backDialog.setContentView(R.layout.back_dialog);
        setupBackDialog();


        rs2000Count = findViewById(R.id.rs2000_count);
        rs2000Total = findViewById(R.id.rs2000_total);
        rs500Count = findViewById(R.id.rs500_count);
        rs500Total = findViewById(R.id.rs500_total);
        rs200Count = findViewById(R.id.rs200_count);
        rs200Total = findViewById(R.id.rs200_total);
        rs100Count = findViewById(R.id.rs100_count);
        rs100Total = findViewById(R.id.rs100_total);
        rs50Count = findViewById(R.id.rs50_count);
        rs50Total = findViewById(R.id.rs50_total);
        rs20Count = findViewById(R.id.rs20_count);
        rs20Total = findViewById(R.id.rs20_total);
        rs10Count = findViewById(R.id.rs10_count);
        rs10Total = findViewById(R.id.rs10_total);
        rs5Count = findViewById(R.id.rs5_count);
        rs5Total = findViewById(R.id.rs5_total);
        rs2Count = findViewById(R.id.rs2_count);
        rs2Total = findViewById(R.id.rs2_total);
        rs1Count = findViewById(R.id.rs1_count);
        rs1Total = findViewById(R.id.rs1_total);
        inWords = findViewById(R.id.in_words);
        totalRs = findViewById(R.id.total_rs);
        totalNote = findViewById(R.id.total_note);
        saveButton = findViewById(R.id.save_data);
        moreButton = findViewById(R.id.iv_more);
        historyButton = findViewById(R.id.history);


        // Turns the typed count into count times 2000 for rs2000Total. A product of at most ten
        // digits is shown; for example, 4999999 gives 9999998000. A count of 5000000 gives
        // 10000000000, which has eleven digits, so the limit dialog opens instead and rs2000Total
        // keeps its old text.
        rs2000Count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // alertFlag is set only on the over-limit path. It makes this watcher skip
                // updateTotals, so the grand totals keep their last values until the limit dialog
                // resets the form.
                boolean alertFlag = false;
                long rs2000 = 0;
                if (editable.length() > 0) {
                    try {
                        rs2000 = Long.parseLong(editable.toString()) * 2000;
                        if (String.valueOf(rs2000).length() <= 10) {
                            rs2000Total.setText("" + rs2000);
                        } else {
                            alertFlag = true;
                            // A second over-limit edit within 1000 ms of the last dialog returns
                            // here, skipping both the dialog and updateTotals.
                            if (SystemClock.elapsedRealtime() - lastLimitDialogTime < 1000) {
                                return;
                            }
                            lastLimitDialogTime = SystemClock.elapsedRealtime();
                            showLimitDialog();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // An emptied field clears its row total, and updateTotals then leaves that row
                    // out.
                    rs2000Total.setText("");
                }
                if (!alertFlag) {
                    updateTotals();
                }

            }
        });
        // Works like the rs2000 watcher with a 500 multiplier: 19999999 gives 9999999500 and is
        // shown, while 20000000 gives 10000000000 and opens the limit dialog. This watcher has no
        // alertFlag, so after showing the dialog it still runs updateTotals, which then adds the
        // new count beside the row total from the last edit that fit.
        rs500Count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                long rs500 = 0;
                if (editable.length() > 0) {
                    try {
                        rs500 = Long.parseLong(editable.toString()) * 500;
                        if (String.valueOf(rs500).length() <= 10) {
                            rs500Total.setText("" + rs500);
                        } else {

                            // Uses the same one-second guard as the rs2000 watcher; returning here
                            // also skips updateTotals.
                            if (SystemClock.elapsedRealtime() - lastLimitDialogTime < 1000) {
                                return;
                            }
                            lastLimitDialogTime = SystemClock.elapsedRealtime();
                            showLimitDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    rs500Total.setText("");
                }
                updateTotals();
            }


        });

        // Multiplier 200: counts up to 49999999 fit in ten digits (9999999800), but 50000000 gives
        // eleven digits.
        rs200Count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                long rs200 = 0;
                if (editable.length() > 0) {
                    try {
                        rs200 = Long.parseLong(editable.toString()) * 200;
                        if (String.valueOf(rs200).length() <= 10) {
                            rs200Total.setText("" + rs200);
                        } else {
                            if (SystemClock.elapsedRealtime() - lastLimitDialogTime < 1000) {
                                return;
                            }
                            lastLimitDialogTime = SystemClock.elapsedRealtime();
                            showLimitDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    rs200Total.setText("");
                }
                updateTotals();
            }


        });

        // Multiplier 100: 99999999 gives 9999999900 and fits, but 100000000 gives eleven digits
        // and opens the limit dialog.
        rs100Count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                long rs100 = 0;
                if (editable.length() > 0) {
                    try {
                        rs100 = Long.parseLong(editable.toString()) * 100;
                        if (String.valueOf(rs100).length() <= 10) {
                            rs100Total.setText("" + rs100);
                        } else {
                            if (SystemClock.elapsedRealtime() - lastLimitDialogTime < 1000) {
                                return;
                            }
                            lastLimitDialogTime = SystemClock.elapsedRealtime();
                            showLimitDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    rs100Total.setText("");
                }
                updateTotals();
            }
        });

        // Multiplier 50: 199999999 gives 9999999950 and fits, while 200000000 gives 10000000000.
        rs50Count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                long rs50 = 0;
                if (editable.length() > 0) {
                    try {
                        rs50 = Long.parseLong(editable.toString()) * 50;
                        if (String.valueOf(rs50).length() <= 10) {
                            rs50Total.setText("" + rs50);
                        } else {
                            if (SystemClock.elapsedRealtime() - lastLimitDialogTime < 1000) {
                                return;
                            }
                            lastLimitDialogTime = SystemClock.elapsedRealtime();
                            showLimitDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    rs50Total.setText("");
                }
                updateTotals();
            }


        });

        // Multiplier 20: 499999999 gives 9999999980 and fits, while 500000000 gives 10000000000.
        rs20Count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                long rs20 = 0;
                if (editable.length() > 0) {
                    try {
                        rs20 = Long.parseLong(editable.toString()) * 20;
                        if (String.valueOf(rs20).length() <= 10) {
                            rs20Total.setText("" + rs20);
                        } else {
                            if (SystemClock.elapsedRealtime() - lastLimitDialogTime < 1000) {
                                return;
                            }
                            lastLimitDialogTime = SystemClock.elapsedRealtime();
                            showLimitDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    rs20Total.setText("");
                }
                updateTotals();
            }
        });

        // Multiplier 10: any count of up to nine digits fits, for example 999999999 gives
        // 9999999990. A ten-digit count gives eleven digits.
        rs10Count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                long rs10 = 0;
                if (editable.length() > 0) {
                    try {
                        rs10 = Long.parseLong(editable.toString()) * 10;
                        if (String.valueOf(rs10).length() <= 10) {
                            rs10Total.setText("" + rs10);
                        } else {
                            if (SystemClock.elapsedRealtime() - lastLimitDialogTime < 1000) {
                                return;
                            }
                            lastLimitDialogTime = SystemClock.elapsedRealtime();
                            showLimitDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    rs10Total.setText("");
                }
                updateTotals();
            }


        });

        // Multiplier 5: 1999999999 gives 9999999995 and fits, while 2000000000 gives 10000000000.
        rs5Count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                long rs5 = 0;
                if (editable.length() > 0) {
                    try {
                        rs5 = Long.parseLong(editable.toString()) * 5;
                        if (String.valueOf(rs5).length() <= 10) {
                            rs5Total.setText("" + rs5);
                        } else {
                            if (SystemClock.elapsedRealtime() - lastLimitDialogTime < 1000) {
                                return;
                            }
                            lastLimitDialogTime = SystemClock.elapsedRealtime();
                            showLimitDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    rs5Total.setText("");
                }
                updateTotals();
            }


        });

        // Multiplier 2: 4999999999 gives 9999999998 and fits, while 5000000000 gives 10000000000.
        rs2Count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                long rs2 = 0;
                if (editable.length() > 0) {
                    try {
                        rs2 = Long.parseLong(editable.toString()) * 2;
                        if (String.valueOf(rs2).length() <= 10) {
                            rs2Total.setText("" + rs2);
                        } else {
                            if (SystemClock.elapsedRealtime() - lastLimitDialogTime < 1000) {
                                return;
                            }
                            lastLimitDialogTime = SystemClock.elapsedRealtime();
                            showLimitDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    rs2Total.setText("");
                }
                updateTotals();
            }

        });

        // There is no multiplication here: the row total is the parsed count itself, so counts of
        // up to ten digits fit and an eleven-digit count opens the limit dialog. Leading zeros
        // drop out because the total shows the parsed long; for example, "007" shows 7.
        rs1Count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                long rs1 = 0;
                if (editable.length() > 0) {
                    try {
                        rs1 = Long.parseLong(editable.toString());
                        if (String.valueOf(rs1).length() <= 10) {
                            rs1Total.setText("" + rs1);
                        } else {
                            if (SystemClock.elapsedRealtime() - lastLimitDialogTime < 1000) {
                                return;
                            }
                            lastLimitDialogTime = SystemClock.elapsedRealtime();
                            showLimitDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    rs1Total.setText("");
                }
                updateTotals();
            }

        });

        // Hides the keyboard, then opens HistoryActivity only from the interstitial's completion
        // callback. Unlike the feedback path, there is no online check here.
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackButtonClick();
                dismissPopups();
                AppUtils.hideKeyboard(MainActivity.this, rs2000Count);
                final Intent historyIntent = new Intent(MainActivity.this, HistoryActivity.class);
                showInterstitial(MainActivity.this, new AdCompletionListener() {
                    @Override
                    public void onAdCompleted() {

                        startActivity(historyIntent);
                    }
                });
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackButtonClick();
                dismissPopups();
                // Saving needs at least one note counted. totalNote holds either the sum written
                // by updateTotals or the "0" set by saveEntry. The title dialog that follows
                // stores the entry from both its Add and Cancel buttons.
                if (Long.parseLong(totalNote.getText().toString()) > 0) {
                    showTitleDialog();
                } else {
                    AppUtils.showToast(MainActivity.this, "Please add data before save");
                }
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v);
            }
        });

        // Both the rate prompt and the update prompt run only when the device is online and in
        // portrait at creation.
        if (AppUtils.isOnline(getActivityContext()) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The rate dialog appears once app_open_count reaches rate_us_count. With neither key
            // stored, both read 0, so 0 >= 0 shows it. showRateDialog writes 0 back, and rating
            // writes -1, which fails this test while rate_us_count is still 0.
            if (AppUtils.getInt(getActivityContext(), "app_open_count", 0) >= AppUtils.getInt(getActivityContext(), "rate_us_count", 0)) {
                // The no-argument Handler posts to the current thread's looper, so the dialog
                // opens 1000 ms after this point in onCreate.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showRateDialog();
                    }
                }, 1000);
            }
            // update_app 1 or 2 selects the optional or the critical update dialog; 0, the
            // default, and any other value show nothing.
            int updateType = AppUtils.getInt(this, "update_app", 0);
            AppLogger.log(TAG, "update_dialog==>" + updateType);
            if (updateType == 1 || updateType == 2) {
                showUpdateDialog(this, updateType);
            }
        }
    }

    /**
     * Sums every non-empty count field and its row total text, then writes the count, the cash
     * total and the words. For example, 3 of 2000 and 4 of 500 give row totals 6000 and 2000, so
     * totalNote becomes 7, totalRs becomes 8000, and inWords gets converter.convert(8000). Row
     * totals are parsed as text, so this must run after each row's watcher has written its total.
     */
    public void updateTotals() {
        long totalCount = 0;
        long totalRsTemp = 0;
        if (rs2000Count.getText().length() > 0) {
            totalCount += Long.parseLong(rs2000Count.getText().toString());
            totalRsTemp += Long.parseLong(rs2000Total.getText().toString());
        }
        if (rs500Count.getText().length() > 0) {
            totalCount += Long.parseLong(rs500Count.getText().toString());
            totalRsTemp += Long.parseLong(rs500Total.getText().toString());
        }
        if (rs200Count.getText().length() > 0) {
            totalCount += Long.parseLong(rs200Count.getText().toString());
            totalRsTemp += Long.parseLong(rs200Total.getText().toString());
        }
        if (rs100Count.getText().length() > 0) {
            totalCount += Long.parseLong(rs100Count.getText().toString());
            totalRsTemp += Long.parseLong(rs100Total.getText().toString());
        }
        if (rs50Count.getText().length() > 0) {
            totalCount += Long.parseLong(rs50Count.getText().toString());
            totalRsTemp += Long.parseLong(rs50Total.getText().toString());
        }
        if (rs20Count.getText().length() > 0) {
            totalCount += Long.parseLong(rs20Count.getText().toString());
            totalRsTemp += Long.parseLong(rs20Total.getText().toString());
        }
        if (rs10Count.getText().length() > 0) {
            totalCount += Long.parseLong(rs10Count.getText().toString());
            totalRsTemp += Long.parseLong(rs10Total.getText().toString());
        }
        if (rs5Count.getText().length() > 0) {
            totalCount += Long.parseLong(rs5Count.getText().toString());
            totalRsTemp += Long.parseLong(rs5Total.getText().toString());
        }
        if (rs2Count.getText().length() > 0) {
            totalCount += Long.parseLong(rs2Count.getText().toString());
            totalRsTemp += Long.parseLong(rs2Total.getText().toString());
        }
        if (rs1Count.getText().length() > 0) {
            totalCount += Long.parseLong(rs1Count.getText().toString());
            totalRsTemp += Long.parseLong(rs1Total.getText().toString());
        }
        totalNote.setText("" + totalCount);
        totalRs.setText("" + totalRsTemp);
        NumberToWords converter = new NumberToWords();
        // A zero total, whether every field is empty or holds 0, shows the "Start Calculating..."
        // prompt instead of words.
        if (totalRsTemp > 0) {
            inWords.setText(converter.convert(totalRsTemp));
        } else {
            inWords.setText("Start Calculating...");
        }
    }

    /**
     * Builds a new non-cancelable title dialog on each save tap and toggles the soft keyboard for
     * the title field. Add saves with the typed title and Cancel saves with an empty title; only
     * the close icon and back leave without saving.
     */
    public void showTitleDialog() {

        titleDialog = new Dialog(this, R.style.Theme_Dialog);
        titleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        titleDialog.setCancelable(false);
        titleDialog.setContentView(R.layout.dialog_title_cash_count);

        WindowManager.LayoutParams lp = titleDialog.getWindow().getAttributes();
        lp.windowAnimations = R.style.DialogSlideAnimation;
        titleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        EditText edtTitle = titleDialog.findViewById(R.id.edtTitle);
        TextView tv_cancel = titleDialog.findViewById(R.id.tvCancel);
        TextView tv_add = titleDialog.findViewById(R.id.tvAdd);
        ImageView iv_close = titleDialog.findViewById(R.id.iv_close_dialog);

        InputMethodManager imm = (InputMethodManager) getActivityContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state with SHOW_FORCED. Only the Add path hides it
        // again, through hideKeyboard.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        edtTitle.requestFocus();

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleDialog.dismiss();
            }
        });

        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackButtonClick();
                dismissPopups();
                // A title made only of spaces is rejected, but an accepted title is saved
                // untrimmed; for example, " Shop " keeps its spaces.
                if (edtTitle.getText().toString().trim().isEmpty()) {
                    AppUtils.showToast(MainActivity.this, "Please add title");
                } else {
                    titleDialog.dismiss();
                    AppUtils.hideKeyboard(MainActivity.this, edtTitle);
                    saveEntry(edtTitle.getText().toString());
                }

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackButtonClick();
                dismissPopups();
                titleDialog.dismiss();
                // Cancel still saves the entry, only without a title.
                saveEntry("");
            }
        });

        if (titleDialog != null && !isDestroyed())
            titleDialog.show();

        // Back dismisses without saving, since setCancelable(false) blocks the default cancel on
        // back.
        titleDialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    titleDialog.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Resets app_open_count to 0 before anything else, so the onCreate check counts from zero
     * again even if the dialog then fails to build. ll_first3star and ll_suggestion lead to
     * onClickFeedback, ll_last2star and ll_rate write -1 and open the store, and the close icon
     * only dismisses.
     */
    public void showRateDialog() {
        try {
            AppUtils.saveInt(getActivityContext(), "app_open_count", 0);
            rateDialog = new Dialog(AppUtils.getActivity(getActivityContext()));
            rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (rateDialog.getWindow() != null) {
                rateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // The window is stretched to the full screen and made transparent, so the inflated
                // dialog_rate_us layout decides the visible area.
                rateDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_rate_us, null);
                ImageView closeButton = dialogView.findViewById(R.id.img_close);
                LinearLayout ll_last2star = dialogView.findViewById(R.id.ll_last2star);
                Button ll_rate = dialogView.findViewById(R.id.ll_rate);
                Button ll_suggestion = dialogView.findViewById(R.id.ll_suggestion);
                LinearLayout ll_first3star = dialogView.findViewById(R.id.ll_first3star);
                rateDialog.setContentView(dialogView);
                rateDialog.show();

                ll_first3star.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (rateDialog != null)
                            rateDialog.dismiss();

                        // The dialog is dismissed first, so it is gone before the feedback path
                        // shows its toast or interstitial.
                        onClickFeedback(view);
                    }
                });

                ll_suggestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rateDialog != null)
                            rateDialog.dismiss();
                        onClickFeedback(v);
                    }
                });

                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rateDialog != null)
                            rateDialog.dismiss();
                    }
                });

                ll_last2star.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (rateDialog != null)
                                rateDialog.dismiss();
                            // -1 is one below the 0 written when the dialog opened, so after
                            // rating, the app_open_count >= rate_us_count test in onCreate needs a
                            // count one higher than after a plain close.
                            AppUtils.saveInt(getActivityContext(), "app_open_count", -1);
                            AppUtils.openStore(getActivityContext());
                        } catch (Exception e) {
                            AppLogger.logError(e);
                        }
                    }
                });
                ll_rate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (rateDialog != null)
                                rateDialog.dismiss();
                            AppUtils.saveInt(getActivityContext(), "app_open_count", -1);
                            AppUtils.openStore(getActivityContext());
                        } catch (Exception e) {
                            AppLogger.logError(e);
                        }
                    }
                });
            }

            rateDialog.show();

        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    /**
     * Clears every count and row total and puts focus back on the first field. totalNote, totalRs
     * and inWords are not written here directly. Clearing each count runs its watcher, which calls
     * updateTotals, so once all rows are empty they show 0 and the prompt text.
     */
    public void resetFields() {
        rs2000Count.setText("");
        rs2000Total.setText("");
        rs500Count.setText("");
        rs500Total.setText("");
        rs200Count.setText("");
        rs200Total.setText("");
        rs100Count.setText("");
        rs100Total.setText("");
        rs50Count.setText("");
        rs50Total.setText("");
        rs20Count.setText("");
        rs20Total.setText("");
        rs10Count.setText("");
        rs10Total.setText("");
        rs5Count.setText("");
        rs5Total.setText("");
        rs2Count.setText("");
        rs2Total.setText("");
        rs1Count.setText("");
        rs1Total.setText("");
        rs2000Count.requestFocus();
        rs2000Count.setSelection(0);
    }
}
