package tai.makingcode.assistant.adapter;

import com.aioiks.oabdoa.moau.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Template thumbnails of the QR template screen, shown in a four-column grid.
 */
public class MubanAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public MubanAdapter(List<Integer> resIds) {
        super(R.layout.item_muban, resIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        // Each item is a drawable resource id, set directly as the thumbnail.
        holder.setImageResource(R.id.iv_muban, item);
    }
}
