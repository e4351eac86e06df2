/*
 * Collects a name and a phone number from two text fields, checks that neither is empty, and
 * passes a two-line text built from them to MubanQrcodeActivity before closing itself. initViews
 * only sets the top bar title and its back button. generateClick does the work, reaching every
 * field through the cached lookup _$_findCachedViewById.
 */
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
    /**
     * Maps view IDs to the views found so far; it is created on the first lookup.
     */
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

    /**
     * Calls findViewById only when the cache holds no non-null entry for viewId. A missing view is
     * stored as null, so it is looked up again on the next call.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            this._$_findViewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    /**
     * The checks run in order, so with both fields empty only the name prompt shows and the method
     * returns before it reads the second field.
     */
    public final void generateClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        EditText nameView = (EditText) _$_findCachedViewById(id.etName);
        Intrinsics.checkNotNullExpressionValue(nameView, "etName");
        if ((nameView.getText().toString().length() == 0 ? 1 : 0) != 0) {
            Toast.makeText(this.activity, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        EditText telView = (EditText) _$_findCachedViewById(id.etPassword);
        Intrinsics.checkNotNullExpressionValue(telView, "etPassword");
        if ((telView.getText().toString().length() == 0 ? 1 : 0) != 0) {
            Toast.makeText(this.activity, "请输入电话号码", Toast.LENGTH_SHORT).show();
            return;
        }
        EditText name = (EditText) _$_findCachedViewById(id.etName);
        Intrinsics.checkNotNullExpressionValue(name, "etName");
        String nameStr = String.valueOf(name.getText());
        EditText tel = (EditText) _$_findCachedViewById(id.etPassword);
        Intrinsics.checkNotNullExpressionValue(tel, "etPassword");
        // For name "Li" and number "123", the text is the name label, "Li", a newline, the phone
        // label and "123".
        String info = "姓名：" + nameStr + "\n电话：" + tel.getText();
        BaseActivity activity = this.activity;
        Intrinsics.checkNotNullExpressionValue(activity, "activity");
        MubanQrcodeActivity.Launcher.start(activity, info);
        // Finishing after the launch removes this form, so going back from the next screen skips
        // it.
        finish();
    }
}
