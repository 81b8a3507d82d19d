// Stand-in for the native crash reporter's Java side: keeps the parameters a crash upload would
// carry; the reporter and its upload are not rebuilt.
package com.snailgames.googlebreakpad;

import java.util.HashMap;
import java.util.Map;

public class GoogleBreakpad {
    private static final Map<String, String> sUploadParameters = new HashMap<>();

    public static synchronized void addUploadParameter(String key, String value) {
        sUploadParameters.put(key, value);
    }
}
