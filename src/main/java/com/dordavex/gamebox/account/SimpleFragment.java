/*
 * An empty subclass of BaseFragment that adds nothing of its own.
 */
package com.dordavex.gamebox.account;

public class SimpleFragment extends BaseFragment {
}
