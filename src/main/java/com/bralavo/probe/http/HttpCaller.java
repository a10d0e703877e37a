package com.bralavo.probe.http;

import com.bralavo.probe.core.net.http.model.HttpResult;

/**
 * The one-argument fetch sends no body; the two-argument form passes the POST content.
 */
public interface HttpCaller {

    /**
     * 发起请求
     *
     * @param url      请求地址
     * @return 返回请求响应结果
     */
    HttpResult fetch(String url);

    /**
     * 发起请求
     * @param url         请求地址
     * @param postContent  方式为post时的post参数
     * @return 返回请求响应结果
     */
    HttpResult fetch(String url, String postContent);
}
