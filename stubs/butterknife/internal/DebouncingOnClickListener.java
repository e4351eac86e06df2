// Stand-in for ButterKnife's debouncing click listener (butterknife): after one click, clicks are ignored
// until the main loop has run once more.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    /** Handler holding the re-enable post while clicks are ignored; checked so a cleared queue cannot block clicks for good. */
    private static Handler pending;
    private static final Runnable ENABLE_AGAIN = () -> pending = null;

    @Override
    public final void onClick(View v) {
        if (pending != null && pending.hasCallbacks(ENABLE_AGAIN)) {
            return;
        }
        pending = new Handler(Looper.getMainLooper());
        pending.post(ENABLE_AGAIN);
        doClick(v);
    }

    public abstract void doClick(View v);
}
