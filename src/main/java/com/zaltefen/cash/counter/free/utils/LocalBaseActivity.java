package com.zaltefen.cash.counter.free.utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.ui.PermissionRequester;

import com.zaltefen.cash.counter.free.database.DataViewModel;
import com.example.adsmodule.activity.BaseActivity;

import java.util.List;

/**
 * Base for app screens: seeds default data, routes back presses through ad handling, and tracks
 * keyboard visibility.
 */
public class LocalBaseActivity extends BaseActivity {
    private PermissionRequester permissionRequester;
    public String TAG = "LocalBaseActivity";
    public LocalBaseActivity context;
    /**
     * Points at the most recently created instance, overwritten on every onCreate.
     */
    public static LocalBaseActivity localBaseActivity;
    public static DataViewModel dataViewModel;

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        localBaseActivity = this;
        permissionRequester = new PermissionRequester(this);
        // The view model is static, so it is created and observed once per process, scoped to the
        // first activity's lifecycle.
        if (dataViewModel == null) {
            dataViewModel = new ViewModelProvider(this).get(DataViewModel.class);
            dataViewModel.getAllDataModels().observe(this, list -> {
                Log.d("TAG_FlutterSharedPreferencesClass", "onCreate:size " + list.size());
                // An empty table is seeded with default data.
                if (list.isEmpty()) {
                    CurrencyUtils.insertDataFirstTime(context);
                }
            });
        }

        // Back presses don't finish directly; finish runs only as the processDirectAd callback,
        // after the ad steps.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                processAd();
                rotateAd();
                processDirectAd(getActivity(), () -> finish());
            }
        });


        setupKeyboardListener();

    }






    public void setupKeyboardListener() {
        final View rootView = getWindow().getDecorView().getRootView();
        // Runs on every layout pass, so the branch for the current keyboard state repeats each
        // time.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visibleFrame = new Rect();
                rootView.getWindowVisibleDisplayFrame(visibleFrame);

                int screenHeight = rootView.getHeight();
                // Height hidden from the visible frame, in pixels. For example root 2400 and
                // visible 1500 give 900, above 300, so the keyboard counts as open.
                int keypadHeight = screenHeight - (visibleFrame.bottom - visibleFrame.top);

                InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                Log.d("TAG", "onGlobalLayout: " + keypadHeight);
                Log.d("TAG", "onGlobalLayout: " + imm.isActive());
                // Check if keypad height is greater than some threshold (indicating the keypad is open)
                if (keypadHeight > 300) {
                    // Keyboard is likely open, show cursor
                    showCursorInAllEditTexts();
                    isKeyboardShowing = true;
                    if (addLayout != null) {
                        addLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Keyboard is likely closed, clear focus and hide cursor
                    clearFocusAndHideCursor();
                    isKeyboardShowing = false;
                    if (addLayout != null) {
                        // The ad layout returns only when an ad has loaded and it isn't hidden.
                        if (isAdloaded && !isHide) {
                            addLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }


    /**
     * Works on this screen's window; only EditTexts returned by getTouchables are reached.
     */
    private void clearFocusAndHideCursor() {
        // Access the root view of the current activity's window
        View rootView = getWindow().getDecorView().getRootView();

        // Clear focus from the root view (this might clear focus if it happens to be focused)
        rootView.clearFocus();

        // Iterate through all views in the root layout
        for (View view : rootView.getTouchables()) {
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                editText.clearFocus();  // Clear focus from the EditText

                // Set the cursor visibility to false when EditText loses focus
                editText.setCursorVisible(false);
            }
        }
    }

    /**
     * Same view set as clearFocusAndHideCursor, but only restores cursor visibility without
     * changing focus.
     */
    private void showCursorInAllEditTexts() {
        // Access the root view of the current activity's window
        View rootView = getWindow().getDecorView().getRootView();

        // Iterate through all views in the root layout
        for (View view : rootView.getTouchables()) {
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                // Set the cursor visibility to true when EditText gains focus
                editText.setCursorVisible(true);
            }
        }
    }
}
