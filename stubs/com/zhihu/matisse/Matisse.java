// Stand-in for Matisse (com.zhihu.android:matisse, not served by any registry): the picker screens
// are not rebuilt. forResult hands the pick to the system (camera capture into a file, or the
// document picker for images); obtainSelectPathResult turns the result into file paths (a content
// uri is copied into the app's cache first).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    static String pendingCapturePath;
    private static WeakReference<Context> lastContext;

    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
        lastContext = new WeakReference<>(activity != null ? activity.getApplicationContext() : null);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return choose(mimeTypes, true);
    }

    /**
     * mediaTypeExclusive is ignored in this stub, unlike Matisse, which hands it on to the
     * selection it creates.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return activity.get();
    }

    Fragment getFragment() {
        return fragment.get();
    }

    /**
     * Gives file uris built from the resolved paths, some of them copies in the cache, unlike
     * Matisse, which returns the content uris of the picked media.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        for (String path : obtainSelectPathResult(data)) {
            uris.add(Uri.fromFile(new File(path)));
        }
        return uris;
    }

    public static List<String> obtainSelectPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data != null) {
            ArrayList<String> given = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
            if (given != null) {
                paths.addAll(given);
                return paths;
            }
            Uri uri = data.getData();
            if (uri != null) {
                String path = toPath(uri);
                if (path != null) {
                    paths.add(path);
                }
                return paths;
            }
        }
        if (pendingCapturePath != null && new File(pendingCapturePath).exists()) {
            paths.add(pendingCapturePath);
            pendingCapturePath = null;
        }
        return paths;
    }

    private static String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Context context = lastContext == null ? null : lastContext.get();
        if (context == null) {
            return null;
        }
        File out = new File(context.getCacheDir(), "matisse_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
