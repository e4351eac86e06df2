/*
 * Gives grid items equal column gaps, optionally with the same gap at both outer edges, after
 * skipping a fixed number of leading header items. Positions are counted from the first non-header
 * item, so header items get zero offsets and column 0 is the first real item.
 */
package tai.makingcode.assistant.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private int topSpacing;
    private boolean includeEdge;
    private int headerCount;

    public GridSpacingItemDecoration(int spanCount, int spacing, int topSpacing, boolean includeEdge, int headerCount) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.includeEdge = includeEdge;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerCount;// position among non-header items
        
        if (position >= 0) {
            int column = position % spanCount; // item column

            if (includeEdge) {
                //每个item的左右n+1等份中的n
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
    
                //仅仅在最上面的那一行设置outRect.top。
                if (position < spanCount) { // top edge
                    // No top offset is set here for rows below the first. Their separation comes
                    // from the bottom spacing that each item sets.
                    outRect.top = topSpacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // The edges get 0 and inner gaps equal spacing. For example, spacing 12 and span 3
                // give 0/8, 4/4 and 8/0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = topSpacing; // item top
                }
            }
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
