/*
 * Spaces the items of a sectioned grid so columns get equal widths and sections stand apart. Items
 * whose isHeader() is true split the data into sections. buildSections caches their ranges, and an
 * adapter observer reruns it on any data change. getItemOffsets attaches to the current adapter on
 * first use and converts the dp sizes to pixels once. It then places each item by its column and
 * row inside its own section. Other layout managers or adapter types fall back to the default
 * offsets.
 */
package tai.makingcode.assistant.decoration;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

//section recylerview具备均分间距的幽灵
public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {
    private float horizontalGapDp;
    
    private float topGapDp;
    private float sectionGapDp;
    private float sideMarginDp;
    // -1 until updateDimensions computes them on the first offset request.
    private int horizontalGapPx = -1;
    private int topGapPx = -1;
    /**
     * Left plus right offset that each item gets: both side margins plus the gaps between columns,
     * shared evenly over spanCount.
     */
    private int averageGapPx;
    
    private int sideMarginPx;
    private int sectionGapPx;
    private BaseSectionQuickAdapter adapter;
    /**
     * Inclusive ranges of data positions in ascending order. They are rebuilt whole on each change
     * and never patched.
     */
    private List<Section> sections = new ArrayList<>();
    // Rebuilds the sections whenever the adapter's data changes.
    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            buildSections();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            buildSections();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            buildSections();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            buildSections();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            buildSections();
        }
    };

    public GridSectionAverageGapItemDecoration(float horizontalGapDp, float topGapDp, float sectionGapDp, float sideMarginDp) {
        this.horizontalGapDp = horizontalGapDp;
        this.topGapDp = topGapDp;
        this.sectionGapDp = sectionGapDp;
        this.sideMarginDp = sideMarginDp;
    }
    
    private Section findSection(int position) {
        for (Section section : sections) {
            if (section.contains(position)) {
                return section;
            }
        }
        return null;
    }
    
    /**
     * posInSection is 1-based. The last row holds sectionSize % spanCount items, or a full
     * spanCount when that is 0. Example: size 7 and span 3 leave 1, so only position 7 qualifies;
     * size 6 leaves 0, so positions 4 to 6 qualify.
     */
    private boolean isLastRow(int positionInSection, int spanCount, int sectionSize) {
        int lastLeft = sectionSize % spanCount;
        int lastNumber = lastLeft == 0 ? spanCount : lastLeft;
        return positionInSection > sectionSize - lastNumber;
    }
    
    /**
     * Items whose isHeader() is true split the list into sections that exclude them. Example: that item
     * at 0 and 4, others at 1-3 and 5-6, gives sections [1,3] and [5,6].
     */
    private void buildSections() {
        BaseQuickAdapter baseQuickAdapter = adapter;
        if (baseQuickAdapter!= null) {
            sections.clear();
            Section section = new Section();
            int itemCount = baseQuickAdapter.getItemCount();
            for (int i=0; i<itemCount; i++) {
                SectionEntity entity = (SectionEntity) baseQuickAdapter.getItem(i);
                // An item with a null model counts as an ordinary item, because only a non-null
                // header ends a section.
                if (entity!=null && entity.isHeader()) {
                    // A header at position 0 has nothing before it to close, so no empty section
                    // is added.
                    if (i!=0) {
                        section.endPos = i - 1;
                        sections.add(section);
                    }
                    section = new Section();
                    section.startPos = i + 1;//当遇到头部时，开始位置应该+1，要不然Section 的startPos 永远比头部数据多1
                }else
                    section.endPos =i;
            }
            // The section still open after the loop is the trailing one and is appended here. With
            // no data it is 0..0.
            if (!sections.contains(section)) {
                sections.add(section);
            }
        }
    }
    
    private void setAdapter (BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> adapter) {
        // Unregistering first keeps the previous adapter from triggering rebuilds after a switch.
        if ( this.adapter!= null) {
            this.adapter.unregisterAdapterDataObserver(adapterDataObserver);//注销adapter的observer
        }
        this.adapter = adapter;
        this.adapter.registerAdapterDataObserver(adapterDataObserver);//注册adapter的observer
        buildSections();//因为构造section需要使用到adapter，所以在这里注册
    }
    
    
    /**
     * Both ends are inclusive. A header in the last position leaves a section whose start is past
     * its end, so its size is 0 or less.
     */
    private class Section {
        public int startPos = 0;
        public int endPos = 0;
        public boolean contains(int pos) {
            return pos >= startPos && pos <= endPos;
        }
        public int size() {
            return endPos - startPos + 1;
        }
        @Override
        public String toString() {
            return "Section{" +
                    "startPos=" + startPos +
                    ", endPos=" + endPos +
                    '}';
        }
    }
    
    //获取具体的间距像素值
    private void updateDimensions(RecyclerView parent, int spanCount) {
        DisplayMetrics dm = new DisplayMetrics();
        // Metrics are read from the RecyclerView's display only on API 17 and later.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            parent.getDisplay().getMetrics(dm);
        }
        horizontalGapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,horizontalGapDp,dm);
        topGapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topGapDp, dm);
        sideMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sideMarginDp, dm);
        sectionGapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sectionGapDp, dm);
        // Example: side margin 15 px, gap 12 px and span 3 give (30 + 24) / 3 = 18 px per item.
        // Integer division drops any remainder.
        averageGapPx = (2 * sideMarginPx + horizontalGapPx * (spanCount - 1)) / spanCount;
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager
                && parent.getAdapter() instanceof BaseSectionQuickAdapter){
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            BaseSectionQuickAdapter adapter = (BaseSectionQuickAdapter) parent.getAdapter();
            // Sections are cached per adapter and are rebuilt when a different adapter is attached
            // or the adapter's data changes.
            if (this.adapter!=adapter) {
                setAdapter(adapter);
            }
            int spanCount = gridLayoutManager.getSpanCount();
            // Subtracting getHeaderLayoutCount makes curPos index the adapter's data rather than
            // its header views.
            int curPos = parent.getChildAdapterPosition(view) - this.adapter.getHeaderLayoutCount();
            SectionEntity entity = (SectionEntity) adapter.getItem(curPos);
            // Items without a model, or whose isHeader() is true, get no spacing.
            if (entity == null || entity.isHeader()) {
                outRect.set(0, 0, 0, 0);
                return;
            }
    
            Section curSection = findSection(curPos);

            // Sizes are computed on the first call only, so averageGapPx keeps the span count seen
            // at that time.
            if(horizontalGapPx < 0 || topGapPx < 0){
                updateDimensions(parent,spanCount);
            }
            outRect.top = topGapPx;
            outRect.bottom = 0;
            // Counting starts at 1 inside each section, so columns restart after every header.
            // Example: for a section starting at 5, curPos 5 gives 1.
            int posInSection = curPos + 1 - curSection.startPos;
            // With the 18 px share above, the first column gets 15 left and 3 right, a middle one
            // 12 - 3 = 9 and 9, and the last 3 and 15, so neighbouring offsets add up to 12. With
            // span 1 the remainder is always 0, so every item takes the last-column branch.
            if ((posInSection % spanCount) == 1) {
                // first column
                outRect.left = sideMarginPx;
                outRect.right = averageGapPx - outRect.left;
            } else if (posInSection % spanCount == 0) {
                // last column
                outRect.left = averageGapPx - sideMarginPx;
                outRect.right = averageGapPx - outRect.left;
            } else {
                outRect.left = horizontalGapPx - (averageGapPx - sideMarginPx);
                outRect.right = averageGapPx - outRect.left;
            }
            // Rows inside a section are separated by topGapPx. A section's first row instead gets
            // sectionGapPx above it, and its last row gets sectionGapPx below.
            if (posInSection - spanCount <= 0) {
                // first row
                outRect.top = sectionGapPx;
            }
            if (isLastRow(posInSection, spanCount, curSection.size())) {
                // last row
                outRect.bottom = sectionGapPx;
            }
        }else{
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
