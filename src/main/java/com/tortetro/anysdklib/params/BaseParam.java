/*
 * Self-typed so param(key, value) returns the subclass and keeps its own setters in a chain.
 * param(key) returns null for an absent key, and reusing a key replaces its value.
 */
package com.tortetro.anysdklib.params;

import java.util.HashMap;
import java.util.Map;

/* 参数的键值部分，供各参数类共用 */
public class BaseParam<T extends BaseParam<T>> {
    private final Map<String, Object> params = new HashMap<String, Object>();

    @SuppressWarnings("unchecked")
    public T param(String key, Object value) {
        params.put(key, value);
        return (T) this;
    }

    public Object param(String key) {
        return params.get(key);
    }
}
