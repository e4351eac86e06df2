/*
 * Provides the app-wide Application object: it installs MultiDex as soon as the base context is
 * attached, then in onCreate stores itself in a static field and starts the permission, database,
 * swipe-back, HTTP and analytics libraries. getInstance hands that stored object to other code.
 * The instance also offers two helpers, one that copies text to the clipboard with a toast and one
 * that builds a path under the public Pictures directory.
 */
package tai.makingcode.assistant;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.quexin.pickmedialib.j;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;
import org.litepal.R;

import tai.makingcode.assistant.ad.AdConfig;
import tai.makingcode.assistant.codegen.HttpInitializer;

public class App extends Application {
    /**
     * Assigned only in onCreate, so getInstance returns null until the Application has been
     * created.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    /**
     * Replaces the current primary clip with the message as plain text labelled "text", then
     * confirms with a short toast.
     */
    public void copyToClipboard(String message) {
        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", message);
        manager.setPrimaryClip(clipData);
        Toast.makeText(this, "复制成功~", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so secondary dex files are installed before the library
        // initializers there load their classes.
        MultiDex.install(this);
    }

    public String getPicturesDirPath() {
        // Appends "/" and the app name to the public Pictures directory; the path is only built
        // here, and no directory is created.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(j.b(path));
        return path;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the initializers below run, so getInstance is non-null from this point on.
        instance = this;
        XXPermissions.setDebugMode(true);
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        HttpInitializer.init(this);
        UMConfigure.preInit(this, AdConfig.appId, getString(com.aioiks.oabdoa.moau.R.string.channel));
    }
}
