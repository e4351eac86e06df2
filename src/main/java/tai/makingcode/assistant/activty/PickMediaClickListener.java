package tai.makingcode.assistant.activty;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.quexin.pickmedialib.o;

final class PickMediaClickListener implements View.OnClickListener {
    final ActivityResultLauncher launcher;

    PickMediaClickListener(ActivityResultLauncher activityResultLauncher) {
        launcher = activityResultLauncher;
    }

    @Override
    public final void onClick(View view) {
        ActivityResultLauncher activityResultLauncher = this.launcher;
        o options = new o();
        options.q();
        activityResultLauncher.launch(options);
    }
}
