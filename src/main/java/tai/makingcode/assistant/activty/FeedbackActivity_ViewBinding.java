/*
 * Binds FeedbackActivity's three fields by id with Butter Knife's required-view helpers, which
 * throw when a view is missing or of the wrong type. It routes the submit button to onViewClick
 * through a debouncing listener. unbind does nothing.
 */
package tai.makingcode.assistant.activty;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_advice, "field 'etContent'", EditText.class);
        target.etphonenum = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etphonenum'", EditText.class);
        // Debouncing stops a fast double tap from running the submit check twice.
        Utils.findRequiredView(source, R.id.qib_submit, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // 绑定不持有任何引用，无需清理
    }
}
