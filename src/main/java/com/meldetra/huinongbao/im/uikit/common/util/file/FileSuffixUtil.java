package com.meldetra.huinongbao.im.uikit.common.util.file;

/**
 * File name extensions.
 */
public class FileSuffixUtil {

    /**
     * The part after the last dot of the file name, lower-cased, or "" when there is none.
     */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }
}
