/*
 * Spins a loading bitmap on a transparent SurfaceView, drawing from a background thread.
 * surfaceCreated starts the thread and surfaceDestroyed stops and joins it, with the volatile
 * mIsDrawing flag passing the stop signal between them. Rotation speed is calibrated from the
 * first frame: the time it took, doubled, sets the degrees per frame so that one turn takes about
 * totalDuration milliseconds.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.yb.ballworld.baselib.R;

public class LoadingAnimView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    public LoadingAnimView(Context context) {
        super(context);
        init();
    }

    public LoadingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private SurfaceHolder mHolder;
    private Bitmap loadingBitmap;
    private Paint imgPaint;
    private Matrix imgMatrix;
    //绘制线程状态
    private volatile boolean mIsDrawing;
    //绘制线程
    private Thread mDrawThread;
    //画布
    private Canvas mCanvas;
    /**
     * Frames drawn since the view was created; the rotation angle is count times frameAngel.
     */
    private int count = 0;

    private void init() {
        //实例化SurfaceHolder
        mHolder = getHolder();
        //给SurfaceHolder添加回调
        mHolder.addCallback(this);

        //设置可获取焦点
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        //设置SurfaceView背景透明
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        // Places the surface above the window so its transparent format shows what lies behind.
        this.setZOrderOnTop(true);

        //创建画笔
        imgPaint = new Paint();
        //创建矩阵
        imgMatrix = new Matrix();
        //加载图片
        loadingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.loading);
    }

    /**
     * Ratio of view width to bitmap width, fixed when the surface is created.
     */
    private float scale;
    /**
     * startTime, frameTime and frameAngel are measured once per view and are not reset when the
     * surface is recreated.
     */
    private long startTime = 0;
    private float frameTime = 0;
    private float frameAngel = 0;


    @Override
    public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
        mIsDrawing = true;
        if (loadingBitmap == null || loadingBitmap.isRecycled()) {
            loadingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.loading);
        }
        // Scales the bitmap so its width fills the view's width.
        scale = (getWidth() * 1f) / loadingBitmap.getWidth();
        mDrawThread = new Thread(this);
        mDrawThread.start();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
        // Ends the draw loop and waits for its current frame to finish.
        mIsDrawing = false;
        if (mDrawThread != null) {
            try {
                mDrawThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag so callers higher up can still see it.
                Thread.currentThread().interrupt();
            }
            mDrawThread = null;
        }
        if (loadingBitmap != null) {
            loadingBitmap.recycle();
        }
    }

    @Override
    public void run() {
        // Draws frames back to back without sleeping.
        while (mIsDrawing) {
            draw();
        }
    }

    //旋转一圈的总时长(毫秒)
    private long totalDuration = 500;

    private void draw() {
        try {
            if (startTime == 0) {
                startTime = SystemClock.elapsedRealtimeNanos();
            }
            //获取画布
            mCanvas = mHolder.lockCanvas();
            //绘制背景IMG
            if (mCanvas != null) {
                // count only advances for frames that got a canvas.
                count++;
                //清除矩形内所有像素
                imgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                mCanvas.drawPaint(imgPaint);
                imgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

                if (frameAngel == 0 && frameTime != 0) {
                    // Example: a first frame of 8ms gives frameTime 16, and 500 / 16 = 31.25
                    // frames per turn, so 11.52 degrees per frame. On the first frame frameAngel
                    // is still 0, so the bitmap starts unrotated.
                    frameAngel = 360f / (totalDuration / frameTime);

                }
                mCanvas.drawColor(Color.WHITE);
                // Rotation is about the bitmap's centre before scaling, so the scaled image turns
                // in place.
                imgMatrix.setRotate(count * frameAngel, loadingBitmap.getWidth() / 2f, loadingBitmap.getHeight() / 2f);

                imgMatrix.postScale(scale, scale);
                mCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                mCanvas.drawBitmap(loadingBitmap, imgMatrix, imgPaint);
            } else {
                //未获取到画布时不计算帧时长
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCanvas != null) {
                //将mCanvas提交画面
                mHolder.unlockCanvasAndPost(mCanvas);
            }
        }
        // Runs once, after the first drawn frame; the measured span includes locking and posting
        // the canvas.
        if (frameTime == 0) {
            frameTime = (SystemClock.elapsedRealtimeNanos() - startTime) / 1000000f;//时间
            frameTime = 2 * frameTime;
        }

    }
}
