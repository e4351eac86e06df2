/*
 * Shows a live camera preview in a frame and enlarges it by scaling the preview view, with the
 * seek bar setting the factor and a label showing it. The factor lives in a field, so it is kept
 * before the camera view exists; applyZoom reads it whenever the bar moves or the camera starts.
 * The camera starts at once when permission is held, otherwise after the permission request or on
 * return from the settings page.
 */
package tai.makingcode.assistant.activty;

import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aioiks.oabdoa.moau.R;
import com.hjq.permissions.XXPermissions;
import com.zero.magicshow.core.widget.MagicCameraView2;

import java.util.Locale;

import tai.makingcode.assistant.base.BaseActivity;
import tai.makingcode.assistant.codegen.PermissionUtils;

/**
 * Magnifier: the camera preview, enlarged from 1.0x to 4.0x by the seek bar.
 */
public final class MagnifierActivity extends BaseActivity {
    private static final String CAMERA = "android.permission.CAMERA";
    private FrameLayout flCamera;
    private TextView tvZoom;
    private MagicCameraView2 cameraView;
    /**
     * Starting factor; initViews sets the bar to progress 10 to match it.
     */
    private float zoom = 2f;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_magnifier;
    }

    @Override
    protected void initViews() {
        flCamera = findViewById(R.id.fl_camera);
        tvZoom = findViewById(R.id.tv_zoom);
        findViewById(R.id.qib_close).setOnClickListener(v -> finish());
        SeekBar seekBar = findViewById(R.id.sb_zoom);
        // Each step is 0.1x above 1.0x.
        seekBar.setMax(30);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Progress 0..30 maps linearly: 0 gives 1.0x, 15 gives 2.5x and 30 gives 4.0x.
                zoom = 1f + progress / 10f;
                applyZoom();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // Moving off 0 calls onProgressChanged, which shows the zoom.
        seekBar.setProgress(Math.round((zoom - 1f) * 10));
        if (XXPermissions.isGranted(this, CAMERA)) {
            startCamera();
        } else {
            PermissionUtils.requestPermissions(this, this::startCamera, CAMERA);
        }
    }

    @Override
    protected void onSystemPermissionBack() {
        super.onSystemPermissionBack();
        // The null check stops a second preview from being added when the request callback has
        // already started the camera.
        if (cameraView == null && XXPermissions.isGranted(this, CAMERA)) {
            startCamera();
        }
    }

    private void startCamera() {
        cameraView = new MagicCameraView2(this);
        // A 4:3 ratio for the preview.
        cameraView.setRatio(1.3333334f);
        flCamera.addView(cameraView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        applyZoom();
    }

    private void applyZoom() {
        // Locale.US keeps a dot as the decimal mark whatever the device locale, so the label reads
        // 2.5x, not 2,5x.
        tvZoom.setText(String.format(Locale.US, "%.1fx", zoom));
        if (cameraView != null) {
            // This scales the view about its default pivot, the centre; the camera itself is not
            // asked to zoom.
            cameraView.setScaleX(zoom);
            cameraView.setScaleY(zoom);
        }
    }
}
