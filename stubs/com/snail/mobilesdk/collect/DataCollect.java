// Stand-in for the maker's analytics SDK: the collection service is not rebuilt, so this only
// logs the call.
package com.snail.mobilesdk.collect;

import android.util.Log;

public class DataCollect {
    public static void init(String url, boolean debug) {
        Log.i("DataCollect", "init(" + url + ", " + debug + ")");
    }
}
