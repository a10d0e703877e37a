package com.bralavo.probe.http;

import com.bralavo.probe.core.net.http.impl.DefaultHttpTask;

/**
 * Http请求实现的工厂类
 *
 */
public final class HttpTaskFactory {

    /**
     * 创建 HttpTask
     *
     * @return HttpTask 的实例
     */
    public static HttpTask<HttpCaller> createTask() {
        // Builds a new DefaultHttpTask on every call; nothing is cached.
        return new DefaultHttpTask();
    }
}
