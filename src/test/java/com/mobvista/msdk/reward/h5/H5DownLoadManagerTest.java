/*
 * Tests H5DownLoadManager against a local HTTP server. Pages are cached in SharedPrefs under
 * ending_page_source plus the URL, with a save time under ending_page_save_time plus the URL, and
 * getCachedSource reads them back. The server counts hits per path and picks the page by path
 * prefix: /wide serves a long multibyte page, /end a short page, and any other path a page without
 * the end marker. Results of download are not ready when the call returns, so the tests poll with
 * await on the save time or the hit count before asserting. setUp sets the reward config to null,
 * and the refresh test later sets one.
 */
package com.mobvista.msdk.reward.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mobvista.msdk.base.controller.SdkContext;
import com.mobvista.msdk.base.utils.SharedPrefs;
import com.mobvista.msdk.reward.setting.RewardConfig;
import com.mobvista.msdk.reward.setting.RewardConfigManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class H5DownLoadManagerTest {
    private static final String PAGE = "<html>end page<mobvistaloadend></mobvistaloadend></html>";
    /**
     * Each euro sign is three bytes in UTF-8, so this page is over 3000 bytes and its byte length
     * differs from its char length; the last test checks that it comes back whole.
     */
    private static final String WIDE = "<html>a" + "\u20ac".repeat(1000) + "<mobvistaloadend></mobvistaloadend></html>";
    private final ConcurrentHashMap<String, Integer> hits = new ConcurrentHashMap<>();
    private HttpServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        SdkContext.getInstance().setContext(context);
        RewardConfigManager.answer(null);
        // Port 0 lets the system pick a free port, which url() reads back from the server address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.merge(path, 1, Integer::sum);
            String page = path.startsWith("/wide") ? WIDE : path.startsWith("/end") ? PAGE : "<html>no marker</html>";
            byte[] body = page.getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count rather than the char count, which matters for
            // WIDE.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    private long saveTime(String url) {
        return (Long) SharedPrefs.get(context, "ending_page_save_time" + url, 0L);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        await(250, condition);
    }

    /**
     * Checks the condition up to tries times, sleeping 20 ms after each false result, then asserts
     * once more so a condition that never held fails the test. The default of 250 tries gives
     * about 5 seconds.
     */
    private static void await(int tries, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < tries && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void downloadCachesPageOncePerRefreshTime() throws Exception {
        String url = url("/end1");
        H5DownLoadManager.getInstance().download(url);
        await(() -> saveTime(url) > 0);
        assertEquals(PAGE, H5DownLoadManager.getCachedSource(url));

        // within the default hour: not fetched again
        H5DownLoadManager.getInstance().download(url);
        // A fixed sleep is used because there is nothing to poll for here: the check is that no
        // second hit arrives.
        Thread.sleep(300);
        assertEquals(1, hits("/end1"));

        // the config's refresh time of 0 has passed: fetched again
        RewardConfigManager.answer(new RewardConfig(0));
        // first is read after the config change, so the await below needs a strictly newer save
        // time, which only the refetch writes.
        long first = saveTime(url);
        H5DownLoadManager.getInstance().download(url);
        await(() -> saveTime(url) > first);
        assertEquals(2, hits("/end1"));
    }

    @Test
    public void pageWithoutEndMarkerIsNotCached() throws Exception {
        String url = url("/plain");
        H5DownLoadManager.getInstance().download(url);
        await(() -> hits("/plain") == 1);
        Thread.sleep(300);
        assertNull(H5DownLoadManager.getCachedSource(url));
        assertEquals(0, saveTime(url));
    }

    @Test
    public void blankOrNullCacheCountsAsNone() throws Exception {
        String url = url("/end3");
        // A current save time makes the entry look fresh, so the nulls below come only from the
        // blank source and the literal null source.
        SharedPrefs.put(context, "ending_page_save_time" + url, System.currentTimeMillis());
        SharedPrefs.put(context, "ending_page_source" + url, "  ");
        assertNull(H5DownLoadManager.getCachedSource(url));
        SharedPrefs.put(context, "ending_page_source" + url, "null");
        assertNull(H5DownLoadManager.getCachedSource(url));

        long stale = saveTime(url);
        // The 5 ms sleep makes a save time taken by the download larger than stale, which the
        // await compares against.
        Thread.sleep(5);
        H5DownLoadManager.getInstance().download(url);
        await(() -> saveTime(url) > stale);
        assertEquals(PAGE, H5DownLoadManager.getCachedSource(url));
        // A single hit shows that the blank cache did not stop the fetch even though its save time
        // was current.
        assertEquals(1, hits("/end3"));
    }

    @Test
    public void aStalledServerTimesOutAndAWidePageIsCachedWhole() throws Exception {
        // A backlog-1 socket that accepts but never answers makes the first download stall.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            H5DownLoadManager.getInstance().download("http://127.0.0.1:" + silent.getLocalPort() + "/end");
            // The connection is accepted and held open, with no response, until this block ends.
            try (Socket held = silent.accept()) {
                // The next download starts once the stalled one has given up.
                String url = url("/wide");
                // download is called again on every poll, for up to 1000 polls or about 20
                // seconds, so the stalled download has to give up within that window.
                await(1000, () -> {
                    H5DownLoadManager.getInstance().download(url);
                    return H5DownLoadManager.getCachedSource(url) != null;
                });
                assertEquals(WIDE, H5DownLoadManager.getCachedSource(url));
            }
        }
    }
}
