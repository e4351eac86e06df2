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

public final class PhoneActivtity extends AdActivity {
    private HashMap _$_findViewCache;

    @Override // tai.makingcode.assistant.base.BaseActivity
    protected int getLayoutId() {
        return R.layout.activity_wifi;
    }

    @Override // tai.makingcode.assistant.base.BaseActivity
    protected void initViews() {
        ((QMUITopBarLayout) _$_findCachedViewById(id.topbar)).setTitle("电话");
        ((QMUITopBarLayout) _$_findCachedViewById(id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PhoneActivtity.this.finish();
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
        EditText editText = (EditText) _$_findCachedViewById(id.etName);
        Intrinsics.checkNotNullExpressionValue(editText, "etName");
        if ((editText.getText().toString().length() == 0 ? 1 : 0) != 0) {
            Toast.makeText(this.activity, "请输入姓名", 0).show();
            return;
        }
        EditText editText2 = (EditText) _$_findCachedViewById(id.etPassword);
        Intrinsics.checkNotNullExpressionValue(editText2, "etPassword");
        if ((editText2.getText().toString().length() == 0 ? 1 : 0) != 0) {
            Toast.makeText(this.activity, "请输入电话号码", 0).show();
            return;
        }
        EditText editText3 = (EditText) _$_findCachedViewById(id.etName);
        Intrinsics.checkNotNullExpressionValue(editText3, "etName");
        String valueOf = String.valueOf(editText3.getText());
        EditText editText4 = (EditText) _$_findCachedViewById(id.etPassword);
        Intrinsics.checkNotNullExpressionValue(editText4, "etPassword");
        String str = "姓名：" + valueOf + "\n电话：" + editText4.getText();
        MubanQrcodeActivity.Launcher launcher = MubanQrcodeActivity.Launcher;
        BaseActivity baseActivity = this.activity;
        Intrinsics.checkNotNullExpressionValue(baseActivity, "activity");
        launcher.start(baseActivity, str);
        finish();
    }
}
