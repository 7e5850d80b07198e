/*
 * Walks the holder's cache directory once, adding each entry's size (via the holder's
 * calculateSize) and counting entries, and records each entry's last-modified time in
 * lastUsageDates. It then stores both totals in the holder's cacheSize and cacheCount.
 */
package com.drararia.browser.utils;

import java.io.File;

class CacheSizeTask implements Runnable {

    final FileCache.CacheManager holder;

    CacheSizeTask(FileCache.CacheManager holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        int cacheSize = 0;
        int fileCount = 0;
        File[] cachedFiles = holder.cacheDir.listFiles();
        // listFiles returns null when the directory is missing or unreadable, and then both
        // counters keep their previous values.
        if (cachedFiles != null) {
            for (File cachedFile : cachedFiles) {
                cacheSize += holder.calculateSize(cachedFile);
                fileCount += 1;
                holder.lastUsageDates.put(cachedFile, cachedFile.lastModified());
            }
            holder.cacheSize.set(cacheSize);
            holder.cacheCount.set(fileCount);
        }
    }
}
