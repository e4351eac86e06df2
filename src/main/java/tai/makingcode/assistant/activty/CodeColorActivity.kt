/*
 * Lets the user recolour the current code's background or foreground from a fixed palette and
 * shows a live preview. Each pick is written straight into the shared CodeGenerator state, and the
 * code image is regenerated from that state. The caller therefore finds the new bitmap and colours
 * in CodeGenerator rather than in Intent data. The two tabs keep the current mode in their
 * isSelected flags, and the list's click listener reads those flags to decide which colour a tap
 * changes.
 */
package tai.makingcode.assistant.activty

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.aioiks.oabdoa.moau.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import tai.makingcode.assistant.R.id
import tai.makingcode.assistant.ad.AdActivity
import tai.makingcode.assistant.adapter.CodeColorAdapter
import tai.makingcode.assistant.codegen.CodeGenerator

/**
 * 颜色选择
 */
class CodeColorActivity : AdActivity() {

    /**
     * Map from view id to view, created lazily by findView so each id goes through findViewById
     * once per activity instance.
     */
    private lateinit var viewCache: HashMap<Int, View>

    /**
     * Returns the cached view for id, or looks it up and caches it. The cast is unchecked, and the
     * final !! throws NullPointerException when the layout has no view with that id.
     */
    fun <T : View> findView(id: Int): T {
        if (!::viewCache.isInitialized) {
            viewCache = HashMap()
        }
        return viewCache[id] as? T ?: (findViewById<T>(id))?.also {
            viewCache[id] = it
        }!!
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_code_color
    }

    /**
     * Defaults to 1 and is replaced by the "Type" extra; updatePreview only tells 8 apart from
     * every other value.
     */
    private var type = 1

    override fun initViews() {
        findView<QMUITopBarLayout>(id.topBar).setTitle("颜色")
        val content = CodeGenerator.content
        // Checked before any generation, because updatePreview builds the code from this content;
        // finish plus return skips the rest of setup.
        if (content.isNullOrEmpty()) {
            Toast.makeText(this, "未知错误！", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        type = intent.getIntExtra("Type", type)
        updatePreview()

        val colorAdapter = CodeColorAdapter(colorPalette(), CodeGenerator.backgroundColor)
        colorAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = colorAdapter.getItem(position) as Int
                // The background tab's selected state is the mode switch: true sends the tapped
                // colour to the background, false to the foreground.
                var isBackground = findView<TextView>(id.tv_bg_color).isSelected
                if (isBackground) {
                    CodeGenerator.backgroundColor = item
                } else {
                    CodeGenerator.foregroundColor = item
                }
                colorAdapter.selectColor(item)
                updatePreview()
            }

        })

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findView<RecyclerView>(id.recycler_color).layoutManager = layoutManager
        findView<RecyclerView>(id.recycler_color).adapter = colorAdapter
        (findView<RecyclerView>(id.recycler_color).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // Index of the current background colour in the palette, used for scrolling. The tab
        // listeners reassign it, and the delayed check reads whatever value it holds when it runs.
        var selectedIndex = colorAdapter.selectColor(CodeGenerator.backgroundColor)
        // The 200 ms delay gives the list a layout pass; before that, the layout manager reports
        // no visible positions.
        findView<RecyclerView>(id.recycler_color).postDelayed(object : Runnable {
            override fun run() {
                // Scrolls only when the marked colour is off screen: index 20 with positions 0 to
                // 6 visible scrolls, index 3 does not.
                if (selectedIndex > layoutManager.findLastVisibleItemPosition() || selectedIndex < layoutManager.findFirstVisibleItemPosition()) {
                    findView<RecyclerView>(id.recycler_color).scrollToPosition(selectedIndex)
                }
            }
        }, 200L)

        // Background is the starting mode, matching the colour the adapter was created with.
        findView<TextView>(id.tv_bg_color).isSelected = true

        findView<QMUIAlphaImageButton>(id.ienClose).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                // Finishes without a result, but colour picks already written to CodeGenerator
                // stay in place.
                finish()
            }

        })

        findView<QMUIAlphaImageButton>(id.btnSubmit).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                setResult(Activity.RESULT_OK)
                finish()
            }

        })

        // Switches to background mode, then re-marks and scrolls to the stored background colour
        // so the list shows what this tab edits.
        findView<TextView>(id.tv_bg_color).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                findView<TextView>(id.tv_bg_color).isSelected = true
                findView<TextView>(id.tv_fg_color).isSelected = false
                selectedIndex = colorAdapter.selectColor(CodeGenerator.backgroundColor)
                findView<RecyclerView>(id.recycler_color).scrollToPosition(selectedIndex)
            }

        })

        findView<TextView>(id.tv_fg_color).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                findView<TextView>(id.tv_bg_color).isSelected = false
                findView<TextView>(id.tv_fg_color).isSelected = true
                selectedIndex = colorAdapter.selectColor(CodeGenerator.foregroundColor)
                findView<RecyclerView>(id.recycler_color).scrollToPosition(selectedIndex)
            }

        })
        showAdWithFallback(
            findView(id.flAdContainer),
            findViewById(R.id.bannerView2)
        )
    }

    /**
     * Builds a new list of 23 colours on each call; a list position is the adapter position that
     * selectColor returns and scrolling uses.
     */
    private fun colorPalette(): ArrayList<Int> {
        return arrayListOf(
            Color.BLACK,
            Color.WHITE,
            Color.parseColor("#F1F7FF"),
            Color.parseColor("#F1EDE7"),
            Color.parseColor("#f44336"),
            Color.parseColor("#e91e63"),
            Color.parseColor("#9c27b0"),
            Color.parseColor("#673ab7"),
            Color.parseColor("#3f51b5"),
            Color.parseColor("#2196f3"),
            Color.parseColor("#03a9f4"),
            Color.parseColor("#35BEF4"),
            Color.parseColor("#00bcd4"),
            Color.parseColor("#009688"),
            Color.parseColor("#4caf50"),
            Color.parseColor("#8bc34a"),
            Color.parseColor("#cddc39"),
            Color.parseColor("#ffeb3b"),
            Color.parseColor("#ffc107"),
            Color.parseColor("#ff9800"),
            Color.parseColor("#ff5722"),
            Color.parseColor("#795548"),
            Color.parseColor("#607d8b"),
        )
    }

    /**
     * Regenerates CodeGenerator.bitmap from the current CodeGenerator colours, so the colour
     * fields must be set before this runs.
     */
    private fun updatePreview() {
        // type 8 is the barcode, every other type is a QR code
        if (type != 8) {
            // Size 280 is converted by dp2px from dp to pixels; the barcode uses 280 by 140, a 2:1
            // strip.
            CodeGenerator.generateQrCode(QMUIDisplayHelper.dp2px(this, 280))
        } else {
            CodeGenerator.createBarcode(QMUIDisplayHelper.dp2px(this, 280), QMUIDisplayHelper.dp2px(this, 140))
        }

        // A failed generation closes the screen, whether on entry or in the middle of a pick.
        if (CodeGenerator.bitmap == null) {
            Toast.makeText(this, "未知错误！", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        findView<ImageView>(id.iv_code).setImageBitmap(CodeGenerator.bitmap)
        findView<ImageView>(id.iv_code).setBackgroundColor(CodeGenerator.backgroundColor)
    }

}
