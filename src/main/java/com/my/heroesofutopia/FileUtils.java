/*
 * Recursively copies a directory tree: copyDir rejects a source that is not a directory, then copy
 * walks it depth-first, creating each destination directory and streaming each file through an 8
 * KB buffer. The first failure stops the walk and returns false, and whatever was already copied
 * stays in place.
 */
package com.my.heroesofutopia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /** Copies the whole tree of srcDir into dstDir; false when srcDir is no directory or a copy fails. */
    public static boolean copyDir(String srcDir, String dstDir) {
        File src = new File(srcDir);
        return src.isDirectory() && copy(src, new File(dstDir));
    }

    private static boolean copy(File src, File dst) {
        if (!src.isDirectory()) {
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        // list gives null when the directory cannot be read; an existing destination directory is
        // reused, so same-named files are overwritten and extra ones stay.
        String[] names = src.list();
        if (names == null || !(dst.isDirectory() || dst.mkdirs())) {
            return false;
        }
        for (String name : names) {
            if (!copy(new File(src, name), new File(dst, name))) {
                return false;
            }
        }
        return true;
    }
}
