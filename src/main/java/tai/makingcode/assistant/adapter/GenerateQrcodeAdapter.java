/*
 * Lists QR code kinds with icon and title and marks at most one as selected, by position.
 * setSelected stores the position and redraws every row. Each row works out its own position from
 * the data and compares it with the stored one.
 */
package tai.makingcode.assistant.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.aioiks.oabdoa.moau.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import tai.makingcode.assistant.entity.GenerateQrcodeModel;

/**
 * The code kinds of the QR generator; the selected kind shows its check icon and a blue title.
 */
public class GenerateQrcodeAdapter extends BaseQuickAdapter<GenerateQrcodeModel, BaseViewHolder> {
    /**
     * -1 means nothing is selected until setSelected is called.
     */
    private int selected = -1;

    public GenerateQrcodeAdapter(ArrayList<GenerateQrcodeModel> models) {
        super(R.layout.item_generate_qrcode, models);
    }

    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, GenerateQrcodeModel item) {
        // indexOf returns the first equal model. With position 2 selected, only the model found at
        // index 2 gets the check icon and the blue title.
        boolean isSelected = getData().indexOf(item) == selected;
        holder.setImageResource(R.id.iv_icon, isSelected ? item.getCheckIcon() : item.getIcon());
        holder.setText(R.id.tv_title, item.getTitle());
        TextView title = holder.getView(R.id.tv_title);
        title.setTextColor(Color.parseColor(isSelected ? "#33AFFE" : "#333333"));
    }
}
