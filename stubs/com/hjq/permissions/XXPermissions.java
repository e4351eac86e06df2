// Stand-in for XXPermissions (com.hjq.permissions): hands on to d.c.a.k, its obfuscated name,
// which does the work.
package com.hjq.permissions;

import android.app.Activity;

import d.c.a.e_2;
import d.c.a.k;

import java.util.List;

public final class XXPermissions {
    /** Request code of the return from this app's system settings page (see d.c.a.k.j). */
    public static final int REQUEST_CODE = 1025;

    private final k request;

    private XXPermissions(k request) {
        this.request = request;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(k.l(activity));
    }

    public XXPermissions permission(String... permissions) {
        request.g(permissions);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        request.h(new e_2() {
            @Override
            public void b(List<String> permissions, boolean all) {
                callback.onGranted(permissions, all);
            }

            @Override
            public void a(List<String> permissions, boolean never) {
                callback.onDenied(permissions, never);
            }
        });
    }
}
