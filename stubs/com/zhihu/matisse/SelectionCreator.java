// Stand-in for Matisse (com.zhihu.android:matisse, not served by any registry): the options of a
// pick; forResult starts the system camera (capture) or the system image picker.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private boolean capture;
    private CaptureStrategy captureStrategy;
    private int maxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    /**
     * This setter and the others here that only return this ignore their argument in this stub,
     * unlike Matisse, where each one sets an option of its picker screen.
     */
    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator setSelectionItems(List<?> items) {
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        this.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent;
        if (capture) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The capture strategy's isPublic and directory are ignored here, so the photo goes to
            // the app's own Pictures folder or files folder, whereas Matisse can store it in a
            // public directory.
            File dir = activity.getExternalFilesDir("Pictures");
            if (dir == null) {
                dir = activity.getFilesDir();
            }
            File file = new File(dir, "capture_" + System.currentTimeMillis() + ".jpg");
            Matisse.pendingCapturePath = file.getAbsolutePath();
            try {
                Uri uri = captureStrategy != null && captureStrategy.authority != null
                        ? FileProvider.getUriForFile(activity, captureStrategy.authority, file)
                        : Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
                // without an output uri the camera returns only a thumbnail
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            // The requested mime types are not applied: any image type can be picked and no video
            // can, while Matisse lists only the chosen types.
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // maxSelectable only switches between single and multiple selection here, and the
            // system picker does not stop at that count as Matisse does.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        }
        Fragment fragment = matisse.getFragment();
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
