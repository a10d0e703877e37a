// Stand-in for the BralaVo probe's HttpResponse: the status and headers of one response.
package com.bralavo.probe.core.net.http.model;

import java.util.List;
import java.util.Map;

public class HttpResponse {
    public String responseHeaderLocation;
    public String responseHeaderReferrer;
    public int responseStatusCode;
    public String responseContentType;
    public int responseContentLength;
    public String responseContentEncoding;
    public String responseHeaderRefresh;
    public String responseStringArgs;
    public Map<String, List<String>> headerFields;

    public void setHeaderFields(Map<String, List<String>> headerFields) {
        this.headerFields = headerFields;
    }
}
