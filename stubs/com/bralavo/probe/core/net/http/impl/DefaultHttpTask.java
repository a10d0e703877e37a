// Stand-in for the BralaVo probe's DefaultHttpTask: the default HttpTask, whose caller fetches
// by GET, or by POST when given a body.
package com.bralavo.probe.core.net.http.impl;

import com.bralavo.probe.core.net.http.model.HttpResult;
import com.bralavo.probe.http.HttpCaller;
import com.bralavo.probe.http.HttpTask;

public class DefaultHttpTask extends HttpTask<HttpCaller> {

    @Override
    public HttpCaller parse() {
        return new HttpCaller() {
            @Override
            public HttpResult fetch(String url) {
                return execute(url, METHOD_GET, null);
            }

            @Override
            public HttpResult fetch(String url, String postContent) {
                return execute(url, METHOD_POST, postContent);
            }
        };
    }
}
