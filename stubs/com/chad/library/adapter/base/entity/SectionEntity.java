// Stand-in for BaseRecyclerViewAdapterHelper's section entity (com.chad.library.adapter.base.entity).
package com.chad.library.adapter.base.entity;

public interface SectionEntity {
    /** Whether this item is a section header. */
    boolean isHeader();
}
