package com.lanvaria.mlkl1.utils;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.math.BigDecimal;

/**
 * Cache size and cleaning: Glide's disk cache in the app cache dir, and the imageCache folder on
 * external storage where compressed images wait for upload.
 */
public class DataCleanManager {

    private DataCleanManager() {}

    /**
     * Deletes the compressed images written before upload (external/<package>/imageCache).
     */
    public static void deleteCacheImg(Context context) {
        deleteFiles(new File(Environment.getExternalStorageDirectory().getPath() + "/"
                + context.getPackageName() + "/imageCache"));
    }

    /**
     * Size of Glide's disk cache, formatted like "12.5KB" or "3.2MB".
     */
    public static String getGlideCacheSize(Context context) throws Exception {
        return getFormatSize(getFolderSize(new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR)));
    }

    /**
     * Deletes everything in the app's internal cache dir (Glide's disk cache lives there).
     */
    public static void cleanInternalCache(Context context) {
        deleteFiles(context.getCacheDir());
    }

    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFiles(file);
            }
            file.delete();
        }
    }

    private static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            size += file.isDirectory() ? getFolderSize(file) : file.length();
        }
        return size;
    }

    /**
     * One decimal, in KB below 1 MB, then MB, then GB; 0 bytes gives "0.0KB".
     */
    private static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1024) {
            return new BigDecimal(kb).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return new BigDecimal(mb).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(mb / 1024).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
