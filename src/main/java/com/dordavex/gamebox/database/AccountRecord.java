/*
 * Empty package-private class with no fields or methods.
 */
package com.dordavex.gamebox.database;

class AccountRecord {
}
