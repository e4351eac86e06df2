package tai.makingcode.assistant.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider before every item except the first. Without a drawable it adds no offsets and
 * draws nothing.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration{
    private Drawable drawable;
    private int orientation;

    public GridItemDecoration(Drawable drawable, int orientation) {
        this.drawable = drawable;
        this.orientation = orientation;
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (drawable==null) return;
        // Position 0 gets no offset, so no gap appears before the first item.
        if(parent.getChildLayoutPosition(view)<1) return;
        // Only VERTICAL and HORIZONTAL reserve space; any other orientation value leaves the
        // offsets at zero.
        if(orientation==RecyclerView.VERTICAL) {
            outRect.top = drawable.getIntrinsicHeight();
        }else if(orientation == RecyclerView.HORIZONTAL){
            outRect.left = drawable.getIntrinsicWidth();
        }
    }
    
    /**
     * onDrawOver paints after the children, so the strips land on top of them.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (drawable==null) return;
        int count = parent.getChildCount();
        int parent_width = parent.getWidth();
        for (int k = 0; k < count; k++) {
            View childAt = parent.getChildAt(k);
            ViewGroup.MarginLayoutParams layout_params = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            int left_top_x = parent.getPaddingLeft() + childAt.getPaddingLeft();
            int left_top_y = childAt.getTop() - layout_params.topMargin - drawable.getIntrinsicHeight();
            int right_bn_x = childAt.getLeft() - layout_params.leftMargin;
            int right_bn_y = childAt.getBottom() + layout_params.bottomMargin;
            int left_bn_x = childAt.getTop() + layout_params.topMargin;
            int right_top_x = childAt.getLeft() - layout_params.leftMargin - drawable.getIntrinsicWidth();
            int right_top_y = childAt.getBottom() + layout_params.bottomMargin;
            // For each child this draws a strip of the drawable's intrinsic width left of the
            // child's margin, then a strip of its intrinsic height above the top margin, reaching
            // the parent's right edge.
            drawable.setBounds(right_top_x, left_bn_x, right_bn_x, right_top_y);
            drawable.draw(c);
            drawable.setBounds(left_top_x, left_top_y, parent_width, childAt.getTop() - layout_params.topMargin);
            drawable.draw(c);
        }
    }
    
}
