/*
 * Rules with no screen flow: the channel id looked up from the channel string, Anko's Intent
 * building, Md5Util, and three RecyclerView grid decorations laid out on a real GridLayoutManager.
 * intent turns alternating key and value arguments into Kotlin pairs for Anko. offsets asks one
 * decoration for one laid-out item's gaps, returned as left, top, right, bottom.
 */
package tai.makingcode.assistant;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannedString;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.internals.AnkoInternals;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import tai.makingcode.assistant.activty.AboutActivity;
import tai.makingcode.assistant.baidu.Md5Util;
import tai.makingcode.assistant.decoration.GridItemDecoration;
import tai.makingcode.assistant.decoration.GridSectionAverageGapItemDecoration;
import tai.makingcode.assistant.decoration.GridSpacingItemDecoration;
import tai.makingcode.assistant.entity.ChannelIdConfig;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static tai.makingcode.assistant.TestUtil.idle;

/** Rules: ChannelIdConfig, Anko's Intent builder (c.a), Md5Util; the grid decorations. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** An App whose channel string resource names no known channel. */
    public static class UnknownChannelApp extends App {
        @Override
        public Resources getResources() {
            Resources res = super.getResources();
            // Built on the original assets, metrics and configuration, this Resources behaves like
            // the real one except for the overridden getString.
            return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                @Override
                public String getString(int id) {
                    // Only the channel string id is replaced; every other id reads through to the
                    // real resources.
                    return id == com.aioiks.oabdoa.moau.R.string.channel ? "nokia" : super.getString(id);
                }
            };
        }
    }

    @Test
    public void channelResourceMapsToItsId() {
        // The channel string built into the app maps to id 8.
        assertEquals(Integer.valueOf(8), ChannelIdConfig.getValue());
    }

    @Test
    @Config(application = UnknownChannelApp.class)
    public void unknownChannelHasNoId() {
        assertNull(ChannelIdConfig.getValue());
    }

    @SuppressWarnings("unchecked")
    private static Intent intent(Object... pairs) {
        List<Pair<String, Object>> params = new ArrayList<>();
        // Reads two arguments at a time, key then value; an odd count reads past the end and
        // throws ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
        for (int i = 0; i < pairs.length; i += 2) {
            params.add(new Pair<>((String) pairs[i], pairs[i + 1]));
        }
        // The empty typed array only fixes the element type; toArray sizes the result to the list.
        return AnkoInternals.createIntent(RuntimeEnvironment.getApplication(), AboutActivity.class, params.toArray(new Pair[0]));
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
        // With no pairs the intent carries no extras bundle at all.
        assertNull(intent().getExtras());
        // A value of a type Anko cannot put into an Intent, such as a plain Object, makes
        // createIntent throw AnkoException.
        assertThrows(AnkoException.class, () -> intent("bad", new Object()));
    }

    @Test
    public void md5GivesLowercaseHexOfUtf8() {
        // Expects lowercase hex digests; the second case covers non-ASCII text, hashed as UTF-8
        // bytes, and null input gives null instead of throwing.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", Md5Util.md5("中文"));
        assertNull(Md5Util.md5(null));
    }

    @Test
    public void gridDecorationsGiveTheirGapsAndFollowAddedItems() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        // Each lambda implements SectionEntity's isHeader, so position 0 is the one header and
        // positions 1 to 4 are plain items.
        List<SectionEntity> items = new ArrayList<>(List.of(() -> true, () -> false, () -> false, () -> false, () -> false));
        BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> adapter = new BaseSectionQuickAdapter<SectionEntity, BaseViewHolder>(android.R.layout.simple_list_item_1, items) {
            @Override
            protected void convert(BaseViewHolder holder, SectionEntity item) {
            }
        };
        list.setAdapter(adapter);
        GradientDrawable divider = new GradientDrawable();
        // The divider's height of 2 is the top offset line gives in the assert below.
        divider.setSize(3, 2);
        RecyclerView.ItemDecoration section = new GridSectionAverageGapItemDecoration(8, 4, 12, 16),
                spacing = new GridSpacingItemDecoration(3, 10, 20, false, 0),
                line = new GridItemDecoration(divider, RecyclerView.VERTICAL);
        list.addItemDecoration(section);
        list.addItemDecoration(spacing);
        list.addItemDecoration(line);
        // Attaching and then idling lays the list out, so findViewByPosition in offsets can find
        // each item.
        activity.setContentView(list);
        idle();
        assertArrayEquals(new int[]{16, 12, 0, 0}, offsets(section, list, 1));
        // With the header on its own row and three spans, items 1 to 3 fill the first row and item
        // 4 starts the last. The first row gets a top gap of 12, later rows 4, and only the last
        // row a bottom gap of 12.
        assertArrayEquals(new int[]{16, 4, 0, 12}, offsets(section, list, 4));
        assertArrayEquals(new int[]{3, 20, 4, 0}, offsets(spacing, list, 4));
        assertArrayEquals(new int[]{0, 2, 0, 0}, offsets(line, list, 1));

        items.addAll(List.of(() -> false, () -> false, () -> false));
        // Notifying the inserted range gives the decoration the new count: items 4 to 6 now share
        // a row and 7 starts the last row, so the bottom gap of 12 moves from 4 to 7.
        adapter.notifyItemRangeInserted(5, 3);
        idle();
        assertArrayEquals(new int[]{16, 4, 0, 0}, offsets(section, list, 4));
        assertArrayEquals(new int[]{16, 4, 0, 12}, offsets(section, list, 7));
    }

    private static int[] offsets(RecyclerView.ItemDecoration decoration, RecyclerView list, int position) {
        Rect r = new Rect();
        // The item at position must be laid out, or findViewByPosition gives null; a fresh State
        // is passed.
        decoration.getItemOffsets(r, list.getLayoutManager().findViewByPosition(position), list, new RecyclerView.State());
        return new int[]{r.left, r.top, r.right, r.bottom};
    }
}
