package com.velsania.yuwan.util;

import java.io.File;

/**
 * Size and deletion of cache files.
 */
public class FileUtil {

    /**
     * Total bytes of the file, or of every file under the directory; 0 when nothing is there.
     */
    public static long getFileSize(String path) {
        return getSize(new File(path));
    }

    /**
     * Deletes everything under the path. A directory itself is kept (emptied), since its owner may
     * still be writing into it; a plain file is deleted.
     */
    public static void deletePath(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            deleteChildren(file);
        } else if (file.exists()) {
            file.delete();
        }
    }

    private static long getSize(File file) {
        if (file.isDirectory()) {
            long size = 0;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    size += getSize(child);
                }
            }
            return size;
        }
        return file.exists() ? file.length() : 0;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
