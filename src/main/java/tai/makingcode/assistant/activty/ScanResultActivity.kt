/*
 * Shows a piece of text passed in through the Intent extra "content" and lets the user copy it to
 * the clipboard. The companion start function builds that Intent. initViews reads the extra into
 * tvContent, sets up the back and copy buttons on the top bar, and hands both banner containers to
 * the AdActivity base class's ad helper.
 */
package tai.makingcode.assistant.activty

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.aioiks.oabdoa.moau.R
import kotlinx.android.synthetic.main.activity_scan_result.*
import tai.makingcode.assistant.ad.AdActivity

class ScanResultActivity : AdActivity() {
    override fun getLayoutId(): Int = R.layout.activity_scan_result

    override fun initViews() {
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back)
            .setOnClickListener { finish() }
        topBar.addRightTextButton("复制", R.id.topbar_right_btn)
            .setOnClickListener {
                val textContent = tvContent.text.toString()
                // An empty TextView copies nothing and shows no toast, so nothing reaches the
                // clipboard when the activity was started without the extra.
                if (textContent.isNotEmpty()) {
                    val clipboard =
                        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.text = textContent
                    Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show()
                }
            }
        topBar.setTitle("扫描结果")
        tvContent.text = intent.getStringExtra("content")
        showAdWithFallback(bannerView, findViewById<ViewGroup>(R.id.bannerView2))
    }

    /**
     * Takes a View, the shape a layout onClick handler needs, and does the same copy as the
     * top-bar button.
     */
    fun copy(v: View) {
        val textContent = tvContent.text.toString()
        if (textContent.isNotEmpty()) {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.text = textContent
            Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show()
        }
    }

    fun rescan(v:View) {

    }

    companion object {
        /**
         * The "content" key must stay identical to the key initViews reads, or the screen opens
         * empty.
         */
        fun start(context: Context, content: String) {
            context
                .startActivity(Intent(context, ScanResultActivity::class.java).apply {
                    putExtra("content", content)
                })
        }
    }
}
