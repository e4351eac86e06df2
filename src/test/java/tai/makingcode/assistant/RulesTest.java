package tai.makingcode.assistant;

import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannedString;

import org.jetbrains.anko.c.a;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import f.m;
import tai.makingcode.assistant.activty.AboutActivity;
import tai.makingcode.assistant.baidu.Md5Util;
import tai.makingcode.assistant.entity.ChannelIdConfig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** Rules the jobs rest on: ChannelIdConfig, Anko's Intent builder (c.a), Md5Util. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** An App whose channel string resource names no known channel. */
    public static class UnknownChannelApp extends App {
        @Override
        public Resources getResources() {
            Resources res = super.getResources();
            return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == com.aioiks.oabdoa.moau.R.string.channel ? "nokia" : super.getString(id);
                }
            };
        }
    }

    @Test
    public void channelResourceMapsToItsId() {
        assertEquals(Integer.valueOf(8), ChannelIdConfig.getValue());
    }

    @Test
    @Config(application = UnknownChannelApp.class)
    public void unknownChannelHasNoId() {
        assertNull(ChannelIdConfig.getValue());
    }

    @SuppressWarnings("unchecked")
    private static Intent intent(Object... pairs) {
        List<m<String, Object>> params = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) {
            params.add(new m<>((String) pairs[i], pairs[i + 1]));
        }
        return a.a(RuntimeEnvironment.getApplication(), AboutActivity.class, params.toArray(new m[0]));
    }

    @Test
    public void intentBuilderPutsTypedExtrasAndRefusesOthers() {
        Intent intent = intent("int", 7, "long", 8L, "text", "abc", "chars", new SpannedString("xyz"),
                "flag", true, "list", new ArrayList<>(List.of("a")), "ints", new int[]{1, 2},
                "texts", new String[]{"p", "q"});
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(7, intent.getIntExtra("int", 0));
        assertEquals(8L, intent.getLongExtra("long", 0));
        assertEquals("abc", intent.getStringExtra("text"));
        assertEquals("xyz", intent.getCharSequenceExtra("chars").toString());
        assertTrue(intent.getBooleanExtra("flag", false));
        assertEquals(List.of("a"), intent.getSerializableExtra("list"));
        assertArrayEquals(new int[]{1, 2}, intent.getIntArrayExtra("ints"));
        assertArrayEquals(new String[]{"p", "q"}, intent.getStringArrayExtra("texts"));
        assertNull(intent().getExtras());
        assertThrows(org.jetbrains.anko.a.class, () -> intent("bad", new Object()));
    }

    @Test
    public void md5GivesLowercaseHexOfUtf8() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", Md5Util.md5("中文"));
        assertNull(Md5Util.md5(null));
    }
}
