/*
 * Single callback taking a key-value parameter bag; AnySDK stores these by message code.
 */
package com.tortetro.anysdklib.base;

import com.tortetro.anysdklib.params.AnySDKCallbackParam;

public interface AnySDKListener {
    void onCallback(AnySDKCallbackParam param);
}
