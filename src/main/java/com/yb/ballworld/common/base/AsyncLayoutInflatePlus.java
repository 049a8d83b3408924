package com.yb.ballworld.common.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 异步加载布局
 * <p>
 * Like androidx AsyncLayoutInflater, but on a small shared pool instead of one thread, and a
 * layout that fails off the main thread (a view that needs a Looper, for example) is inflated
 * again on the main thread instead of being lost. The callback always runs on the main thread.
 */
public class AsyncLayoutInflatePlus {

    private static final ExecutorService EXECUTOR = new ThreadPoolExecutor(
            0, 2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), r -> {
        Thread thread = new Thread(r, "AsyncLayoutInflatePlus");
        thread.setPriority(Thread.NORM_PRIORITY - 1);
        return thread;
    });

    private final LayoutInflater mInflater;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public AsyncLayoutInflatePlus(@NonNull Context context) {
        mInflater = new BasicInflater(context);
    }

    public void inflate(@LayoutRes final int resid, @Nullable final ViewGroup parent,
                        @NonNull final OnInflateFinishedListener callback) {
        EXECUTOR.execute(() -> {
            View view = null;
            try {
                view = mInflater.inflate(resid, parent, false);
            } catch (RuntimeException ex) {
                // Falls back to inflating on the main thread below.
                ex.printStackTrace();
            }
            final View result = view;
            mHandler.post(() -> {
                View v = result;
                if (v == null) {
                    v = mInflater.inflate(resid, parent, false);
                }
                callback.onInflateFinished(v, resid, parent);
            });
        });
    }

    public interface OnInflateFinishedListener {
        void onInflateFinished(@NonNull View view, @LayoutRes int resid, @Nullable ViewGroup parent);
    }

    /**
     * Resolves the short tag names of framework widgets the way PhoneLayoutInflater does, without
     * the activity's factory (which may not be thread safe).
     */
    private static class BasicInflater extends LayoutInflater {
        private static final String[] sClassPrefixList = {
                "android.widget.",
                "android.webkit.",
                "android.app."
        };

        BasicInflater(Context context) {
            super(context);
        }

        @Override
        public LayoutInflater cloneInContext(Context newContext) {
            return new BasicInflater(newContext);
        }

        @Override
        protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
            for (String prefix : sClassPrefixList) {
                try {
                    View view = createView(name, prefix, attrs);
                    if (view != null) {
                        return view;
                    }
                } catch (ClassNotFoundException e) {
                    // In this case we want to let the base class take a crack at it.
                }
            }
            return super.onCreateView(name, attrs);
        }
    }
}
