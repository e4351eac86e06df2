package tai.makingcode.assistant.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import tai.makingcode.assistant.R.id;
import tai.makingcode.assistant.ad.AdActivity;
import tai.makingcode.assistant.base.BaseActivity;

public final class ShortMsgActivity extends AdActivity {
    private HashMap _$_findViewCache;

    @Override // tai.makingcode.assistant.base.BaseActivity
    protected int getLayoutId() {
        return R.layout.activity_short_msg;
    }

    @Override // tai.makingcode.assistant.base.BaseActivity
    protected void initViews() {
        ((QMUITopBarLayout) _$_findCachedViewById(id.topbar)).setTitle("短信");
        ((QMUITopBarLayout) _$_findCachedViewById(id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ShortMsgActivity.this.finish();
            }
        });
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final void generateClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        EditText editText = (EditText) _$_findCachedViewById(id.etNumber);
        Intrinsics.checkNotNullExpressionValue(editText, "etNumber");
        if ((editText.getText().toString().length() == 0 ? 1 : 0) != 0) {
            Toast.makeText(this.activity, "请输入短信号码", 0).show();
            return;
        }
        EditText editText2 = (EditText) _$_findCachedViewById(id.etContent);
        Intrinsics.checkNotNullExpressionValue(editText2, "etContent");
        if ((editText2.getText().toString().length() == 0 ? 1 : 0) != 0) {
            Toast.makeText(this.activity, "请输入短信内容", 0).show();
            return;
        }
        EditText editText3 = (EditText) _$_findCachedViewById(id.etNumber);
        Intrinsics.checkNotNullExpressionValue(editText3, "etNumber");
        String valueOf = String.valueOf(editText3.getText());
        EditText editText4 = (EditText) _$_findCachedViewById(id.etContent);
        Intrinsics.checkNotNullExpressionValue(editText4, "etContent");
        String str = "短信号码：" + valueOf + "\n短信内容：" + editText4.getText();
        MubanQrcodeActivity.Launcher launcher = MubanQrcodeActivity.Launcher;
        BaseActivity baseActivity = this.activity;
        Intrinsics.checkNotNullExpressionValue(baseActivity, "activity");
        launcher.start(baseActivity, str);
        finish();
    }
}
