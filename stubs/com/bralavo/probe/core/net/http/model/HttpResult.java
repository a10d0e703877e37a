// Stand-in for the BralaVo probe's HttpResult: what one HttpTask.execute call reports.
package com.bralavo.probe.core.net.http.model;

public class HttpResult {
    public String url;
    public String method;
    public int code;
    public HttpResponse response;
    public String internalParseContent;
    public boolean shouldRetry;
    public Exception e;
}
