/*
 * Spreads a fixed column gap over grid items so cells keep equal widths, and puts rowSpacing above
 * every row but the first.
 */
package tai.makingcode.assistant.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int rowSpacing;
    private int spacing;

    /**
     * 用于设置每行的item项和item项之间的间距
     * @param spanCount 布局列数
     * @param rowSpacing 每行的item项间隔
     * @param spacing    列之间的间距
     */
    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int spacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);// item position

        // item column
        int column = position % spanCount;
        // Each item gives up spacing * (spanCount - 1) / spanCount in total. Example: spacing 12
        // and span 3 give column 0 offsets of 0 and 8, column 1 offsets of 4 and 4, and column 2
        // offsets of 8 and 0. Inner gaps are therefore 12 and the outer edges 0.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        if (position >= spanCount) {
            outRect.top = rowSpacing;  // item top
        }
    }
}
