/*
 * Downloads images for the Fresco image pipeline over HttpURLConnection. The pipeline gets a
 * FetchState holding its consumer and context from createFetchState, then calls fetch, which
 * queues the download on a shared pool. The stream or the error goes back through the pipeline's
 * callback. The stream is closed as soon as onResponse returns, so the callback must read it
 * within that call. An opened connection is disconnected whether the download succeeds or fails.
 */
package com.pelnetro.common;

import android.content.Context;

import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.ProducerContext;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The image pipeline's network fetcher: plain HTTP(S) downloads on a small thread pool.
 */
public class ElnImageDownloaderFetcher extends BaseNetworkFetcher<FetchState> {

    private final Context context;
    /**
     * Shared by every fetch of this instance: at most three downloads run at once and the rest
     * wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public ElnImageDownloaderFetcher(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext producerContext) {
        return new FetchState(consumer, producerContext);
    }

    @Override
    public void fetch(final FetchState fetchState, final Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(fetchState.getUri().toString()).openConnection();
                    // Timeouts are in milliseconds: 5 s to connect and 30 s between reads; either
                    // one ending reaches onFailure.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(30000);
                    try (InputStream in = connection.getInputStream()) {
                        // getContentLength is -1 when the server sends no length.
                        callback.onResponse(in, connection.getContentLength());
                    }
                } catch (Throwable e) {
                    // Catching Throwable means errors as well as URL and IO failures reach the
                    // pipeline rather than ending the pool's task.
                    callback.onFailure(e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
