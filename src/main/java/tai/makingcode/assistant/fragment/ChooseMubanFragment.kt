/*
 * Fills a four-column grid with template image resource ids and reports the tapped one to the
 * hosting MubanQrcodeActivity through setBackgroundResId. The list, layout manager, spacing and
 * click listener are all built in lazyInit, after the base class's own lazyInit. The adapter field
 * is set there, and the click listener reads it back to turn a position into a resource id.
 */
package tai.makingcode.assistant.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.aioiks.oabdoa.moau.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.fragment_choose_muban.*
import tai.makingcode.assistant.activty.MubanQrcodeActivity
import tai.makingcode.assistant.adapter.MubanAdapter
import tai.makingcode.assistant.base.BaseFragment
import tai.makingcode.assistant.decoration.GridSpaceItemDecoration

class ChooseMubanFragment : BaseFragment() {
    private lateinit var adapter: MubanAdapter
    override fun getLayoutId(): Int {
        return R.layout.fragment_choose_muban
    }

    override fun lazyInit() {
        super.lazyInit()
        // The entries are drawable resource ids that the adapter displays. The first one is only
        // the icon for the clear option, and its id is never sent.
        val resIds = listOf(R.mipmap.clear_logo, R.mipmap.ic1, R.mipmap.ic2, R.mipmap.ic3, R.mipmap.ic4, R.mipmap.ic5, R.mipmap.ic6,R.mipmap.ic_code_m01,R.mipmap.ic_code_m02,R.mipmap.ic_code_m03,R.mipmap.ic_code_m04,R.mipmap.ic_code_m05,R.mipmap.ic_code_m06,R.mipmap.ic_code_m07,
            R.mipmap.ic_code_m08,R.mipmap.ic_code_m09,R.mipmap.ic_code_m10,)
        adapter = MubanAdapter(resIds)
        list.layoutManager = GridLayoutManager(activity, 4)
        // The column count passed here must match the GridLayoutManager span of 4. Both spacing
        // arguments are 14dp, converted to pixels for the current screen density.
        list.addItemDecoration(
            GridSpaceItemDecoration(
                4,
                QMUIDisplayHelper.dp2px(activity, 14),
                QMUIDisplayHelper.dp2px(activity, 14)
            )
        )
        list.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The first item clears the template
                (activity as MubanQrcodeActivity).setBackgroundResId(when(position){
                    0 -> -1
                    else -> this@ChooseMubanFragment.adapter.getItem(position) as Int
                })
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
