/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dordavex.gamebox.adapter;

class SpacerHolder {

}
