/*
 * Resolves the app folder named Yuwan directly under the external storage root.
 */
package com.velsania.yuwan.util;

import android.os.Environment;

import java.io.File;

public class PathUtil {

    /**
     * 获取根目录
     */
    public static File getExternalFolderFile() {
        return new File(Environment.getExternalStorageDirectory(), "Yuwan");
    }

}
