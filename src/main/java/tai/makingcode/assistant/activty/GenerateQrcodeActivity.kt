/*
 * Lets the user pick a code kind from a four-column grid and fill in its form, then turns the
 * input into one string, stores it in CodeGenerator.content and opens CodeEditActivity with the
 * matching type. A grid click sets clickPosition, which drives both showInputView (which form is
 * visible) and generateCode (how the text is built). The two when blocks and editTypes must
 * therefore keep the same position order. Only one input view is visible at a time;
 * currentShowView tracks it and must be set before the first showOnlyView call. Tapping position 0
 * asks for camera permission instead of selecting it.
 */
package tai.makingcode.assistant.activty

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.aioiks.oabdoa.moau.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.android.synthetic.main.activity_generate_qrcode.*
import tai.makingcode.assistant.ad.AdActivity
import tai.makingcode.assistant.adapter.GenerateQrcodeAdapter
import tai.makingcode.assistant.codegen.CodeGenerator
import tai.makingcode.assistant.entity.GenerateQrcodeModel

class GenerateQrcodeActivity : AdActivity() {

    /**
     * Grid index of the selected code kind, 0 to 5. initViews overwrites this start value with the
     * Type extra, which defaults to 0.
     */
    private var clickPosition = 1
    /**
     * The input view now shown. It is lateinit, so it is assigned in initViews before
     * showInputView first runs.
     */
    private lateinit var currentShowView: View

    /**
     * CodeEditActivity's Type for each grid position (text, phone, Wi-Fi, card, link, e-mail), so
     * the editor titles the kind that was generated.
     */
    private val editTypes = intArrayOf(1, 2, 3, 6, 4, 5)

    /**
     * Reads the form for clickPosition and, when the required fields are filled, sets
     * CodeGenerator.content before starting CodeEditActivity. An empty required field shows its
     * hint as a toast and stops. A position outside 0 to 5 does nothing.
     */
    private fun generateCode() {
        println("clickPosition=$clickPosition")
        when(clickPosition) {
            0 -> {
                val content = et_qrcode_text.text.toString()
                checkAndEdit(content, et_qrcode_text.hint.toString())
            }
            1 -> {
                val content = et_qrcode_phone.text.toString()
                checkAndEdit(content, et_qrcode_phone.hint.toString())
            }
            2 -> {
                val ssid = et_qrcode_wifi.text.toString()
                if (ssid.isEmpty()) {
                    Toast.makeText(this, et_qrcode_wifi.hint, Toast.LENGTH_SHORT).show()
                    return
                }
                // \ ; , : and " in the name and password are escaped with a backslash.
                val special = Regex("[\\\\;,:\"]")
                // Each match gains a leading backslash, so the password p;1 becomes p\;1. The SSID
                // gets the same treatment below.
                val pwd = special.replace(et_qrcode_wifi_pwd.text.toString()) { "\\" + it.value }
                // "无" (an open network) is written as the type "nopass".
                val type = tv_qrcode_wifi_security.text.toString().let { if (it == "无") "nopass" else it }
                // WIFI string in the form T:type;S:ssid;P:password;; with ssid "Home", password
                // "abc" and type "WPA" giving "WIFI:T:WPA;S:Home;P:abc;;". An empty password is
                // allowed.
                CodeGenerator.content = "WIFI:T:$type;S:${special.replace(ssid) { "\\" + it.value }};P:$pwd;;"
                CodeEditActivity.start(this, editTypes[clickPosition])
            }
            3 -> {
                val name = et_qrcode_name.text.toString()
                if (name.isEmpty()) {
                    Toast.makeText(this, et_qrcode_name.hint, Toast.LENGTH_SHORT).show()
                    return
                }
                val phone = et_qrcode_card_phone.text.toString()
                if (phone.isEmpty()) {
                    Toast.makeText(this, et_qrcode_card_phone.hint, Toast.LENGTH_SHORT).show()
                    return
                }
                val company = et_qrcode_company.text.toString()
                val position = et_qrcode_position.text.toString()
                val email = et_qrcode_card_email.text.toString()
                // Name and phone always come first. Each optional field adds a labelled line only
                // when filled, so name Li, phone 123 and e-mail a@b give three lines, with no
                // company or position line.
                val sb = StringBuffer()
                sb.append("姓名：").append(name)
                    .append("\n")
                    .append("电话：").append(phone)
                if (company.isNotEmpty()) sb.append("\n").append("公司：").append(company)
                if (position.isNotEmpty()) sb.append("\n").append("职位：").append(position)
                if (email.isNotEmpty()) sb.append("\n").append("Email：").append(email)
                CodeGenerator.content = sb.toString()
                CodeEditActivity.start(this, editTypes[clickPosition])
            }
            4 -> {
                val content = et_qrcode_web.text.toString()
                checkAndEdit(content, et_qrcode_web.hint.toString())
            }
            5 -> {
                val content = et_qrcode_email.text.toString()
                checkAndEdit(content, et_qrcode_email.hint.toString())
            }
        }
    }

    /**
     * Shared by the single-field kinds. An empty field shows the hint; otherwise the text is used
     * as is, with no escaping.
     */
    private fun checkAndEdit(content: String, hint: String) {
        if (content.isEmpty()) Toast.makeText(this, hint, Toast.LENGTH_SHORT).show()
        else {
            CodeGenerator.content = content
            CodeEditActivity.start(this, editTypes[clickPosition])
        }
    }

    /**
     * Requests CAMERA through XXPermissions when grid position 0 is tapped; no scanner is opened
     * here.
     */
    private fun requestCameraPermission() {
        XXPermissions.with(this)
            .permission("android.permission.CAMERA")
            .request(object : OnPermissionCallback {
                // A toast appears only when all is false; nothing else happens on success.
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (!all) Toast.makeText(this@GenerateQrcodeActivity, "访问相机失败，无法进行扫描！", Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun showInputView() {
        when (clickPosition) {
            0 -> showOnlyView(et_qrcode_text)
            1 -> showOnlyView(et_qrcode_phone)
            2 -> showOnlyView(ll_qrcode_wifi)
            3 -> showOnlyView(ll_qrcode_card)
            4 -> showOnlyView(et_qrcode_web)
            5 -> showOnlyView(et_qrcode_email)
        }
    }

    /**
     * Hides the previous view only when it differs, so reselecting the same kind keeps it visible.
     * For example, moving from 0 to 2 hides the text field and shows the Wi-Fi layout.
     */
    private fun showOnlyView(view: View) {
        if (currentShowView != view) currentShowView.visibility = View.GONE
        currentShowView = view
        view.visibility = View.VISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_generate_qrcode
    }

    override fun initViews() {
        topBar.setTitle("二维码生成")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }

        currentShowView = et_qrcode_text    // 初始状态下显示纯文本
        val adapter = GenerateQrcodeAdapter(GenerateQrcodeModel.getModels())
        // A tap on position 0 never becomes clickPosition. Every other position updates the
        // selection and the visible form.
        adapter.setOnItemClickListener { _, _, position ->
            if (position == 0) requestCameraPermission()
            else {
                clickPosition = position
                adapter.setSelected(clickPosition)
                showInputView()
            }
        }
        // The Type extra chooses the starting kind; without it the text form (0) is selected.
        clickPosition = intent.getIntExtra("Type", 0)
        adapter.setSelected(clickPosition)
        showInputView()
        recycler_generate_qrcode.layoutManager = GridLayoutManager(this, 4)
        recycler_generate_qrcode.adapter = adapter
        (recycler_generate_qrcode.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // These labels must match the check in generateCode, where the first one is turned into
        // nopass.
        val items = arrayOf("无", "WPA", "WEP")
        tv_qrcode_wifi_security.setOnClickListener {
            val builder = QMUIDialog.MenuDialogBuilder(this)
            builder.addItems(items) { dialog, which ->
                dialog.dismiss()
                tv_qrcode_wifi_security.text = items[which]
            }
            builder.show()
        }

        ib_qrcode_generate.setOnClickListener { generateCode() }

        showAdWithFallback(bannerView, findViewById(R.id.bannerView2))
    }
}
