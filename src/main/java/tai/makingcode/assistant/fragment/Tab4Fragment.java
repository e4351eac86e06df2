/*
 * Quotes tab ("语录") with a list and a top-bar "选择" button that opens an image picker through a
 * PickerMediaContract launcher. The launcher is registered in initViews, after the button listener
 * is attached; the listener reads it only when clicked. The picker callback only calls isPicked
 * and does nothing with the answer. onAdFinished is empty.
 */
package tai.makingcode.assistant.fragment;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import tai.makingcode.assistant.ad.AdFragment;

public class Tab4Fragment extends AdFragment {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("语录");
        topbar.addRightTextButton("选择", R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds an image-only picker request with request code 1; the callback here never
                // reads that code.
                PickerMediaParameter option = new PickerMediaParameter();
                option.setImageType();
                option.setRequestCode(1);
                pickerLauncher.launch(option);
            }
        });
        pickerLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override
            public void onActivityResult(PickerMediaResult result) {
                result.isPicked();
            }
        });
    }

    @Override
    protected void onAdFinished() {

    }
}
