// Stand-in for BaseRecyclerViewAdapterHelper's section entity (com.chad.library) under its obfuscated name.
package com.chad.library.adapter.base.c;

public interface b {
    /** Whether this item is a section header. */
    boolean b();
}
