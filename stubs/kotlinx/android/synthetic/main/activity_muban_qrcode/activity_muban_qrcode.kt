// Stand-in for the view properties kotlinx.android.synthetic generates for layout activity_muban_qrcode.
package kotlinx.android.synthetic.main.activity_muban_qrcode

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import com.aioiks.oabdoa.moau.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.qmuiteam.qmui.widget.tab.QMUITabSegment

/**
 * Throws on a missing id, without caching; kotlinx.android.synthetic caches and gives null.
 */
val Activity.topbarMUBAN: QMUITopBarLayout get() = requireViewById(R.id.topbarMUBAN)
val Activity.flMuban: FrameLayout get() = requireViewById(R.id.flMuban)
val Activity.iv_qrcode: ImageView get() = requireViewById(R.id.iv_qrcode)
val Activity.tab_muban_qrcode: QMUITabSegment get() = requireViewById(R.id.tab_muban_qrcode)
val Activity.pager: QMUIViewPager get() = requireViewById(R.id.pager)
