package tai.makingcode.assistant.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SmTiaomaResultActivity_ViewBinding implements Unbinder {


    @UiThread
    public SmTiaomaResultActivity_ViewBinding(SmTiaomaResultActivity target, View source) {
        target.topbar = c.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.iv_tmResult = c.c(source, R.id.iv_tmResult, "field 'iv_tmResult'", ImageView.class);
        View view;
        // Fetched first as a plain View so the same reference can receive both the field cast and
        // the click listener.
        view = c.b(source, R.id.start, "field 'start' and method 'onClick'");
        target.start = c.a(view, R.id.start, "field 'start'", QMUIAlphaImageButton.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        view = c.b(source, R.id.ib_copy, "field 'ib_copy' and method 'onClick'");
        target.ib_copy = c.a(view, R.id.ib_copy, "field 'ib_copy'", QMUIAlphaImageButton.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_result = c.c(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
