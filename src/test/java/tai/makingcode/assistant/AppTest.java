/*
 * The singleton, a LitePal save read back through raw SQL, and the clipboard copy with its toast,
 * read through TestUtil's clip and toast.
 */
package tai.makingcode.assistant;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tai.makingcode.assistant.entity.SaomiaoModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static tai.makingcode.assistant.TestUtil.clip;
import static tai.makingcode.assistant.TestUtil.toast;

/** App's set-up (records save) and copyToClipboard. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appSetsUpRecordsAndCopiesWithAToast() {
        App app = App.getInstance();
        // getInstance must return the very Application object Robolectric created, not a second
        // one.
        assertSame(RuntimeEnvironment.getApplication(), app);
        SaomiaoModel record = new SaomiaoModel();
        record.setCodeMsg("https://example.com");
        assertTrue(record.save());
        // SQLite matches table and column names without regard to case, so these lowercase names
        // reach LitePal's table for SaomiaoModel and its codeMsg column.
        try (Cursor rows = LitePal.getDatabase().rawQuery("SELECT codemsg FROM saomiaomodel", null)) {
            assertTrue(rows.moveToFirst());
            assertEquals("https://example.com", rows.getString(0));
        }

        app.copyToClipboard("扫码结果");
        assertEquals("扫码结果", clip());
        assertEquals("复制成功~", toast());
    }
}
