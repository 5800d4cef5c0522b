/*
 * Shows the module's alert dialogs and tracks at most one of them in materialDialog. Every show
 * method first calls dismissAlertDialog, then builds a dialog with MyAlertDialogStyle, shows it
 * and stores it. After show() the button text is tinted with the color stored under the
 * APP_COLOR_THEME preference, which defaults to #7f7e7e. Button actions range from simply closing
 * to finishing the activity or task, opening system settings or opening an update link. Every
 * method catches and logs its own exceptions, so a failure leaves a dialog unshown or untinted
 * rather than throwing to the caller.
 */
package com.example.adsmodule.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.example.adsmodule.R;

public class AlertDialogManager {

    public String TAG = "AlertDialogManager";
    /**
     * The dialog currently owned by this manager, or null when there is none.
     */
    private AlertDialog materialDialog;

    public AlertDialogManager() {
    }

    /**
     * Dismisses the dialog if it is visible, then cancels it and drops the reference. Afterwards
     * isAlertDialogShowing reads false and the next show starts with no tracked dialog.
     */
    public void dismissAlertDialog() {
        try {
            if (materialDialog != null) {
                if (materialDialog.isShowing()) {
                    materialDialog.dismiss();
                }

                materialDialog.cancel();
                materialDialog = null;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * False when no dialog is tracked, when the tracked one is hidden, or when the check throws.
     */
    public boolean isAlertDialogShowing() {
        boolean result = false;
        try {
            if (materialDialog != null && materialDialog.isShowing()) {
                result = true;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return result;
    }

    /**
     * cancelable controls whether back presses and outside taps close the dialog. When isFinish is
     * true, OK also finishes every activity in the task affinity.
     */
    public void showAlertDialog(final Activity activity, String message, final boolean cancelable,
                                final boolean isFinish) {
        try {

            // Closing any earlier dialog first keeps only one tracked dialog on screen.
            dismissAlertDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
            builder.setMessage(message);
            builder.setCancelable(cancelable);
            builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (dialog != null)
                            dialog.dismiss();

                        if (isFinish) {
                            activity.finishAffinity();
                        }
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });

            // Stored before show() so dismissAlertDialog can close it later.
            materialDialog = builder.create();
            materialDialog.show();

            // The tint is applied after show() because the dialog's buttons exist only once it is
            // shown. An unparsable preference value makes parseColor throw; the catch then leaves
            // the shown dialog with its default button colors.
            int color = Color.parseColor(Utils.getPref(activity, "APP_COLOR_THEME", "#7f7e7e"));

            materialDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Not tied to materialDialog: shows a short toast and only logs a failure.
     */
    public void showAlertToast(Context context, String message) {
        try {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Non-cancelable prompt. Its Settings button opens the system settings screen under
     * REQ_CODE_SETTING, so the activity can react in onActivityResult when the user returns;
     * Cancel only closes it.
     */
    public void showNointernetSettingDialog(final Activity activity, String title, String message) {
        try {
            dismissAlertDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.btn_settings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (dialog != null)
                            dialog.dismiss();

                        Intent i = new Intent(Settings.ACTION_SETTINGS);
                        activity.startActivityForResult(i, Constant.REQ_CODE_SETTING);
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });
            builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null)
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            Debug.PrintException(e);
                        }
                }
            });

            materialDialog = builder.create();
            materialDialog.show();

            int color = Color.parseColor(Utils.getPref(activity, "APP_COLOR_THEME", "#7f7e7e"));
            materialDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
            materialDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Same layout as showNointernetSettingDialog, except that Ok finishes only the calling
     * activity instead of opening settings.
     */
    public void showNointernetSettingDialog2(final Activity activity, String title, String message) {
        try {
            dismissAlertDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (dialog != null)
                            dialog.dismiss();

                        activity.finish();
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });
            builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null)
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            Debug.PrintException(e);
                        }
                }
            });

            materialDialog = builder.create();
            materialDialog.show();

            int color = Color.parseColor(Utils.getPref(activity, "APP_COLOR_THEME", "#7f7e7e"));
            materialDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
            materialDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * The message is the read/write permission string with the app name substituted into its
     * format placeholder.
     */
    public void showReadWritePermissionDialog(final Activity activity) {
        try {
            dismissAlertDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
            builder.setMessage(String.format(
                    activity.getString(R.string.allow_permission_read_write), activity.getString(R.string.app_name)));
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.btn_allow, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (dialog != null)
                            dialog.dismiss();

                        // The package URI selects this app's own details page in system settings.
                        // The result comes back under READ_WRITE_PERMISSION.
                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        i.setData(uri);
                        activity.startActivityForResult(i, Constant.READ_WRITE_PERMISSION);
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });
            builder.setNegativeButton(R.string.btn_deny, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null)
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            Debug.PrintException(e);
                        }
                }
            });

            materialDialog = builder.create();
            materialDialog.show();

            int color = Color.parseColor(Utils.getPref(activity, "APP_COLOR_THEME", "#7f7e7e"));
            materialDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
            materialDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * When force_update equals 2, both buttons finish the task affinity, so the user cannot keep
     * using the app from this dialog. Any other value lets Cancel just close it. For example, with
     * force_update 1 and an empty update_url, Update opens the market link and the app stays open.
     */
    public void updateAPKDialog(final Activity activity, int force_update, String update_url) {
        try {
            dismissAlertDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
            builder.setTitle(R.string.app_update_title);
            builder.setMessage(R.string.app_update_msg);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.btn_update, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (dialog != null)
                            dialog.dismiss();

                        // A non-empty update_url is opened with ACTION_VIEW under request code
                        // 108. Null or empty falls back to ChangeConstants.openMarketLink.
                        if (update_url != null && update_url.length() > 0) {
                            try {
                                Intent openPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse(update_url));
                                activity.startActivityForResult(openPlayStore, 108);

                            } catch (Exception e) {
                                // A failed launch is only logged, and the force_update check below
                                // still runs.
                                Debug.PrintException(e);
                            }
                        } else {
                            ChangeConstants.openMarketLink(activity);
                        }

                        // Finishing comes after the launch request, so the link is started before
                        // the app's activities close.
                        if (force_update == 2) {
                            activity.finishAffinity();
                        }
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });
            builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (dialog != null)
                            dialog.dismiss();

                        if (force_update == 2) {
                            activity.finishAffinity();
                        }
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });

            materialDialog = builder.create();
            materialDialog.show();

            // The same color rules as in the other dialogs: both buttons are tinted, and a bad
            // preference value only skips the tint.
            int color = Color.parseColor(Utils.getPref(activity, "APP_COLOR_THEME", "#7f7e7e"));
            materialDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
            materialDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }
}
