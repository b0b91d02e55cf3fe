/*
 * Measures and empties the app's cache directories: the internal cache, plus the external one when
 * it exists. Both operations use a recursive walk over the directories. The size is summed in
 * bytes and turned into a B, KB or MB string. Clearing deletes everything inside the directories
 * but keeps the directories themselves.
 */
package com.lanlenex.util;

import android.content.Context;

import java.io.File;

/**
 * 应用缓存大小与清除
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir returns null when shared storage is not available, so only the
        // internal cache counts then.
        File external = context.getExternalCacheDir();
        if (external != null) {
            size += getFolderSize(external);
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            deleteDir(external);
        }
    }

    private static void deleteDir(File dir) {
        // listFiles gives null for a plain file or an unreadable directory, which ends the walk
        // there.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            // Runs after the recursive call because a directory can only be deleted once it is
            // empty; a failed delete is ignored.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            // A plain file counts its length, and a null file counts 0.
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : children) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    private static String getFormatSize(long size) {
        // Example: 1536 bytes gives "1.50KB" and 3145728 gives "3.00MB". String.format uses the
        // default locale, so the decimal mark may differ.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format("%.2fKB", size / 1024.0);
        }
        return String.format("%.2fMB", size / (1024.0 * 1024));
    }
}
