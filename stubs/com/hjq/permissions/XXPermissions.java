// Stand-in for XXPermissions (com.hjq.permissions): checks and requests runtime permissions
// through Android (every permission, MANAGE_EXTERNAL_STORAGE too, is asked for as a runtime one).
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class XXPermissions {
    /** Request code of the return from this app's system settings page (see startPermissionActivity). */
    public static final int REQUEST_CODE = 1025;

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private static boolean debug;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Debug mode: requests print their outcome. */
    public static void setDebugMode(boolean on) {
        debug = on;
    }

    /** True when every given permission is granted. */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens this app's page in the system settings; the return arrives with REQUEST_CODE. */
    public static void startPermissionActivity(Activity activity, List<String> denied) {
        // The denied list is ignored here, and the app details page always opens; XXPermissions
        // picks the settings page from the denied permissions.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Reports at once when all are granted; otherwise asks Android through a one-off launcher on
     * the activity's result registry and reports the granted and the refused ones.
     */
    public void request(OnPermissionCallback callback) {
        String[] asked = permissions.toArray(new String[0]);
        if (isGranted(activity, asked)) {
            report(callback, new ArrayList<>(permissions), new ArrayList<>());
            return;
        }
        // Only a ComponentActivity can ask here, and any other Activity throws ClassCastException;
        // XXPermissions accepts a plain Activity.
        ComponentActivity host = (ComponentActivity) activity;
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(host.getActivityResultRegistry().register("permissions#" + NEXT_KEY.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.get().unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> refused = new ArrayList<>();
                    for (String permission : asked) {
                        boolean ok = Boolean.TRUE.equals(result.get(permission)) || isGranted(activity, permission);
                        (ok ? granted : refused).add(permission);
                    }
                    report(callback, granted, refused);
                }));
        launcher.get().launch(asked);
    }

    private void report(OnPermissionCallback callback, List<String> granted, List<String> refused) {
        if (debug) {
            System.out.println("permissions granted " + granted + ", refused " + refused);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, refused.isEmpty());
        }
        if (!refused.isEmpty()) {
            boolean never = false;
            for (String permission : refused) {
                never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
            callback.onDenied(refused, never);
        }
    }
}
