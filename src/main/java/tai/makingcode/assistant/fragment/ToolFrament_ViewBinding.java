/*
 * Binds ToolFrament's top bar, feed container and horizontal list fields from the inflated root,
 * and routes clicks on qib1, qib2 and qib3 to its onClick. Every lookup is required, so a layout
 * lacking one of these ids fails while this binding is constructed. Clicks go through
 * DebouncingOnClickListener, which filters rapid repeat taps. onClick uses the view id to know
 * which tool was chosen.
 */
package tai.makingcode.assistant.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ToolFrament_ViewBinding implements Unbinder {
  @UiThread
  public ToolFrament_ViewBinding(final ToolFrament target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    View view;
    // The view local is reused for each button. All three listeners call the same onClick, which
    // stores the tapped view's id.
    view = Utils.findRequiredView(source, R.id.qib1, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib2, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib3, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
