// Replaces the outside library loader: a library found at the given path is copied into the
// app's private "libs" dir and loaded from there; otherwise the packaged library is loaded by
// name. A library that can't be loaded is logged, not thrown.
package com.soLibraryManager;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class LibraryManager {
    private static final String TAG = "LibraryManager";

    public static void loadFromSdCard(Context ctx, String path, String fileName, String libName) {
        try {
            File source = new File(path);
            if (source.isFile()) {
                File target = new File(ctx.getDir("libs", Context.MODE_PRIVATE), fileName);
                Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                System.load(target.getAbsolutePath());
            } else {
                System.loadLibrary(libName);
            }
        } catch (Throwable t) {
            Log.e(TAG, "loadFromSdCard(" + path + ", " + libName + ") failed", t);
        }
    }
}
