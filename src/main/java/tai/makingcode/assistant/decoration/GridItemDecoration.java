/*
 * Reserves room for one drawable between RecyclerView items and paints it there. getItemOffsets
 * opens a gap before every item after the first: on the top for a vertical list, sized to the
 * drawable's intrinsic height, or on the left for a horizontal one, sized to its intrinsic width.
 * onDrawOver paints the drawable twice for each attached child, once as a strip to its left and
 * once as a strip above it. It runs after the children are drawn, so the strips lie on top of
 * them.
 */
package tai.makingcode.assistant.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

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
        // Position 0 gets no gap. So does a view whose layout position is NO_POSITION (-1), since
        // both are below 1.
        if(parent.getChildLayoutPosition(view)<1) return;
        if(orientation==RecyclerView.VERTICAL) {
            outRect.top = drawable.getIntrinsicHeight();
        }else if(orientation == RecyclerView.HORIZONTAL){
            outRect.left = drawable.getIntrinsicWidth();
        }
    }
    
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (drawable==null) return;
        int count = parent.getChildCount();
        int parentWidth = parent.getWidth();
        for (int k = 0; k < count; k++) {
            View child = parent.getChildAt(k);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int aboveLeft = parent.getPaddingLeft() + child.getPaddingLeft();
            int aboveTop = child.getTop() - params.topMargin - drawable.getIntrinsicHeight();
            int sideRight = child.getLeft() - params.leftMargin;
            int sideTop = child.getTop() + params.topMargin;
            int sideLeft = child.getLeft() - params.leftMargin - drawable.getIntrinsicWidth();
            int sideBottom = child.getBottom() + params.bottomMargin;
            // One drawable serves both strips, so setBounds must come before each draw. Example:
            // intrinsic width 4, child left 100 and left margin 0 give a left strip from x 96 to
            // 100.
            drawable.setBounds(sideLeft, sideTop, sideRight, sideBottom);
            drawable.draw(c);
            drawable.setBounds(aboveLeft, aboveTop, parentWidth, child.getTop() - params.topMargin);
            drawable.draw(c);
        }
    }
    
}
