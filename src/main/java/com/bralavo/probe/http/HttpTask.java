/*
 * Performs a single HTTP GET or POST through HttpURLConnection and gathers the status, selected
 * headers, body text and any failure into one HttpResult. execute parses the URL and sets up the
 * connection from the instance fields: user agent, timeouts, redirect policy, mock flag and a
 * Referer carried over from previousResponse. It then writes any POST body and reads the headers
 * before it decides whether to read the body. readStream turns the body into text and unpacks gzip
 * when the server says so, while hasRedirectTarget decides whether a redirect status still gets
 * its body read. Subclasses supply parse to build T.
 */
package com.bralavo.probe.http;

import android.text.TextUtils;
import android.util.Log;

import com.bralavo.probe.core.net.http.model.HttpResponse;
import com.bralavo.probe.core.net.http.model.HttpResult;
import com.bralavo.probe.core.net.util.HttpStatusCodes;
import com.bralavo.probe.core.net.util.StreamUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * HTTP 请求基类，可选返回模拟数据
 */
public abstract class HttpTask<T> {

    private static final String TAG = HttpTask.class.getSimpleName();

    protected final static String METHOD_POST = "POST";

    protected final static String METHOD_GET = "GET";

    /**
     * When true, execute still reads the real body but then overwrites it with a fixed JSON sample
     * before storing it.
     */
    protected boolean mockEnabled = false;
    protected String userAgent = null;
    /**
     * Only its Referer header value is used: execute sends it back as this request's Referer when
     * it is non-empty.
     */
    protected HttpResponse previousResponse;

    /**
     * Both go straight to HttpURLConnection, which counts in milliseconds, so 10000 means ten
     * seconds.
     */
    protected int connectTimeout = 10000, readTimeout = 10000 ;

    /**
     * Passed to setInstanceFollowRedirects; when a 301, 302, 303 or 307 does come back to execute,
     * its body is read only if hasRedirectTarget finds neither Location nor Refresh.
     */
    protected boolean followRedirects = true;

    private HttpTask<T> setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    private HttpTask<T> setFollowRedirects(boolean follow) {
        this.followRedirects = follow;
        return this;
    }

    private HttpTask<T> setPreviousResponse(HttpResponse response) {
        this.previousResponse = response;
        return this;
    }

    private HttpTask<T> setConnectTimeout(int connectTimeout) {
        this.connectTimeout = (int) (connectTimeout * 1000L);
        return this;
    }

    private HttpTask<T> setReadTimeout(int readTimeout) {
        this.readTimeout = (int) (readTimeout * 1000L);
        return this;
    }

    private HttpTask<T> setMockEnabled(boolean enabled) {
        this.mockEnabled = enabled;
        return this;
    }

    /**
     * Request failures are not thrown to the caller. Each one is caught and stored in result.e as
     * a new Exception whose message starts with a tag such as "HttpIOException", and shouldRetry
     * stays false. shouldRetry becomes true only when the whole exchange finishes, whatever the
     * status, so a 404 gives code 404, a response, no body text and shouldRetry true.
     */
    protected final HttpResult execute(String url, String method, String postContent) {
        HttpResult result = new HttpResult();
        result.url = url;
        result.method = method;
        boolean retry = false;

        // canRequest gates the network step: an unparsable URL leaves it false, so no connection
        // is opened and result.e reads "MalformedURLException " followed by the parser's message.
        boolean canRequest = false;
        URL parsedUrl = null;
        try {
            parsedUrl = new URL(url);
            canRequest = true;
        } catch (MalformedURLException exc) {
            result.e = new Exception("MalformedURLException " + exc.getMessage());
            Log.getStackTraceString(exc);
        } catch (Throwable exc) {
            result.e = new Exception("OtherURIException " + exc.getMessage());
            Log.getStackTraceString(exc);
        }

            if (!canRequest) {
                retry = false;
            } else {
                HttpURLConnection http = null;
                try {
                    // For a URL whose protocol does not yield an HttpURLConnection, such as file:,
                    // the cast fails and the Throwable branch records "HttpOtherException". http
                    // stays null, so finally skips disconnect.
                    http = (HttpURLConnection) parsedUrl.openConnection();

                    if (!TextUtils.isEmpty(userAgent)) {
                        http.setRequestProperty("User-Agent", userAgent);
                    }


                    // Asking for gzip means the body may arrive compressed, so the body read below
                    // checks Content-Encoding and has readStream unpack it.
                    http.setRequestProperty("Accept-Encoding", "gzip");

                    // previousResponse is instance state, so a task reused for a chain of requests
                    // forwards the Referer header received on the earlier response.
                    if(previousResponse != null
                            && !TextUtils.isEmpty(previousResponse.responseHeaderReferrer))
                    {
                        http.setRequestProperty("Referer", previousResponse.responseHeaderReferrer);
                    }

                    http.setConnectTimeout(connectTimeout);
                    http.setReadTimeout(readTimeout);
                    http.setInstanceFollowRedirects(followRedirects);
                    http.setRequestMethod(method);

                    // The comparison is case-sensitive, so only the exact string "POST" takes this
                    // branch and writes a body.
                    if (TextUtils.equals(METHOD_POST, method)) {// 需要post参数时再初始化参数
                        http.setDoOutput(true);
                        http.setUseCaches(false);
                        byte[] writebytes = null;
                        if (postContent != null) {
                            // getBytes uses the platform default charset, not one named in any
                            // header.
                            writebytes = postContent.getBytes();
                        }

                        // A POST with null or empty content is refused before any response is
                        // read. The IOException below lands in the IOException branch, giving
                        // result.e "HttpIOException post content empty" and shouldRetry false.
                        if (writebytes != null && writebytes.length > 0) {
                            OutputStream out = http.getOutputStream();
                            out.write(writebytes);
                            out.flush();
                            out.close();
                        } else {
                            throw new IOException("post content empty");
                        }
                    }

                    //http.connect 后读取各种 header 值
                    http.connect();

                    // Status and headers are all read before any body. The second getResponseCode
                    // call, for responseStatusCode, returns the same code from the response
                    // already received.
                    result.code = http.getResponseCode();
                    HttpResponse response = new HttpResponse();
                    response.responseHeaderLocation = http.getHeaderField("Location");
                    response.responseHeaderReferrer = http.getHeaderField("Referer");
                    response.responseStatusCode = http.getResponseCode();
                    response.responseContentType = http.getContentType();
                    response.responseContentLength = http.getContentLength();
                    response.responseContentEncoding = http.getContentEncoding();
                    response.responseHeaderRefresh = http.getHeaderField("Refresh");
                    response.setHeaderFields(http.getHeaderFields());
                    result.response = response;

                    //请求成功，或为重定向状态码但未出现转页链接时，读取网页返回的正文；mock模式下以模拟数据替代
                    if (HttpStatusCodes.isSuccessful(result.code)
                            || ((result.code == 301
                            || result.code == 302
                            || result.code == 303
                            || result.code == 307)
                            && !hasRedirectTarget(result))) {
                        // This is reached for codes that HttpStatusCodes.isSuccessful accepts, or
                        // for 301, 302, 303 or 307 with no Location or Refresh. For example, a 302
                        // with a Location header skips it and leaves internalParseContent
                        // unassigned, while a 302 with neither header has its body read. A 304 or
                        // 404 never gets here. The gzip check ignores case, so "GZIP" also
                        // unpacks.
                        String content = readStream(http.getInputStream(), "gzip".equalsIgnoreCase(result.response.responseContentEncoding));
                        if (mockEnabled){
                            // The real body has already been consumed above, so mock mode still
                            // needs the request itself to succeed; the sample only replaces the
                            // stored text.
                            content = "{\n" +
                                    "    \"interval\": 600,\n" +
                                    "    \"platform\": 1,\n" +
                                    "    \"ua\": \"\",\n" +
                                    "    \"status\": 1,\n" +
                                    "    \"msg\": \"success\",\n" +
                                    "    \"data\": [{\n" +
                                    "        \"id\": 91909,\n" +
                                    "        \"title\": \"Traffic Monitor\",\n" +
                                    "        \"desc\": \" Traffic Monitor is a stunning app with intuitive reporting to help you understand how you use mobile data. It also lets you compare how much data you use in specific apps to other people.\",\n" +
                                    "        \"package_name\": \"com.example.trafficmonitor\",\n" +
                                    "        \"icon_url\": \"http:\\/\\/cdn.example\\/common\\/2015\\/06\\/26\\/ad5ebcc50482a3bfaa5ae21abad29255_201506261824291435314269408_128X128.png\",\n" +
                                    "        \"image_url\": \"\",\n" +
                                    "        \"impression_url\": \"http:\\/\\/203.0.113.10\\/impression?k=56cbeafb1ae073a835bf88e1&p=MXwxfDB8MzM5fDkxOTA5fDB8ZGV0ZWN0fGZpbmR8MTI4eDEyOHwzfDF8NS4xLjF8MjE3fFNNLUc5MjgwfHwxfENOfHpoLUNOfHVua25vd258NDYwMDd8fHx8fDU2Y2JlYWZiMWFlMDczYTgzNWJmODhlMXx8fHx8fDU2Y2JlYWZiMWFlMDczYTgzNWJmODhmMXwyMjMuMTA0LjEuMjUxfHx8NjdhMjIzODBlMTFhYzI3Nnx8fHx8fHwxLjB8fDIyMy4xMDQuMS4yNTF8NTZjYmVhZmIxYWUwNzNhODM1OGJmODhjfDU2Y2JlYWZiMWFlMDczYTgzNThiZjg4ZHx8fHx8fDB8fHx8&x=0\",\n" +
                                    "        \"click_url\": \"http:\\/\\/203.0.113.10\\/click?k=56cbeafb1ae073a835bf88e1&p=MXwxfDB8MzM5fDkxOTA5fDB8ZGV0ZWN0fGZpbmR8MTI4eDEyOHwzfDF8NS4xLjF8MjE3fFNNLUc5MjgwfHwxfENOfHpoLUNOfHVua25vd258NDYwMDd8fHx8fDU2Y2JlYWZiMWFlMDczYTgzNWJmODhlMXx8fHx8MHw1NmNiZWFmYjFhZTA3M2E4MzViZjg4ZjF8MjIzLjEwNC4xLjI1MXx8fDY3YTIyMzgwZTExYWMyNzZ8fHx8fHx8MS4wfHwyMjMuMTA0LjEuMjUxfDU2Y2JlYWZiMWFlMDczYTgzNThiZjg4Y3w1NmNiZWFmYjFhZTA3M2E4MzU4YmY4OGR8fDB8fHx8MHx8fHw%3D\",\n" +
                                    "        \"notice_url\": \"\"\n" +
                                    "    }]\n" +
                                    "}";
                        }
                        // The text is stored raw, with every line ending in "\n" as readStream
                        // builds it; no JSON or other parsing happens in execute.
                        result.internalParseContent = content;

                    }
                    // This is set only after every step above has finished without an exception,
                    // regardless of the status code.
                    retry = true;
                } catch (SocketTimeoutException exc) {
                    // SocketTimeoutException is caught ahead of IOException because it is a
                    // subclass of it; otherwise a timeout would be tagged "HttpIOException".
                    result.e = new Exception("HttpTimeOutException " + exc.getMessage());
                    Log.getStackTraceString(exc);
                } catch (IOException exc) {
                    result.e = new Exception("HttpIOException " + exc.getMessage());
                    Log.getStackTraceString(exc);
                } catch (Throwable exc) {
                    result.e = new Exception("HttpOtherException " + exc.getMessage());
                    Log.getStackTraceString(exc);
                } finally {
                    // Runs on success and on every caught failure, releasing the connection once
                    // the body, if any, has been read.
                    if (http != null) {
                        http.disconnect();
                    }
                }
            }
            // False when the URL did not parse or any exception was thrown during the exchange;
            // true otherwise.
            result.shouldRetry = retry;
        return result;
    }

    /**
     * execute never calls this; subclasses decide how T is built.
     */
    public abstract T parse();


    private static void writeBody(URLConnection con, byte[] writebytes) throws IOException {
        if (writebytes != null && writebytes.length > 0) {
            OutputStream out = con.getOutputStream();
            out.write(writebytes);
            out.flush();
            out.close();
        } else {
            throw new IOException("post content empty");
        }
    }

    private static HttpResponse parseResponse(HttpURLConnection conn) throws IOException {
        HttpResponse response = new HttpResponse();
        response.responseHeaderLocation = conn.getHeaderField("Location");    //得到访问地址的URL
        response.responseHeaderReferrer = conn.getHeaderField("Referer");
        response.responseStatusCode = conn.getResponseCode();//得到返回码
        response.responseContentType = conn.getContentType();
        response.responseContentLength = conn.getContentLength();
        response.responseContentEncoding = conn.getContentEncoding();
        response.responseHeaderRefresh = conn.getHeaderField("Refresh");

        Map<String, List<String>> map = conn.getHeaderFields();
        if(map != null && map.size() > 0)
        {
            StringBuffer headerSb = new StringBuffer();
            for(String s: map.keySet())
            {
                headerSb.append(s + "=");
                for(String arg:map.get(s))
                {
                    headerSb.append(arg + ",");
                }
                headerSb.append(";");
            }

            response.responseStringArgs = headerSb.toString();
        }
        return response;
    }

    /**
     * Works line by line, so every line ends in "\n", including the last, and an empty body gives
     * "". Decoding uses the default charset, not the charset in Content-Type. A read error, such as
     * a dropped connection or a corrupt gzip body, is thrown on to execute, which reports it.
     */
    private static String readStream(InputStream is, boolean isGzip) throws IOException {
        StringBuilder readContent = new StringBuilder("");
        InputStream in = is;
        try {
            // GZIPInputStream reads the gzip header in its constructor, so a body labelled gzip
            // that is not gzip fails here. In that case in is still the raw stream, and the
            // finally block closes it.
            if (isGzip) {
                in = new GZIPInputStream(is);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String html;
            // readLine strips "\n", "\r" and "\r\n", so a body "a\r\nb" comes back as "a\nb\n".
            while ((html = reader.readLine()) != null) {
                readContent.append(html).append("\n");
            }
        } catch (Throwable e) {
            Log.getStackTraceString(e);
            throw e;
        } finally {
            // Closing the gzip wrapper also closes the connection stream beneath it.
            StreamUtils.closeQuietly(in);
        }

        return readContent.toString();
    }

    /**
     * True when Location or Refresh holds any non-empty value, and false when no response was
     * recorded. execute calls it only after result.response has been set.
     */
    private static boolean hasRedirectTarget(HttpResult result) {
        return result.response != null
                && (!TextUtils.isEmpty(result.response.responseHeaderLocation)
                || !TextUtils.isEmpty(result.response.responseHeaderRefresh));
    }

}
