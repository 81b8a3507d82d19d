// Stand-in for the maker's analytics SDK: the collection service is not rebuilt, so this only
// logs the call.
package com.snail.mobilesdk.collect;

import android.util.Log;

public class GameScene {
    public static void setSceneId(String sceneId) {
        Log.i("GameScene", "setSceneId(" + sceneId + ")");
    }
}
