/*
 * Displays the image named by the PicturePath extra and fills an editable box with the text that
 * OCR finds in it. initViews closes the screen if the path is null or empty. Otherwise it shows
 * the banners, loads the image with Glide, starts recognizePicture, and wires the box's touch
 * handling and the copy and share buttons. recognizePicture limits uses with a preferences
 * counter, then reads and base64-encodes the file on a worker thread. It calls BaiduOcr from the
 * UI thread, and the callbacks there dismiss the loading dialog and then show a tip or set the
 * text. Every view comes from findViewCached, a lazily built id-to-view map.
 */
package tai.makingcode.assistant.activty;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

import tai.makingcode.assistant.App;
import tai.makingcode.assistant.R.id;
import tai.makingcode.assistant.codegen.BitmapUtils;
import tai.makingcode.assistant.codegen.PrefsHelper;
import tai.makingcode.assistant.baidu.ApiCallback;
import tai.makingcode.assistant.baidu.BaiduOcr;
import tai.makingcode.assistant.baidu.ImageEncoder;
import tai.makingcode.assistant.ad.AdActivity;

public final class DistinguishActivity extends AdActivity {
    /**
     * Maps view ids to the views that findViewCached found. It stays null until the first lookup.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return com.aioiks.oabdoa.moau.R.layout.activity_distinguish;
    }

    /**
     * Suppresses the lint check for touch listeners that skip performClick. The listener below
     * returns false, so the EditText still handles each event itself.
     */
    @SuppressLint(value = {"ClickableViewAccessibility"})
    @Override
    protected void initViews() {
        ((QMUITopBarLayout)this.findViewCached(id.topbar)).setTitle("扫描结果");
        ((QMUITopBarLayout)this.findViewCached(id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                DistinguishActivity.this.finish();
            }
        });
        String imagePath = this.getIntent().getStringExtra("PicturePath");
        // A missing path ends the screen before any ad, image load or recognition starts.
        if (imagePath == null || imagePath.length() == 0){
            this.finish();
            return;
        }

        this.showAdWithFallback((FrameLayout)this.findViewCached(id.bannerView), (FrameLayout)this.findViewCached(id.bannerView2));
        Glide.with(this).load(imagePath).into((ImageView) this.findViewCached(id.iv_picture));
        // Glide loads the image asynchronously, so recognition starts without waiting for the
        // picture to appear.
        this.recognizePicture(imagePath);
        ((EditText)this.findViewCached(id.et_distinguish)).setOnTouchListener(
                new View.OnTouchListener() {
                    // While the box can scroll, every touch asks the parent not to intercept, so
                    // drags scroll the text instead of an enclosing container. ACTION_UP hands
                    // interception back to the parent.
                    public final boolean onTouch(View v, MotionEvent event) {
                        if (canScrollEditText(DistinguishActivity.this)) {
                            EditText distinguish = (EditText)DistinguishActivity.this.findViewCached(id.et_distinguish);
                            Intrinsics.checkNotNullExpressionValue(distinguish, "et_distinguish");
                            distinguish.getParent().requestDisallowInterceptTouchEvent(true);

                            Intrinsics.checkNotNullExpressionValue(event, "event");
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                EditText distinguishOnUp = (EditText)DistinguishActivity.this.findViewCached(id.et_distinguish);
                                Intrinsics.checkNotNullExpressionValue(distinguishOnUp, "et_distinguish");
                                distinguishOnUp.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }

                        return false;
                    }
                }
        );
        ((QMUIAlphaImageButton)this.findViewCached(id.qib_copy)).setOnClickListener(
                new View.OnClickListener() {
                    public final void onClick(View v) {
                        EditText distinguish = (EditText) DistinguishActivity.this
                                .findViewCached(id.et_distinguish);
                        Intrinsics.checkNotNullExpressionValue(distinguish, "et_distinguish");
                        String text = distinguish.getText().toString();
                        if (text.length() == 0) {
                            // The empty-text notice goes through showWarning, the warning-style tip.
                            DistinguishActivity.showWarning(
                                    DistinguishActivity.this,
                                    (QMUITopBarLayout) DistinguishActivity.this
                                            .findViewCached(id.topbar),
                                    "无内容可复制"
                            );
                        } else {
                            // Copies the box's current contents, including any edits made after
                            // recognition.
                            App.getInstance().copyToClipboard(text);
                        }
                    }
                }
        );
        ((QMUIAlphaImageButton)this.findViewCached(id.qib_share))
                .setOnClickListener(
                        new View.OnClickListener() {
                            public final void onClick(View v) {
                                EditText distinguish = (EditText)DistinguishActivity.this.findViewCached(id.et_distinguish);
                                Intrinsics.checkNotNullExpressionValue(distinguish, "et_distinguish");
                                String  text = distinguish.getText().toString();
                                // Empty text shows a warning instead of sharing. Otherwise the
                                // text goes to BitmapUtils.shareText.
                                if (text.length() == 0) {
                                    showWarning(DistinguishActivity.this,
                                            (QMUITopBarLayout)findViewCached(id.topbar),
                                            "无内容可分享");
                                }else{
                                    BitmapUtils.shareText(DistinguishActivity.this, text);
                                }

                            }
                        }
                );

    }

    /**
     *  判断text是否可滑动
     */
    public static final boolean canScrollEditText(DistinguishActivity activity) {
        return activity.isEditTextScrollable();
    }

    /**
     * Error-style counterpart of showWarning, routed to showErrorTip at v. It is used for
     * file-read failures and OCR failures.
     */
    public final static void showError(DistinguishActivity context, View v, String error) {
        context.showErrorTip(v, error);
    }

    /**
     * Routes a notice to the warning-style tip anchored at v.
     */
    public final  static void showWarning(DistinguishActivity context, View v, String warning) {
        context.showWarningTip(v, warning);
    }

    /**
     * contentHeight is how far the text layout's height exceeds the space inside the top and
     * bottom compound padding.
     */
    private final boolean isEditTextScrollable() {
        int scrollY = ((EditText)this.findViewCached(id.et_distinguish)).getScrollY();
        int contentHeight = ((EditText)this.findViewCached(id.et_distinguish)).getLayout().getHeight() -
                ((((EditText)this.findViewCached(id.et_distinguish)).getHeight() -
                    ((EditText)this.findViewCached(id.et_distinguish)).getCompoundPaddingTop()) -
                        ((EditText)this.findViewCached(id.et_distinguish)).getCompoundPaddingBottom());
        // Example: a 500 px text layout in a 200 px view with 10 px padding top and bottom gives
        // 500 - 180 = 320. At scrollY 0, 0 < 319, so the box counts as scrollable. A 100 px layout
        // gives -80, and at scrollY 0 neither test holds.
        return contentHeight != 0 && (scrollY > 0 || scrollY < contentHeight - 1);
    }

    private final void recognizePicture(String path) {
        // Uses the "times" counter in the "sp" preferences to limit recognitions.
        PrefsHelper prefs = new PrefsHelper(this.activity, "sp");
        int times = prefs.getInt2("times", 1);
        // Once the count read here reaches 30, showBusyToast runs and no dialog or thread is
        // started.
        if (times >= 30) {
            prefs.showBusyToast();
        } else {
            // The count rises before the request, so failed recognitions also use up an attempt.
            prefs.putInt2("times", prefs.getInt2("times", 0) + 1);
            this.showLoadingDialog("正在提取扫...");
            // Reads the image on a background thread, then sends it for OCR from the UI thread
            final class ExtractTask extends Lambda<Unit> implements Function0<Unit> {

                /**
                 * Arity 0 matches Function0, whose invoke takes no arguments.
                 */
                ExtractTask(){
                    super(0);
                }
                public final void extract() {
                    // This runs on the worker thread, so the file read and the base64 encoding
                    // stay off the UI thread.
                    byte[] bytes = BitmapUtils.readBytes(path);
                    // A null result from readBytes is reported as 文件错误. The loading dialog is
                    // dismissed first on this path and in both OCR callbacks.
                    if (bytes == null) {
                        DistinguishActivity.this.runOnUiThread(new Runnable() {
                            public final void run() {
                                DistinguishActivity activity = DistinguishActivity.this;
                                activity.dismissLoadingDialog();
                                showError(activity,
                                        (QMUITopBarLayout) activity.findViewCached(id.topbar),
                                        "文件错误");

                            }
                        });
                    }else{
                        String base64 = ImageEncoder.encodeBase64(bytes);
                        // The OCR request starts on the UI thread. BaiduOcr subscribes with this
                        // activity as lifecycle owner.
                        DistinguishActivity.this.runOnUiThread(new Runnable() {
                            public final void run() {
                                BaiduOcr.recognize(DistinguishActivity.this, base64, new
                                        ApiCallback(){
                                    // Messages from the token stage and the OCR stage are both
                                    // shown unchanged in an error tip.
                                    public void onFailure(String msg) {
                                        Intrinsics.checkNotNullParameter(msg, "msg");
                                        DistinguishActivity.this.dismissLoadingDialog();
                                        showError(DistinguishActivity.this,
                                                (QMUITopBarLayout)findViewCached(id.topbar),
                                                msg);
                                    }

                                    // BaiduOcr ends each recognized line with a newline, and the
                                    // result replaces whatever the box held.
                                    public void onSuccess(String result) {
                                        Intrinsics.checkNotNullParameter(result, "result");
                                        DistinguishActivity.this.dismissLoadingDialog();
                                        // An empty result means no text was found.
                                        if (result.length() == 0) {
                                            showWarning(DistinguishActivity.this,
                                                    (QMUITopBarLayout)findViewCached(id.topbar),
                                                    "未识别到内容");
                                        } else {
                                            ((EditText)findViewCached(id.et_distinguish)).setText(result);
                                        }

                                    }
                                });
                            }
                        });
                    }

                }
                    /**
                     * The thread calls this Function0 entry point. It runs extract and returns
                     * Unit.
                     */
                    public Unit invoke() {
                        this.extract();
                        return Unit.INSTANCE;
                    }
            }
        // Runs ExtractTask on a new thread.
        ThreadsKt.thread(true, false, null, null, -1, new ExtractTask());
        }
    }

    // Looks up a view by id, caching the result
    public View findViewCached(int viewId) {
        // The map is created on the first lookup, so it exists before any get.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Ids are autoboxed as keys. A null from findViewById is cached as null, so that id is
        // looked up again next time.
        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }
}
