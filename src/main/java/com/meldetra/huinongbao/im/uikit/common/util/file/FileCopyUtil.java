/*
 * Copies a file in 8 KB chunks after creating the destination's parent folders, and overwrites any
 * existing destination. Any I/O error is reported as false instead of being thrown.
 */
package com.meldetra.huinongbao.im.uikit.common.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file, creating the target's folder.
 */
public class FileCopyUtil {

    public static boolean copy(String srcPath, String destPath) {
        File dest = new File(destPath);
        if (dest.getParentFile() != null) {
            // The result of mkdirs is ignored. If the folder cannot be made, opening the output
            // stream throws and the method returns false.
            dest.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
