package tai.makingcode.assistant.codegen;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class PrefsHelper {
    private final Context context;
    private final String prefName;

    /**
     * Each call opens the preference file named pref_name in private mode 0.
     */
    public PrefsHelper(Context context, String pref_name) {
        this.context = context;
        this.prefName = pref_name;
    }

    private SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    private SharedPreferences getPrefs() {
        return this.context.getSharedPreferences(this.prefName, 0);
    }

    public int getInt2(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public void putInt2(String key, int value) {
        // apply writes the value asynchronously, so it is not yet on disk when this returns.
        getEditor().putInt(key, value).apply();
    }

    public void showBusyToast() {
        Toast.makeText(this.context, "网络繁忙，请稍后再试", 0).show();
    }
}
