package tai.makingcode.assistant.activty;

import android.content.Intent;

import com.aioiks.oabdoa.moau.R;

import tai.makingcode.assistant.MainActivity;
import tai.makingcode.assistant.base.BaseActivity;

/**
 * Splash step after the consent: opens the main screen and closes, so back leaves the app.
 */
public class LauncherActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // The layout is already set when this runs, so it shows only until the main screen opens.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
