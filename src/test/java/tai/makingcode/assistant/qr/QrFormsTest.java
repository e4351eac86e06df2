/*
 * Covers the six QR input forms. One test taps each home button and checks which activity it
 * starts. The form helper then runs each form through the same steps: tapping generate before
 * every required field is filled must toast, start nothing and keep the form open. Once all fields
 * are filled, generate must start MubanQrcodeActivity with the exact labelled content string and
 * finish the form. The expected strings document how each form labels its fields and lays out its
 * lines.
 */
package tai.makingcode.assistant.qr;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.aioiks.oabdoa.moau.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.makingcode.assistant.MainActivity;
import tai.makingcode.assistant.activty.BusinessCardActivity;
import tai.makingcode.assistant.activty.EmailActivity;
import tai.makingcode.assistant.activty.MubanQrcodeActivity;
import tai.makingcode.assistant.activty.NetAddrActivity;
import tai.makingcode.assistant.activty.PhoneActivtity;
import tai.makingcode.assistant.activty.ShortMsgActivity;
import tai.makingcode.assistant.activty.TextActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.makingcode.assistant.TestUtil.idle;
import static tai.makingcode.assistant.TestUtil.toast;

/** The 首页 buttons open the QR input forms; each form's empty-field toasts and its Muban Intent. */
@RunWith(RobolectricTestRunner.class)
public class QrFormsTest {

    @Test
    public void homeButtonsOpenTheirForms() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // buttons and screens are parallel arrays. getNextStartedActivity removes the intent it
        // returns, so each loop step sees only the activity its own click started.
        int[] buttons = {R.id.text, R.id.email, R.id.phone, R.id.businessCard, R.id.shortMsg, R.id.netAddr};
        Class<?>[] screens = {TextActivity.class, EmailActivity.class, PhoneActivtity.class, BusinessCardActivity.class,
                ShortMsgActivity.class, NetAddrActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            idle();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void formsToastEmptyFieldsAndHandLabelledTextToMuban() {
        form(TextActivity.class, "你好 QR", new String[]{"请输入内容"}, R.id.etContent, "你好 QR");
        form(EmailActivity.class, "邮箱地址：a@b.cn\n邮件主题：Hi\n邮件内容：Body", new String[]{"请输入邮箱地址", "请输入邮件主题"},
                R.id.etEmail, "a@b.cn", R.id.etTitle, "Hi", R.id.etContent, "Body");
        // This form's phone number goes into the field with id etPassword.
        form(PhoneActivtity.class, "姓名：tom\n电话：13800138000", new String[]{"请输入姓名", "请输入电话号码"},
                R.id.etName, "tom", R.id.etPassword, "13800138000");
        // Only name and phone are required. The unfilled position and email still appear as
        // labelled empty lines, and the content ends with a newline.
        form(BusinessCardActivity.class, "姓名：Li\n电话：139\n公司：ACME\n职位：\n邮箱：\n地址：Road 1\n", new String[]{"请输入姓名", "请输入电话"},
                R.id.etName, "Li", R.id.etTel, "139", R.id.etCompany, "ACME", R.id.etAddr, "Road 1");
        form(ShortMsgActivity.class, "短信号码：10086\n短信内容：hi", new String[]{"请输入短信号码", "请输入短信内容"},
                R.id.etNumber, "10086", R.id.etContent, "hi");
        form(NetAddrActivity.class, "https://example.org/a?b=1", new String[]{"请输入网址"}, R.id.etContent, "https://example.org/a?b=1");
    }

    /** Before each required field is filled, generating shows its toast; with all filled, Muban gets the content. */
    private static void form(Class<? extends Activity> type, String content, String[] toasts, Object... fields) {
        Activity form = Robolectric.buildActivity(type).setup().get();
        // fields holds alternating id and text pairs, and i / 2 is the field's index. Only the
        // first toasts.length fields are treated as required, so required fields must be listed
        // first. Email, for example: i=0 taps and expects "请输入邮箱地址" before filling etEmail; i=2
        // expects "请输入邮件主题" before etTitle; i=4 gives 2, which is not less than 2, so etContent is
        // filled without a tap.
        for (int i = 0; i < fields.length; i += 2) {
            if (i / 2 < toasts.length) {
                form.findViewById(R.id.btnGenerate).performClick();
                assertEquals(toasts[i / 2], toast());
                // A refused generate starts nothing and leaves the form open.
                assertTrue(shadowOf(form).getNextStartedActivity() == null && !form.isFinishing());
            }
            ((EditText) form.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        form.findViewById(R.id.btnGenerate).performClick();
        Intent muban = shadowOf(form).getNextStartedActivity();
        assertEquals(MubanQrcodeActivity.class.getName(), muban.getComponent().getClassName());
        assertEquals(content, muban.getStringExtra("content"));
        // A successful hand-off to Muban closes the form.
        assertTrue(form.isFinishing());
    }
}
