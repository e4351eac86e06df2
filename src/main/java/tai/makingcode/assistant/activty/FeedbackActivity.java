/*
 * Feedback form with an advice field and a contact field. Its submit handler requires both to be
 * non-empty: if either is empty it shows an error tip, and otherwise it shows a success tip,
 * clears the advice text and closes the screen.
 */
package tai.makingcode.assistant.activty;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.makingcode.assistant.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.et_advice)
    EditText etContent;
    @BindView(R.id.et_phone)
    EditText etphonenum;


    @OnClick(R.id.qib_submit)
    public void onViewClick(View view) {
        // Fails if either field is empty, and the error tip is anchored on the advice field in
        // both cases.
        if (TextUtils.isEmpty(etphonenum.getText()) || TextUtils.isEmpty(etContent.getText())) {
            showErrorTip(etContent, "请先填写意见或者联系方式");
        } else {
            showWarningTip(etContent, "提交成功");
            // The advice text is cleared before the screen closes.
            etContent.setText("");
            finish();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;

    }

    @Override
    protected void initViews() {
        topBar.setTitle("建议反馈");
        topBar.addLeftBackImageButton().setOnClickListener((view) -> {
            onBackClick(view);
        });
    }
}
