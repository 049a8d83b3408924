/*
 * Turns a list of SuspensionData entries into one round group-avatar bitmap, off the calling
 * thread. headerDrawing queues a job on SingleThreadPool; that job loads each entry as a bordered
 * circular bitmap through loadBitMaps and loadBitMap, then merge draws up to five of them onto a
 * square canvas through join. Each entry becomes either a drawn letter (drawText) or an image
 * fetched synchronously with Glide (loadFromNet). Fetched images are kept in a static map of weak
 * references keyed by URL. The join, offset and createMaskBitmap helpers use the rotations and
 * sizes tables to place each avatar and cut overlapping bites out of neighbours; they can also be
 * called directly with any bitmap list.
 */
package com.yb.ballworld.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.Utils;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.manager.levitation.suspension.SuspensionData;
import com.yb.ballworld.common.threadpool.SingleThreadPool;
import com.yb.ballworld.utils.DpUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is static; the only mutable state is headerImageCache, which every call shares.
 */
public class HeaderDrawingUtils {


    /**
     * Maps an image URL to the raw Glide result, before the border is added. Values are weak, so
     * an entry may return null once the bitmap is collected. Keys are never removed here.
     */
    private static HashMap<String, WeakReference<Bitmap>> headerImageCache = new HashMap<>();

    /**
     * The null or empty check runs on the caller's thread. Everything else runs on the pool
     * thread, so callback.onCall is invoked there and not on the thread that called this method.
     */
    public static void headerDrawing(List<SuspensionData> datas, int w, int h, Utils.Callback<Bitmap> callback ) {
        // Throws at once for a null or empty list, so the queued job can rely on datas.size()
        // being at least 1.
        if (null == datas || datas.size() <= 0) {
            throw new IllegalArgumentException("url不能为空");
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                //载入头像
                ArrayList<Bitmap> bitMaps = loadBitMaps(datas, datas.size());
                // The callback fires only if at least one avatar loaded and merge produced a
                // bitmap; otherwise nothing is reported.
                if (bitMaps != null && bitMaps.size() > 0) {
                    //合并头像
                    if (callback != null) {
                        // Without a callback, the avatars are still loaded, and fetched ones
                        // cached, but no merge is done.
                        Bitmap merge = merge(bitMaps, w, h);
                        if (merge != null) {
                            //回调
                            callback.onCall(merge);
                        }
                    }
                }
            }
        };
        // Queued work runs on SingleThreadPool, which keeps Glide's blocking get() in loadFromNet
        // off the caller's thread.
        SingleThreadPool.getInstance().execute(runnable);
    }


    /**
     * Draws onto a fixed 50dp square. The side passed to join is the smaller of the two
     * dimensions, so each avatar is laid out in a 50dp box.
     */
    private static Bitmap merge(ArrayList<Bitmap> bitMaps, int MAX_W, int MAX_H) {
        if (bitMaps.size() < 1 && bitMaps.size() > 9) {
            return null;
        }
        //确定宽高
        Bitmap first = bitMaps.get(0);
        // The caller has already ensured the list is non-empty, so get(0) does not throw here.
        if (first == null) {
            return null;
        }
        int w = DisplayUtil.dip2px(50);
        int h = DisplayUtil.dip2px(50);
        //保存绘制结果
        Bitmap dstBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas dstCanvas = new Canvas(dstBitmap);
        int MAX = Math.min(w, h);
        // join caps the drawn count at MAX (5), so any bitmaps past the fifth are ignored.
        HeaderDrawingUtils.join(dstCanvas, MAX, bitMaps);
        return dstBitmap;
    }

    /**
     * Entries that fail to load are dropped, so the returned list can be shorter than datas. Each
     * entry is still sized by the full entry count.
     */
    private static ArrayList<Bitmap> loadBitMaps(List<SuspensionData> datas, int size) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (SuspensionData data : datas) {
            // Passing datas.size() as the count makes every avatar use the single or multi-avatar
            // size, even if some entries later fail.
            Bitmap remote = loadBitMap(data, DpUtil.dp2px(50), DpUtil.dp2px(50), datas.size());
            if (remote != null) {
                bitmaps.add(remote);
            }
        }
        return bitmaps;
    }

    /**
     * Tries the weak cache first, then the text or network path. Any exception is printed and null
     * is returned, which loadBitMaps treats as a skipped entry.
     */
    private static Bitmap loadBitMap(SuspensionData data, int w, int h, int dSsize) {
        String url = data.getImg();
        // A cache hit still gets a fresh border, because the cache holds the bitmap as Glide
        // returned it.
        Bitmap memoryImage = loadFromMemory(url);
        if (memoryImage != null) {
            return createRoundImageWithBorder(memoryImage, w);
        }
        Bitmap remote = null;
        try {
            //非http地址且只有单个字符时按文字绘制
            if (url != null && !url.startsWith("http") && url.length() ==1 ) {
                // Reached only for a non-null, non-http string of exactly one character, for
                // example "A". That character is drawn as text instead of being fetched.
                remote = drawText(url,dSsize);
            } else {
                //这个地方根据dSsize调整头像宽高
                int size ;
                // One avatar is requested at 40dp, any larger count at 20dp. A null url skips the
                // text branch and lands here; loadFromNet's empty-url check then swaps in the
                // default drawable.
                if (dSsize == 1) {
                    //单人时设置为40
                    size = DpUtil.dp2px(40);
                } else {
                    //多人时改为20
                    size = DpUtil.dp2px(20);
                }
                // The entry's getType() value is what loadFromNet uses as its count argument when
                // it picks the fallback drawable.
                remote = loadFromNet(url, size, size,data.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remote;
    }

    /**
     * 生成专属背景头像
     * @param str 要绘制的单个文字
     * @param dSsize 头像个数
     * @return 绘制好的头像
     */
    public static Bitmap drawText(String str, int dSsize) {

        // The sizes are in dp and converted below: 50dp for a lone avatar, 20dp otherwise. Note
        // that a count of 0 or less also takes the 20dp size.
        int w = 50;
        int h = 50;
        if (dSsize != 1) {
            w = 20;
            h = 20;
        }
        // Width of the white ring, in pixels, used only in the multi-avatar branch.
        int strokeSize = DpUtil.dp2px(2);
        //这个地方根据dSsize调整头像宽高
        Bitmap dstBitmap = Bitmap.createBitmap(DpUtil.dp2px(w),DpUtil.dp2px(h), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstBitmap);
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setDither(true);
        int bodySize = DpUtil.dp2px(10);
        // For several avatars a full white disc is drawn first, then a blue disc 2dp smaller over
        // it, which leaves a 2dp white ring. A single avatar gets a plain blue disc with larger
        // 25dp text.
        if (dSsize > 1) {
            bodySize = DpUtil.dp2px(10);
            p.setColor(Color.parseColor("#ffffff"));
            canvas.drawCircle(dstBitmap.getWidth()/2, dstBitmap.getHeight()/2, dstBitmap.getWidth()/2 ,p);
            p.setColor(Color.parseColor("#02b5ff"));
            canvas.drawCircle(dstBitmap.getWidth()/2, dstBitmap.getHeight()/2, dstBitmap.getWidth()/2 -strokeSize,p);
        } else {
            bodySize = DpUtil.dp2px(25);
            p.setColor(Color.parseColor("#02b5ff"));
            canvas.drawCircle(dstBitmap.getWidth()/2, dstBitmap.getHeight()/2, dstBitmap.getWidth()/2,p);
        }
        // The text origin is shifted left by half the text size and down by a third of it to
        // roughly centre one glyph. For example, on a 100px bitmap with 50px text: x = 50 - 25 =
        // 25, y = 50 + 16 = 66.
        p.setTextSize(bodySize);
        p.setColor(Color.parseColor("#ffffff"));
        //中心点转换
        canvas.drawText(str,dstBitmap.getWidth()/2 - bodySize/2,dstBitmap.getHeight()/2 + bodySize/3,p);
        return dstBitmap;
    }

    /**
     * Returns null both when the URL was never cached and when its bitmap has been collected.
     */
    private static Bitmap loadFromMemory(String url) {
        final WeakReference<Bitmap> weakReference = headerImageCache.get(url);
        if (null != weakReference) {
            return weakReference.get();
        }
        return null;
    }



    /**
     * Counts from 2 to 5 map to the user placeholder; every other value, including 1, maps to the
     * team placeholder.
     */
    private static int getDefaultImg(int dSsize) {
        if (dSsize>1 && dSsize <6){
            return R.drawable.ic_user_default;
        }
        return R.drawable.common_placeholder_team;
    }

    /**
     * Returns a bordered circular bitmap, or the default drawable with a border, or null if
     * neither can be produced.
     */
    private static Bitmap loadFromNet(String url, int w, int h, int dSsize) {
        Bitmap remote = null;
        try {
            // get() blocks until Glide has decoded a w-by-h circle-cropped bitmap. On a load
            // failure Glide uses the error drawable, and it throws if even that cannot be
            // produced.
            remote = Glide.with(AppContext.getAppContext())
                    .asBitmap()
                    .load(url)
                    .error(getDefaultImg(dSsize))
                    .circleCrop()
                    .into(w, h)
                    .get();
            // Only a non-null result is cached, so later calls for the same URL can skip the
            // network.
            if (null != remote) {
                headerImageCache.put(url, new WeakReference<>(remote));
            }
        } catch (Exception e) {
            // The exception is only printed; execution continues to the fallback below with remote
            // still null.
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
                return remote;
            }
        }
        try {
            // An empty or null URL always uses the default drawable, even if Glide returned
            // something. Only BitmapDrawable resources can supply a bitmap; any other kind leaves
            // remote null.
            if (null == remote || TextUtils.isEmpty(url)) {
                Drawable drawable = AppContext.getAppContext().getResources().getDrawable(getDefaultImg(dSsize));
                if (drawable instanceof BitmapDrawable) {
                    remote = ((BitmapDrawable) drawable).getBitmap();
                }
            }
            // If remote is still null, the border call throws; the exception is caught and null is
            // returned.
            return createRoundImageWithBorder(remote, w);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return remote;
    }

    /**
     * Pads the image with a white ring. The canvas is the shorter side plus 4dp, the image is
     * centred on it, and a 4dp stroke is drawn on a circle of half the canvas side.
     */
    private static Bitmap createRoundImageWithBorder(Bitmap bitmap, int MAX) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        int padding = DpUtil.dp2px(4);
        // For example, an 80px square with an 8px padding gives an 88px canvas, and the image is
        // drawn at offset (4, 4).
        int min = Math.min(width, height) + padding;

        Bitmap copy = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(copy);
        canvas.drawBitmap(bitmap, (min - width) / 2, (min - height) / 2, null);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(padding);
        paint.setColor(Color.WHITE);
        // The stroke is centred on the canvas edge, so only its inner half shows, overlapping the
        // image's rim. Width is used for both centre coordinates because the canvas is square.
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getWidth() / 2, min / 2, paint);
        return copy;
    }

    /**
     * Crops the centred square of the bitmap and masks it to a circle.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        // The output is a square with the shorter side. For a 100x60 bitmap: roundPx = 30, clip =
        // 20, src spans x 20..80, and the output is 60x60.
        if (width <= height) {
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);
        paint.setAntiAlias(true);

        // Clears to transparent, then paints an opaque round rect whose corner radius is half the
        // side, which makes a circle.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps the bitmap's pixels only where the circle is already opaque, so the corners
        // stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }


    /**
     * 每个头像的旋转角度
     */
    private static final float[][] rotations = new float[][]{
            {360},
            {45, 360},
            {120, 000, -120},
            {360, 360, 360, 360},
            {144, 72, 000, -72, -144}
    };

    /**
     * 每个头像占的尺寸比率(避免出现背景)
     */
    private static final float[][] sizes = new float[][]{
            {0.9f, 0.9f},//1
            {0.5f, 0.65f},//2
            {0.45f, 0.80f},//3
            {0.45f, 0.91f},//4
            {0.38f, 0.80f}//5
    };

    /**
     * 最大显示头像数量
     */
    private static final int MAX = 5;

    /**
     * 拼接头像进行快速绘制
     *
     * @param canvas  绘制的画布
     * @param MAXSIZE 这个就是w 和 h的最小值
     * @param bitmaps 传入的数据源
     */
    public final static void join(Canvas canvas, int MAXSIZE, List<Bitmap> bitmaps) {
        // With no bitmaps nothing is drawn. Callers still need at least one bitmap, because
        // size(0) yields null ratios.
        if (bitmaps == null) {
            return;
        }
        // Caps the count at MAX (5) and takes the matching row of sizes: index 0 is the scale of
        // each avatar relative to MAXSIZE, index 1 is the spacing factor.
        int size = Math.min(bitmaps.size(), MAX);//当前拼接的头像个数
        join(canvas, MAXSIZE, bitmaps, size, size(size));
    }

    /**
     * 拼接头像进行快速绘制
     *
     * @param canvas  绘制到的画布
     * @param MAX     宽高的最小值
     * @param bitmaps 传入的参数
     * @param size    参与拼接的头像个数
     * @param SIZE    尺寸比率
     */
    public final static void join(Canvas canvas, int MAX, List<Bitmap> bitmaps, int size, float[] SIZE) {
        // Uses 0.15 as the default strokeSize, the share of an avatar's width left between it and
        // a masked-out neighbour.
        join(canvas, MAX, bitmaps, size, SIZE, 0.15f);
    }


    /**
     * 拼接头像进行快速绘制
     *
     * @param canvas  绘制的画布
     * @param MAXSIZE 这个就是w 和 h的最小值
     * @param bitmaps 传入的数据源
     */
    public final static void join(Canvas canvas, int MAXSIZE, List<Bitmap> bitmaps, float strokeSize) {
        if (bitmaps == null) {
            return;
        }
        int size = Math.min(bitmaps.size(), MAX);//当前拼接的头像个数
        // Same as the three-argument join, except that the caller picks strokeSize.
        join(canvas, MAXSIZE, bitmaps, size, size(size), strokeSize);
    }


    /**
     * 外界接口
     *
     * @param canvas  绘制到的画布
     * @param WH      画布宽高的最小值
     * @param bitmaps 传入的参数
     * @param size    参与合并的头像个数
     * @param SIZES   尺寸
     */
    public final static void join(Canvas canvas, int WH, List<Bitmap> bitmaps, int size, float[] SIZES, float strokeSize) {
        // Each avatar is scaled to WH x WH and then by SIZES[0]; the canvas is moved to that
        // avatar's offset; the avatar is masked to a circle with an optional bite cut by its
        // rotations angle; and it is drawn at the translated origin. Later indices are painted
        // over earlier ones.
        if (bitmaps == null) {
            return;
        }
        // size must be 1 to 5 here, because rotation() returns null otherwise and ROTATIONS[index]
        // would then fail.
        float[] ROTATIONS = rotation(size); // 每个头像需要选择再旋转的角度
        //整体绘制的参数
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        //将所有的头像进行缩放
        Matrix ALL_MATRIX = new Matrix();
        //进行统一整体的缩放
        float scale = SIZES[0];
        // For example, with WH = 100 and three avatars (scale 0.45), every avatar ends up 45px
        // square.
        ALL_MATRIX.postScale(scale, scale);//每个头像的尺寸
        //进行画布的保存和恢复
        canvas.save();
        for (int index = 0; index < size; index++) {
            //尺寸的比例
            Bitmap bitmap = bitmaps.get(index);
            Matrix matrix = new Matrix();
            float newSize = WH * 1.0f;
            // Separate x and y factors make any source, square or not, exactly WH by WH before the
            // shared scale is applied.
            matrix.postScale(newSize / bitmap.getWidth(), newSize / bitmap.getHeight());//调整为实际的尺寸
            //画布进行保存和恢复
            canvas.save();
            //当前item执行的matrix
            matrix.postConcat(ALL_MATRIX);
            // Offsets are computed from the unscaled side WH and the same ratio row, so they agree
            // with the scaled size.
            float[] offset = offset(size, index, newSize, SIZES);
            // The per-item save/restore keeps each translate from adding onto the next avatar's
            // position.
            canvas.translate(offset[0], offset[1]);
            // Produces the scaled copy that is masked and drawn. Filtering is on for smoother
            // scaling.
            Bitmap rotationBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            //开始执行绘制 和 设置上分割的圆
            if (size == 4) {
                // The angle is truncated to int. A value of 360 tells createMaskBitmap to skip the
                // bite.
                canvas.drawBitmap(createMaskBitmap(rotationBitmap, rotationBitmap.getWidth(), rotationBitmap.getHeight(), (int) ROTATIONS[index], strokeSize), 0, 0, paint);
            } else {
                canvas.drawBitmap(createMaskBitmap(rotationBitmap, rotationBitmap.getWidth(), rotationBitmap.getHeight(), (int) ROTATIONS[index], strokeSize), 0, 0, paint);
            }
            //画布恢复到原始状态
            canvas.restore();
        }

        // Pairs with the save taken before the loop, so the caller's canvas state comes back
        // unchanged.
        canvas.restore();

    }


    /**
     * 获取MASK层的新头像
     *
     * @param sourceBitmap 传入的bitmap
     * @param newWidth     头像的宽
     * @param newHeight    头像的高
     * @param angle        旋转角度
     * @param strokeSize   裁剪圆的偏移比例
     * @return 旋转过后的头像
     */
    public static final Bitmap createMaskBitmap(Bitmap sourceBitmap, int newWidth, int newHeight, int angle, float strokeSize) {
        //获取原始资源 -> 要剪切的图片
        Bitmap newBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws into a transparent bitmap of the source's size; the source itself is not modified.
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        //剪切成圆形，这个是默认区域
        paint.setColor(Color.WHITE);
        int f = newWidth;
        int radius = Math.round(f / 2.0f);
        // An opaque white disc of radius round(newWidth / 2), centred at (radius, radius), marks
        // the area to keep.
        canvas.drawCircle(radius, radius, radius, paint);
        // From here on, the source is drawn only where the disc is already opaque.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //绘制区域
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);

        // 360 is the value the rotations table uses for no bite.
        if (angle == 360) {
            //不进行mask处理
        } else {
            //按角度旋转后裁掉相邻头像重叠的部分
            Matrix matrix = new Matrix();
            // The canvas is rotated about the centre. A CLEAR circle of the same radius, centred
            // at x = f*(1.5 - strokeSize), erases a crescent on the side the angle points to. For
            // f = 45 and strokeSize 0.15, the centre is at 60.75 with radius 23, so pixels right
            // of x = 37.75 are cleared before rotation.
            matrix.setRotate(angle, newWidth / 2, newHeight / 2);
            canvas.setMatrix(matrix);
            //重新掩盖+去边
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            //绘制区域
            canvas.drawCircle(f * (1.5f - strokeSize), radius, radius, paint);
        }
        return newBitmap;
    }


    /**
     * 绘制
     *
     * @param newWidth  新的w
     * @param newHeight 新的h
     * @param bitmaps   图片
     * @return bitmap
     */
    public final static Bitmap createBitmap(int newWidth, int newHeight, List<Bitmap> bitmaps) {
        // The list must be non-null and non-empty, because size(0) returns null.
        int size = Math.min(bitmaps.size(), MAX);
        return createBitmap(newWidth, newHeight, bitmaps, size, size(size), 0.15f);
    }


    /**
     * @param newWidth      新的w
     * @param newHeight     新的h
     * @param sourceBitmaps 源头像
     * @return bitmap
     */
    public final static Bitmap createBitmap(int newWidth, int newHeight, List<Bitmap> sourceBitmaps, int count, float[] SIZE) {
        return createBitmap(newWidth, newHeight, sourceBitmaps, count, SIZE, 0.15f);
    }

    /**
     * @param newWidth      新的w
     * @param newHeight     新的h
     * @param sourceBitmaps 源头像
     * @return bitmap
     */
    public final static Bitmap createBitmap(int newWidth, int newHeight, List<Bitmap> sourceBitmaps, int count, float[] SIZE, float strokeSize) {
        //获取bitmap,防止为空
        Bitmap newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // The shorter side is the layout box, so a non-square target gets the group drawn in its
        // top-left square.
        int MAXSIZE = Math.min(newWidth, newHeight);
        //主要绘制
        join(canvas, MAXSIZE, sourceBitmaps, count, SIZE, strokeSize);
        return newBitmap;
    }


    /**
     * 获取当前应该旋转的度数
     *
     * @param count 传入的数据源的
     * @return 返回数据
     */
    public static float[] rotation(int count) {
        // Counts from 1 to 5 select a row; anything else returns null.
        if (0 < count && count <= rotations.length) {
            return rotations[count - 1];
        } else {
            return null;
        }
    }

    /**
     * 每个size 进行返回
     *
     * @param count 传入的count数量
     * @return 尺寸数据
     */
    public static float[] size(int count) {
        // Same 1 to 5 range as rotation(); anything else returns null.
        if (0 < count && count <= sizes.length) {
            return sizes[count - 1];
        } else {
            return null;
        }
    }

    /**
     * 执行偏移量的计算
     *
     * @param count   当前一共有多少个item
     * @param index   当前是哪个item
     * @param min     两个值的最小值
     * @param SIZE_02userd 这个角度值的尺寸
     * @return 返回一个偏移量的计算结果
     */
    public static float[] offset(int count, int index, float min, float[] SIZE_02userd) {
        // Each offset is the top-left corner of the avatar, in the coordinates of the min-by-min
        // box. A count of 4 uses the offset4_2 layout, and unknown counts get (0, 0).
        switch (count) {
            case 1:
                return offset1(index, min, SIZE_02userd);
            case 2:
                return offset2(index, min, SIZE_02userd);
            case 3:
                return offset3(index, min, SIZE_02userd);
            case 4:
                return offset4_2(index, min, SIZE_02userd);
            case 5:
                return offset5(index, min, SIZE_02userd);
            default:
                break;
        }
        return new float[]{0, 0};
    }


    private final static float[] offset5(int index, float min, float[] SIZE_02userd) {
        // delay is negative, so index 0 sits above the centre. Indices 1 and 4 are mirror images
        // in x, as are 2 and 3.
        float newRedius = SIZE_02userd[0] * min;
        float delay = -newRedius * SIZE_02userd[1];
        //上右点
        float x1 = (float) (delay * Math.cos(0.3316125578789226));//cos(19°)
        float y1 = (float) (delay * Math.sin(0.3141592653589793));//sin(18°)
        //下右顶点
        float x2 = (float) (delay * Math.cos(0.9424777960769379));//cos(54°)
        float y2 = (float) (-delay * Math.sin(0.9424777960769379));//sin(54°)
        //下左顶点
        float x3 = (float) (-delay * Math.cos(0.9424777960769379));//cos(54°)
        float y3 = (float) (-delay * Math.sin(0.9424777960769379));//sin(54°)
        //上左顶点
        float x4 = (float) (-delay * Math.cos(0.3316125578789226));//cos(19°)
        float y4 = (float) (delay * Math.sin(0.3141592653589793));//sin(18°)
        float constantX = (min - newRedius) / 2.0f;
        // constantY centres the vertical span from the top avatar (delay) to the bottom of the
        // lower ones (y2 + newRedius). For min = 100: newRedius = 38, delay = -30.4, y2 ≈ 24.6,
        // constantY ≈ 33.9, so the top avatar starts at y ≈ 3.5 and the lowest one ends at ≈ 96.5.
        float constantY = (min - newRedius - y2 - delay) / 2.0f;
        switch (index) {
            case 0://top
                return new float[]{constantX + 0, constantY + delay};
            case 1://right top
                return new float[]{constantX + x1, constantY + y1};
            case 2://right bottom
                return new float[]{constantX + x2, constantY + y2};
            case 3://left bottom
                return new float[]{constantX + x3, constantY + y3};
            case 4://left top
                return new float[]{constantX + x4, constantY + y4};
            default:
                return new float[]{0, 0};
        }
    }


    private final static float[] offset4(int index, float min, float[] SIZE_02userd) {
        float newRedius = SIZE_02userd[0] * min;
        float delay = newRedius * SIZE_02userd[1];
        //上左顶点
        float x1 = 0;
        float y1 = 0;
        Log.d("offset4", "x1:" + x1 + "/y1:" + y1);
        //上右顶点
        float x2 = x1 + delay;
        float y2 = y1;
        Log.d("offset4", "x2:" + x2 + "/y2:" + y2);
        //下右顶点
        float x3 = delay;
        float y3 = delay;
        Log.d("offset4", "x3:" + x3 + "/y3:" + y3);
        //下左顶点
        float x4 = y1;
        float y4 = delay;
        Log.d("offset4", "x4:" + x4 + "/y4:" + y4);

        float xx1 = (min - newRedius - delay) / 2.0f;
        Log.d("offset4", "xx1:" + xx1);
        switch (index) {
            case 0://left top
                return new float[]{0 + xx1, 0 + xx1 + xx1 / 2.0f};
            case 1://right top
                return new float[]{x2 - xx1 / 2.0f, xx1 + y2 + xx1 / 2.0f};
            case 2://right bottom
                return new float[]{x3 - xx1 / 2.0f, y3};
            case 3://left bottom
                return new float[]{x4 + xx1, y4};
            default:
                return new float[]{0, 0};
        }
    }

    /**
     * Places four avatars in a diamond. For min = 100: newRedius = 45, delay = 40.95, xx1 ≈ 7.03,
     * xx2 ≈ -13.45.
     */
    private final static float[] offset4_2(int index, float min, float[] SIZE_02userd) {
        float newRedius = SIZE_02userd[0] * min;
        float delay = newRedius * SIZE_02userd[1];
        //上左顶点
        float x1 = 0;
        float y1 = delay;
        Log.d("offset4_2", "x1:" + x1 + "/y1:" + y1);
        //上右顶点
        float x2 = x1 + delay;
        float y2 = y1;
        Log.d("offset4_2", "x2:" + x2 + "/y2:" + y2);

        float xx1 = (min - newRedius - delay) / 2.0f;
        float xx2 = (min - newRedius) / 2.0f - delay;
        switch (index) {
            case 0:
                return new float[]{0 + xx1, y1 - xx1};
            case 1:
                // This index and index 3 add a fixed 4 pixels in x that does not scale with min.
                // With the numbers above, index 1 sits at (31.5, 14.05) and index 3 at (31.5, 55).
                return new float[]{x2 + xx2 + 4, xx1 * 2};
            case 2:
                return new float[]{x2 + xx1, y2 - xx1};
            case 3:
                return new float[]{xx2 + x2 + 4, y1 + xx1 * 2};
            default:
                return new float[]{0, 0};
        }
    }

    /**
     * Places three avatars in a triangle, one on top and two below, with a row height equal to
     * delay.
     */
    private final static float[] offset3(int index, float min, float[] SIZE_02userd) {
        float newRedius = SIZE_02userd[0] * min;
        float delay = newRedius * SIZE_02userd[1];
        //上下两排的高度差
        float height = 1.0f * delay;
        //左下顶点
        float x1 = delay - height / 1.73205f;
        //右下顶点
        float x2 = delay * 2.0f - x1;
        // For min = 100: newRedius = 45, delay = 36, x1 ≈ 15.2, x2 ≈ 56.8, xx1 = 9.5, xx2 = -8.5.
        // This gives the top avatar at (27.5, 9.5) and the lower pair at y = 45.5, centred on both
        // axes.
        float xx1 = (min - newRedius - height) / 2.0f;
        float xx2 = (min - newRedius) / 2.0f - delay;
        switch (index) {
            case 0:// top
                return new float[]{delay + xx2, xx1};
            case 1:// left
                return new float[]{x1 + xx2, height + xx1};
            case 2:// right
                return new float[]{x2 + xx2, height + xx1};
            default:
                return new float[]{0, 0};
        }
    }


    /**
     * 根据具体的尺寸计算偏移量
     */
    private final static float[] offset2(int index, float min, float[] SIZE_02userd) {
        // 进行尺寸转换
        float newRedius = SIZE_02userd[0] * min;
        //两头像之间的间距delay
        float delay = SIZE_02userd[1] * newRedius;

        //左侧头像的位置
        float x1 = 0;
        // Both avatars share one row and sit delay apart in x.
        float y1 = delay;
        Log.d("offset2", "x1:" + x1 + "/y1:" + y1);
        //右侧头像的位置
        float x2 = delay;
        float y2 = delay;
        Log.d("offset2", "x2:" + x2 + "/y2:" + y2);

        //需要调整位置,算出中间间隔
        float constant = (min - newRedius - delay) / 2.0f;
        // For min = 100: newRedius = 50, delay = 32.5, constant = 8.75. The avatars land at (8.75,
        // 23.75) and (41.25, 23.75), spanning x 8.75 to 91.25.
        switch (index) {
            case 0:
                return new float[]{x1 + constant, y1 - constant};
            case 1:
                return new float[]{x2 + constant, y2 - constant};
            default:
                return new float[]{0, 0};
        }
    }

    private final static float[] offset1(int index, float min, float[] SIZE_02userd) {
        float newRedius = SIZE_02userd[0] * min;
        // Centres the single scaled avatar. With a ratio of 0.9 and min = 100, the offset is (5,
        // 5).
        float constant = (min - newRedius) / 2.0f;
        return new float[]{constant, constant};
    }
}
