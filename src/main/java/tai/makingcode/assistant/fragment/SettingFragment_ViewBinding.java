/*
 * Binds SettingFragment's views from the inflated root: it fills the top bar and user label fields
 * and routes clicks on the feedback, policy, privacy and about views to viewClick. Every lookup is
 * required, so a layout missing any of these ids fails while this binding is constructed, not
 * later. Clicks pass through DebouncingOnClickListener, which filters rapid repeat taps.
 */
package tai.makingcode.assistant.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment_ViewBinding implements Unbinder 
{
  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) 
  {
   target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'",
         QMUITopBarLayout.class);
        target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_person'", TextView.class);
    View view;
    // One view local is reused for each clickable id. All four listeners call the same viewClick,
    // which tells them apart by getId.
    view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() 
    {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
      view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
      ((View)view).setOnClickListener(new DebouncingOnClickListener() {

          @Override
          public void doClick(View v) {
              target.viewClick(v);
          }
      });
    view = Utils.findRequiredView(source, R.id.about, "method 'viewClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }



  /**
   * unbind clears no fields and removes no listeners.
   */
  @Override
 @CallSuper
  public void unbind() {
  }
}
