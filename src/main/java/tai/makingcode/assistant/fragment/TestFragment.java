/*
 * Test screen with four buttons that open a media picker for one image, up to nine images, videos
 * or audio, and show what was picked as a tip on the top bar. The picker launcher is registered in
 * onAttach, before the view exists. Its callback uses the request code carried back in the result
 * to choose the message. The buttons are wired in lazyInit through a per-fragment view cache that
 * is cleared in onDestroyView; initViews does nothing.
 */
package tai.makingcode.assistant.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import java.util.HashMap;

import tai.makingcode.assistant.base.BaseFragment;

public final class TestFragment extends BaseFragment {

    /**
     * Null until onAttach registers it, which is why each button checks it before launching.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;
    /**
     * Maps an Integer view id to the View found under the current root. It is created lazily and
     * emptied in onDestroyView.
     */
    private HashMap viewCache;

    public void clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Returns the cached view, or finds it under getView() and caches it. It returns null without
     * caching while the fragment has no view. A cached null is looked up again on the next call,
     * because get cannot tell it apart from a miss.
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
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }


    @Override
    protected void initViews() {
    }

    @Override
    protected void lazyInit() {
        QMUITopBarLayout titleBar = (QMUITopBarLayout) this.findCachedViewById(tai.makingcode.assistant.R.id.topBar);
        // The title is the app_name string resource, referenced through org.litepal.R.
        titleBar.setTitle(org.litepal.R.string.app_name);
        ((Button) this.findCachedViewById(tai.makingcode.assistant.R.id.btn_pick_image)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The field is copied into a local and null-checked, so a click before onAttach
                // has registered the launcher does nothing.
                ActivityResultLauncher launcher = pickerLauncher;
                if (launcher != null) {
                    PickerMediaParameter option = new PickerMediaParameter();
                    option.setImageType();
                    // The number passed to setRequestCode is echoed back by the result's getRequestCode(), which picks the
                    // matching branch in the callback: 1 single image, 2 images, 3 videos, 4
                    // audio.
                    option.setRequestCode(1);
                    launcher.launch(option);
                }
            }
        });
        ((Button) this.findCachedViewById(tai.makingcode.assistant.R.id.btn_pick_images)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityResultLauncher launcher = pickerLauncher;
                if (launcher != null) {
                    PickerMediaParameter option = new PickerMediaParameter();
                    option.setImageType();
                    // setMaxCount(9) is set for the multi-select buttons only; the single-image pick omits
                    // it.
                    option.setMaxCount(9);
                    option.setRequestCode(2);
                    launcher.launch(option);
                }
            }
        });
        ((Button) this.findCachedViewById(tai.makingcode.assistant.R.id.btn_pick_video)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityResultLauncher launcher = pickerLauncher;
                if (launcher != null) {
                    PickerMediaParameter option = new PickerMediaParameter();
                    // Video picks allow up to 9 items and are tagged 3, so the callback reports a
                    // video count.
                    option.setVideoType();
                    option.setMaxCount(9);
                    option.setRequestCode(3);
                    launcher.launch(option);
                }
            }
        });
        ((Button) this.findCachedViewById(tai.makingcode.assistant.R.id.btn_pick_audio)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityResultLauncher launcher = pickerLauncher;
                if (launcher != null) {
                    PickerMediaParameter option = new PickerMediaParameter();
                    // Audio picks allow up to 9 items and are tagged 4 for the audio count
                    // message.
                    option.setAudioType();
                    option.setMaxCount(9);
                    option.setRequestCode(4);
                    launcher.launch(option);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.pickerLauncher = this.registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override
            public final void onActivityResult(PickerMediaResult result) {
                // Only results with something picked are shown; other results are ignored.
                if (result.isPicked()) {
                    QMUITopBarLayout topBar;
                    switch (result.getRequestCode()) {
                        case 1:
                            // The top bar is looked up through the cache for each result. If the
                            // view is gone, findCachedViewById returns null and null is passed on
                            // as the anchor.
                            topBar = (QMUITopBarLayout) TestFragment.this.findCachedViewById(tai.makingcode.assistant.R.id.topBar);
                            // For code 1 only the first item's path is shown. get(0) relies on
                            // isPicked meaning the list holds at least one entry.
                            MediaModel first = result.getMediaList().get(0);
                            TestFragment.showSelectionTip(TestFragment.this, topBar, first.getPath());
                            break;
                        case 2:
                            topBar = (QMUITopBarLayout) TestFragment.this.findCachedViewById(tai.makingcode.assistant.R.id.topBar);
                            // For example, picking 3 images shows "选择了3张图片"; codes 3 and 4 build
                            // the same kind of count for videos and audio.
                            TestFragment.showSelectionTip(TestFragment.this, topBar, "选择了" + result.getMediaList().size() + "张图片");
                            break;
                        case 3:
                            topBar = (QMUITopBarLayout) TestFragment.this.findCachedViewById(tai.makingcode.assistant.R.id.topBar);
                            TestFragment.showSelectionTip(TestFragment.this, topBar, "选择了" + result.getMediaList().size() + "个视频");
                            break;
                        case 4:
                            topBar = (QMUITopBarLayout) TestFragment.this.findCachedViewById(tai.makingcode.assistant.R.id.topBar);
                            TestFragment.showSelectionTip(TestFragment.this, topBar, "选择了" + result.getMediaList().size() + "个音频");
                            break;
                    }

                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cached views so a recreated view is not served stale ones.
        this.clearFindViewByIdCache();
    }

    /**
     * Static accessor that gives code holding only the fragment access to the private launcher.
     */
    public static final ActivityResultLauncher getPickerLauncher(TestFragment fragment) {
        return fragment.pickerLauncher;
    }

    /**
     * Forwards to showErrorTip, anchored to the given view. It is used here for success messages,
     * not only errors.
     */
    public static final void showSelectionTip(TestFragment fragment, View view, String text) {
        // 显示选择结果信息的提示框
        fragment.showErrorTip(view, text);
    }

}
