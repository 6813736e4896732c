/*
 * Orders DownloadRecord items by fileLength, larger first; AccountDao uses it to sort accounts by
 * their stored timestamp.
 */
package com.dordavex.gamebox.database;

import com.dordavex.gamebox.data.DownloadRecord;

import java.util.Comparator;

class AccountTimeComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        return compareTimestamp((DownloadRecord) first, (DownloadRecord) second);
    }

    // Newest first
    public int compareTimestamp(DownloadRecord first, DownloadRecord second) {
        // E.g. 100 against 200 returns 1, putting 200 ahead; equal values return 0.
        if (first.fileLength < second.fileLength) {
            return 1;
        } else if (first.fileLength == second.fileLength) {
            return 0;
        } else {
            return -1;
        }
    }
}
