// Stand-in for the maker's crash-collection SDK: an uncaught exception is appended, with the
// CatcherInfo's values, to the CatcherInfo's game file path, then handed on to the previous
// handler. Uploading is the server's and is not rebuilt.
package com.snail.mobilesdk.collect.crash;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class CrashLog {
    private static final String TAG = "CrashLog";

    /** The boolean is the SDK's option and is unused here. */
    public static void initExceptionCatcher(Context context, CatcherInfo info, boolean option) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Installing again replaces our handler rather than chaining to it.
        Thread.UncaughtExceptionHandler previous = current instanceof Catcher
                ? ((Catcher) current).previous : current;
        Thread.setDefaultUncaughtExceptionHandler(new Catcher(info, previous));
    }

    private static final class Catcher implements Thread.UncaughtExceptionHandler {
        final CatcherInfo info;
        final Thread.UncaughtExceptionHandler previous;

        Catcher(CatcherInfo info, Thread.UncaughtExceptionHandler previous) {
            this.info = info;
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable error) {
            String path = info.getGameFilePath();
            if (path != null) {
                File file = new File(path);
                File dir = file.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
                    out.println("Thread: " + thread.getName());
                    error.printStackTrace(out);
                    out.print(info);
                    out.println();
                } catch (IOException e) {
                    Log.e(TAG, "cannot write " + path, e);
                }
            }
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        }
    }
}
