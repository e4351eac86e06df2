// Stand-in for BaseRecyclerViewAdapterHelper's item click listener (com.chad.library) under its obfuscated name.
package com.chad.library.adapter.base.d;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

@FunctionalInterface
public interface d_2 {
    void a(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
