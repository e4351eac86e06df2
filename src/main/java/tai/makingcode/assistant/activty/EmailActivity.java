/*
 * Collects an email address, a subject and a body from three text fields and, once the address and
 * subject are non-empty, packs them into one labelled text that it passes to MubanQrcodeActivity
 * before closing itself. If either field is empty, it shows a short toast instead. Views are found
 * through a lazily created map from id to view.
 */
package tai.makingcode.assistant.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import tai.makingcode.assistant.ad.AdActivity;
import tai.makingcode.assistant.base.BaseActivity;

public final class EmailActivity extends AdActivity {
    /**
     * Created on the first findCachedView call and filled one id at a time.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) this.findCachedView(tai.makingcode.assistant.R.id.topbar)).setTitle("邮箱");
        ((QMUITopBarLayout) this.findCachedView(tai.makingcode.assistant.R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                EmailActivity.this.finish();
            }
        });
    }

    /**
     * Returns the cached view for id, or calls findViewById on a miss and caches the result; a
     * null result is stored too, but since get then returns null again the next call repeats the
     * lookup.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final void generateClick(View v) {
        EditText emailEdit = (EditText) this.findCachedView(tai.makingcode.assistant.R.id.etEmail);
        CharSequence email = emailEdit.getText().toString();

        BaseActivity toastContext;
        String toastText; // 存储要显示的提示文字
        // No trimming is done, so an address of only spaces passes this check.
        if (email.length() == 0) {
            toastContext = this.activity;
            toastText = "请输入邮箱地址";
        } else {
            EditText titleEdit = (EditText) this.findCachedView(tai.makingcode.assistant.R.id.etTitle);
            CharSequence title = titleEdit.getText().toString();
            // The body field is never checked, so an empty body still produces a code.
            if (title.length() == 0) {
                toastContext = this.activity;
                toastText = "请输入邮件主题";
            } else {
                StringBuilder sb = new StringBuilder();
                String content = sb.append("邮箱地址：").append(((EditText) this.findCachedView(tai.makingcode.assistant.R.id.etEmail)).getText()).append("\n邮件主题：").append(((EditText) this.findCachedView(tai.makingcode.assistant.R.id.etTitle)).getText()).append("\n邮件内容：").append(((EditText) this.findCachedView(tai.makingcode.assistant.R.id.etContent)).getText()).toString();
                MubanQrcodeActivity.Launcher.start(activity, content);
                // Closing after the launch removes this form from the back stack, so going back
                // from the code screen skips it.
                finish();
                return;
            }

            Toast.makeText(toastContext, toastText, Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(toastContext, toastText, Toast.LENGTH_SHORT).show();
    }
}
