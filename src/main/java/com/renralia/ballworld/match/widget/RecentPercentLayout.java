/*
 * Draws a thin two-sided comparison bar: a flat track across the content width, a left bar growing
 * from the centre toward the start, and a right bar growing toward the end. onLayout caches the
 * padding and content width. Every onDraw parses the two stored value strings, optionally turns
 * them into shares of their sum, and hands each share to drawLeft or drawRight. Those methods
 * build a slanted-end path and fill it with a linear gradient. The setters only store values and
 * colors, which take effect on the next draw.
 */
package com.renralia.ballworld.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.utils.StringParser;

public class RecentPercentLayout extends View {
    private Paint rectPaint,leftPaint,rightPaint;
    private Context context;
    private String leftValue,rightValue;
    private Path leftPath,rightPath;
    private int dp4,dp3;
    /**
     * Cached in onLayout; width is the view width minus start and end padding, and all of these
     * stay 0 until the first layout.
     */
    private int paddingStart,paddingEnd,paddingTop,width;
    /**
     * Default gradient colors, replaced by setColor. The start colors sit at the outer end on the
     * left bar and at the centre on the right bar.
     */
    private int leftStartColor = 0xff6CABFF,leftEndColor = 0xff387FD2,rightStartColor = 0xffF64D4D,rightEndColor = 0xffFB8484;
    private boolean showValue;

    public RecentPercentLayout(Context context) {
        super(context);
        init();
    }

    public RecentPercentLayout(Context context, @Nullable  AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecentPercentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setLeftValue(String leftValue){
        this.leftValue = leftValue;
    }

    public void setRightValue(String rightValue){
        this.rightValue = rightValue;
    }

    public void setShowValue(boolean showValue){
        this.showValue = showValue;
    }

    public void setColor(int leftStartColor,int leftEndColor,int rightStartColor,int rightEndColor){
        this.leftStartColor = leftStartColor;
        this.leftEndColor = leftEndColor;
        this.rightStartColor = rightStartColor;
        this.rightEndColor = rightEndColor;
    }

    private void init(){
        context = getContext();
        rectPaint = new Paint();
        rectPaint.setColor(0xffE7F0FC);
        rectPaint.setAntiAlias(true);
        leftPaint = new Paint();
        leftPaint.setAntiAlias(true);
        rightPaint = new Paint();
        rightPaint.setAntiAlias(true);
        leftPath = new Path();
        rightPath = new Path();
        // dp2px rounds to the nearest pixel; for example, 4dp at density 2.75 gives 11 plus 0.5,
        // which is cast to 11 px.
        dp3 = dp2px(3);
        dp4 = dp2px(4);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        paddingStart = getPaddingStart();
        paddingTop = getPaddingTop();
        paddingEnd = getPaddingEnd();
        width = getWidth()-paddingStart-paddingEnd;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(canvas == null){
            return;
        }
        drawText(canvas);
    }

    private void drawText(Canvas canvas){
        int top = getPaddingTop();
        // The track is dp4 tall and is drawn first so the bars paint over it.
        Rect rect = new Rect(paddingStart,top,paddingStart+width,top+dp4);
        rectPaint.setColor(0xffE7F0FC);
        canvas.drawRect(rect,rectPaint);
        float leftP = StringParser.toFloat(leftValue);
        float rightP = StringParser.toFloat(rightValue);
        // With showValue, values become shares: left 3 and right 1 give 0.75 and 0.25. A zero sum
        // sets both to 0, so nothing is drawn over the track. Without showValue, the parsed values
        // are used as shares directly, so a value above 1 runs past the padding.
        if(showValue){
            float total = leftP+rightP;
            if(total == 0){
                leftP = 0;
                rightP = 0;
            }else {
                leftP /= total;
                rightP /= total;
            }
        }
        drawLeft(canvas,leftP);
        drawRight(canvas,rightP);
    }

    private void drawLeft(Canvas canvas,float percent){
        // Zero and negative shares draw nothing.
        if (percent <= 0) {
            return;
        }
        // A share of 1 reaches from the centre to the start padding. With width 200, a share of 0.75 puts the
        // left end 25 past the start padding.
        int midLine = paddingStart + width / 2;
        float l = midLine - percent * (width / 2);
        leftPath.reset();
        leftPath.moveTo(midLine, paddingTop);
        leftPath.lineTo(l, paddingTop);
        // The bottom edge stops dp3 short of the top edge's outer end, giving the left bar a
        // slanted tip.
        leftPath.lineTo(l + dp3, paddingTop + dp4);
        leftPath.lineTo(midLine, paddingTop + dp4);
        leftPath.close();
        leftPaint.setShader(getLinearGradient((int) l, paddingTop, midLine, paddingTop + dp4,leftStartColor, leftEndColor));
        canvas.drawPath(leftPath, leftPaint);
    }

    private void drawRight(Canvas canvas,float percent){
        if(percent <= 0){
            return;
        }
        int midLine = paddingStart + width / 2;
        // With width 200, a share of 0.25 ends the bar 125 past the start padding.
        float r = midLine + percent * (width / 2);
        rightPath.reset();
        rightPath.moveTo(midLine, paddingTop);
        rightPath.lineTo(r, paddingTop);
        // Mirrored slant: the bottom outer corner sits dp3 inside r.
        rightPath.lineTo(r - dp3, paddingTop + dp4);
        rightPath.lineTo(midLine, paddingTop + dp4);
        rightPath.close();
        rightPaint.setShader(getLinearGradient(midLine, paddingTop, (int) r, paddingTop + dp4,rightStartColor, rightEndColor));
        canvas.drawPath(rightPath, rightPaint);
    }

    private int dp2px(float dp) {
        if (context == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * CLAMP extends the end colors beyond the gradient's span, so the whole path is covered.
     */
    private LinearGradient getLinearGradient(int startX,int startY,int endX,int endY,int starColor,int endColor){
        return new LinearGradient(startX,startY,endX,endY,
                starColor,endColor, Shader.TileMode.CLAMP);
    }
}
