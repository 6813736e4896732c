/*
 * Empty fragment that adds nothing to BaseFragment and takes all its behaviour from it.
 */
package com.dordavex.gamebox.account;

public class PlaceholderFragment extends BaseFragment {
}
