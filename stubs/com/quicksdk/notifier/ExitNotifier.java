// Stand-in for the channel SDK: receives the answer to Sdk.exit.
package com.quicksdk.notifier;

public interface ExitNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
