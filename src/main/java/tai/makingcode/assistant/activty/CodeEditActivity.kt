/*
 * Shows the QR code or barcode built from CodeGenerator's content, sends the user to the colour
 * and template screens to restyle it, and saves the composed cover view as an image. The "Type"
 * extra chooses both the title (values 1 to 7) and the generator (8 gives the barcode). The
 * restyle screens share data with this one only through the CodeGenerator singleton. They return
 * RESULT_OK, and this screen then re-reads the bitmap, colours and template from it. Saving goes
 * permission request, then showAd, then onAdClosed, which starts saveImageAsync; CodeGenerator is
 * reset when this screen is destroyed.
 */
package tai.makingcode.assistant.activty

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.aioiks.oabdoa.moau.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.ImageUtils
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.startActivity
import tai.makingcode.assistant.App
import tai.makingcode.assistant.R.id
import tai.makingcode.assistant.ad.AdActivity
import tai.makingcode.assistant.codegen.BitmapUtils
import tai.makingcode.assistant.codegen.CodeGenerator

/**
 * 编辑
 */
class CodeEditActivity : AdActivity() {

    private lateinit var viewCache: HashMap<Int, View>

    /**
     * Cached view lookup; the !! throws NullPointerException if the id is not in this layout.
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
        return R.layout.activity_code_edit
    }

    /**
     * Set from the "Type" extra and forwarded to CodeColorActivity, so that screen regenerates the
     * same kind of code.
     */
    private var type = 1

    /**
     * Content is checked first; the type then sets the title and chooses between a QR code and a
     * barcode.
     */
    @SuppressLint("SetTextI18n")
    override fun initViews() {
        findView<QMUITopBarLayout>(id.topBar).setTitle("生成结果")
        findView<QMUITopBarLayout>(id.topBar).addLeftBackImageButton().setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                finish()
            }
        })
        val content = CodeGenerator.content
        // Generation depends on this content, so a null or empty value ends the screen before any
        // view is filled.
        if (content.isNullOrEmpty()) {
            Toast.makeText(this, "二维码错误！", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        println("codeContent=${CodeGenerator.content}")

        type = intent.getIntExtra("Type", type)
        // Only values 1 to 7 set a title here; 8 and any other value keep the layout's own title
        // text.
        when (type) {
            1 -> {
                findView<TextView>(id.tv_title).setText("文本二维码")
            }

            2 -> {
                findView<TextView>(id.tv_title).setText("电话二维码")
            }

            3 -> {
                findView<TextView>(id.tv_title).setText("WIFI二维码")
            }

            4 -> {
                findView<TextView>(id.tv_title).setText("网址二维码")
            }

            5 -> {
                findView<TextView>(id.tv_title).setText("邮箱二维码")
            }

            6 -> {
                findView<TextView>(id.tv_title).setText("名片二维码")
            }

            7 -> {
                findView<TextView>(id.tv_title).setText("位置二维码")
            }
        }

        // type 8 is the barcode, every other type is a QR code
        if (type != 8) {
            CodeGenerator.generateQrCode(QMUIDisplayHelper.dp2px(this, 280))
        } else {
            CodeGenerator.createBarcode(QMUIDisplayHelper.dp2px(this, 280), QMUIDisplayHelper.dp2px(this, 140))
        }
        // The same bitmap fills both the backdrop view and the code view.
        findView<ImageView>(id.backgroundView).setImageBitmap(CodeGenerator.bitmap)
        findView<ImageView>(id.iv_code).setImageBitmap(CodeGenerator.bitmap)
        showAdWithFallback(
            findView(id.flAdContainer),
            findViewById(R.id.bannerView2)
        )
    }

    /**
     * In the shown code the save starts only here, so the file is written after the ad step that
     * follows a full permission grant.
     */
    override fun onAdClosed() {
        saveImageAsync()
    }

    /**
     * 异步保存图片
     */
    private fun saveImageAsync() {
        // The view is rendered here on the UI thread and the file is written on a worker thread;
        // the loading dialog stays up until the UI thread posts the result.
        showLoadingDialog("")
        // The snapshot is taken before the worker starts, so the worker never touches views. It
        // captures flCover as currently laid out, including the template background and the code's
        // margins and rotation.
        val bitmap =
            ImageUtils.viewToBitmap(findView<FrameLayout>(id.flCover))
        Thread(object : Runnable {
            override fun run() {
                // A null path means the save failed; the toast below reports either outcome.
                val path = ImageUtils.saveBitmap(
                    this@CodeEditActivity,
                    bitmap,
                    App.getInstance().picturesDirPath
                )

                // The dialog, toast and notification are view and context work, so they are posted
                // back to the UI thread.
                runOnUiThread(object : Runnable {
                    override fun run() {
                        dismissLoadingDialog()
                        Toast.makeText(
                            this@CodeEditActivity,
                            if (path != null) "保存成功！" else "保存失败",
                            Toast.LENGTH_SHORT
                        ).show()

                        BitmapUtils.notifyImageSaved(this@CodeEditActivity, path)
                    }

                })
            }

        }).start()
    }

    /**
     * 动态申请存储权限
     */
    private fun requestStoragePermission() {
        // Requests MANAGE_EXTERNAL_STORAGE through XXPermissions. The ad, and so the save, goes
        // ahead only when every requested permission is granted; a partial grant shows a failure
        // toast instead.
        val permissionRequest: XXPermissions = XXPermissions.with(this)
        permissionRequest.permission("android.permission.MANAGE_EXTERNAL_STORAGE")
        permissionRequest.request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                if (all) {
                    showAd()
                } else {
                    Toast.makeText(
                        this@CodeEditActivity,
                        "无法访问本地存储，保存失败！", Toast.LENGTH_SHORT
                    ).show()
                }
            }

        })
    }

    @SuppressLint("ResourceType")
    fun onBtnClick(v: View) {
        // Matches the clicked view by identity against the cached buttons.
        if (v == findView<QMUIAlphaTextView>(id.btnSave)) {
            requestStoragePermission()
        } else if (v == findView<QMUIAlphaTextView>(id.btnColor)) {
            val intent = Intent(this, CodeColorActivity::class.java)
            intent.putExtra("Type", type)
            // Registers under the key "code_color" and launches at once. On RESULT_OK, only the
            // code view's bitmap and background colour are refreshed from CodeGenerator.
            activityResultRegistry.register(
                "code_color",
                ActivityResultContracts.StartActivityForResult(),
                object : ActivityResultCallback<ActivityResult> {
                    override fun onActivityResult(result: ActivityResult) {
                        if (result.resultCode == RESULT_OK) {
                            findView<ImageView>(id.iv_code).setImageBitmap(
                                CodeGenerator.bitmap
                            )
                            findView<ImageView>(id.iv_code).backgroundColor =
                                CodeGenerator.backgroundColor
                        }
                    }

                }).launch(intent)
        } else if (v == findView<QMUIAlphaTextView>(id.btnModel)) {
            // On RESULT_OK, reapplies the template chosen in CodeModelActivity using the same
            // steps as that screen's preview.
            activityResultRegistry.register(
                "code_model",
                ActivityResultContracts.StartActivityForResult(),
                object : ActivityResultCallback<ActivityResult> {
                    override fun onActivityResult(result: ActivityResult) {
                        if (result.resultCode == RESULT_OK) {
                            val params =
                                findView<ImageView>(id.iv_code).layoutParams as FrameLayout.LayoutParams
                            // A value of -1 means there is no template image, so the cover falls
                            // back to the plain background colour.
                            if (CodeGenerator.modelType == -1) {
                                findView<FrameLayout>(id.flCover).setBackgroundColor(CodeGenerator.backgroundColor)
                            } else {
                                findView<FrameLayout>(id.flCover).setBackgroundResource(
                                    CodeGenerator.modelType
                                )
                            }
                            // Entries 0 to 3 are the left, top, right and bottom margins for the
                            // code view; entry 4 is its rotation in degrees.
                            val modelDimens = CodeGenerator.getModelDimens(this@CodeEditActivity)
                            params.setMargins(
                                modelDimens[0],
                                modelDimens[1],
                                modelDimens[2],
                                modelDimens[3]
                            )
                            findView<ImageView>(id.iv_code).setLayoutParams(params)
                            findView<ImageView>(id.iv_code).setRotation(modelDimens[4].toFloat())
                        }
                    }

                }).launch(
                Intent(
                    this@CodeEditActivity,
                    CodeModelActivity::class.java
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared generator state once this screen is gone, so the next code starts from
        // defaults.
        CodeGenerator.reset()
    }

    companion object Launcher {
        /**
         * Entry point; passes the type as the "Type" extra that initViews reads.
         */
        fun start(context: Context, type: Int) {
            context.startActivity<CodeEditActivity>("Type" to type)
        }
    }

}
