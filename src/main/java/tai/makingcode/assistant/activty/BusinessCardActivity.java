/*
 * Builds a multi-line text card from name, phone, company, position, email and address fields. It
 * hands the card to MubanQrcodeActivity.Launcher.start. initViews sets the title and a back
 * button. generateClick requires a name and a phone, assembles the labelled lines, launches the
 * next screen and finishes this one. Every view comes from findViewCached, which memoizes
 * findViewById results in a map created on first use.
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

public final class BusinessCardActivity extends AdActivity {
    /**
     * Maps boxed view ids to the views that findViewCached found. It stays null until the first
     * lookup.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_card;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout)this.findViewCached(id.topbar)).setTitle("名片");
        ((QMUITopBarLayout)this.findViewCached(id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                BusinessCardActivity.this.finish();
            }
        });
    }

    // Looks up a view by id, caching the result
    public View findViewCached(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Ids are autoboxed as keys. A findViewById that returned null stores null, so that id is
        // looked up again on the next call.
        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * The Intrinsics checks throw if a view lookup gave null.
     */
    public final void generateClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int nameId = id.etName;
        EditText nameView = (EditText) this.findViewCached(nameId);
        Intrinsics.checkNotNullExpressionValue(nameView, "etName");
        // Only a truly empty field is rejected. Whitespace-only text passes, and so does the phone
        // check below.
        if (nameView.getText().toString().length() == 0) {
            Toast.makeText(this.activity, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        int telId = id.etTel;
        EditText telView = (EditText) this.findViewCached(telId);
        Intrinsics.checkNotNullExpressionValue(telView, "etTel");
        if (telView.getText().toString().length() == 0) {
            Toast.makeText(this.activity, "请输入电话", Toast.LENGTH_SHORT).show();
            return;
        }

        EditText name = (EditText) this.findViewCached(nameId);
        Intrinsics.checkNotNullExpressionValue(name, "etName");
        String nameStr = String.valueOf(name.getText());
        EditText tel = (EditText) this.findViewCached(telId);
        Intrinsics.checkNotNullExpressionValue(tel, "etTel");
        String telStr = String.valueOf(tel.getText());
        EditText company = (EditText) this.findViewCached(id.etCompany);
        Intrinsics.checkNotNullExpressionValue(company, "etCompany");
        String companyStr = String.valueOf(company.getText());
        EditText position = (EditText) this.findViewCached(id.etPosition);
        Intrinsics.checkNotNullExpressionValue(position, "etPosition");
        String positionStr = String.valueOf(position.getText());
        EditText email = (EditText) this.findViewCached(id.etEmail);
        Intrinsics.checkNotNullExpressionValue(email, "etEmail");
        String emailStr = String.valueOf(email.getText());
        EditText addr = (EditText) this.findViewCached(id.etAddr);
        Intrinsics.checkNotNullExpressionValue(addr, "etAddr");
        // Example: name "A", phone "1", rest empty gives "姓名：A\n电话：1\n公司：\n职位：\n邮箱：\n地址：\n". Empty
        // optional fields keep their labels.
        String info = "姓名："+nameStr
                +"\n电话："+telStr
                +"\n公司："+companyStr
                +"\n职位："+positionStr
                +"\n邮箱："+emailStr
                +"\n地址："+addr.getText()
                +"\n";

        BaseActivity activity = this.activity;
        Intrinsics.checkNotNullExpressionValue(activity, "activity");
        MubanQrcodeActivity.Launcher.start(activity, info);
        // The activity finishes right after the launch, so back navigation skips the form.
        finish();
    }
}
