/*
 * Binds the activity's views after its layout is inflated. Each view is looked up by id in the
 * source view, cast to its declared type and assigned to the matching field of the target
 * activity. The generate, save and share buttons each get a click handler that forwards to
 * TiaomaCodeActivity.onClick.
 */
package tai.makingcode.assistant.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import tai.makingcode.assistant.view.ColorPickerView;

public class TiaomaCodeActivity_ViewBinding implements Unbinder {

  /**
   * Every lookup is required: a missing id or a wrong type raises an error whose message uses the
   * given description string.
   */
  @UiThread
  public TiaomaCodeActivity_ViewBinding(TiaomaCodeActivity target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.tv_output = Utils.findRequiredViewAsType(source, R.id.tv_output, "field 'tv_output'", TextView.class);
    target.icColor = Utils.findRequiredViewAsType(source, R.id.icColor, "field 'icColor'", ColorPickerView.class);
    View view;
    // iv_shengcheng both fills a field and gets a click handler, so it is fetched once and then
    // cast; iv_save and iv_share are used only for clicks and have no field.
    view = Utils.findRequiredView(source, R.id.iv_shengcheng, "field 'iv_shengcheng' and method 'onClick'");
    target.iv_shengcheng = Utils.castView(view, R.id.iv_shengcheng, "field 'iv_shengcheng'", QMUIAlphaImageButton.class);
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // fully handled, so quick repeated taps run onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pagers, "field 'viewPager'", QMUIViewPager.class);
    target.ll_imgbg = Utils.findRequiredViewAsType(source, R.id.ll_imgbg, "field 'll_imgbg'", LinearLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Does nothing, so the bound fields and click listeners stay in place after unbind.
   */
  @Override
  public void unbind() {
  }
}
