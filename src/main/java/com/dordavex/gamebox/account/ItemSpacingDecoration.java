/*
 * Adds a 10-pixel gap on every side of each grid cell in the hot-search list.
 */
package com.dordavex.gamebox.account;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    final HotSearchFragment fragment;

    /**
     * Offsets are raw pixels, not density-scaled. Neighbouring cells each add their own, so two
     * cells sit 20 pixels apart while the outer edges get 10.
     */
    private int spacing = 10;

    ItemSpacingDecoration(HotSearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.right = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.top = spacing;
    }
}
