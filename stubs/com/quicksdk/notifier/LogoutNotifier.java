// Stand-in for the channel SDK: receives the answer to User.logout.
package com.quicksdk.notifier;

public interface LogoutNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
