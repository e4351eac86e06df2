// Stand-in for XXPermissions' callback (com.hjq.permissions.OnPermissionCallback) under its
// obfuscated name.
package d.c.a;

import java.util.List;

public interface e_2 {
    /** The granted ones; all is true when every requested permission is granted. */
    void b(List<String> permissions, boolean all);

    /** The refused ones; never is true when one of them may no longer be asked for. */
    default void a(List<String> permissions, boolean never) {}
}
