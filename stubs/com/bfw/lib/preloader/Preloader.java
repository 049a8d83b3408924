// Stand-in for the maker's preloader com.bfw.lib.preloader (not served by any registry): preload() starts a
// DataLoader on a background thread at once and returns its id (> 0); listenData(id, listener) hands the result to
// the listener on the main thread, as soon as it is there (a loader that throws gives null). destroy(id) forgets it.
package com.bfw.lib.preloader;

import android.os.Handler;
import android.os.Looper;

import com.bfw.lib.preloader.listener.DataListener;
import com.bfw.lib.preloader.listener.DataLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class Preloader {
    private static final AtomicInteger sNextId = new AtomicInteger(1);
    private static final Map<Integer, Worker<?>> sWorkers = new ConcurrentHashMap<>();
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private Preloader() {
    }

    private static final class Worker<T> {
        private final List<DataListener<T>> listeners = new ArrayList<>();
        private boolean done;
        private T data;

        synchronized void finish(T result) {
            data = result;
            done = true;
            for (DataListener<T> listener : listeners) {
                deliver(listener);
            }
            listeners.clear();
        }

        synchronized void listen(DataListener<T> listener) {
            if (done) {
                deliver(listener);
            } else {
                listeners.add(listener);
            }
        }

        private void deliver(DataListener<T> listener) {
            final T result = data;
            sMainHandler.post(() -> listener.onDataArrived(result));
        }
    }

    public static <T> int preload(final DataLoader<T> loader) {
        final int id = sNextId.getAndIncrement();
        final Worker<T> worker = new Worker<>();
        sWorkers.put(id, worker);
        sExecutor.execute(() -> {
            T result = null;
            try {
                result = loader.loadData();
            } catch (Throwable ignored) {
                // the listener gets null and falls back to its own request
            }
            worker.finish(result);
        });
        return id;
    }

    /** @return false when no preload has this id (the listener is not called) */
    @SuppressWarnings("unchecked")
    public static <T> boolean listenData(int id, DataListener<T> listener) {
        Worker<T> worker = (Worker<T>) sWorkers.get(id);
        if (worker == null || listener == null) {
            return false;
        }
        worker.listen(listener);
        return true;
    }

    public static void destroy(int id) {
        sWorkers.remove(id);
    }

    public static void destroyAll() {
        sWorkers.clear();
    }
}
