/*
 * Lets the user pick a background color from a four-column grid and toggle code visibility,
 * reporting both to the host activity through OnCodeBgChangeListener. Color picks tint the preview
 * image and call onBgColorSelected. The show and hide buttons, wired through the generated
 * binding, reach onClick, which maps them to 1 or 2 and calls onCodesVisibilityChanged. The
 * listener comes from casting the activity in onAttach, so that must happen before any pick or tap
 * is reported.
 */
package tai.makingcode.assistant.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import tai.makingcode.assistant.adapter.SubColorSetAdapter;
import tai.makingcode.assistant.base.BaseFragment;
import tai.makingcode.assistant.decoration.GridSpaceItemDecoration;
import tai.makingcode.assistant.entity.ColorModel;

public class CodeBgFragment extends BaseFragment {
    @BindView(R.id.iv_colorshow)
    ImageView iv_colorshow;
    @BindView(R.id.list)
    RecyclerView list;

    public interface OnCodeBgChangeListener {
        //通知 activity 改变背景色
        void onBgColorSelected(int color);

        //通知 activity codes 可见和不可见
        void onCodesVisibilityChanged(int visibility);
    }

    //每个 CodeBgFragment 都会有 OnCodeBgChangeListener 的实例通知 activity
    private OnCodeBgChangeListener listener;
    private SubColorSetAdapter colorAdapter;
    /**
     * Last non-null color, reapplied to the preview when the adapter reports null.
     */
    private Integer selectedColor;


    @Override
    protected int getLayoutId() {
        return R.layout.codebg_fragment;
    }

    @Override
    protected void initViews() {

        colorAdapter = new SubColorSetAdapter(ColorModel.getColor());
        // Four columns here, unlike the six-column color fragments; the decoration below repeats 4
        // and must change with it.
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        list.addItemDecoration(new GridSpaceItemDecoration(4,
                QMUIDisplayHelper.dp2px(getContext(), 19), QMUIDisplayHelper.dp2px(getContext(), 17)));
        list.setAdapter(colorAdapter);

        colorAdapter.setOnColorSelectListener(new SubColorSetAdapter.OnColorSelectListener() {
            @Override
            public void onColorSelected(Integer color) {
                if (color != null) {
                    iv_colorshow.setColorFilter(color);
                    selectedColor = color;

                    if (listener != null) {
                        listener.onBgColorSelected(selectedColor);
                    }
                } else {
                    // No notification for a null pick; only the preview is reset.
                    iv_colorshow.setColorFilter(selectedColor);
                }
            }
        });

    }

    //每个 Fragment 都会经过 onAttach 附着到 Activity 中，获取 activity 对象供后面 Fragment 通知 activity 使用
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A ClassCastException here means the host activity does not implement
        // OnCodeBgChangeListener.
        listener = (OnCodeBgChangeListener) getActivity();
    }

    @OnClick({R.id.iv_showcodes, R.id.iv_hidecodes})
    public void onClick(View view) {
        // 0 is never sent: each path that reaches the final call sets 1 or 2, and every other path
        // returns first.
        int visiType = 0;
        switch (view.getId()) {
            case R.id.iv_showcodes:
                if (listener != null) {
                    // 1 means show and 2 means hide; these are this interface's own codes, not
                    // View visibility constants.
                    visiType = 1;
                } else {
                    return;
                }
                break;
            case R.id.iv_hidecodes:
                if (listener != null) {
                    visiType = 2;
                } else {
                    return;
                }
                break;
            // Ids other than the two buttons are ignored.
            default:
                return;
        }
        // listener is non-null here because both button cases return when it is null.
        listener.onCodesVisibilityChanged(visiType);
    }
}
