/*
 * Registers a multiple-permission request launcher when constructed and handles its results in
 * onPermissionResult. There, permissionsList is rebuilt from the permissions still not granted. A
 * PreferencesClass flag keyed by the permission name is stored when the system says to show a
 * rationale. It is read later to recognise a permanent denial.
 */
package app.ui

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.example.adsmodule.utils.Debug
import com.example.adsmodule.preference.PreferencesClass

class PermissionRequester(context: AppCompatActivity) {

    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    private var activity: AppCompatActivity = context
    private var permissionsList = ArrayList<String>()
    private var deniedPermissions: ArrayList<String> = java.util.ArrayList<String>()
    private var preferences = PreferencesClass(activity)

    // Register for the permission request results
    init {
        // registerForActivityResult must run before the activity reaches STARTED, so an instance
        // has to be created during the activity's setup.
        permissionLauncher = activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            onPermissionResult(permissions)
        }
    }

    /**
     * Calls when you granted or denied any permission
     *
     */
    private fun onPermissionResult(permissions: Map<String, @JvmSuppressWildcards Boolean>) {
        // A fresh list on each result means it holds only the permissions still missing after this
        // request.
        permissionsList = java.util.ArrayList()

        for (permission in permissions.keys) {
            // The live grant state is checked rather than the map's values, so permissions granted
            // earlier are skipped too.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission)

                // Check if permission was denied permanently
                if (activity.shouldShowRequestPermissionRationale(permission)
                ) {
                    //denied for the first time
                    preferences.setPref(permission, true)
                } else {
                    //denied permission permanently
                    if (preferences.getPref(permission, false)) {
                        // A stored flag from an earlier rationale round with no rationale now
                        // counts as permanent denial. In that case only a debug line is logged.
                        Debug.d("TAG_value", "onCreate:22 $permission")
                    }
                }
            }
        }
    }


}
