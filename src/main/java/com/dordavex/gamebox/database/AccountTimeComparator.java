package com.dordavex.gamebox.database;

import com.dordavex.gamebox.data.DownloadRecord;

import java.util.Comparator;

class AccountTimeComparator implements Comparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        return compareTimestamp((DownloadRecord) obj1, (DownloadRecord) obj2);
    }

    // Newest first
    public int compareTimestamp(DownloadRecord r1, DownloadRecord r2) {
        // fileLength holds the account timestamp here, because AccountDao maps the timestamp
        // column into it.
        if (r1.fileLength < r2.fileLength) {
            return 1;
        } else if (r1.fileLength == r2.fileLength) {
            return 0;
        } else {
            return -1;
        }
    }
}
