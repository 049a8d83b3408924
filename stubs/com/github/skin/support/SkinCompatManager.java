// Stand-in for the skin-support fork com.github.skin.support (not served by any registry): loads a skin with the
// loader registered for a strategy, remembers it, restores the default, and tells the live
// SkinCompatSupportable views and observers to re-apply.
package com.github.skin.support;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;

import com.github.skin.support.content.res.SkinCompatResources;
import com.github.skin.support.load.SkinSDCardLoader;
import com.github.skin.support.utils.SkinPreference;
import com.github.skin.support.widget.SkinCompatSupportable;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class SkinCompatManager {
    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    private static SkinCompatManager sInstance;
    private final Context mAppContext;
    private final SparseArray<SkinSDCardLoader> mStrategyMap = new SparseArray<>();
    private final Set<SkinCompatSupportable> mObservers = Collections.newSetFromMap(new WeakHashMap<>());

    public static synchronized SkinCompatManager init(Context context) {
        if (sInstance == null) {
            sInstance = new SkinCompatManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        if (sInstance == null) {
            init(appContext());
        }
        return sInstance;
    }

    /** The running Application, for callers that never called init(). */
    @SuppressLint("PrivateApi")
    public static Context appContext() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("SkinCompatManager.init(context) was not called", e);
        }
    }

    private SkinCompatManager(Context context) {
        mAppContext = context;
        SkinPreference.init(context);
    }

    public SkinCompatManager addStrategy(SkinSDCardLoader loader) {
        mStrategyMap.put(loader.getType(), loader);
        return this;
    }

    public void addObserver(SkinCompatSupportable observer) {
        mObservers.add(observer);
    }

    public void deleteObserver(SkinCompatSupportable observer) {
        mObservers.remove(observer);
    }

    public void notifyUpdateSkin() {
        for (SkinCompatSupportable observer : mObservers.toArray(new SkinCompatSupportable[0])) {
            observer.applySkin();
        }
    }

    public void restoreDefaultTheme() {
        SkinCompatResources.getInstance().reset();
        SkinPreference.getInstance().setSkinName("").setSkinStrategy(-1);
        notifyUpdateSkin();
    }

    /** Loads skinName with the loader added for strategy, in the background; listener may be null. */
    @SuppressWarnings("deprecation")
    public AsyncTask loadSkin(final String skinName, final SkinLoaderListener listener, final int strategy) {
        final SkinSDCardLoader loader = mStrategyMap.get(strategy);
        if (loader == null) {
            if (listener != null) {
                listener.onFailed("no skin loader for strategy " + strategy);
            }
            return null;
        }
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            protected String doInBackground(Void... voids) {
                return loader.loadSkinInBackground(mAppContext, skinName);
            }

            @Override
            protected void onPostExecute(String loaded) {
                if (loaded != null) {
                    SkinPreference.getInstance().setSkinName(loaded).setSkinStrategy(strategy);
                    notifyUpdateSkin();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else if (listener != null) {
                    listener.onFailed("skin " + skinName + " could not be loaded");
                }
            }
        };
        return task.execute();
    }
}
