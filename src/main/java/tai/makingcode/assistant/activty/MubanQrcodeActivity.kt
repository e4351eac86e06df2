/*
 * Shows the code text from the content extra as a QR image laid over a chosen template background
 * in flMuban, and saves that combined view to the album. updateQrcodeImage places the image using
 * CodeGenerator's per-template margins and rotation. It runs again whenever setBackgroundResId
 * changes the template. The Save button first shows an interstitial; onInterstitialClosed then
 * checks storage permission and either saves or offers to request it. Saving captures flMuban on
 * the UI thread and writes the file on a worker thread.
 */
package tai.makingcode.assistant.activty

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.aioiks.oabdoa.moau.R
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.qmuiteam.qmui.widget.tab.QMUITab
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder
import kotlinx.android.synthetic.main.activity_muban_qrcode.*
import tai.makingcode.assistant.ad.AdActivity
import tai.makingcode.assistant.adapter.FragmentAdapter
import tai.makingcode.assistant.base.BaseFragment
import tai.makingcode.assistant.codegen.BitmapUtils
import tai.makingcode.assistant.codegen.CodeGenerator
import tai.makingcode.assistant.codegen.PermissionUtils
import tai.makingcode.assistant.fragment.ChooseMubanFragment

class MubanQrcodeActivity : AdActivity() {
    /**
     * Set in initViews. A missing extra becomes the text "null" through the string template.
     */
    private lateinit var content: String
    /**
     * Current template resource id, or -1 when none was passed; getDimensionsForModel looks it up.
     */
    private var imageResId: Int = 0

    init {
        val enablePencil: Int = Color.parseColor("#000000")
        val disablePencil: Int = Color.parseColor("#ffffff")
    }

    /**
     * Uses five values for the template: four margins and a rotation. When all four margins are
     * zero, it takes the d.e.c.a.e path with no margins or rotation set. Otherwise a screen-width
     * bitmap from createQrBitmap gets those margins (left, top, right, bottom, in pixels) and
     * entry 4 as its rotation in degrees.
     */
    private fun updateQrcodeImage() {
        val positionParams = CodeGenerator.getDimensionsForModel(this, imageResId)
        if (positionParams[0] == 0 && positionParams[1] == 0 &&
            positionParams[2] == 0 && positionParams[3] == 0) {
            iv_qrcode.setImageBitmap(d.e.c.a.e(content))
        } else {
            val bitmap = CodeGenerator.createQrBitmap(content, QMUIDisplayHelper.getScreenWidth(activity))
            iv_qrcode.setImageBitmap(bitmap)
            val params = iv_qrcode.layoutParams as FrameLayout.LayoutParams
            params.setMargins(positionParams[0], positionParams[1], positionParams[2], positionParams[3])
            iv_qrcode.layoutParams = params
            iv_qrcode.rotation = positionParams[4].toFloat()
        }
    }

    /**
     * Normal text is always grey #828282 and selected text uses selectedColor. Icons keep their
     * drawable colors because tint changes are turned off.
     */
    private fun buildTab(builder: QMUITabBuilder, normalIcon: Int, selectedIcon: Int, text: String, selectedColor: String): QMUITab {
        builder.setNormalDrawable(ContextCompat.getDrawable(this, normalIcon))
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, selectedIcon))
        builder.setText(text)
        builder.setColor(Color.parseColor("#828282"), Color.parseColor(selectedColor))
        builder.setDynamicChangeIconColor(false)
        builder.skinChangeWithTintColor(false)
        return builder.build(this)
    }

    /**
     * Either permission counts, so a device that grants only the write permission can still save.
     */
    private fun hasStoragePermission(): Boolean {
        return XXPermissions.isGranted(activity, "android.permission.MANAGE_EXTERNAL_STORAGE") ||
                XXPermissions.isGranted(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
    }

    private fun initPager() {
        val fragments = ArrayList<BaseFragment>()
        fragments.add(ChooseMubanFragment())
        pager.adapter = FragmentAdapter(supportFragmentManager, fragments)
        // false keeps the tab built in initTabSegment rather than taking titles from the adapter;
        // initViews calls initTabSegment first.
        tab_muban_qrcode.setupWithViewPager(pager, false)
    }

    private fun initTabSegment() {
        // Swiping is off, so the page changes only from the tab bar. notifyDataChanged below is
        // needed for the added tab to show.
        pager.setSwipeable(false)
        var builder = tab_muban_qrcode.tabBuilder()
        builder.setSelectedIconScale(1.0f)
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13))
        builder.setDynamicChangeIconColor(false)
        tab_muban_qrcode.addTab(buildTab(builder, R.mipmap.muban_normal, R.mipmap.muban_select, "模板", "#33AFFE"))
        tab_muban_qrcode.notifyDataChanged()
    }

    /**
     * The bitmap is built on the UI thread and saved off it, and the loading dialog is always
     * dismissed back on the UI thread, whether the picture was saved or not.
     */
    private fun saveImageToAlbum() {
        showLoadingDialog("正在保存")
        // Captured before the thread starts, so the view is read on the UI thread. A null result
        // and a failed save both end in the failure toast.
        val bitmap = BitmapUtils.createBitmapFromView(flMuban)
        Thread(Runnable {
            if (bitmap != null && BitmapUtils.saveBitmapToAlbum(bitmap)) {
                runOnUiThread {
                    dismissLoadingDialog()
                    Toast.makeText(activity, "保存成功，可在相册中查看", Toast.LENGTH_SHORT).show()
                }
            } else {
                runOnUiThread {
                    dismissLoadingDialog()
                    Toast.makeText(activity, "保存失败，请重试", Toast.LENGTH_SHORT).show()
                }
            }
        }).start()
    }

    companion object Launcher {
        /**
         * Only content is passed, so imgResId is absent. The screen then opens with imageResId -1
         * and flMuban's own layout background.
         */
        fun start(context: Context, content: String) {
            val intent = Intent(context, MubanQrcodeActivity::class.java)
            intent.putExtra("content", content)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_muban_qrcode
    }

    override fun initViews() {
        topbarMUBAN.setTitle("二维码模板")
        topbarMUBAN.addLeftBackImageButton().setOnClickListener{finish()}
        // Saving does not start here; it waits for onInterstitialClosed.
        topbarMUBAN.addRightTextButton("保存",R.id.qmui_dialog_edit_right_icon).setOnClickListener{
            showInterstitial()
        }
        content = "${intent.getStringExtra("content")}"
        imageResId = intent.getIntExtra("imgResId", -1)
        // setBackgroundResId also redraws the QR, so when an id is given the image is computed
        // twice in initViews.
        if (-1 != imageResId) {
            setBackgroundResId(imageResId)
        }
        initTabSegment()
        initPager()
        updateQrcodeImage()
    }

    override fun onInterstitialClosed() {
        // Posting queues the work on the view's UI thread, where the dialog and toasts can run.
        topbarMUBAN.post {
            if (hasStoragePermission()) {
                saveImageToAlbum()
            } else {
                QMUIDialog.MessageDialogBuilder(activity)
                    .setTitle("提示：")
                    .setMessage("未授予储存权限，无法保存图片")
                    .addAction("取消", DismissDialogListener)
                    .addAction("去授权", QMUIDialogAction.ActionListener { dialog, _ ->
                        dialog.dismiss()
                        // Only MANAGE_EXTERNAL_STORAGE is requested here; saving resumes through
                        // the callback once it is granted.
                        PermissionUtils.requestPermissions(activity, object : PermissionUtils.GrantedCallback {
                            override fun onGranted() {
                                saveImageToAlbum()
                            }
                        }, "android.permission.MANAGE_EXTERNAL_STORAGE")
                    })
                    .show()
            }
        }
    }

    /**
     * Public template switch; -1 gives a white background. The id is stored before
     * updateQrcodeImage so the margins are read for the new template.
     */
    fun setBackgroundResId(imageResId: Int) {
        if (imageResId != -1) {
            flMuban.setBackgroundResource(imageResId)
        } else {
            flMuban.setBackgroundColor(Color.parseColor("#ffffff"))
        }
        this@MubanQrcodeActivity.imageResId = imageResId
        updateQrcodeImage()
    }
}
