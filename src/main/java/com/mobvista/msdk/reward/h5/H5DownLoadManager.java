/*
 * Downloads an HTML page per URL and caches it in shared preferences. It fetches again only when
 * the cached copy is missing or older than the configured refresh time. download checks the cache
 * age and, if a fetch is due and none is running, starts a worker thread that reads the page over
 * HTTP and reports through a DownloadCallback. onSuccess writes the page and the current time
 * under keys made of a fixed prefix plus the URL, and getCachedSource and getSaveTime read them
 * back. One shared flag allows only one fetch at a time across all URLs.
 */
package com.mobvista.msdk.reward.h5;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.mobvista.msdk.base.controller.SdkContext;
import com.mobvista.msdk.base.utils.LogUtils;
import com.mobvista.msdk.base.utils.SharedPrefs;
import com.mobvista.msdk.reward.setting.RewardConfig;
import com.mobvista.msdk.reward.setting.RewardConfigManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class H5DownLoadManager {
    private static H5DownLoadManager instance;
    /**
     * One flag shared by all URLs. It is set in onStart on the calling thread, before the worker
     * starts, and cleared by onSuccess or onFailed on the worker.
     */
    private volatile boolean downloading = false;

    private H5DownLoadManager() {
    }

    /**
     * Creates the single instance lazily with a check, a lock on the class and a second check, so
     * two threads racing here do not both construct one.
     */
    public static H5DownLoadManager getInstance() {
        if (instance == null) {
            synchronized (H5DownLoadManager.class) {
                if (instance == null) {
                    instance = new H5DownLoadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Any exception is caught here, printed, and clears the downloading flag. The network work
     * runs on a new thread, so this returns before the page arrives, and callers see the result
     * only through the cache.
     */
    public final void download(final String url) {
        try {
            LogUtils.error("H5DownLoadManager", "download url:" + url);
            long refreshTime;
            RewardConfigManager.getInstance();
            RewardConfig config = RewardConfigManager.getConfig();
            if (config != null) {
                refreshTime = config.getRefreshTime();
            } else {
                // Without a reward config, the refresh time defaults to one hour, 3,600,000 ms.
                refreshTime = 60 * 60 * 1000;
            }
            String cachedSource = getCachedSource(url);
            long savetime = getSaveTime(url);
            long intervalTime = System.currentTimeMillis() - savetime;
            // Example with the default hour: a page saved at time T and checked at T plus
            // 1,800,000 ms gives an interval below 3,600,000, so with a non-empty cache no fetch
            // happens. With no saved time, getSaveTime returns 0, the interval equals the current
            // epoch time, and a fetch is due.
            boolean downloadDue = intervalTime >= refreshTime || cachedSource == null || TextUtils.isEmpty(cachedSource.trim()) || "null".equals(cachedSource);

            if (!downloadDue) {
                LogUtils.debug("H5DownLoadManager", "download 间隔时间没到 不用下载h5源码 并且mSourceContent不为空 interValTime<plct:" + (intervalTime < refreshTime));
            } else if (downloading) {
                LogUtils.debug("H5DownLoadManager", "download 正在下载 return");
            } else {
                DownloadCallback mDownloadCallback = new DownloadCallback() {
                    @Override
                    public void onStart() {
                        downloading = true;
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtils.error("H5DownLoadManager", "下载完成=======");
                        downloading = false;
                        // A blank result, or the literal text "null", leaves the cache untouched,
                        // so the old page and its save time stay.
                        if (result != null && !TextUtils.isEmpty(result.trim()) && !"null".equals(result)) {
                            try {
                                LogUtils.debug("H5DownLoadManager", "sourceContent:" + result);
                                // The source and the save time each have their own try, so a
                                // failed write of the source still lets the time be written.
                                SharedPrefs.put(SdkContext.getInstance().getContext(), "ending_page_source" + url, result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                SharedPrefs.put(SdkContext.getInstance().getContext(), "ending_page_save_time" + url, System.currentTimeMillis());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailed() {
                        LogUtils.error("H5DownLoadManager", "下载失败=======");
                        downloading = false;
                    }
                };
                // A URL that is null, blank, the text "null" or not an http or https URL goes
                // straight to onFailed, which clears the flag without starting a thread.
                boolean validUrl = url != null && !TextUtils.isEmpty(url.trim()) && !"null".equals(url);
                if (validUrl && URLUtil.isNetworkUrl(url)) {
                    if (mDownloadCallback != null) {
                        mDownloadCallback.onStart();
                    }

                    new Thread(new Runnable() {
                        @Override
                        public final void run() {
                            boolean success = false;
                            InputStream stream = null;
                            String content = null;
                            HttpURLConnection connection = null;

                            try {
                                URL requestUrl = new URL(url);
                                connection = (HttpURLConnection) requestUrl.openConnection();
                                // A server that never answers fails the download after 10 s, so
                                // the flag does not stay set.
                                connection.setConnectTimeout(10000);
                                connection.setReadTimeout(10000);
                                // Any status other than 200 OK leaves success false and ends in
                                // onFailed.
                                int responseCode = connection.getResponseCode();
                                LogUtils.info("DownLoadUtils", "response code " + responseCode);
                                if (responseCode == HttpURLConnection.HTTP_OK) {
                                    stream = connection.getInputStream();
                                    content = null;
                                    // The body is read in 1500-byte chunks and turned into a
                                    // String once, with the platform default charset, so no
                                    // character is split between chunks.
                                    byte[] buffer = new byte[1500];
                                    int read = 0;
                                    ByteArrayOutputStream builder = new ByteArrayOutputStream();

                                    while ((read = stream.read(buffer)) != -1) {
                                        builder.write(buffer, 0, read);
                                    }

                                    content = builder.toString();
                                    LogUtils.info("DownLoadUtils", "getStringFromUrl ok, length=" + content.length());
                                    success = true;
                                }
                            } catch (Exception e) {
                                success = false;
                                LogUtils.error("DownLoadUtils", "getStringFromUrl failed " + e.getLocalizedMessage());
                            } finally {
                                try {
                                    if (stream != null) {
                                        stream.close();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // a stream that fails to close counts as a failed download
                                    success = false;
                                }
                                if (connection != null) {
                                    // The connection is released whether or not the read
                                    // succeeded.
                                    connection.disconnect();
                                }

                            }

                            // Only a non-blank body that contains the tag
                            // "<mobvistaloadend></mobvistaloadend>" counts as a success. A 200
                            // response without it still calls onFailed and nothing is cached. The
                            // callback runs on this worker thread, so the cache writes happen off
                            // the caller's thread.
                            if (success && content != null && !TextUtils.isEmpty(content.trim()) && !"null".equals(content) && content.length() > 0 && content.contains("<mobvistaloadend></mobvistaloadend>")) {
                                if (mDownloadCallback != null) {
                                    mDownloadCallback.onSuccess(content);
                                }
                            } else if (mDownloadCallback != null) {
                                mDownloadCallback.onFailed();
                            }

                        }
                    }).start();

                }else{
                    mDownloadCallback.onFailed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            downloading = false;
        }
    }

    /**
     * 获取缓存的html源码
     *
     * @param url
     * @return html源码
     */
    public static String getCachedSource(String url) {
        // Returns the cached page for the URL, or null when none is stored, when the stored value
        // is not a String, is blank or is the text "null", or when reading throws.
        try {
            Object object = SharedPrefs.get(SdkContext.getInstance().getContext(), "ending_page_source" + url, "");
            if (object != null && object instanceof String) {
                String mCacheSource = (String) object;
                if (mCacheSource != null && !TextUtils.isEmpty(mCacheSource.trim()) && !"null".equals(mCacheSource)) {
                    return mCacheSource;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取html上次保存时间
     *
     * @return 最后保存时间
     */
    private static long getSaveTime(String url) {
        // Returns the stored save time in milliseconds. It returns 0 when none is stored, when the
        // value is not a Long or when reading throws, and 0 makes any cached page count as stale
        // in download.
        try {
            Object object = SharedPrefs.get(SdkContext.getInstance().getContext(), "ending_page_save_time" + url, (long) 0);
            if (object != null && object instanceof Long) {
                return (long) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * download calls onStart before the worker starts, then onSuccess or onFailed from the worker.
     * A rejected URL gets only onFailed, on the calling thread.
     */
    public interface DownloadCallback {

        /**
         * Start downloading
         */
        void onStart();

        /**
         * On downloading successfully
         *
         * @param source H5 page source code
         */
        void onSuccess(String source);

        /**
         * On downloading unsuccessfully
         */
        void onFailed();

    }


}
