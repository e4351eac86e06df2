/*
 * Click listener that starts a media picker through the launcher it is given, with the request
 * limited by setImageType.
 */
package tai.makingcode.assistant.activty;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.quexin.pickmedialib.PickerMediaParameter;

final class PickMediaClickListener implements View.OnClickListener {
    final ActivityResultLauncher launcher;

    PickMediaClickListener(ActivityResultLauncher activityResultLauncher) {
        launcher = activityResultLauncher;
    }

    @Override
    public final void onClick(View view) {
        // A new parameter object is built on each click, so no settings carry over between picks.
        PickerMediaParameter options = new PickerMediaParameter();
        options.setImageType();
        launcher.launch(options);
    }
}
