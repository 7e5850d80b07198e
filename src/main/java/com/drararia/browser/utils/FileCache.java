package com.drararia.browser.utils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class FileCache {

    /**
     * The totals of a cache directory. Made for a directory, it counts the files in it in the
     * background (CacheSizeTask).
     */
    public static class CacheManager {
        final File cacheDir;
        final AtomicLong cacheSize = new AtomicLong();
        final AtomicInteger cacheCount = new AtomicInteger();
        final Map<File, Long> lastUsageDates = Collections.synchronizedMap(new HashMap<File, Long>());

        public CacheManager(File cacheDir) {
            this.cacheDir = cacheDir;
            new Thread(new CacheSizeTask(this)).start();
        }

        long calculateSize(File file) {
            return file.length();
        }
    }
}
