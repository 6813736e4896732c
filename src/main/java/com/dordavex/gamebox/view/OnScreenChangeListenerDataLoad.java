/*
 * Declares no methods, so it carries a type name and no behaviour.
 */
package com.dordavex.gamebox.view;

public interface OnScreenChangeListenerDataLoad {
}
