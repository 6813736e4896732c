/*
 * Declares an empty class with no fields or methods.
 */
package com.dordavex.gamebox.data;

public class Placeholder {
}
