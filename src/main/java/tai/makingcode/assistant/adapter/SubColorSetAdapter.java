/*
 * Shows colours as round swatches and reports the tapped swatch's colour to one listener. Each
 * bind builds a fresh oval drawable with the colour and a grey ring. It also sets a click handler
 * that captures that row's colour.
 */
package tai.makingcode.assistant.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.aioiks.oabdoa.moau.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Round colour swatches of the colour fragments; a tap reports the swatch's colour.
 */
public class SubColorSetAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * The click handler calls this without a null check, so it must be set before any swatch is
     * tapped.
     */
    private OnColorSelectListener listener;

    public interface OnColorSelectListener {
        void onColorSelected(Integer color);
    }

    public SubColorSetAdapter(List<Integer> colors) {
        super(R.layout.item_sub_color, colors);
    }

    public void setOnColorSelectListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(item);
        // The grey ring keeps a white swatch visible on a white page.
        swatch.setStroke(Math.round(getContext().getResources().getDisplayMetrics().density), Color.parseColor("#DDDDDD"));
        View view = holder.getView(R.id.v_color);
        view.setBackground(swatch);
        // The field is read at click time, not bind time, so setting the listener after the list
        // is shown still works.
        view.setOnClickListener(v -> listener.onColorSelected(item));
    }
}
