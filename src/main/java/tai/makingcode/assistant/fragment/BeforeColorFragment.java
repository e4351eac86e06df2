/*
 * Runs the same color-picking flow on layout before_color_fragment: a six-column grid from
 * ColorModel.getColor() whose picks tint the iv_colorshow preview and go to the host through
 * OnBeforeColorSelectedListener.onColorSelected. The host is the activity cast in onAttach, and
 * initViews expects list and iv_colorshow to be bound before it runs.
 */
package tai.makingcode.assistant.fragment;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import tai.makingcode.assistant.adapter.SubColorSetAdapter;
import tai.makingcode.assistant.base.BaseFragment;
import tai.makingcode.assistant.decoration.GridSpaceItemDecoration;
import tai.makingcode.assistant.entity.ColorModel;

public class BeforeColorFragment extends BaseFragment {
    @BindView(R.id.iv_colorshow)
    ImageView iv_colorshow;
    @BindView(R.id.list)
    RecyclerView list;

    //每个 fragment 先定义个接口提供给 activity 使用，供不同的 activity 实现里面的方法来监听
    public interface OnBeforeColorSelectedListener {
        void onColorSelected(int color);
    }

    //每个 BeforeColorFragment 都会有 OnBeforeColorSelectedListener 的实例通知 activity
    private OnBeforeColorSelectedListener listener;
    private SubColorSetAdapter colorAdapter;
    /**
     * Remembers the last non-null color so a null pick can restore it on the preview.
     */
    private Integer selectedColor;

    @Override
    protected int getLayoutId() {
        return R.layout.before_color_fragment;
    }

    @Override
    protected void initViews() {

        colorAdapter = new SubColorSetAdapter(ColorModel.getColor());
        list.setLayoutManager(new GridLayoutManager(getContext(), 6));
        // Both the layout manager and this decoration use 6 columns; change them together so the
        // spacing lines up with the grid.
        list.addItemDecoration(new GridSpaceItemDecoration(6,
                QMUIDisplayHelper.dp2px(getContext(), 19), QMUIDisplayHelper.dp2px(getContext(), 17)));
        list.setAdapter(colorAdapter);

        colorAdapter.setOnColorSelectListener(new SubColorSetAdapter.OnColorSelectListener() {
            @Override
            public void onColorSelected(Integer color) {
                if (color != null) {
                    iv_colorshow.setColorFilter(color);
                    selectedColor = color;

                    if (listener != null) {
                        listener.onColorSelected(selectedColor);
                    }
                } else {
                    // A null selection only restores the preview; the activity hears nothing.
                    iv_colorshow.setColorFilter(selectedColor);
                }
            }
        });

    }

    //每个 Fragment 都会经过 onAttach 附着到 Activity 中，获取 activity 对象供后面 Fragment 通知 activity 使用
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement OnBeforeColorSelectedListener or this cast throws
        // ClassCastException during attach.
        listener = (OnBeforeColorSelectedListener) getActivity();
    }
}
