/*
 * Declares an empty package-private class with no members.
 */
package com.dordavex.gamebox.view;

class EmptyPlaceholder {}
