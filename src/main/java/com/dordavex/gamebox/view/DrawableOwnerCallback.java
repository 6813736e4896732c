/*
 * Forwards a child drawable's redraw and scheduling requests to the owning LoadingDrawable, so the
 * child invalidates and animates through its owner's own callback.
 */
package com.dordavex.gamebox.view;

import android.graphics.drawable.Drawable;

class DrawableOwnerCallback implements Drawable.Callback {
    final LoadingDrawable owner;

    DrawableOwnerCallback(LoadingDrawable drawable) {
        this.owner = drawable;
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        this.owner.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable drawable, Runnable what, long when) {
        this.owner.scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable what) {
        this.owner.unscheduleSelf(what);
    }
}
