/*
 * Shared base fragment whose onDestroyView only defers to the support Fragment.
 */
package com.dordavex.gamebox.account;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
