// Stand-in for the maker's SVGAPlayer fork com.scorenet.sncomponent.svgalib (not served by any registry): reads an
// SVGA file from a URL or the assets on a background thread and hands an SVGAVideoEntity (the file's bytes, not
// parsed) to the completion on the main thread, or calls onError when it cannot be read.
package com.scorenet.sncomponent.svgalib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Kotlin-style companion, as the callers use it: SVGAParser.Companion.shareParser(). */
    public static final class Companion {
        private static final SVGAParser sShared = new SVGAParser(null);

        private Companion() {
        }

        public static SVGAParser shareParser() {
            return sShared;
        }
    }

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        decode(url.toString(), () -> url.openStream(), callback);
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        if (context == null) {
            throw new IllegalStateException("SVGAParser.init(context) was not called");
        }
        decode(name, () -> context.getAssets().open(name), callback);
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    private void decode(String name, Source source, ParseCompletion callback) {
        sExecutor.execute(() -> {
            SVGAVideoEntity entity = null;
            try (InputStream in = source.open()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                if (out.size() > 0) {
                    entity = new SVGAVideoEntity(out.toByteArray(), name);
                }
            } catch (IOException e) {
                entity = null;
            }
            final SVGAVideoEntity result = entity;
            mainHandler.post(() -> {
                if (callback == null) {
                    return;
                }
                if (result != null) {
                    callback.onComplete(result);
                } else {
                    callback.onError();
                }
            });
        });
    }
}
