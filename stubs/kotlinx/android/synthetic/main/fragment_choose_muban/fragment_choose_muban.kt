// Stand-in for the view properties kotlinx.android.synthetic generates for layout fragment_choose_muban.
package kotlinx.android.synthetic.main.fragment_choose_muban

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.aioiks.oabdoa.moau.R

/**
 * Throws without a view; synthetic gives null.
 */
val Fragment.list: RecyclerView get() = requireView().requireViewById(R.id.list)
