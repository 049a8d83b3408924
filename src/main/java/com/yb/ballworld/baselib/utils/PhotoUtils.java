/*
 * Builds the Intents that take, pick and crop avatar photos, and resolves picked images back to
 * file paths. The camera and crop Intents carry an EXTRA_OUTPUT Uri with URI grant flags, so the
 * other app can write there. The crop target is a new timestamped PNG under getRootPath, and its
 * path is returned so the caller knows where the result lands.
 */
package com.yb.ballworld.baselib.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * 头像用的拍照、相册与裁剪：打开相机/相册，取图片的本地路径，裁剪结果写到应用目录下的新文件。
 */
public final class PhotoUtils {
    public static final PhotoUtils INSTANCE = new PhotoUtils();
    private static final String ROOT_DIR = "avatar";

    private PhotoUtils() {
    }

    public boolean isExistSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 图片文件目录（应用专属目录下）
     */
    public String getRootPath() {
        // Prefers the app-specific external files dir. getExternalFilesDir returns null when
        // shared storage is unavailable, so the internal files dir is the fallback.
        Context context = AppUtils.getContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, ROOT_DIR).getAbsolutePath();
    }

    public void goPhoneCamera(Activity activity, Uri output, int requestCode) {
        activity.startActivityForResult(cameraIntent(output), requestCode);
    }

    public void goPhoneCameraForFragment(Fragment fragment, Activity activity, Uri output, int requestCode) {
        // Started from the fragment, so the result is delivered to that fragment.
        fragment.startActivityForResult(cameraIntent(output), requestCode);
    }

    public void goPhotoAlbumForFragment(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开裁剪（1:1），返回裁剪结果将写入的文件路径
     */
    public String startUCropForFragment(Fragment fragment, Activity activity, String sourcePath, int requestCode) {
        File dir = new File(getRootPath());
        // The crop app writes into this directory, so it must exist before the output Uri is
        // handed over.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A millisecond timestamp in the name gives each crop its own file rather than overwriting
        // the last one.
        File output = new File(dir, "crop_" + System.currentTimeMillis() + ".png");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(FileProvider7.INSTANCE.getUriForFile(activity, new File(sourcePath)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        Uri outputUri = FileProvider7.INSTANCE.getUriForFile(activity, output);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // ClipData also carries the output Uri, so the grant flags below cover it and not only the
        // data Uri.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outputUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, requestCode);
        return output.getAbsolutePath();
    }

    /**
     * 由相册返回的 Uri 得到图片的本地路径
     */
    public String getImageAbsolutePath(Activity activity, Uri uri) {
        if (activity == null || uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(activity, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids have the form type:number, e.g. "image:42" gives "42". That
                // number is the _ID queried in the images table.
                String id = docId.contains(":") ? docId.split(":")[1] : docId;
                return queryPath(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{id});
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // A download id must be numeric to be appended to the public downloads Uri; a
                    // non-numeric id yields null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return queryPath(activity, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        // Any other Uri, including a document from another provider, is queried directly for its
        // DATA column.
        return queryPath(activity, uri, null, null);
    }

    private String queryPath(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor. A null cursor, no rows or any query failure all
        // give null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private Intent cameraIntent(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }
}
