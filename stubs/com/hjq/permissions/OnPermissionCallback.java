// Stand-in for XXPermissions' callback (com.hjq.permissions).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The granted ones; all is true when every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** The refused ones; never is true when one of them may no longer be asked for. */
    default void onDenied(List<String> permissions, boolean never) {}
}
