/*
 * Settings page ("我的") that shows a randomly numbered user label and sends taps on four rows to
 * other screens. SettingFragment_ViewBinding fills the topBar and tv_person fields and routes the
 * row clicks to viewClick. Feedback and about build an Intent that is started at the end. The two
 * privacy rows call PrivacyActivity.start themselves, with 1 for policy and 0 for privacy.
 */
package tai.makingcode.assistant.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.Random;

import tai.makingcode.assistant.activty.AboutActivity;
import tai.makingcode.assistant.activty.FeedbackActivity;
import tai.makingcode.assistant.activty.PrivacyActivity;
import tai.makingcode.assistant.base.BaseFragment;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_user)
    TextView tv_person;

    /**
     * nextInt(max - min) gives 0 up to max - min - 1, so the result lies in [min, max); for
     * example, (0, 1000) gives 0 to 999. max must be greater than min, or nextInt throws
     * IllegalArgumentException.
     */
    public static int randomInt(int min, int max) {
        Random random = new Random();
        return random.nextInt(max - min) + min;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");
        // Produces a label such as "用户42". A new number is drawn each time initViews runs, so the
        // label is not stable across visits.
        tv_person.setText("用户" + randomInt(0, 1000));
    }

    @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy, R.id.about})
    public void viewClick(View view //查看点击
    ) {
        // The intent stays null for the policy and privacy rows, because PrivacyActivity.start
        // launches its own screen; the null check below then skips startActivity.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.feedback:
                intent = new Intent(getActivity(), FeedbackActivity.class);
                break;
            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.about:
                intent = new Intent(getActivity(), AboutActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
