package tai.makingcode.assistant.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.aioiks.oabdoa.moau.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

/**
 * Template thumbnails of the code template screen; the selected one is framed in blue.
 */
public class CodeModelAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private int selected;

    public CodeModelAdapter(ArrayList<Integer> resIds, int selected) {
        super(R.layout.item_code_model, resIds);
        this.selected = selected;
    }

    public void selectModel(int resId) {
        // selected holds a resource id, not a position. The comparison in convert unboxes item, so
        // matching ids get the frame, and every row is redrawn.
        selected = resId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.iv_model, item);
        ImageView view = holder.getView(R.id.iv_model);
        // The padding of the image lets the background show as a frame.
        view.setBackgroundColor(item == selected ? Color.parseColor("#33AFFE") : Color.TRANSPARENT);
    }
}
