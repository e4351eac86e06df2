// Stand-in for XXPermissions (com.hjq.permissions) under its obfuscated name: checks and requests
// runtime permissions through Android (every permission, MANAGE_EXTERNAL_STORAGE too, is asked for
// as a runtime one). com.hjq.permissions.XXPermissions hands on to this class.
package d.c.a;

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

import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class k {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private static boolean debug;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private k(Activity activity) {
        this.activity = activity;
    }

    /** Debug mode: requests print their outcome. */
    public static void i(boolean on) {
        debug = on;
    }

    /** True when every given permission is granted. */
    public static boolean d(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens this app's page in the system settings; the return arrives with XXPermissions.REQUEST_CODE. */
    public static void j(Activity activity, List<String> denied) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, XXPermissions.REQUEST_CODE);
    }

    public static k l(Activity activity) {
        return new k(activity);
    }

    public k g(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Reports at once when all are granted; otherwise asks Android through a one-off launcher on
     * the activity's result registry and reports the granted and the refused ones.
     */
    public void h(e_2 callback) {
        String[] asked = permissions.toArray(new String[0]);
        if (d(activity, asked)) {
            report(callback, new ArrayList<>(permissions), new ArrayList<>());
            return;
        }
        ComponentActivity host = (ComponentActivity) activity;
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(host.getActivityResultRegistry().register("permissions#" + NEXT_KEY.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.get().unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> refused = new ArrayList<>();
                    for (String permission : asked) {
                        boolean ok = Boolean.TRUE.equals(result.get(permission)) || d(activity, permission);
                        (ok ? granted : refused).add(permission);
                    }
                    report(callback, granted, refused);
                }));
        launcher.get().launch(asked);
    }

    private void report(e_2 callback, List<String> granted, List<String> refused) {
        if (debug) {
            System.out.println("permissions granted " + granted + ", refused " + refused);
        }
        if (!granted.isEmpty()) {
            callback.b(granted, refused.isEmpty());
        }
        if (!refused.isEmpty()) {
            boolean never = false;
            for (String permission : refused) {
                never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
            callback.a(refused, never);
        }
    }
}
