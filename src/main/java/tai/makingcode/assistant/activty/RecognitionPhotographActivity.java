/*
 * Camera screen that takes or picks a photo and opens DistinguishActivity with the file path under
 * "PicturePath". initViews wires up the close button, the album picker, the snap helper and the
 * ads. It then starts the camera at once if permissions allow, or shows an empty view whose button
 * requests them. startCamera attaches the flash, switch, shutter and tap listeners, and posts the
 * creation of a MagicCameraView2 inside fl_content. A captured bitmap is saved to the pictures
 * directory on a background thread. The UI thread then either reports the failure or launches
 * recognition and finishes. The cameraView field is shared by all these listeners and is null
 * until the posted runnable runs.
 */
package tai.makingcode.assistant.activty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.aioiks.oabdoa.moau.R;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.quexin.pickmedialib.ImageUtils;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaResult;
import com.zero.magicshow.a.a.c;
import com.zero.magicshow.b.a.a;
import com.zero.magicshow.core.widget.CameraFocusView;
import com.zero.magicshow.core.widget.MagicCameraView2;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

import tai.makingcode.assistant.App;
import tai.makingcode.assistant.R.id;
import tai.makingcode.assistant.codegen.PermissionUtils;
import tai.makingcode.assistant.ad.AdActivity;
import tai.makingcode.assistant.base.BaseActivity;

public final class RecognitionPhotographActivity extends AdActivity {
    /**
     * Null until the runnable posted by startCamera creates it; each listener checks for null
     * before using it.
     */
    private MagicCameraView2 cameraView;
    /**
     * Maps view IDs to the views found so far; it is created lazily.
     */
    private HashMap _$_findViewCache;

    /**
     * Static accessors that the anonymous classes below use to read or set this activity's fields
     * and to call startCamera.
     */
    public static final BaseActivity access$getActivity$p(RecognitionPhotographActivity recognitionPhotographActivity) {
        return recognitionPhotographActivity.activity;
    }

    public static final MagicCameraView2 access$getCameraView$p(RecognitionPhotographActivity recognitionPhotographActivity) {
        return recognitionPhotographActivity.cameraView;
    }

    public static final Context access$getContext$p(RecognitionPhotographActivity recognitionPhotographActivity) {
        return recognitionPhotographActivity.context;
    }

    public static final void access$startCamera(RecognitionPhotographActivity recognitionPhotographActivity) {
        recognitionPhotographActivity.startCamera();
    }

    public static final void access$setCameraView$p(RecognitionPhotographActivity recognitionPhotographActivity, MagicCameraView2 cameraView) {
        recognitionPhotographActivity.cameraView = cameraView;
    }

    /**
     * Can run more than once: from initViews, from the grant callback and from
     * onSystemPermissionBack. Each run reattaches the listeners, and the posted runnable empties
     * fl_content before it adds a fresh camera view.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final void startCamera() {
        ((QMUIEmptyView) _$_findCachedViewById(id.empty_view)).hide();
        ((QMUIAlphaImageButton) _$_findCachedViewById(id.qib_flash)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                a cameraEngine;
                ImageButton qib_flash = (QMUIAlphaImageButton) RecognitionPhotographActivity.this._$_findCachedViewById(id.qib_flash);
                Intrinsics.checkNotNullExpressionValue(qib_flash, "qib_flash");
                MagicCameraView2 magicCameraView = RecognitionPhotographActivity.access$getCameraView$p(RecognitionPhotographActivity.this);
                // Stays false when there is no camera view or engine, so the button then ends up
                // unselected.
                boolean flashOn = false;
                if (!(magicCameraView == null || (cameraEngine = magicCameraView.getCameraEngine2()) == null)) {
                    ImageButton flashBefore = (QMUIAlphaImageButton) RecognitionPhotographActivity.this._$_findCachedViewById(id.qib_flash);
                    Intrinsics.checkNotNullExpressionValue(flashBefore, "qib_flash");
                    // The engine call is passed the opposite of the button's current selection,
                    // and its boolean result becomes the new selection.
                    flashOn = cameraEngine.v(!flashBefore.isSelected());
                }
                qib_flash.setSelected(flashOn);
                ImageButton flashAfter = (QMUIAlphaImageButton) RecognitionPhotographActivity.this._$_findCachedViewById(id.qib_flash);
                Intrinsics.checkNotNullExpressionValue(flashAfter, "qib_flash");
                // The icon follows the selection just set: ic_photograph_flash when selected,
                // ic_photograph_flash_f otherwise.
                if (flashAfter.isSelected()) {
                    ((QMUIAlphaImageButton) RecognitionPhotographActivity.this._$_findCachedViewById(id.qib_flash)).setImageResource(R.mipmap.ic_photograph_flash);
                } else {
                    ((QMUIAlphaImageButton) RecognitionPhotographActivity.this._$_findCachedViewById(id.qib_flash)).setImageResource(R.mipmap.ic_photograph_flash_f);
                }
            }
        });
        ((QMUIAlphaImageButton) _$_findCachedViewById(id.qib_switchCamera)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImageButton qib_flash = (QMUIAlphaImageButton) RecognitionPhotographActivity.this._$_findCachedViewById(id.qib_flash);
                Intrinsics.checkNotNullExpressionValue(qib_flash, "qib_flash");
                // Switching resets the flash button to unselected with the ic_photograph_flash_f
                // icon before the view's n() is called.
                qib_flash.setSelected(false);
                ((QMUIAlphaImageButton) RecognitionPhotographActivity.this._$_findCachedViewById(id.qib_flash)).setImageResource(R.mipmap.ic_photograph_flash_f);
                MagicCameraView2 magicCameraView = RecognitionPhotographActivity.access$getCameraView$p(RecognitionPhotographActivity.this);
                if (magicCameraView != null) {
                    magicCameraView.n();
                }
            }
        });
        ((QMUIAlphaImageButton) _$_findCachedViewById(id.qib_photograph)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImageButton qib_photograph = (QMUIAlphaImageButton) RecognitionPhotographActivity.this._$_findCachedViewById(id.qib_photograph);
                Intrinsics.checkNotNullExpressionValue(qib_photograph, "qib_photograph");
                // The shutter stays unclickable until the save task re-enables it on the UI
                // thread, which blocks repeated presses in the meantime.
                qib_photograph.setClickable(false);
                MagicCameraView2 magicCameraView = RecognitionPhotographActivity.access$getCameraView$p(RecognitionPhotographActivity.this);
                if (magicCameraView != null) {
                    a cameraEngine = magicCameraView.getCameraEngine2();
                    if (cameraEngine != null) {
                        cameraEngine.w();
                    }
                }
            }
        });
        ((FrameLayout) _$_findCachedViewById(id.fl_content)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                a cameraEngine;
                Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
                // Only ACTION_DOWN with a camera view present is handled. Returning false in every
                // case leaves the event for other handling.
                if (motionEvent.getAction() != MotionEvent.ACTION_DOWN || RecognitionPhotographActivity.access$getCameraView$p(RecognitionPhotographActivity.this) == null) {
                    return false;
                }
                ((CameraFocusView) RecognitionPhotographActivity.this._$_findCachedViewById(id.cameraFocusView)).r(motionEvent.getX(), motionEvent.getY());
                MagicCameraView2 magicCameraView = RecognitionPhotographActivity.access$getCameraView$p(RecognitionPhotographActivity.this);
                if (magicCameraView == null || (cameraEngine = magicCameraView.getCameraEngine2()) == null) {
                    return false;
                }
                cameraEngine.j(motionEvent.getX(), motionEvent.getY(), new a.f_2() {
                    @Override // com.zero.magicshow.b.a.a.f_2
                    public final void a() {
                        ((CameraFocusView) RecognitionPhotographActivity.this._$_findCachedViewById(id.cameraFocusView)).o();
                    }
                });
                return false;
            }
        });
        ((FrameLayout) _$_findCachedViewById(id.fl_content)).post(new Runnable() {
            @Override
            public final void run() {
                ((FrameLayout) RecognitionPhotographActivity.this._$_findCachedViewById(id.fl_content)).removeAllViews();
                RecognitionPhotographActivity.access$setCameraView$p(RecognitionPhotographActivity.this, new MagicCameraView2(RecognitionPhotographActivity.access$getContext$p(RecognitionPhotographActivity.this)));
                GLSurfaceView surfaceView = RecognitionPhotographActivity.access$getCameraView$p(RecognitionPhotographActivity.this);
                if (surfaceView != null) {
                    surfaceView.setZOrderOnTop(false);
                }
                MagicCameraView2 cameraForRatio = RecognitionPhotographActivity.access$getCameraView$p(RecognitionPhotographActivity.this);
                if (cameraForRatio != null) {
                    cameraForRatio.setRatio(1.3333334f);
                }
                MagicCameraView2 cameraForPhoto = RecognitionPhotographActivity.access$getCameraView$p(RecognitionPhotographActivity.this);
                if (cameraForPhoto != null) {
                    // UI changes inside this listener go through runOnUiThread, so they run on the
                    // UI thread whichever thread calls a(Bitmap).
                    cameraForPhoto.setTakePhotoListener(new c() {
                        @Override // com.zero.magicshow.a.a.c
                        public final void a(Bitmap bitmap) {
                            RecognitionPhotographActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    // After each capture the flash button is reset to unselected
                                    // with the ic_photograph_flash_f icon, as on a camera switch.
                                    ImageButton qib_flash = (QMUIAlphaImageButton) RecognitionPhotographActivity.this._$_findCachedViewById(id.qib_flash);
                                    Intrinsics.checkNotNullExpressionValue(qib_flash, "qib_flash");
                                    qib_flash.setSelected(false);
                                    ((QMUIAlphaImageButton) RecognitionPhotographActivity.this._$_findCachedViewById(id.qib_flash)).setImageResource(R.mipmap.ic_photograph_flash_f);
                                }
                            });
                            // Kotlin Function0 wrapper that lets ThreadsKt.thread run the save;
                            // invoke just calls savePhoto and returns Unit.
                            final class SavePhotoTask extends Lambda<Unit> implements Function0<Unit> {
                                SavePhotoTask() {
                                    super(0);
                                }

                                public final void savePhoto() {
                                    Context context = RecognitionPhotographActivity.access$getContext$p(RecognitionPhotographActivity.this);
                                    App app = App.getInstance();
                                    Intrinsics.checkNotNullExpressionValue(app, "App.getInstance()");
                                    // saveBitmap runs here, on the background thread, so the file
                                    // write stays off the UI thread. Its returned path is captured
                                    // by the UI-thread runnable below.
                                    String path = ImageUtils.saveBitmap(context, bitmap, app.getPicturesDirPath());
                                    RecognitionPhotographActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public final void run() {
                                            ImageButton qib_photograph = (QMUIAlphaImageButton) RecognitionPhotographActivity.this._$_findCachedViewById(id.qib_photograph);
                                            Intrinsics.checkNotNullExpressionValue(qib_photograph, "qib_photograph");
                                            // Re-enabled before the null check, so the shutter
                                            // works again after a failed save as well as before
                                            // leaving the screen.
                                            qib_photograph.setClickable(true);
                                            // A photo that could not be written stays on this screen.
                                            if (path == null) {
                                                RecognitionPhotographActivity.this.showErrorTip(qib_photograph, "照片保存失败");
                                                return;
                                            }
                                            // A successful save opens DistinguishActivity with the
                                            // saved path and finishes this screen.
                                            Intent intent = new Intent(RecognitionPhotographActivity.access$getActivity$p(RecognitionPhotographActivity.this), DistinguishActivity.class);
                                            intent.putExtra("PicturePath", path);
                                            RecognitionPhotographActivity.this.startActivity(intent);
                                            RecognitionPhotographActivity.this.finish();
                                        }
                                    });
                                }

                                @Override
                                public Unit invoke() {
                                    savePhoto();
                                    return Unit.INSTANCE;
                                }
                            }
                            // Save the photo on a background thread, then open the recognition screen
                            ThreadsKt.thread(true, false, null, null, -1, new SavePhotoTask());
                        }
                    });
                }
                ((FrameLayout) RecognitionPhotographActivity.this._$_findCachedViewById(id.fl_content)).addView(RecognitionPhotographActivity.access$getCameraView$p(RecognitionPhotographActivity.this));
            }
        });
    }

    @Override // tai.makingcode.assistant.base.BaseActivity
    protected int getLayoutId() {
        return R.layout.activity_recognition_photograph;
    }

    @Override // tai.makingcode.assistant.base.BaseActivity
    protected void initViews() {
        ((QMUIAlphaTextView) _$_findCachedViewById(id.qtv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RecognitionPhotographActivity.this.finish();
            }
        });
        // registerForActivityResult must be called before the activity is started, which is why
        // the launcher is registered here in initViews.
        ActivityResultLauncher pickMediaLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override
            public final void onActivityResult(PickerMediaResult result) {
                Intrinsics.checkNotNullExpressionValue(result, "it");
                // Only the first picked item is used. Unlike the shutter path, this screen is not
                // finished, so returning from DistinguishActivity comes back here.
                if (result.isPicked()) {
                    Intent intent = new Intent(RecognitionPhotographActivity.access$getActivity$p(RecognitionPhotographActivity.this), DistinguishActivity.class);
                    MediaModel media = result.getMediaList().get(0);
                    Intrinsics.checkNotNullExpressionValue(media, "it.resultData[0]");
                    intent.putExtra("PicturePath", media.getPath());
                    RecognitionPhotographActivity.this.startActivity(intent);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(pickMediaLauncher, "registerForActivityResul…)\n            }\n        }");
        ((QMUIAlphaTextView) _$_findCachedViewById(id.qtv_photos)).setOnClickListener(new PickMediaClickListener(pickMediaLauncher));
        // LinearSnapHelper makes rv_recommend settle on a single item after a fling.
        new LinearSnapHelper().attachToRecyclerView((RecyclerView) _$_findCachedViewById(id.rv_recommend));
        showAd((FrameLayout) _$_findCachedViewById(id.ad_banner), (FrameLayout) _$_findCachedViewById(id.ad_group_banner));
        // The camera permission is required, plus either storage permission
        if (XXPermissions.isGranted(this, "android.permission.CAMERA")
                && (XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")
                || XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE"))) {
            // With the permissions already granted, the camera starts at once and the empty-view
            // prompt is never shown.
            startCamera();
            return;
        }
        ((QMUIEmptyView) _$_findCachedViewById(id.empty_view)).show(false, "", "未未授予相机权限及储存权限，无法使用", "去授权", new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PermissionUtils.requestPermissions(RecognitionPhotographActivity.this, new PermissionUtils.GrantedCallback() {
                    @Override // tai.makingcode.assistant.codegen.PermissionUtils.GrantedCallback
                    public final void onGranted() {
                        RecognitionPhotographActivity.access$startCamera(RecognitionPhotographActivity.this);
                    }
                }, "android.permission.CAMERA", "android.permission.MANAGE_EXTERNAL_STORAGE");
            }
        });
    }

    /**
     * Hook inherited from BaseActivity. Here it starts the camera only when both CAMERA and
     * MANAGE_EXTERNAL_STORAGE are granted, a stricter test than the one in initViews, which also
     * accepts WRITE_EXTERNAL_STORAGE.
     */
    @Override
    protected void onSystemPermissionBack() {
        super.onSystemPermissionBack();
        if (XXPermissions.isGranted(this, "android.permission.CAMERA", "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            startCamera();
        }
    }

    /**
     * Same lazy cache as above: findViewById runs only when no non-null view is stored for viewId,
     * and a null result is stored but looked up again on the next call.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            this._$_findViewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }
}
