/*
 * Runs the probe HTTP caller against a local HttpServer. It checks each HttpResult field the
 * caller fills: method, code, response headers, parsed content, error and shouldRetry. The server
 * has one context per case: a plain body, gzip, corrupt gzip, followed and unfollowed redirects,
 * 404, and an echo of method and body. The server counts hits and keeps the last Accept-Encoding,
 * so a test can tell whether a request left at all.
 */
package com.bralavo.probe.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bralavo.probe.core.net.http.model.HttpResult;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {
    private HttpServer server;
    private String base;
    /**
     * volatile because the server threads write these while the JUnit thread reads them.
     */
    private volatile int hits;
    private volatile String lastAcceptEncoding;

    @Before
    public void startServer() throws IOException {
        // Port 0 makes the system pick a free port; base uses the one actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/get", ex -> reply(ex, 200, null, "hello\nworld".getBytes()));
        server.createContext("/gzip", ex -> {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                gz.write("zipped body".getBytes());
            }
            reply(ex, 200, "gzip", zipped.toByteArray());
        });
        server.createContext("/badgzip", ex -> reply(ex, 200, "gzip", "not zipped".getBytes()));
        server.createContext("/moved", ex -> {
            ex.getResponseHeaders().add("Location", "/get");
            reply(ex, 302, null, new byte[0]);
        });
        server.createContext("/away", ex -> {
            // The test expects the caller not to follow this https target but to report the 302
            // with its Location.
            ex.getResponseHeaders().add("Location", "https://127.0.0.1:1/get");
            reply(ex, 302, null, "gone".getBytes());
        });
        server.createContext("/stay", ex -> reply(ex, 302, null, "stay".getBytes()));
        server.createContext("/missing", ex -> reply(ex, 404, null, "no".getBytes()));
        server.createContext("/echo", ex -> reply(ex, 200, null,
                (ex.getRequestMethod() + " " + new String(ex.getRequestBody().readAllBytes())).getBytes()));
        server.start();
    }

    private void reply(HttpExchange ex, int code, String encoding, byte[] body) throws IOException {
        hits++;
        lastAcceptEncoding = ex.getRequestHeaders().getFirst("Accept-Encoding");
        if (encoding != null) ex.getResponseHeaders().add("Content-Encoding", encoding);
        // In HttpServer, -1 means no body is sent, whereas 0 would mean a chunked body of any
        // length.
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private HttpCaller caller() {
        // A new task per request, so no state carries over between fetches.
        return HttpTaskFactory.createTask().parse();
    }

    @Test
    public void getFetchesBodyAndGunzips() {
        HttpResult result = caller().fetch(base + "/get");
        assertEquals("GET", result.method);
        assertEquals(200, result.code);
        assertEquals(200, result.response.responseStatusCode);
        // Each line of the body is expected back with a newline after it, so "hello\nworld"
        // becomes "hello\nworld\n".
        assertEquals("hello\nworld\n", result.internalParseContent);
        assertEquals("gzip", lastAcceptEncoding);
        // A request that got an HTTP answer is expected to leave shouldRetry true and e null;
        // failures before that set it false.
        assertTrue(result.shouldRetry);
        assertNull(result.e);

        result = caller().fetch(base + "/gzip");
        assertEquals("gzip", result.response.responseContentEncoding);
        assertEquals("zipped body\n", result.internalParseContent);
    }

    @Test
    public void redirectsAndStatuses() {
        // The relative Location "/get" is expected to be followed, giving that page's 200 and
        // body.
        HttpResult followed = caller().fetch(base + "/moved");
        assertEquals(200, followed.code);
        assertEquals("hello\nworld\n", followed.internalParseContent);

        HttpResult withTarget = caller().fetch(base + "/away");
        assertEquals(302, withTarget.code);
        assertEquals("https://127.0.0.1:1/get", withTarget.response.responseHeaderLocation);
        assertNull(withTarget.internalParseContent);
        assertTrue(withTarget.shouldRetry);

        HttpResult noTarget = caller().fetch(base + "/stay");
        assertEquals(302, noTarget.code);
        // A 302 without a Location is not followed, and its body is kept as content.
        assertEquals("stay\n", noTarget.internalParseContent);

        HttpResult missing = caller().fetch(base + "/missing");
        assertEquals(404, missing.code);
        // A 404 keeps no content but still leaves shouldRetry true.
        assertNull(missing.internalParseContent);
        assertTrue(missing.shouldRetry);
    }

    @Test
    public void postAndFailures() throws IOException {
        HttpResult post = caller().fetch(base + "/echo", "a=1&b=2");
        assertEquals("POST", post.method);
        assertEquals("POST a=1&b=2\n", post.internalParseContent);

        int before = hits;
        // An empty POST body must fail before any request goes out, which the unchanged hit count
        // proves.
        HttpResult empty = caller().fetch(base + "/echo", "");
        assertEquals("HttpIOException post content empty", empty.e.getMessage());
        assertFalse(empty.shouldRetry);
        assertEquals(before, hits);

        int closedPort;
        // The socket is closed at once, so the port it held is expected to refuse the connection;
        // then code stays 0 and response null.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        HttpResult refused = caller().fetch("http://127.0.0.1:" + closedPort + "/get");
        assertTrue(refused.e.getMessage(), refused.e.getMessage().startsWith("HttpIOException "));
        assertEquals(0, refused.code);
        assertNull(refused.response);
        assertFalse(refused.shouldRetry);

        // A gzip header on a plain body makes decoding fail, giving an error result with no
        // content.
        HttpResult corrupt = caller().fetch(base + "/badgzip");
        assertTrue(corrupt.e.getMessage(), corrupt.e.getMessage().startsWith("HttpIOException "));
        assertNull(corrupt.internalParseContent);
        assertFalse(corrupt.shouldRetry);

        // A string that is not a url fails with MalformedURLException before any connection.
        HttpResult bad = caller().fetch("no url");
        assertTrue(bad.e.getMessage().startsWith("MalformedURLException "));
        assertFalse(bad.shouldRetry);
    }
}
