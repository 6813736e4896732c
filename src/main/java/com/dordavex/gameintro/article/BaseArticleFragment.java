/*
 * Common base for the article list fragments; its onDestroyView only defers to Fragment.
 */
package com.dordavex.gameintro.article;

import android.support.v4.app.Fragment;

public abstract class BaseArticleFragment extends Fragment {
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
