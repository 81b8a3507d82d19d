// Replaces the outside library's file helper: deletes a file.
package com.soLibraryManager;

import java.io.File;

public class FileUtils {
    /** Deletes the file at path if it exists; true when it was deleted. */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
