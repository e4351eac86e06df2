// Stand-in for BaseRecyclerViewAdapterHelper's section adapter (com.chad.library): items that may be section
// headers (SectionEntity). Only the unused GridSectionAverageGapItemDecoration names it, so headers get no own layout.
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    public BaseSectionQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
