package tai.makingcode.assistant.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.aioiks.oabdoa.moau.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

/**
 * Colour swatches of the code colour screen; the selected colour gets a thick blue border.
 */
public class CodeColorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private static final int SELECTED_BORDER = Color.parseColor("#33AFFE");
    private static final int BORDER = Color.parseColor("#DDDDDD");
    private int selected;

    public CodeColorAdapter(ArrayList<Integer> colors, int selected) {
        super(R.layout.item_code_color, colors);
        this.selected = selected;
    }

    /**
     * Marks the colour as selected and returns its index, -1 when the list does not hold it.
     */
    public int selectColor(int color) {
        // selected holds a colour value, not a position, so every swatch of that colour is marked.
        selected = color;
        notifyDataSetChanged();
        return getData().indexOf(color);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // item is an Integer and selected an int, so == unboxes item and compares the colour
        // values.
        boolean isSelected = item == selected;
        GradientDrawable swatch = new GradientDrawable();
        swatch.setColor(item);
        swatch.setCornerRadius(4 * density);
        // Border widths are in dp. At density 2, 3 dp gives 6 px and 1 dp gives 2 px.
        swatch.setStroke(Math.round((isSelected ? 3 : 1) * density), isSelected ? SELECTED_BORDER : BORDER);
        View view = holder.getView(R.id.v_color);
        view.setBackground(swatch);
    }
}
