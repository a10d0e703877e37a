// Stand-in for the MobVista SDK's RequestParams: the named values of one request, in the order added.
package com.mobvista.msdk.base.net.request;

import java.util.LinkedHashMap;

public class RequestParams extends LinkedHashMap<String, String> {

    public void add(String key, String value) {
        put(key, value);
    }
}
