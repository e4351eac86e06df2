/*
 * Wraps one named SharedPreferences file behind integer get and put calls. It also shows a fixed
 * "network busy" toast on the same context.
 */
package tai.makingcode.assistant.codegen;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class PrefsHelper {
    private final Context context;
    private final String prefName;

    /**
     * Each call opens the preference file named prefName in private mode 0.
     */
    public PrefsHelper(Context context, String prefName) {
        this.context = context;
        this.prefName = prefName;
    }

    private SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    private SharedPreferences getPrefs() {
        return this.context.getSharedPreferences(this.prefName, Context.MODE_PRIVATE);
    }

    /**
     * Returns defValue when the key has never been stored.
     */
    public int getInt2(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public void putInt2(String key, int value) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // getInt2 right after this call sees the new value.
        getEditor().putInt(key, value).apply();
    }

    public void showBusyToast() {
        Toast.makeText(this.context, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
