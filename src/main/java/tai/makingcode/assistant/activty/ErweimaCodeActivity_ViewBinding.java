/*
 * Binds ErweimaCodeActivity's annotated fields and click handler to the views under source. Each
 * field is looked up by id and cast to its declared type with Butter Knife's required-view
 * helpers, which throw if a view is missing. The save, logo and share buttons all forward to the
 * one onClick, each through a debouncing listener. unbind does nothing, so the activity's fields
 * keep their views.
 */
package tai.makingcode.assistant.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import tai.makingcode.assistant.view.ColorPickerView;

public class ErweimaCodeActivity_ViewBinding implements Unbinder {

    @UiThread
    public ErweimaCodeActivity_ViewBinding(final ErweimaCodeActivity target, View source) {
        // The description strings name the field, so a missing or wrongly typed view can be traced
        // to it in the thrown error.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
        target.tv_output = Utils.findRequiredViewAsType(source, R.id.tv_output, "field 'tv_output'", TextView.class);
        target.icColor = Utils.findRequiredViewAsType(source, R.id.icColor, "field 'icColor'", ColorPickerView.class);
        target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", ConstraintLayout.class);
        target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pagers, "field 'viewPager'", QMUIViewPager.class);
        View view;
        // view is reused for the three buttons; onClick tells them apart by id.
        view = Utils.findRequiredView(source, R.id.iv_save, "method 'onClick'");
        // The debouncing listener drops clicks that follow too closely on an earlier one, so a
        // double tap does not save or share twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_logo, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // 绑定不持有任何引用，无需清理
    }
}
