// Stand-in for the audio engine's Java side: the engine itself is native and not here, so each
// call only logs one line.
package org.fmod;

import android.content.Context;
import android.util.Log;

public class FMOD {
    private static final String TAG = "FMOD";

    public static void init(Context context) {
        Log.i(TAG, "init(" + context.getPackageName() + ")");
    }

    public static void close() {
        Log.i(TAG, "close()");
    }
}
