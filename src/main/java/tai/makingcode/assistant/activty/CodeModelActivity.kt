/*
 * Lets the user pick a decorative template for the current code and previews it. Two parallel
 * lists are joined by position: thumbnails for the picker and background images for the cover. A
 * tap stores the thumbnail id in CodeGenerator.modelResId and the matching background, or -1, in
 * CodeGenerator.modelType. updatePreview then repaints the cover and moves and rotates the code
 * using CodeGenerator.getModelDimens. Submit returns RESULT_OK with no data for the caller to
 * reapply from CodeGenerator, while closing leaves any pick already stored.
 */
package tai.makingcode.assistant.activty

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.aioiks.oabdoa.moau.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.jetbrains.anko.backgroundColor
import tai.makingcode.assistant.R.id
import tai.makingcode.assistant.ad.AdActivity
import tai.makingcode.assistant.adapter.CodeModelAdapter
import tai.makingcode.assistant.codegen.CodeGenerator

/**
 * 模板
 */
class CodeModelActivity : AdActivity() {

    private lateinit var viewCache: HashMap<Int, View>

    /**
     * Cached view lookup; the !! throws NullPointerException if the id is missing from this
     * layout.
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
        return R.layout.activity_code_model
    }

    /**
     * Thumbnails for the list; position i here must match position i in getModelBackgrounds, since
     * a tap uses the same index in both lists.
     */
    private fun getModelResources(): ArrayList<Int> {
        // 17 entries; entry 0 is the no-template choice and pairs with the -1 background.
        return arrayListOf(
            R.mipmap.ic_code_model_n,
            R.mipmap.ic_m1,
            R.mipmap.ic_m2,
            R.mipmap.ic_m3,
            R.mipmap.ic_m4,
            R.mipmap.ic_m5,
            R.mipmap.ic_m6,
            R.mipmap.ic_code_model01,
            R.mipmap.ic_code_model02,
            R.mipmap.ic_code_model03,
            R.mipmap.ic_code_model04,
            R.mipmap.ic_code_model05,
            R.mipmap.ic_code_model06,
            R.mipmap.ic_code_model07,
            R.mipmap.ic_code_model08,
            R.mipmap.ic_code_model09,
            R.mipmap.ic_code_model10
        )
    }

    // -1 means no background image; the plain background colour is used instead
    private fun getModelBackgrounds(): ArrayList<Int> {
        // Also 17 entries, in the same order as the thumbnails.
        return arrayListOf(
            -1,
            R.mipmap.ic1,
            R.mipmap.ic2,
            R.mipmap.ic3,
            R.mipmap.ic4,
            R.mipmap.ic5,
            R.mipmap.ic6,
            R.mipmap.ic_code_m01,
            R.mipmap.ic_code_m02,
            R.mipmap.ic_code_m03,
            R.mipmap.ic_code_m04,
            R.mipmap.ic_code_m05,
            R.mipmap.ic_code_m06,
            R.mipmap.ic_code_m07,
            R.mipmap.ic_code_m08,
            R.mipmap.ic_code_m09,
            R.mipmap.ic_code_m10,
        )
    }

    override fun initViews() {
        findView<QMUITopBarLayout>(id.topBar).setTitle("模板")
        val modelBackgrounds = getModelBackgrounds()
        // The stored thumbnail id marks the current template when the screen opens.
        val modelAdapter = CodeModelAdapter(getModelResources(), CodeGenerator.modelResId)
        modelAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The tapped item is a thumbnail id, while the position picks the background from
                // the parallel list.
                val resId = modelAdapter.getItem(position) as Int
                CodeGenerator.modelResId = resId
                // Position 0 yields -1, so the cover uses the plain background colour.
                CodeGenerator.modelType = modelBackgrounds[position]
                modelAdapter.selectModel(CodeGenerator.modelResId)
                updatePreview()
            }

        })

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findView<RecyclerView>(id.recycler_model).layoutManager = layoutManager
        findView<RecyclerView>(id.recycler_model).adapter = modelAdapter
        (findView<RecyclerView>(id.recycler_model).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        // This screen never regenerates the bitmap; it shows the one CodeGenerator already holds.
        findView<ImageView>(id.iv_code).setImageBitmap(CodeGenerator.bitmap)
        findView<ImageView>(id.iv_code).backgroundColor = CodeGenerator.backgroundColor
        // Applies the stored template before any tap, so the preview matches what the editor
        // shows.
        updatePreview()
        findView<QMUIAlphaImageButton>(id.ienClose).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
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

        showAdWithFallback(
            findView(id.flAdContainer),
            findViewById(R.id.bannerView2)
        )
    }

    /**
     * Paints the cover from modelType and places the code view; it reads getModelDimens after a
     * tap has stored the new template.
     */
    @SuppressLint("ResourceType")
    private fun updatePreview() {
        // The cast requires iv_code to sit in a FrameLayout; otherwise it throws
        // ClassCastException.
        val params = findView<ImageView>(id.iv_code).layoutParams as FrameLayout.LayoutParams
        if (CodeGenerator.modelType == -1) {
            findView<FrameLayout>(id.flCover).setBackgroundColor(CodeGenerator.backgroundColor)
        } else {
            findView<FrameLayout>(id.flCover).setBackgroundResource(CodeGenerator.modelType)
        }
        val modelDimens = CodeGenerator.getModelDimens(this@CodeModelActivity)
        // Entries 0 to 3 are the left, top, right and bottom margins that fit the code into the
        // template.
        params.setMargins(modelDimens[0], modelDimens[1], modelDimens[2], modelDimens[3])
        findView<ImageView>(id.iv_code).setLayoutParams(params)
        // setRotation sets an absolute angle, so switching templates replaces the previous
        // rotation instead of adding to it.
        findView<ImageView>(id.iv_code).setRotation(modelDimens[4].toFloat())
    }
}
