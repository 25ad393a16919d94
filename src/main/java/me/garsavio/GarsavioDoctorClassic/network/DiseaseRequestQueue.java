/*
 * Runs each ApiRequest's execute on a cached thread pool and posts the outcome back through a
 * Handler on the main looper. Requests can run side by side, so their answers may arrive in any
 * order. A thrown exception replaces the result and goes to onError; anything else is cast to
 * ApiResult for onResult. The stopped flag is read on both threads, which is why it is volatile.
 */
package me.garsavio.GarsavioDoctorClassic.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends ApiRequests on a background thread and hands each result or error to the request's
 * listener on the main thread. After stop() no further answers are delivered.
 */
public class DiseaseRequestQueue {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private volatile boolean stopped = false;

    public DiseaseRequestQueue(Context context) {
        this.context = context;
    }

    public void enqueue(final ApiRequest request) {
        // After stop, a request is dropped without any callback.
        if (stopped) {
            return;
        }
        executor.execute(new Runnable() {
            public void run() {
                Object outcome;
                try {
                    outcome = request.execute(context);
                } catch (Exception e) {
                    outcome = e;
                }
                final Object answer = outcome;
                handler.post(new Runnable() {
                    public void run() {
                        ResponseListener listener = request.getListener();
                        // Checked again here because a request that was already running when stop
                        // was called can still post its answer.
                        if (stopped || listener == null) {
                            return;
                        }
                        if (answer instanceof Exception) {
                            listener.onError(request, (Exception) answer);
                        } else {
                            listener.onResult(request, (ApiResult) answer);
                        }
                    }
                });
            }
        });
    }

    /**
     * add, send, sendRequest and sendOperation do exactly what enqueue does.
     */
    public void add(ApiRequest request) {
        enqueue(request);
    }

    public void send(ApiRequest request) {
        enqueue(request);
    }

    public void sendRequest(ApiRequest request) {
        enqueue(request);
    }

    public void sendOperation(ApiRequest request) {
        enqueue(request);
    }

    public void stop() {
        stopped = true;
        // shutdownNow interrupts running requests; any answer they still post is dropped by the
        // stopped check on the main thread.
        executor.shutdownNow();
    }
}
