/*
 * Preloads chat images on a background thread through RxScheduler and caches the drawables in a
 * process-wide map keyed by URL, so a chat row can later fetch them synchronously with
 * getDrawable. The caller passes the images together with an ItemInfo that describes the row. When
 * loading finishes, that same ItemInfo goes to the listener, which can then render using the
 * cached drawables. Entries are weak references, so a drawable may be collected, and getDrawable
 * then returns null.
 */
package com.yb.ballworld.baselib.utils.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.common.baserx.OnRxSubListener;
import com.yb.ballworld.common.baserx.RxScheduler;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatImageLoader {

    private Context context;
    /**
     * The map is static and synchronized, so all loader instances share one cache, and background
     * loads can write to it while the main thread reads.
     */
    private static Map<String, WeakReference<Drawable>> map = Collections.synchronizedMap(new HashMap<>());

    public ChatImageLoader(Context context) {
        this.context = context;
    }


    public Disposable load(Image image, ItemInfo t, OnRxMainListener<ItemInfo> listener) {
        List<Image> list = new ArrayList<>();
        list.add(image);
        return load(list, t, listener);
    }

    public Disposable load(List<Image> list, ItemInfo t, OnRxMainListener<ItemInfo> listener) {
        // An empty list returns null rather than a Disposable. cancelLoad accepts null, so the
        // result can be passed to it either way.
        if (list.isEmpty()) {
            return null;
        }
        return RxScheduler.execute(new OnRxSubListener<ItemInfo>() {
            @Override
            public ItemInfo onSubThread() throws Exception {
                for (Image image : list) {
                    if (image == null || TextUtils.isEmpty(image.getUrl())) {
                        continue;
                    }
                    // skip an image that is already cached
                    if (map.get(image.getUrl()) != null && map.get(image.getUrl()).get() != null) {
                        continue;
                    }
                    try {
                        // submit(...).get() blocks this worker thread until Glide finishes
                        // decoding at the image's width and height, so the images load one after
                        // another.
                        Drawable drawable = Glide.with(context).asDrawable().load(image.getUrl()).submit(image.getWidth(), image.getHeight()).get();
                        if (drawable != null) {
                            map.put(image.getUrl(), new WeakReference<>(drawable));
                        }
                    } catch (Exception e) {
                        // A failed image is only logged. The loop goes on and the ItemInfo is
                        // still returned.
                        e.printStackTrace();
                    }
                }

                // The row info comes back unchanged, so the listener knows which TextView, message
                // and position to refresh.
                return t;
            }
        }, listener);
    }

    public void cancelLoad(Disposable d) {
        try {
            if (null != d && !d.isDisposed()) {
                d.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Drawable getDrawable(String url) {
        if (!TextUtils.isEmpty(url)) {
            WeakReference<Drawable> weakReference = map.get(url);
            if (weakReference != null) {
                return weakReference.get();
            }
        }
        return null;
    }

    static public class ItemInfo {
        public TextView textView;
        public ChatMsgBody item;
        public int position;

        public ItemInfo(int position) {
            this.position = position;
        }

        public ItemInfo(TextView textView, ChatMsgBody item, int position) {
            this.textView = textView;
            this.item = item;
            this.position = position;
        }
    }

    static public class Image {
        private String url;
        private int width;
        private int height;

        public Image(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public String getUrl() {
            return DefaultV.stringV(url);
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
