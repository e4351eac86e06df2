/*
 * Barcode tab ("条码器") that shows a banner ad and offers a generate button and a scan button, each
 * gated behind an interstitial ad. A click records the chosen action in pendingAction and calls
 * showInterstitial; when the ad flow reports completion through onAdFinished, the stored action
 * runs. Generate opens TiaomaCodeActivity. Scan checks the camera permission, asks for it through
 * a dialog if it is missing, and launches CaptureActivity through scanLauncher. The scan's
 * "codedContent" string is passed on to ScanResultActivity.
 */
package tai.makingcode.assistant.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.aioiks.oabdoa.moau.R;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.zxing.android.CaptureActivity;

import java.util.HashMap;
import java.util.Objects;

import tai.makingcode.assistant.codegen.PermissionUtils;
import tai.makingcode.assistant.activty.ScanResultActivity;
import tai.makingcode.assistant.activty.TiaomaCodeActivity;
import tai.makingcode.assistant.ad.AdFragment;

public final class Tab2Frament extends AdFragment {
    /**
     * Maps an Integer view id to the View found for it under the current root. It is a raw
     * HashMap, so values are cast on read, and it is created lazily on first lookup.
     */
    private HashMap viewCache;
    /**
     * -1 means nothing chosen, 0 means generate and 1 means scan. onAdFinished reads it but does
     * not reset it, so the value stays set after it is handled.
     */
    private int pendingAction = -1;

    // 扫码结果回调须在 Fragment 创建阶段注册
    private final ActivityResultLauncher<Intent> scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public final void onActivityResult(ActivityResult result) {
            Intent data = result.getData();
            int resultCode = result.getResultCode();
            // A cancelled scan or one with no data is ignored.
            if ((data != null) && (resultCode == Activity.RESULT_OK)) 
            {
                String scanString = data.getStringExtra("codedContent");    // 获取二维码中存储的字符串内容
                // requireNonNull throws NullPointerException if an OK result carries no
                // "codedContent" extra.
                ScanResultActivity.Companion.start(requireContext(), Objects.requireNonNull(scanString));
            }

        }
    });

    /**
     * Only starts CaptureActivity. The scan result comes back through scanLauncher's callback, not
     * here.
     */
    private final void launchScanner() {
        Intent intent = new Intent(activity, CaptureActivity.class);
        scanLauncher.launch(intent);
    }


    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Returns the cached view for the id, or finds it under getView() and caches it. It returns
     * null without caching when the fragment has no view. A null from findViewById is also stored,
     * but because get then returns null, the lookup is simply retried on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            // 获取当前的 Fragment 返回的视图
            view = this.getView();
            if (view == null) {
                return null;
            }

            // 找到指定视图
            view = view.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    protected int getLayoutId() {return R.layout.fragment_tab2_ui;}


    /**
     * The ids come from tai.makingcode.assistant.R, while the layout id comes from the imported R.
     * Each lookup is cast, so a missing view leads to a NullPointerException and a wrong view type
     * to a ClassCastException.
     */
    @Override
    protected void lazyInit() {
        // 显示Banner广告
        this.showBannerAd((FrameLayout) this.findCachedViewById(tai.makingcode.assistant.R.id.fl_banner));

        ((QMUITopBarLayout)this.findCachedViewById(tai.makingcode.assistant.R.id.topbar)).setTitle("条码器");
        // 生成按钮的点击事件
        ((QMUIAlphaImageButton)this.findCachedViewById(tai.makingcode.assistant.R.id.qib_generate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The choice is stored before the ad is shown, so that onAdFinished knows to open
                // the generator.
                setPendingAction(0);
                // dispatchClick only shows the interstitial; the actual navigation waits for
                // onAdFinished.
                dispatchClick(Tab2Frament.this);
            }
        });

        // 扫描按钮的点击事件
        ((QMUIAlphaImageButton)this.findCachedViewById(tai.makingcode.assistant.R.id.qib_scan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // 1 selects the scan branch in onAdFinished.
                setPendingAction(1);
                dispatchClick(Tab2Frament.this);
            }
        });
    }

    /**
     * Runs the action stored by the last click once the interstitial flow ends. With pendingAction
     * at -1, no case matches and only the superclass work runs.
     */
    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        switch (pendingAction) {
            case 0:
                //跳转到条码生成
                startActivity(new Intent(getContext(), TiaomaCodeActivity.class));
                break;
            case 1:
                if(XXPermissions.isGranted(context, Manifest.permission.CAMERA))
                {
                    // 已有相机权限，启动扫描活动
                    launchScanner();
                } else {
                    // 提示授予相机权限的对话框
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this.getActivity());
                    builder.setTitle("提示：");
                    // 对话框中的扫描需要授予相机权限
                    builder.setMessage("扫描需要授予相机权限");
                    // 添加取消按钮，仅仅关闭此对话框
                    builder.addAction("取消", CancelDismissListener.INSTANCE);
                    // 添加授权按钮，关闭对话框并请求相机权限
                    builder.addAction("去授权", new QMUIDialogAction.ActionListener() {
                        @Override
                        public final void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            // The dialog is dismissed first, then the camera permission is
                            // requested. The lambda handed to PermissionUtils opens the scanner
                            // through startCameraScan.
                            PermissionUtils.requestPermissions(requireActivity(),
                                () -> startCameraScan(Tab2Frament.this)
                                , Manifest.permission.CAMERA);
                        }
                    });
                    builder.show();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache after the view is destroyed makes a recreated view get looked up
        // afresh, instead of reusing views from the old hierarchy.
        this.clearFindViewByIdCache();
    }

    public final void setPendingAction(int action) {
        this.pendingAction = action;
    }

    /**
     * Static bridge that lets the permission lambda reach the private launchScanner.
     */
    public static final void startCameraScan(Tab2Frament fragment) {
        // 启动相机扫描活动
        fragment.launchScanner();
    }

    /**
     * Only starts the interstitial; the stored pendingAction decides what happens when it
     * finishes.
     */
    public static final void dispatchClick(Tab2Frament fragment) {
        fragment.showInterstitial();
    }

}
