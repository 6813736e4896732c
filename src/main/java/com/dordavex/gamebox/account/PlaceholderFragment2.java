/*
 * Adds nothing to BaseFragment, so it creates no view and holds no state.
 */
package com.dordavex.gamebox.account;

public class PlaceholderFragment2 extends BaseFragment {
}
