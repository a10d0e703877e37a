// Stand-in for the Obrivio SDK: where a click goes. It is valid once ClickHandler resolved it (time set).
package com.obrivio.impl.e;

public class ClickResult {
    public final String campId;
    public final String pkg;
    public String url;
    public long time;
    public final String extra;
    public String redirectParam;

    public ClickResult(String campId, String pkg, String url, long time, String extra) {
        this.campId = campId;
        this.pkg = pkg;
        this.url = url;
        this.time = time;
        this.extra = extra;
    }

    public boolean isValid() {
        return time > 0;
    }
}
