/*
 * Reads a typed address and opens the QR template screen with it, then finishes so back skips this
 * screen. The text is passed exactly as typed.
 */
package tai.makingcode.assistant.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.aioiks.oabdoa.moau.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.makingcode.assistant.ad.AdActivity;

/**
 * Takes a web address and hands it to the QR template screen.
 */
public final class NetAddrActivity extends AdActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_addr;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("网址");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    public final void generateClick(View v) {
        String link = ((EditText) findViewById(R.id.etContent)).getText().toString();
        // Only an empty field is refused; a field holding just spaces passes.
        if (link.isEmpty()) {
            Toast.makeText(activity, "请输入网址", Toast.LENGTH_SHORT).show();
            return;
        }
        MubanQrcodeActivity.Launcher.start(activity, link);
        finish();
    }
}
