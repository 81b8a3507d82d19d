/*
 * Key-value parameter bag whose chained param calls return this type.
 */
package com.tortetro.anysdklib.params;

public class AnySDKCallbackParam extends BaseParam<AnySDKCallbackParam> {
}
