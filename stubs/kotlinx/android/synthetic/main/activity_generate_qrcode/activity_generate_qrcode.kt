// Stand-in for the view properties kotlinx.android.synthetic generates for layout activity_generate_qrcode.
package kotlinx.android.synthetic.main.activity_generate_qrcode

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aioiks.oabdoa.moau.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * Each property looks its view up on every read and throws if the layout lacks the id; real
 * kotlinx.android.synthetic properties cache the view and give null instead.
 */
val Activity.topBar: QMUITopBarLayout get() = requireViewById(R.id.topBar)
val Activity.recycler_generate_qrcode: RecyclerView get() = requireViewById(R.id.recycler_generate_qrcode)
val Activity.et_qrcode_text: EditText get() = requireViewById(R.id.et_qrcode_text)
val Activity.et_qrcode_phone: EditText get() = requireViewById(R.id.et_qrcode_phone)
val Activity.ll_qrcode_wifi: LinearLayout get() = requireViewById(R.id.ll_qrcode_wifi)
val Activity.et_qrcode_wifi: EditText get() = requireViewById(R.id.et_qrcode_wifi)
val Activity.et_qrcode_wifi_pwd: EditText get() = requireViewById(R.id.et_qrcode_wifi_pwd)
val Activity.tv_qrcode_wifi_security: TextView get() = requireViewById(R.id.tv_qrcode_wifi_security)
val Activity.ll_qrcode_card: LinearLayout get() = requireViewById(R.id.ll_qrcode_card)
val Activity.et_qrcode_name: EditText get() = requireViewById(R.id.et_qrcode_name)
val Activity.et_qrcode_card_phone: EditText get() = requireViewById(R.id.et_qrcode_card_phone)
val Activity.et_qrcode_company: EditText get() = requireViewById(R.id.et_qrcode_company)
val Activity.et_qrcode_position: EditText get() = requireViewById(R.id.et_qrcode_position)
val Activity.et_qrcode_card_email: EditText get() = requireViewById(R.id.et_qrcode_card_email)
val Activity.et_qrcode_web: EditText get() = requireViewById(R.id.et_qrcode_web)
val Activity.et_qrcode_email: EditText get() = requireViewById(R.id.et_qrcode_email)
val Activity.ib_qrcode_generate: QMUIAlphaImageButton get() = requireViewById(R.id.ib_qrcode_generate)
val Activity.bannerView: FrameLayout get() = requireViewById(R.id.bannerView)
