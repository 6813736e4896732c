/*
 * Gives every RecyclerView item 12 pixels of offset on the left and right, so neighbours sit 24
 * pixels apart; top and bottom keep whatever the base call sets.
 */
package com.dordavex.gamebox.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing = 12;

    public SpacingItemDecoration() {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = this.spacing;
        outRect.right = this.spacing;
    }
}
