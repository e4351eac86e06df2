package tai.makingcode.assistant.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.aioiks.oabdoa.moau.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import tai.makingcode.assistant.MainActivity;

import static tai.makingcode.assistant.TestUtil.follow;
import static tai.makingcode.assistant.TestUtil.idle;

/** Shared steps of the 工具箱 tests: opening a tool from the tab, pictures for the camera and the picker. */
final class ToolTab {
    private ToolTab() {
    }

    /** Taps a tool button on MainActivity's 工具箱 tab and brings up the screen it starts after the interstitial. */
    static <T extends Activity> T open(int button, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(2).performClick();
        idle();
        main.findViewById(button).performClick();
        idle();
        return follow(main, type);
    }

    static File png(Bitmap bitmap, String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
