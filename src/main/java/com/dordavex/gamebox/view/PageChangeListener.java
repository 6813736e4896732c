package com.dordavex.gamebox.view;

import android.support.v4.view.dw;

public interface PageChangeListener extends dw {
}
