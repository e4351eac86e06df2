/*
 * Binds SmTiaomaResultActivity's views from the root view and wires its start and ib_copy buttons
 * to onClick. Views that are only fields are looked up and cast in one step. The two clickable
 * ones are first found as plain Views, so the same View can be cast into its field and also given
 * a listener. Both listeners are DebouncingOnClickListener, which drops a click that follows
 * another too closely. unbind is empty, so the fields and listeners stay in place.
 */
package tai.makingcode.assistant.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SmTiaomaResultActivity_ViewBinding implements Unbinder {


    @UiThread
    public SmTiaomaResultActivity_ViewBinding(SmTiaomaResultActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.iv_tmResult = Utils.findRequiredViewAsType(source, R.id.iv_tmResult, "field 'iv_tmResult'", ImageView.class);
        View view;
        // The description names both the field and the method, so a missing view reports both of
        // its uses.
        view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onClick'");
        target.start = Utils.castView(view, R.id.start, "field 'start'", QMUIAlphaImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is forwarded so onClick can switch on its id to tell the two
                // buttons apart.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_copy, "field 'ib_copy' and method 'onClick'");
        target.ib_copy = Utils.castView(view, R.id.ib_copy, "field 'ib_copy'", QMUIAlphaImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
