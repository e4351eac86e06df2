/*
 * Text entry screen. The top bar gets a title and a back button. generateClick reads the etContent
 * field: non-empty text goes to MubanQrcodeActivity.Launcher.start and this activity closes,
 * otherwise a toast asks for input. Views are fetched through findViewCached, which keeps a lazily
 * created id-to-View map.
 */
package tai.makingcode.assistant.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import tai.makingcode.assistant.R.id;
import tai.makingcode.assistant.ad.AdActivity;

public final class TextActivity extends AdActivity {
    /**
     * Raw map from view id to View, created on the first lookup and kept for the life of the
     * activity.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewCached(id.topBar)).setTitle("文本");
        ((QMUITopBarLayout) findViewCached(id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TextActivity.this.finish();
            }
        });
    }

    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A missing id stores null, so a later call for it looks it up again instead of reusing a
        // hit.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final void generateClick(View v) {
        EditText etContent = (EditText) this.findViewCached(id.etContent);
        String content = etContent.getText().toString();
        boolean hasContent = false;
        // Only the length is checked, with no trimming, so text made only of spaces still counts
        // as content.
        if (content.length() > 0) {
            hasContent = true;
        }

        if (hasContent) {
            MubanQrcodeActivity.Launcher.start(this.activity, content);
            this.finish();
        } else {
            Toast toast = Toast.makeText(this.activity, "请输入内容", Toast.LENGTH_SHORT);
            toast.show();
        }

    }
}
