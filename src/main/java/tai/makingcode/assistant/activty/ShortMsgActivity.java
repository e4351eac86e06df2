/*
 * Collects an SMS number and message text, rejects either field when it is empty, and passes a
 * two-line text built from them to MubanQrcodeActivity before closing. initViews sets the top bar
 * title and back button. generateClick takes a View so it can serve as a click handler, and it
 * reads both fields through _$_findCachedViewById.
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

public final class ShortMsgActivity extends AdActivity {
    /**
     * Lazily created map from view IDs to the views already looked up.
     */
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

    /**
     * Returns the cached view for viewId and falls back to findViewById when nothing, or null, is
     * stored. A null result is cached but looked up again on the next call.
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
     * The number is checked first, so with both fields empty only its prompt appears and the
     * content field is not read.
     */
    public final void generateClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        EditText numberView = (EditText) _$_findCachedViewById(id.etNumber);
        Intrinsics.checkNotNullExpressionValue(numberView, "etNumber");
        if ((numberView.getText().toString().length() == 0 ? 1 : 0) != 0) {
            Toast.makeText(this.activity, "请输入短信号码", Toast.LENGTH_SHORT).show();
            return;
        }
        EditText contentView = (EditText) _$_findCachedViewById(id.etContent);
        Intrinsics.checkNotNullExpressionValue(contentView, "etContent");
        if ((contentView.getText().toString().length() == 0 ? 1 : 0) != 0) {
            Toast.makeText(this.activity, "请输入短信内容", Toast.LENGTH_SHORT).show();
            return;
        }
        EditText number = (EditText) _$_findCachedViewById(id.etNumber);
        Intrinsics.checkNotNullExpressionValue(number, "etNumber");
        String numberStr = String.valueOf(number.getText());
        EditText content = (EditText) _$_findCachedViewById(id.etContent);
        Intrinsics.checkNotNullExpressionValue(content, "etContent");
        // For number "123" and content "hi", the text is the number label, "123", a newline, the
        // content label and "hi".
        String info = "短信号码：" + numberStr + "\n短信内容：" + content.getText();
        BaseActivity activity = this.activity;
        Intrinsics.checkNotNullExpressionValue(activity, "activity");
        MubanQrcodeActivity.Launcher.start(activity, info);
        // Finishing removes this form, so going back from the next screen skips it.
        finish();
    }
}
