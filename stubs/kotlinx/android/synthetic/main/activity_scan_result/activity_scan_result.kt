// Stand-in for the view properties kotlinx.android.synthetic generates for layout activity_scan_result.
package kotlinx.android.synthetic.main.activity_scan_result

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.aioiks.oabdoa.moau.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * Each access looks the view up anew and throws if it is absent, whereas kotlinx.android.synthetic
 * caches the views it finds and gives null for a missing one.
 */
val Activity.topBar: QMUITopBarLayout get() = requireViewById(R.id.topBar)
val Activity.tvContent: TextView get() = requireViewById(R.id.tvContent)
val Activity.bannerView: FrameLayout get() = requireViewById(R.id.bannerView)
