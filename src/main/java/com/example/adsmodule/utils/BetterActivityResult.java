/*
 * Registers a StartActivityForResult contract on an ActivityResultCaller and keeps the launcher it
 * returns; the result callback does nothing with the ActivityResult.
 */
package com.example.adsmodule.utils;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * An activity-result launcher registered while the activity is built, as registration must
 * happen before the activity starts.
 */
public class BetterActivityResult<Input, Result> {

    private final ActivityResultLauncher<Input> launcher;

    private BetterActivityResult(ActivityResultCaller caller, ActivityResultContract<Input, Result> contract) {
        // registerForActivityResult throws IllegalStateException once the caller has reached
        // STARTED, so the factory must run during creation.
        launcher = caller.registerForActivityResult(contract, result -> { });
    }

    /**
     * Fixes the types to Intent in and ActivityResult out.
     */
    public static BetterActivityResult<Intent, ActivityResult> registerActivityForResult(ActivityResultCaller caller) {
        return new BetterActivityResult<>(caller, new ActivityResultContracts.StartActivityForResult());
    }
}
