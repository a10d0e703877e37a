// Stand-in for the BralaVo SDK's ImageLoader: fetches and decodes an image on a worker thread and
// reports it to its listener on the main thread.
package com.bralavo.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {
    private static ImageLoader instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void load(final String url, final ImageLoadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                String failMsg = "decode failed";
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    try (InputStream in = conn.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    failMsg = String.valueOf(e);
                }
                final Bitmap result = bitmap;
                final String msg = failMsg;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            listener.onSuccessLoad(result, url);
                        } else {
                            listener.onFailedLoad(url, msg);
                        }
                    }
                });
            }
        });
    }
}
