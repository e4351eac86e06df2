/*
 * Fills AboutActivity's topBar and version fields from the source view by id.
 * findRequiredViewAsType throws, naming the field in quotes, when a view is missing or has another
 * type. unbind does nothing, so the fields stay set.
 */
package tai.makingcode.assistant.activty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity_ViewBinding implements Unbinder {

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'version'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
