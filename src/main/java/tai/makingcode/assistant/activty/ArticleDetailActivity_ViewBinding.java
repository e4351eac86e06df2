/*
 * Looks up topBar, webView and bannerView for ArticleDetailActivity from the source view. A
 * missing view, or one of the wrong class, makes findRequiredViewAsType throw and name the field.
 * bannerView is typed as ViewGroup, so any container class passes. unbind leaves every field set.
 */
package tai.makingcode.assistant.activty;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.makingcode.assistant.view.ProgressWebView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'",
        ViewGroup.class);
  }

  @Override
  public void unbind() {
  }
}
