package com.mimefen.lxlife.base.util;

import java.io.File;
import java.math.BigDecimal;

/**
 * 删除文件: deletes a file or a whole folder, and measures folders for the cache size.
 */
public class DeleteFileUtil {

    /**
     * Deletes the file or folder at path with everything in it. False when nothing was there or
     * something could not be deleted.
     */
    public static boolean delete(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        return deleteFile(file);
    }

    private static boolean deleteFile(File file) {
        boolean ok = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                ok &= deleteFile(child);
            }
        }
        return file.delete() && ok;
    }

    /**
     * Total size in bytes of the files under file (or of the file itself).
     */
    public static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * A byte count as text in B, KB, MB or GB with two decimals.
     */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size = size / 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
