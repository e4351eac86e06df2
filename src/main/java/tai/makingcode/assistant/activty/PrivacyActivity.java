/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the int "type"
 * extra that start puts on the intent. initViews sets up the WebView and then calls one of two
 * loaders. Each loader posts a form request to api/getPolicyInfo. On code 200 it loads a remote
 * page named by the response; otherwise, or on error, it loads a bundled asset page. After each
 * page finishes loading, two JavaScript functions are called with the company name and the app
 * name strings. A loading dialog is shown before each request and dismissed on completion or
 * error.
 */
package tai.makingcode.assistant.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import tai.makingcode.assistant.base.BaseActivity;
import tai.makingcode.assistant.entity.ChannelIdConfig;
import tai.makingcode.assistant.entity.PolicyInfoModel;

public class PrivacyActivity extends BaseActivity {

    /**
     * Both fields are assigned by the PrivacyActivity_ViewBinding constructor from these layout
     * IDs.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Differs from loadUserAgreement only in the umengid value it sends and the asset page it
     * falls back to.
     */
    private void loadPrivacyPolicy() {
        showLoadingDialog("加载中...");
        RxHttpFormParam request = RxHttp.postForm("api/getPolicyInfo");
        request.add("umengid", "com.aioiks.oabdoa.moau");
        request.add("channelId", ChannelIdConfig.getValue());
        // RxLife.toMain delivers the callbacks on the main thread and ties them to this activity.
        // The WebView and dialog calls inside them must run on that thread.
        request.asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel model) {
                        System.out.println("onNext: " + model);
                        // Any code other than 200 falls back to the bundled policy page; after
                        // onNext, onComplete closes the dialog.
                        if (model.getCode() == 200) {
                            webView.loadUrl("http://203.0.113.10/m/" + model.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // RxJava calls either onError or onComplete, never both, so the dialog
                        // must be dismissed here as well.
                        System.out.println("onError: " + throwable.getMessage());
                        dismissLoadingDialog();
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }
                });
    }

    private void loadUserAgreement() {
        showLoadingDialog("加载中...");
        RxHttpFormParam request = RxHttp.postForm("api/getPolicyInfo");
        // This umengid value is the only difference in the request from loadPrivacyPolicy.
        request.add("umengid", "com.aioiks.oabdoa.moau.UserRule");
        request.add("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel model) {
                        System.out.println("onNext: " + model);
                        if (model.getCode() == 200) {
                            webView.loadUrl("http://203.0.113.10/m/" + model.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        System.out.println("onError: " + throwable.getMessage());
                        dismissLoadingDialog();
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                    }
                });
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * A type of 0 opens the privacy policy; any other value opens the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override // tai.makingcode.assistant.base.BaseActivity
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override // tai.makingcode.assistant.base.BaseActivity
    protected void initViews() {
        // A missing extra defaults to 0, which gives the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript must be enabled for the page functions called in onPageFinished to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                webView.evaluateJavascript("textModify('" + getString(org.litepal.R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });

        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }

        this.topBar.addLeftBackImageButton().setOnClickListener(view -> this.onBackClicked(view));
    }
}
