/*
 * Shows a QR code for the text passed in the "erweima" extra. It lets the user recolour it through
 * a colour picker, add or drop a centre logo chosen from the gallery, and save or share a capture
 * of the code's container. initViews builds the tabs, then the pager, then the picker listener,
 * then starts a background preview and registers the image picker. Later redraws go through
 * renderCode with the shared foregroundColor, backgroundColor and logoBitmap, so a change to one
 * value keeps the other two. A successful save is recorded as a SaomiaoModel when the "erweimaKey"
 * extra is 1, and as a ShengchengModel otherwise.
 */
package tai.makingcode.assistant.activty;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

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

import tai.makingcode.assistant.codegen.BitmapUtils;
import tai.makingcode.assistant.codegen.QrCodeUtils;
import tai.makingcode.assistant.base.BaseActivity;
import tai.makingcode.assistant.base.BaseFragment;
import tai.makingcode.assistant.entity.SaomiaoModel;
import tai.makingcode.assistant.entity.ShengchengModel;
import tai.makingcode.assistant.fragment.BackColorFragment;
import tai.makingcode.assistant.fragment.BeforeColorFragment;
import tai.makingcode.assistant.view.ColorPickerView;

public class ErweimaCodeActivity extends BaseActivity implements BeforeColorFragment.OnBeforeColorSelectedListener, BackColorFragment.OnColorSelectedListener {
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.ll_img)
    ConstraintLayout ll_img;

    @BindView(R.id.tv_output)
    TextView tv_output;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.pagers)
    QMUIViewPager viewPager;
    /**
     * codeContent comes from the "erweima" extra and is the text encoded in every rendered code;
     * it is null if that extra is absent.
     */
    private String codeContent, codeTitle;//二维码信息
    /**
     * currentPage mirrors the selected pager index, and the colour picker uses it to decide
     * whether a new colour goes to the foreground (0) or the background (1).
     */
    private int codeType, currentPage = 0;//codeType：1扫描，其他为生成
    /**
     * Keys are page indices as strings, each set to true once that page has been selected.
     */
    private Map<String, Boolean> pageVisited = new HashMap<>();
    private ShengchengModel shengchengModel = new ShengchengModel();
    private SaomiaoModel saomiaoModel = new SaomiaoModel();
    //默认二维码和背景颜色
    private int foregroundColor = Color.BLACK; // 默认前景色（二维码颜色）
    private int backgroundColor = Color.WHITE; // 默认背景色
    /**
     * Set by saveBitmap to the file it writes, then read by the save and share handlers.
     */
    private String savedPath; // 保存路径
    @BindView(R.id.icColor)
    ColorPickerView icColor;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    private List<BaseFragment> fragments;
    /**
     * null means the code is drawn without a centre logo; set by the picker result and cleared by
     * the logo menu.
     */
    private Bitmap logoBitmap = null;
    /**
     * Registered in initViews and launched from the logo menu's second item.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickMediaLauncher;
    private String imagePath;

    /**
     * Runs the preview off the UI thread; generatePreviewCode posts the bitmap back to the UI
     * thread itself.
     */
    private void generateCodeAsync(final String content) {
        new Thread(() -> {
            generatePreviewCode(content);
        }).start();
    }


    /**
     * Draws a 600x600 code at high error correction with the given colours and a logo at 30% of
     * the size, and sets it on ivCode directly, so it must be called on the UI thread.
     */
    private void renderCode(String content, Bitmap logo, int foreground, int background) {
        Bitmap bitmap = QrCodeUtils.createQrCode(
                content,
                600,
                600,
                "UTF-8",
                "H", // 高纠错
                "1", // 白边
                foreground, // 前景色
                background, // 背景色
                logo, // 中心 logo（可 null）
                0.3f, // logo 占比 30%
                null
        );
        ivCode.setImageBitmap(bitmap);
    }

    /**
     * Snapshots the view through its drawing cache, restoring the caching flag and cache
     * background colour it changed before returning the copy.
     */
    private Bitmap captureView(View view) {
        view.clearFocus();
        view.setPressed(false);

        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);

        // The cache is built on a transparent background; an existing cache built with another
        // colour is destroyed first so the rebuild uses transparent.
        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);

        if (color != Color.TRANSPARENT) {
            view.destroyDrawingCache();
        }

        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) return null;

        // The cache bitmap is copied because destroyDrawingCache below releases the original.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }

    private void initColorPicker() {


        icColor.setColorChangeListener(new ColorPickerView.OnColorChangeListener() {
            @Override
            public void onColorChanged(int color) {
                // Pages other than 0 and 1 leave both colours unchanged.
                if (currentPage == 0) {
                    // 更新前景色
                    foregroundColor = color;
                    renderCode(codeContent, logoBitmap, color, backgroundColor);
                } else if (currentPage == 1) {
                    // 更新背景色
                    backgroundColor = color;
                    renderCode(codeContent, logoBitmap, foregroundColor, color);
                }
            }
        });
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // The add order sets the page indices: 0 is the foreground fragment and 1 the background
        // fragment, matching currentPage's checks and the tab order in initTabs.
        fragments = new ArrayList<>();
        fragments.add(new BeforeColorFragment());
        fragments.add(new BackColorFragment());
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), fragments));
        //设置是否允许滑动
        viewPager.setSwipeable(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each index is stored only on its first selection.
                if (!pageVisited.containsKey(String.valueOf(position))) {
                    pageVisited.put(String.valueOf(position), true);
                }
                // 记录当前页索引
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // initTabs runs before this in initViews, so its two tabs line up with pages 0 and 1.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * 初始化tabSegment
     */
    private void initTabs() {
        // 前景色tab
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        // 初始化颜色、缩放、文字大小、字体等
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);// 选中时字体加重
        // These settings stay on the builder and are shared by both tabs built from it.
        tabBuilder.setSelectedIconScale(1f);
        // Text is 14sp when unselected and 18sp when selected, converted to pixels for this
        // screen.
        tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(this, 14), QMUIDisplayHelper.sp2px(this, 18));
        tabBuilder.setDynamicChangeIconColor(false);
        // Gray for the unselected state and black for the selected one.
        tabBuilder.setColor(Color.parseColor("#A8A8A8"), Color.parseColor("#000000"));
        tabBuilder.setText("前景色");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab foregroundTab = tabBuilder.build(this);

        // 背景色tab（沿用同一个builder）
        tabBuilder.setColor(Color.parseColor("#A8A8A8"), Color.parseColor("#000000"));
        tabBuilder.setText("背景色");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        // The builder still holds the earlier settings, so only the text differs from the first
        // tab.
        QMUITab backgroundTab = tabBuilder.build(this);

        tabSegment.addTab(foregroundTab);//添加前景色tab
        tabSegment.addTab(backgroundTab);//添加背景色tab
        // Refreshes the segment so the two tabs just added are shown.
        tabSegment.notifyDataChanged();
    }


    private void showCodeBitmap(Bitmap bitmap) {
        ivCode.setImageBitmap(bitmap);
    }

    /**
     * Builds a 200x200 black-on-white code with no logo on the calling thread, then hands the
     * bitmap to the UI thread for display.
     */
    private void generatePreviewCode(String content) {
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.launcher_icon);
        Bitmap bitmap = QrCodeUtils.createQrCode(
                content,
                200,
                200,
                "UTF-8",
                "H", // 高纠错
                "1", // 白边
                Color.BLACK, // 前景色
                Color.WHITE, // 背景色
                null, // 无 logo
                0.3f,
                null
        );
        // ivCode may only be touched on the UI thread, and this method runs on the worker thread
        // started by generateCodeAsync.
        runOnUiThread(() -> {
            showCodeBitmap(bitmap);
        });

    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.qr_code_activity;

    }

    @Override
    protected void initViews() {
        codeContent = getIntent().getStringExtra("erweima");
        // -1 is used when the extra is absent, and it takes the ShengchengModel path on save.
        codeType = getIntent().getIntExtra("erweimaKey", -1);
        topbar.setTitle("二维码");

        //返回按钮
        topbar.addLeftBackImageButton().setOnClickListener((view) -> {
            onBackClick(view);
        });
        Log.d("TAG", "init: " + codeTitle);
        //tabSegment初始化
        initTabs();
        //viewpager的初始化以及功能实现
        initViewPager();

        //初始化取色器
        initColorPicker();
        // 生成预览二维码
        generateCodeAsync(codeContent);


        //logo的处理
        pickMediaLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override
            public void onActivityResult(PickerMediaResult result) {
                // Only the first picked item is used, which fits the limit of one item set in the
                // logo menu; the code is then redrawn with the current colours.
                if (result.isPicked()) {
                    imagePath = result.getMediaList().get(0).getPath();
                    logoBitmap = BitmapFactory.decodeFile(imagePath);
                    renderCode(codeContent, logoBitmap, foregroundColor, backgroundColor);
                }
            }
        });


    }


    //前景色更改回调
    @Override
    public void onColorSelected(int color) {
        // Called by BeforeColorFragment; the stored colour is kept for later redraws from the
        // picker, logo and background changes.
        foregroundColor = color;
        QrCodeUtils.createQrCode(
                codeContent,
                600,
                600,
                "UTF-8",
                "H", // 高纠错
                "1", // 白边
                color, // 前景色
                backgroundColor, // 背景色
                null, // 无 logo
                0.3f,
                logoBitmap
        );

        // Redraws with the new foreground, the current background and any logo.
        renderCode(codeContent, logoBitmap, foregroundColor, backgroundColor);

    }

    // 背景色更改回调
    @Override
    public void onBackColorSelected(int color) {
        // Called by BackColorFragment; the stored colour is kept for later foreground and logo
        // redraws.
        backgroundColor = color;
        QrCodeUtils.createQrCode(
                codeContent,
                600,
                600,
                "UTF-8",
                "H", // 高纠错
                "1", // 白边
                foregroundColor, // 前景色
                color, // 背景色
                null, // 无 logo
                0.3f,
                logoBitmap
        );

        renderCode(codeContent, logoBitmap, foregroundColor, backgroundColor);

    }

    @OnClick({R.id.iv_save, R.id.iv_logo, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_save:
                // The capture is of ll_img, so the saved image holds everything that container
                // shows, not only the code bitmap; nothing is recorded when the write fails.
                if (!saveBitmap(captureView(ll_img))) {
                    Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Only 1 selects SaomiaoModel; any other value, including the default -1, records
                // a ShengchengModel.
                if (codeType == 1) {
                    SaomiaoModel model = new SaomiaoModel();
                    model.setImg(savedPath);
                    model.setCodeMsg(codeContent);
                    model.setType("二维码");
                    model.save();
                } else {
                    ShengchengModel model = new ShengchengModel();
                    model.setImg(savedPath);
                    model.setType("二维码");
                    model.setCodeMsg(codeContent);
                    model.save();
                }
                Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();


                break;
            case R.id.iv_logo:
                //修改logo
                String[] logoOptions = {"不要logo", "从相册中选择"};
                // Item 0 drops the logo and item 1 opens the gallery picker for a single image.
                QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(activity);
                builder.addItems(logoOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("TAG", "which: " + which);
                        if (which == 0) {
                            // Redraws only when a logo was set, since without one the code is
                            // already logo-free.
                            if (logoBitmap != null) {
                                logoBitmap = null;
                                renderCode(codeContent, null, foregroundColor, backgroundColor);
                            }
                        } else {
                            PickerMediaParameter parameter = new PickerMediaParameter();
                            parameter.setImageType();
                            parameter.setMaxCount(1);
                            pickMediaLauncher.launch(parameter);
                        }
                        // The menu is closed in both branches.
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
            case R.id.iv_share:
                // 分享二维码
                // Shares the file just written, so savedPath always points to a fresh capture.
                if (saveBitmap(captureView(ll_img))) {
                    BitmapUtils.shareImage(activity, savedPath);
                } else {
                    Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    //保存图片; true when the file was written
    public boolean saveBitmap(Bitmap bitmap) {
        // Writes into an "erweima" folder at the root of external storage, named "tiaoma" plus a
        // second-level timestamp and ".jpg", so two saves within the same second share one file
        // name.
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();//获取跟目录
        File folder = new File(root, "erweima");
        if (!folder.exists()) {
            // The result is not checked; if the folder cannot be made, opening the stream throws
            // FileNotFoundException and the method returns false.
            folder.mkdirs();
        }

        long currentTime = System.currentTimeMillis();
        String time = new SimpleDateFormat("yyyyMMdd_HH_mm_ss")//图片后缀
                .format(new Date(currentTime));
        String imageName = "tiaoma" + time + ".jpg";

        // Set before writing; callers use it only when the write succeeds.
        savedPath = folder + "/" + imageName;
        File imageFile = new File(folder, imageName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // 更新图库
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imageFile.getPath()))));
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, including after the early return true.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only when opening or writing the file threw.
        return false;
    }


    /**
     * Serves the fragments in list order, handing out the same instances each time, so page count
     * and indices follow the list built in initViewPager.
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
            return fragments.get(position);
        }

    }
}
