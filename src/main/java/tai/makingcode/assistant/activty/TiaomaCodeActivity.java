/*
 * Shows a CODE_128 barcode screen. The barcode comes either from the "code" intent extra or from
 * text typed and confirmed with the generate button; it is drawn into ivCode and its text is
 * echoed in tv_output. Two pager pages, each paired with a tab in the same order, work with the
 * color picker to recolor either the caption text or the barcode background, chosen by
 * currentPage. Save and share capture the whole ll_imgbg layout as a bitmap and write it as a JPEG
 * under external storage, then store a record or start a share. When neither storage permission is
 * granted, they first ask for one. The fields generated and codeMsg carry the result of the
 * generate step into later saves and recoloring.
 */
package tai.makingcode.assistant.activty;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aioiks.oabdoa.moau.R;
import com.google.zxing.BarcodeFormat;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tai.makingcode.assistant.ad.AdActivity;
import tai.makingcode.assistant.base.BaseFragment;
import tai.makingcode.assistant.codegen.BitmapUtils;
import tai.makingcode.assistant.codegen.PermissionUtils;
import tai.makingcode.assistant.entity.SaomiaoModel;
import tai.makingcode.assistant.entity.ShengchengModel;
import tai.makingcode.assistant.fragment.BeforeColorFragment;
import tai.makingcode.assistant.fragment.CodeBgFragment;
import tai.makingcode.assistant.view.ColorPickerView;

/**
 * Implements the listener interfaces of CodeBgFragment and BeforeColorFragment, so the handlers
 * below run whenever those interfaces are invoked on this activity.
 */
public class TiaomaCodeActivity extends AdActivity implements CodeBgFragment.OnCodeBgChangeListener, BeforeColorFragment.OnBeforeColorSelectedListener {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.tv_output)
    TextView tv_output;
    @BindView(R.id.icColor)
    ColorPickerView icColor;
    @BindView(R.id.iv_shengcheng)
    QMUIAlphaImageButton iv_shengcheng;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.pagers)
    QMUIViewPager viewPager;
    @BindView(R.id.ll_imgbg)
    LinearLayout ll_imgbg;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Last captured image of ll_imgbg, replaced by each save or share.
     */
    private Bitmap codeBitmap;
    /**
     * Read from the "tiaoma" extra, with -1 when absent; only the value 1 hides the generate
     * button and makes saves store a SaomiaoModel instead of a ShengchengModel.
     */
    private int tiaomaType;
    private String inputText;
    /**
     * Text encoded in the barcode on screen; background redraws and saved records use this value,
     * not the current contents of et_input.
     */
    private String codeMsg;
    private String intentCode;
    private List<BaseFragment> fragments;
    /**
     * 1 after a successful generate click, 0 otherwise; saves outside scan mode refuse to run
     * while it is 0.
     */
    private int generated = 0;

    /**
     * Updated by onPageSelected and read by applyColor to decide what the picker color applies to.
     */
    private int currentPage = 0; // 当前显示的页码
    /**
     * Keys are page positions as strings; a page is added the first time it is selected.
     */
    private Map<String, Boolean> visitedPages = new HashMap<>();
    /**
     * Set by saveBitmap to the target file path before writing, then read by saveRecord and the
     * share step, so it is only meaningful after saveBitmap returned true.
     */
    private String imagePath;

    @Override
    protected int getLayoutId() {
        return R.layout.tiaoma_code_activity;
    }

    @Override
    protected void initViews() {
        intentCode = getIntent().getStringExtra("code");//获取传入的条码值
        tiaomaType = getIntent().getIntExtra("tiaoma", -1);//1是扫码
        if (tiaomaType == 1) {
            iv_shengcheng.setVisibility(View.GONE);
        }
        // A non-empty code extra means the barcode is known up front: the input field is hidden
        // and the barcode is drawn at once, with codeMsg set so later background changes redraw
        // the same text.
        if (intentCode != null && !intentCode.isEmpty()) {
            et_input.setVisibility(View.GONE);
            codeMsg = intentCode;
            generateBarcode(intentCode);
            tv_output.setText(intentCode);
        }

        topbar.setTitle("条形码");
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        // inputText is still null here, because only the generate click assigns it.
        Log.d("TAG", "init: "+inputText);
        // Tabs are added before initPager links them to the pager; setupWithViewPager is called
        // with false, so it keeps these tabs instead of taking titles from the adapter.
        initTabs();//初始化标签Tabs
        initPager();//初始化ViewPager
        initColorListener();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 初始化tabs
     */
    private void initTabs() {
        // One builder is reused for both tabs, so the typeface, icon scale and text sizes set here
        // apply to each; text is 14sp unselected and 18sp selected.
        QMUITabBuilder builder = tabSegment.tabBuilder();//创建tab 并设置选中字体样式和大小
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1f);
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 14), QMUIDisplayHelper.sp2px(this, 18));
        builder.setDynamicChangeIconColor(false);

        //添加Tab
        QMUITab firstTab = builder.setColor(Color.parseColor("#A8A8A8"), Color.parseColor("#000000"))
                .setText("底部文字")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        // setColor is called again on the shared builder, giving this tab the same gray unselected
        // and black selected colors as the first.
        QMUITab secondTab = builder.setColor(Color.parseColor("#A8A8A8"), Color.parseColor("#000000"))
                .setText("前景色")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        //添加tab
        tabSegment.addTab(firstTab);
        tabSegment.addTab(secondTab);
        // Called after both tabs are added so the segment reflects them; tab order must match the
        // fragment order in initAdapter.
        tabSegment.notifyDataChanged();
    }

    /**
     * Serves the fragment instances from the list it is given, in list order, so a page index
     * equals its list index and its tab index.
     */
    public class PageAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public PageAdapter(@NonNull FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than creating a new one.
            return fragments.get(position);
        }
    }

    private void initPager() {
        initAdapter();
        // Pages change only through the tabs, because swiping is turned off.
        viewPager.setSwipeable(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the first selection of a position adds its key.
                if (!visitedPages.containsKey(String.valueOf(position))) {
                    visitedPages.put(String.valueOf(position), true);
                }
                // Keeps applyColor in step with the page on screen; before any selection it stays
                // 0, the first page.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //tabSegment和viewPager关联
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void initAdapter() {
        fragments = new ArrayList<BaseFragment>();
        // Index 0 must stay CodeBgFragment and index 1 BeforeColorFragment to match the tab order
        // and the cases in applyColor.
        fragments.add(new CodeBgFragment());
        fragments.add(new BeforeColorFragment());

        PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), fragments);
        // The adapter holds the same list instance as the fragments field.
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onBgColorSelected(int color) {
        // Redraws the whole barcode from codeMsg with the new background color, replacing the
        // image that generateBarcode set.
        generateColoredBarcode(codeMsg,color);
    }

    @Override
    public void onColorSelected(int color) {
        // Only the caption's text color changes; the barcode image is kept.
        tv_output.setTextColor(color);
    }

    @Override
    public void onCodesVisibilityChanged(int type) {
        // An empty caption is left as it is; otherwise type 2 hides it and any other value shows
        // it, e.g. 2 gives GONE and 1 gives VISIBLE.
        if (!((String) tv_output.getText()).isEmpty())
            tv_output.setVisibility(2 == type ? View.GONE : View.VISIBLE);
    }

    /**
     * Draws a CODE_128 barcode at 800x200 px and replaces the current image, which drops any
     * background color applied earlier; false when the data cannot be drawn.
     */
    public boolean generateBarcode(String data) {
        Bitmap barcodeBitmap = d.e.c.a.b(data, BarcodeFormat.CODE_128, 800, 200, null, true);
        ivCode.setImageBitmap(barcodeBitmap);
        // Success is judged only by whether a bitmap came back; the image view is updated either
        // way, so a null result clears it.
        return barcodeBitmap != null;
    }

    /**
     * Redraws from the given data with a background color; unlike generateBarcode, it reports
     * nothing back to the caller.
     */
    public void generateColoredBarcode(String data, int backgroundColor) {
        Bitmap barcodeBitmap = d.e.c.a.c(data, BarcodeFormat.CODE_128, 800, 200, null, true, backgroundColor);
        ivCode.setImageBitmap(barcodeBitmap);
    }

    @OnClick({R.id.iv_shengcheng, R.id.iv_save, R.id.iv_share})
    public void onClick(View view) {
        QMUIDialog.MessageDialogBuilder builder;
        switch (view.getId()) {
            case R.id.iv_shengcheng:
                // Set before drawing and cleared again on failure, so it ends as 1 only when the
                // barcode was drawn.
                generated = 1;
                inputText = et_input.getText().toString();
                // codeMsg follows the typed text even when drawing fails.
                codeMsg = inputText;
                // CODE_128 holds only ASCII: empty or other text draws no barcode, which is not
                // counted as generated.
                if (!generateBarcode(inputText)) {
                    generated = 0;
                    showErrorTip(topbar, "条形码仅支持英文、数字和符号");
                }
                // The caption shows the typed text whether or not the barcode was drawn.
                tv_output.setText(inputText);
                break;
            case R.id.iv_save:
                // Either storage permission is enough to save at once; otherwise a dialog offers
                // to request MANAGE_EXTERNAL_STORAGE and saves once it is granted.
                if (hasStoragePermission()) {
                    saveRecord();
                } else {
                    // Both dialog actions dismiss it, and only the second starts the permission
                    // request.
                    builder = new QMUIDialog.MessageDialogBuilder(activity);
                    builder.setTitle("提示：");
                    builder.setMessage("未授予储存权限，无法保存图片");
                    builder.addAction("取消", (dialog, index) -> dialog.dismiss());
                    builder.addAction("去授权", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            PermissionUtils.requestPermissions(activity, new PermissionUtils.GrantedCallback() {
                                @Override
                                public void onGranted() {
                                    saveRecord();
                                }
                            }, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        }
                    });
                    builder.show();
                }
                break;
            case R.id.iv_share:
                if (hasStoragePermission()) {
                    // Sharing reuses the write-to-file step, so the shared JPEG also stays in the
                    // folder, but no database record is written.
                    codeBitmap = captureView(ll_imgbg);
                    if (saveBitmap(codeBitmap)) {
                        BitmapUtils.shareImage(activity, imagePath);
                    } else {
                        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    builder = new QMUIDialog.MessageDialogBuilder(activity);
                    builder.setTitle("提示：");
                    builder.setMessage("未授予储存权限，无法分享图片");
                    builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    });
                    builder.addAction("去授权", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            PermissionUtils.requestPermissions(activity, new PermissionUtils.GrantedCallback() {
                                @Override
                                public void onGranted() {
                                    // The same capture, write and share steps as the branch where
                                    // permission was already granted.
                                    codeBitmap = captureView(ll_imgbg);
                                    if (saveBitmap(codeBitmap)) {
                                        BitmapUtils.shareImage(activity, imagePath);
                                    } else {
                                        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        }
                    });
                    builder.show();
                }
                break;
        }
    }

    private void initColorListener() {
        icColor.setColorChangeListener(color -> {
            applyColor(color);
        });
    }

    /**
     * Page 0 recolors the caption text and page 1 redraws the barcode with the color as its
     * background; any other page value does nothing.
     */
    private void applyColor(int color) {
        switch (currentPage) {
            case 0:
                tv_output.setTextColor(color);
                break;
            case 1:
                generateColoredBarcode(codeMsg, color);
                break;
        }
    }
    /**
     * 开始保存
     */
    private void saveRecord() {
        // Scan mode skips the generated check and stores a SaomiaoModel; other modes need a
        // successful generate click first and store a ShengchengModel.
        if (tiaomaType == 1) {
            codeBitmap = captureView(ll_imgbg);
            if (!saveBitmap(codeBitmap)) {
                Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            SaomiaoModel scanModel = new SaomiaoModel();
            scanModel.setImg(imagePath);
            scanModel.setType("条形码");
            scanModel.setCodeMsg(codeMsg);
            // The record keeps imagePath and codeMsg, so it points at the JPEG written just above.
            scanModel.save();
        } else {
            if (generated == 0){
                showSuccessTip(topbar,"请先生成条码");
                return;
            }

            codeBitmap = captureView(ll_imgbg);
            if (!saveBitmap(codeBitmap)) {
                Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
            ShengchengModel shengchengModel = new ShengchengModel();
            shengchengModel.setImg(imagePath);
            shengchengModel.setType("条形码");
            shengchengModel.setCodeMsg(codeMsg);
            shengchengModel.save();
        }
        // A failed write has returned above, so the toast follows a written file and its record.
        Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();

    }

    /**
     * Renders the view through its drawing cache with a transparent cache background and returns a
     * copy of the result.
     */
    private Bitmap captureView(View view) {
        view.clearFocus();
        view.setPressed(false);
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        // A cache built with another background color would not match, so it is destroyed before
        // the rebuild.
        if (color != Color.TRANSPARENT){
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        // Null when no cache could be built.
        if (cacheBitmap == null) {
            return null;
        }
        // Copy the cache bitmap before the drawing cache is destroyed
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        view.destroyDrawingCache();
        // Puts back the flag and color saved above, so the view's caching settings match their
        // state before the capture.
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    private boolean hasStoragePermission(){
        // True when either MANAGE_EXTERNAL_STORAGE or WRITE_EXTERNAL_STORAGE is granted.
        return XXPermissions.isGranted(activity,android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)||
                XXPermissions.isGranted(activity,android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 存储图片到本地; true when the file was written.
     */
    public boolean saveBitmap(Bitmap bitmap) {
        // Files go to an erweima folder directly under the external storage root; mkdirs runs only
        // when the folder is missing.
        String sdCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        //图片存储文件夹
        String folderName = "erweima";
        File folder = new File(sdCardRoot, folderName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // 生成文件名
        long currentTimeMillis = System.currentTimeMillis();
        // The name has one-second resolution, so two saves within the same second write to the
        // same path and the later one replaces the earlier file.
        String imageFileName = "tiaoma" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date(currentTimeMillis));
        // imagePath is set before the write, so it names the file even when the write fails;
        // callers use it only after a true result.
        imagePath = folder + "/" + imageFileName + ".jpg";
        File imageFile = new File(folder, imageFileName + ".jpg");
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(imageFile);
            // 通过io流的方式来压缩保存图片
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            // 发送广播，通知刷新图库的显示
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(new File(imageFile.getPath())));
            // The media scan broadcast lets the gallery pick up the new JPEG.
            sendBroadcast(mediaScanIntent);
            // Returning inside try still runs the finally block, so the stream is closed on
            // success too.
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null)
                    //关闭输出流
                    fileOutputStream.close();
            } catch (IOException e) {

                e.printStackTrace();
            }
        }
        // Reached only after a caught exception, once the stream has been closed.
        return false;
    }

}
