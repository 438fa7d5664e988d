package com.lanvaria.mlkl1.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * External storage checks made before writing compressed images.
 */
public class FileUtils {

    private FileUtils() {}

    /**
     * True when external storage is mounted read-write.
     */
    public static boolean hasSDcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Free space on external storage in MB.
     */
    public static long getSDFreeSize() {
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return sf.getAvailableBlocksLong() * sf.getBlockSizeLong() / 1024 / 1024;
    }
}
