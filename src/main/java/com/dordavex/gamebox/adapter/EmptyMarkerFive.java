/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.dordavex.gamebox.adapter;

class EmptyMarkerFive {
}
