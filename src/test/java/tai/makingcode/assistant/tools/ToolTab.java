package tai.makingcode.assistant.tools;

import android.app.Activity;

import tai.makingcode.assistant.MainActivity;

import static tai.makingcode.assistant.TestUtil.follow;
import static tai.makingcode.assistant.TestUtil.idle;
import static tai.makingcode.assistant.TestUtil.mainTab;

/** Shared step of the 工具箱 tests: opening a tool from the tab. */
final class ToolTab {
    private ToolTab() {
    }

    /** Taps a tool button on MainActivity's 工具箱 tab and brings up the screen it starts after the interstitial. */
    static <T extends Activity> T open(int button, Class<T> type) {
        // The third tab, index 2, is 工具箱.
        MainActivity main = mainTab(2);
        main.findViewById(button).performClick();
        idle();
        // follow steps past the interstitial to the screen of the given type.
        return follow(main, type);
    }
}
