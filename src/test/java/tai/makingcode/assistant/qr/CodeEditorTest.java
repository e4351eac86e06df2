/*
 * Covers the QR generator screens and the editor they open. CodeGenerator keeps static state,
 * including content and both colours, that every screen reads and writes, so it is reset before
 * and after each test. The phone test goes from the generator to the editor, then to the colour
 * screen, back to the editor, to the template screen, back again, and finally saves. Along the
 * way, open launches each child from its start-for-result intent and answer returns its result as
 * Android would. The second test checks, for the text, web, email, Wi-Fi and card kinds, the
 * validation toasts plus the content string and Type the editor receives.
 */
package tai.makingcode.assistant.qr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aioiks.oabdoa.moau.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Set;

import tai.makingcode.assistant.App;
import tai.makingcode.assistant.activty.CodeColorActivity;
import tai.makingcode.assistant.activty.CodeEditActivity;
import tai.makingcode.assistant.activty.CodeModelActivity;
import tai.makingcode.assistant.activty.GenerateQrcodeActivity;
import tai.makingcode.assistant.codegen.CodeGenerator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.makingcode.assistant.TestUtil.bitmap;
import static tai.makingcode.assistant.TestUtil.block;
import static tai.makingcode.assistant.TestUtil.decode;
import static tai.makingcode.assistant.TestUtil.follow;
import static tai.makingcode.assistant.TestUtil.idle;
import static tai.makingcode.assistant.TestUtil.toast;
import static tai.makingcode.assistant.TestUtil.views;
import static tai.makingcode.assistant.TestUtil.waitUntil;
import static tai.makingcode.assistant.qr.CodeGeneratorTest.colours;
import static tai.makingcode.assistant.qr.MubanTest.placement;
import static tai.makingcode.assistant.qr.MubanTest.assertSaved;

/** GenerateQrcodeActivity's kinds -> CodeEditActivity, recoloured, templated and saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeEditorTest {

    @Before
    @After
    public void resetGenerator() {
        // Clearing before and after keeps colours or content from one test out of the next.
        CodeGenerator.reset();
    }

    @Test
    public void phoneCodeIsRecolouredTemplatedAndSaved() throws Exception {
        // The save at the end runs with this permission granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        GenerateQrcodeActivity generator = start(0);
        // Item 1 of the kind list switches the form to the phone field and hides the text field.
        tap(generator, R.id.recycler_generate_qrcode, 1);
        assertEquals(View.VISIBLE, generator.findViewById(R.id.et_qrcode_phone).getVisibility());
        assertEquals(View.GONE, generator.findViewById(R.id.et_qrcode_text).getVisibility());
        generator.findViewById(R.id.ib_qrcode_generate).performClick();
        // An empty phone field is refused before any editor opens.
        assertEquals("请输入电话号码", toast());
        CodeEditActivity editor = generate(generator, 2, "电话二维码", "13800138000", R.id.et_qrcode_phone, "13800138000");
        ImageView code = editor.findViewById(R.id.iv_code);
        assertEquals("13800138000", decode(code));

        editor.findViewById(R.id.btnColor).performClick();
        CodeColorActivity colour = open(editor, CodeColorActivity.class);
        // Position 3 sets the background; tv_fg_color then switches to the foreground, which
        // position 4 sets. Both must reach CodeGenerator's statics before the result goes back to
        // the editor.
        tap(colour, R.id.recycler_color, 3);
        colour.findViewById(R.id.tv_fg_color).performClick();
        idle();
        tap(colour, R.id.recycler_color, 4);
        int bg = Color.parseColor("#F1EDE7"), fg = Color.parseColor("#f44336");
        assertTrue(CodeGenerator.backgroundColor == bg && CodeGenerator.foregroundColor == fg);
        answer(editor, colour, R.id.btnSubmit);
        Bitmap recoloured = bitmap(code);
        // The colours found over the full height must equal exactly these two, so no default black
        // or white may remain.
        assertEquals(Set.of(bg, fg), colours(recoloured, 0, recoloured.getHeight()));
        assertEquals(bg, ((ColorDrawable) code.getBackground()).getColor());
        assertEquals("13800138000", decode(recoloured));

        editor.findViewById(R.id.btnModel).performClick();
        CodeModelActivity model = open(editor, CodeModelActivity.class);
        tap(model, R.id.recycler_model, 1);
        // The expected placement comes from the template resource itself, so the check follows
        // whatever sizes the generator computes.
        int[] dimensions = CodeGenerator.getDimensionsForModel(model, R.mipmap.ic1);
        assertCover(model, R.mipmap.ic1, dimensions);
        answer(editor, model, R.id.btnSubmit);
        assertCover(editor, R.mipmap.ic1, dimensions);

        File blocked = block(App.getInstance().getPicturesDirPath());
        editor.findViewById(R.id.btnSave).performClick();
        // The failure toast is awaited rather than read once, so the test does not depend on when
        // the save reports back.
        waitUntil(() -> "保存失败".equals(toast()));
        assertTrue(blocked.delete());
        editor.findViewById(R.id.btnSave).performClick();
        // The second save runs with the pictures path free again.
        assertSaved(editor.findViewById(R.id.flCover));
    }

    @Test
    public void eachKindHandsItsContentAndTitleToTheEditor() {
        // The generator's Type and the editor's Type differ: 0 leads to 1, 4 to 4, 5 to 5, 2 to 3
        // and 3 to 6, as the calls here show.
        generate(start(0), 1, "文本二维码", "你好", R.id.et_qrcode_text, "你好");
        generate(start(4), 4, "网址二维码", "https://example.org", R.id.et_qrcode_web, "https://example.org");
        generate(start(5), 5, "邮箱二维码", "a@b.cn", R.id.et_qrcode_email, "a@b.cn");

        GenerateQrcodeActivity wifi = start(2);
        wifi.findViewById(R.id.ib_qrcode_generate).performClick();
        // An empty Wi-Fi name is refused first.
        assertEquals("请输入Wi-Fi名称", toast());
        wifi.findViewById(R.id.tv_qrcode_wifi_security).performClick();
        views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "WEP").get(0).performClick();
        // With WEP chosen, the content is built as WIFI:T:WEP;S:Home;P:abc;;.
        generate(wifi, 3, "WIFI二维码", "WIFI:T:WEP;S:Home;P:abc;;", R.id.et_qrcode_wifi, "Home", R.id.et_qrcode_wifi_pwd, "abc");
        GenerateQrcodeActivity open = start(2);
        open.findViewById(R.id.tv_qrcode_wifi_security).performClick();
        views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "无").get(0).performClick();
        // For an open network T becomes nopass, the empty password stays as P:;, and the semicolon
        // in the name is escaped with a backslash.
        generate(open, 3, "WIFI二维码", "WIFI:T:nopass;S:Cafe\\;5G;P:;;", R.id.et_qrcode_wifi, "Cafe;5G");

        GenerateQrcodeActivity card = start(3);
        card.findViewById(R.id.ib_qrcode_generate).performClick();
        // The card checks run in order: name first, then phone.
        assertEquals("请输入姓名", toast());
        ((EditText) card.findViewById(R.id.et_qrcode_name)).setText("Li");
        card.findViewById(R.id.ib_qrcode_generate).performClick();
        assertEquals("请输入电话号码", toast());
        // The card content joins labelled lines with newlines in the order name, phone, company,
        // email. The name was entered earlier and is not filled again.
        generate(card, 6, "名片二维码", "姓名：Li\n电话：139\n公司：ACME\nEmail：li@x.cn",
                R.id.et_qrcode_card_phone, "139", R.id.et_qrcode_company, "ACME", R.id.et_qrcode_card_email, "li@x.cn");
    }

    private static GenerateQrcodeActivity start(int type) {
        // Type chooses which kind of form the generator shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenerateQrcodeActivity.class).putExtra("Type", type);
        return Robolectric.buildActivity(GenerateQrcodeActivity.class, intent).setup().get();
    }

    /** Fills the fields, generates and checks the editor's Type, title and the shared content. */
    private static CodeEditActivity generate(Activity generator, int type, String title, String content, Object... fields) {
        // fields alternates a view id and its text; an odd length would throw at fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) generator.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        generator.findViewById(R.id.ib_qrcode_generate).performClick();
        CodeEditActivity editor = follow(generator, CodeEditActivity.class);
        assertEquals(type, editor.getIntent().getIntExtra("Type", 0));
        assertEquals(title, ((TextView) editor.findViewById(R.id.tv_title)).getText().toString());
        // CodeGenerator.content is static, so it holds whatever the latest generate produced.
        assertEquals(content, CodeGenerator.content);
        return editor;
    }

    private static void tap(Activity activity, int list, int position) {
        ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // The last launch must have been a start-for-result, and it must target the expected
        // screen.
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return screen;
    }

    /** Taps the screen's button and hands its result back to from, as Android would. */
    private static void answer(Activity from, Activity screen, int button) {
        screen.findViewById(button).performClick();
        // The button must finish the screen. Its result code and data then reach from, with the
        // child's own intent standing as the request.
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    private static void assertCover(Activity activity, int template, int[] dimensions) {
        Bitmap background = ((BitmapDrawable) activity.findViewById(R.id.flCover).getBackground()).getBitmap();
        // sameAs compares the cover's background with the template bitmap pixel by pixel, and the
        // code view's placement must match the computed dimensions.
        assertTrue(background.sameAs(((BitmapDrawable) activity.getDrawable(template)).getBitmap()));
        assertArrayEquals(dimensions, placement(activity.findViewById(R.id.iv_code)));
    }
}
