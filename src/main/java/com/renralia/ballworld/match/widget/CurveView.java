/*
 * Draws a chart of two integer series, economic and xp values at each timing point, as lines over
 * a six-row grid with a time axis, and shows a tooltip for the point nearest a tap. setDataList
 * copies the items into its own list, recomputes the time and y ranges through max, and redraws.
 * In onDraw, drawLine fills lineYList, timeStartX and avgX; drawPath then uses those to place each
 * item and stores the screen coordinates back on the item; drawClickItem reads them. onTouchEvent
 * picks the nearest item from those stored x values, so a tap only works after a draw.
 */
package com.renralia.ballworld.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.scorenet.sncomponent.loglib.Logan;
import com.renralia.ballworld.match.model.dota.EconomicXp;
import com.yb.ballworld.common.utils.ArithUtil;
import com.yb.ballworld.utils.NumUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CurveView extends View {
    //控件
    private int viewWidth = 0 ;
    private int viewHeight = 0;

    //内边距
    private int paddingLeft = 0;
    private int paddingTop = 0;
    private int paddingRight = 0;
    private int paddingBottom = 0;

    //绘制区域
    private int viewLeft;
    /**
     * Set in onMeasure to the bounds inside the padding; drawClickItem uses them only to keep the
     * tooltip box in view.
     */
    private int viewTop ;
    private int viewRight ;
    private int viewBottom;

    //数据
    private List<EconomicXp> dataList;
    //时间最大值
    private int maxTime = 0;
    //数据y轴最大值
    private int maxYValue = 2500;
    //数据y轴最小值
    private int minYValue = 0;
    //y轴坐标每格差值
    private float avgYValue = 500;
    //每秒对应的x轴宽度
    private float avgX;

    //y轴点集合
    private List<Integer> lineYList;
    //时间轴起始位置
    private int timeStartX;

    /**
     * Item chosen by the last ACTION_DOWN; null means no tooltip is drawn. Its x and y come from
     * the most recent drawPath.
     */
    private EconomicXp clickItem;

    //绘制
    private Paint linePaint;
    private Paint textPaint;
    private Paint clickRectPaint;
    private Paint clickTextPaint;
    private Paint clickFlagPaint;
    private Rect clickTextRect;
    private Rect clickFlagRect;

    private Path economicPath;
    private Path xpPath;

    private Path trianglePath;

    /**
     * Pixel sizes cached by init through dp2px; each name gives the dp amount.
     */
    private int dp35;
    private int dp10;
    private int dp2;
    private int dp4;
    private int dp58;
    private int dp15;
    private int dp12;
    private int dp24;
    private int dp5;
    private int dp6;

    /**
     * Set by setTeamName; drawClickItem shows the host name for a positive value and the away name
     * otherwise. hostName is shortened in place to 8 characters plus "..." when a tooltip is
     * drawn, and it stays shortened.
     */
    private String hostName;
    private String awayName;

    public CurveView(Context context) {
        super(context);
        init();
    }

    public CurveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CurveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 设置数据集合
     */
    public void setDataList(List<EconomicXp> dataList) {
        // The list holds the same item objects the caller passed; drawPath later writes screen
        // coordinates onto them.
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        this.dataList.clear();
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
        // max returns early on an empty list, so clearing the data keeps the previous time and y
        // ranges.
        max(this.dataList);
        invalidate();
    }

    public void setTeamName(String host,String away){
        this.hostName=host;
        this.awayName=away;
    }

    /**
     * Redraws only when something was selected.
     */
    public void clearClickData(){
        if (clickItem!=null){
            clickItem=null;
            invalidate();
        }
    }

    /**
     * 初始化
     */
    private void init() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        lineYList = new ArrayList<>();
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp2px(0.5f));
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dp2px(9));
        textPaint.setColor(0xFF8B94A2);

        clickRectPaint=new Paint();
        clickRectPaint.setAntiAlias(true);
        clickRectPaint.setColor(0xB3000000);
        clickTextPaint=new Paint();
        clickTextPaint.setAntiAlias(true);
        clickTextPaint.setColor(0xFFFFFFFF);
        clickTextPaint.setTextSize(dp2px(10));
        clickFlagPaint=new Paint();
        clickFlagPaint.setAntiAlias(true);
        clickTextRect=new Rect();
        clickFlagRect=new Rect();

        economicPath=new Path();
        xpPath=new Path();

        trianglePath=new Path();
        dp35=dp2px(35);
        dp58=dp2px(58);
        dp15=dp2px(15);
        dp4=dp2px(4);
        dp12=dp2px(12);
        dp10=dp2px(10);
        dp2=dp2px(2);
        dp5=dp2px(5);
        dp6=dp2px(6);
        dp24=dp2px(24);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The grid and time axis are measured from viewWidth and paddingRight; the tooltip uses
        // viewLeft and viewRight.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();

        viewLeft=paddingLeft;
        viewTop=paddingTop;
        viewRight=viewWidth-paddingRight;
        viewBottom=viewHeight-paddingBottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The order matters: drawLine sets lineYList, timeStartX and avgX, which drawPath and
        // drawClickItem then read.
        drawLine(canvas);
        drawPath(canvas);
        drawClickItem(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            // Only the x position counts; the nearest point is chosen from the x values stored on
            // the items.
            clickItem = getClickData(x);
            invalidate();
        }
        return super.onTouchEvent(event);
    }

    /**
     * 绘制线
     */
    private void drawLine(Canvas canvas) {
        //画y轴线
        //计算y值
        linePaint.setColor(0xFFE7F0FC);
        linePaint.setStrokeWidth(dp2px(0.5f));
        linePaint.setPathEffect(null);
        List<String> list = getYList();
        lineYList.clear();
        // Six rows sit at fixed offsets of 8dp + 22dp*i (8, 30, 52, 74, 96, 118 dp), whatever the
        // view height or top padding. Label i is right-aligned to 25dp from the left padding, with
        // its baseline 4dp below the row; label 0, the top row, is maxYValue.
        for (int i = 0; i < 6; i++) {
            int y = dp2px(8) + dp2px(22) * i;
            lineYList.add(y);
            canvas.drawLine(paddingLeft + dp35, y, viewWidth - paddingRight, y, linePaint);
            String str = list.get(i);
            float textWidth = textPaint.measureText(str);
            canvas.drawText(str, paddingLeft + dp2px(25) - textWidth, y + dp4, textPaint);
        }

        //画x轴线
        //比赛时间<10分钟，按照10分钟
        if (maxTime < 600) {
            maxTime = 600;
        }

        timeStartX=paddingLeft + dp35+dp2px(16);
        //时间轴宽度
        int treeViewWidth=viewWidth - paddingRight-dp2px(13)-timeStartX;
        int lineX = maxTime;
        //显示6个区间
            //时间不是300的整数倍时向上取整到300的整数倍
        int num=maxTime/300;
            //判断对数是否是整数
        if (num!=maxTime/300f){//不相等
            if (num<maxTime/300f){//向上取整
                 lineX=(num+1)*300;
            } else {
                 lineX=0;
            }
        }
        // Pixels per second. The data's largest timing never exceeds lineX, so the last point
        // lands within the axis width.
        avgX=treeViewWidth/(float) lineX;//每一个X轴单位（秒）对应的宽度
        int avgTime=lineX/5;//显示数据5个点，6个坐标点
        // Ticks hang 3dp below the bottom row, and each label is centred on its tick with its
        // baseline 18dp below the row.
        int startY = lineYList.get(lineYList.size() - 1);//取出最后一个y值

        for (int i = 0; i < 6; i++) {
            int time=i*avgTime;
            float startX = timeStartX + time * avgX;
            canvas.drawLine(startX, startY, startX, startY + dp2px(3), linePaint);
            // getTimeStr shows whole minutes only.
            String toTime = getTimeStr(i * avgTime);
            float textWidth = textPaint.measureText(toTime);
            canvas.drawText(toTime, startX - textWidth / 2, startY + dp2px(18), textPaint);
        }

    }

    /**
     * 绘制经济、经验曲线
     */
    private void drawPath(Canvas canvas) {
        // y0 is the top row and y1 the bottom row. avgY maps one value unit to pixels across the
        // range between minYValue and maxYValue. Example: range 0..2500 over 110dp gives 0.044dp
        // per unit, so a value of 1000 is plotted 44dp above y1.
        int y0 = lineYList.get(0);
        int y1=lineYList.get(lineYList.size()-1);
        int treeViewHeight=y1-y0;
        //y轴对应的比例
        float avgY = treeViewHeight / Math.abs(maxYValue - (float) minYValue);
        economicPath.reset();
        xpPath.reset();
        // With no data the paths stay empty, but the grid and axis drawn earlier remain.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        for (int i=0;i<dataList.size();i++) {
            EconomicXp item=dataList.get(i);
            // Null items are skipped and get no coordinates.
            if (item==null){
                continue;
            }
            int timeNum = item.getTiming();
            int economic = item.getEconomic();
            int xp = item.getXp();
            float itemX = timeStartX + timeNum * avgX;
            float itemEconomicY =y1-  Math.abs(economic - minYValue) * avgY;
            float itemXpY =y1- Math.abs(xp - minYValue) * avgY;
            // These coordinates are stored for getClickData and drawClickItem.
            item.setX(itemX);
            item.setEconomicY(itemEconomicY);
            item.setXpY(itemXpY);
            if (i==0){
                economicPath.moveTo(itemX,itemEconomicY);
                xpPath.moveTo(itemX,itemXpY);
            }else {
                economicPath.lineTo(itemX,itemEconomicY);
                xpPath.lineTo(itemX,itemXpY);
            }
        }
        linePaint.setStrokeWidth(dp2px(1));
        linePaint.setColor(0xFF4980F1);
        // The xp line is drawn in blue first, and the economic line in red on top of it.
        canvas.drawPath(xpPath,linePaint);
        linePaint.setColor(0xFFF84442);
        canvas.drawPath(economicPath,linePaint);
    }

    private void drawClickItem(Canvas canvas) {
        if (clickItem == null) {
            return;
        }
        float x = clickItem.getX();
        float yE = clickItem.getEconomicY();
        float yX = clickItem.getXpY();

        linePaint.setColor(0xFF308AE7);
        linePaint.setStrokeWidth(dp2px(0.5f));
        // A dashed vertical line runs from the top row to the bottom row. The dash effect stays on
        // linePaint until drawLine clears it on the next draw.
        linePaint.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));
        float startY = lineYList.get(0);
        canvas.drawLine(x, startY, x, lineYList.get(lineYList.size()-1), linePaint);
        clickFlagPaint.setColor(0xFF4980F1);
        clickFlagPaint.setStrokeWidth(dp2);
        clickFlagPaint.setStyle(Paint.Style.FILL);
        // Each point is marked with a filled 1.5dp dot and a translucent 4dp ring of 3dp stroke.
        canvas.drawCircle(x,yX,dp2px(1.5f),clickFlagPaint);
        clickFlagPaint.setStyle(Paint.Style.STROKE);
        clickFlagPaint.setStrokeWidth(dp2px(3));
        clickFlagPaint.setColor(0x33308AE7);
        canvas.drawCircle(x,yX,dp4,clickFlagPaint);

        clickFlagPaint.setColor(0xFFF84442);
        clickFlagPaint.setStrokeWidth(dp2);
        clickFlagPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x,yE,dp2px(1.5f),clickFlagPaint);
        clickFlagPaint.setStyle(Paint.Style.STROKE);
        clickFlagPaint.setStrokeWidth(dp2px(3));
        clickFlagPaint.setColor(0x33FC4C51);
        canvas.drawCircle(x,yE,dp4,clickFlagPaint);

        // The height of the time text's bounds is used to place both text lines.
        String str1 = NumUtil.formatTimePlayed2(clickItem.getTiming());
        clickTextPaint.getTextBounds(str1, 0, str1.length(), clickTextRect);
        int textHeight=clickTextRect.height();
        Logan.w2("textHeight",textHeight);
        if (!TextUtils.isEmpty(hostName)){
            if (hostName.length()>8){
                hostName=hostName.substring(0,8)+"...";
            }
        }

        int economic = clickItem.getEconomic();
        int xp = clickItem.getXp();
        String teman="";
        String temAn1="";

        // The sign picks the leading team, with zero counting as away; the value shown is the
        // absolute value.
        if (economic>0){
            teman=hostName;
        }else {
            teman=awayName;
        }
        if (xp>0){
            temAn1=hostName;
        }else {
            temAn1=awayName;
        }
        if (teman==null){
            teman="";
        }
        String str2=teman+"领先经济:";
        String valueStr1=String.valueOf(Math.abs(economic));
        String valueStr2=String.valueOf(Math.abs(xp));
        float textWidth2 = clickTextPaint.measureText(str2);
        float textWidth3 = clickTextPaint.measureText("");
        float textWidth4 = clickTextPaint.measureText(valueStr1);
        float textWidth5 = clickTextPaint.measureText(valueStr2);
        float textWidth6=textWidth2+textWidth4;
        float textWidth7=textWidth3+textWidth5;
        float maxTextWidth = Math.max(textWidth6,textWidth7 );
        // The box is 24dp of left inset for the marker and text, plus 6dp of right margin, plus
        // the wider of two widths: the economic label with its value, or the xp value text.
        float rectWidth = dp24 + (float) dp6 + maxTextWidth;

        float rectLeft;
        float rectRight;
        // The box is centred on x when it fits between viewLeft and viewRight. Otherwise it is
        // pinned so x sits 12dp inside its left or right edge. Example: rectWidth 120, viewLeft 0,
        // x 40 gives 40 < 60, so the box runs from 28 to 148.
        if (x >= viewLeft+rectWidth/2f&&x<=viewRight-rectWidth/2){//中间部分
            rectLeft=x-rectWidth/2;
            rectRight=rectLeft+rectWidth;
        }else if (x<viewLeft+rectWidth/2f){//左边部分
            rectLeft=x-dp12;
            rectRight=rectLeft+rectWidth;
        }else {//右边部分
            rectRight=x+dp12;
            rectLeft=rectRight-rectWidth;
        }
        // maxY is the lower of the two points on screen. If there is room above it for the 58dp
        // box plus a 15dp gap, the box sits above with the pointer pointing down; otherwise it
        // sits 15dp below, pointing up.
        float maxY=Math.max(yE,yX);
        float minY=Math.min(yE,yX);
        trianglePath.reset();
        float rectTop;
        float rectBottom;
        if (maxY>viewTop+dp58+dp15){//画上面
            rectBottom = maxY - dp15;
            rectTop=maxY-dp15-dp58;
            // The pointer tip reaches 4dp beyond the box edge, and its base lies 0.5px inside the
            // box so the two shapes join.
            trianglePath.moveTo(x,rectBottom+dp4);
            //dp12/2
            trianglePath.lineTo(x-dp12/2f,rectBottom-0.5f);
            trianglePath.lineTo(x+dp12/2f,rectBottom-0.5f);
        }else {
            rectTop=maxY+dp15;
            rectBottom = rectTop + dp58;
            trianglePath.moveTo(x,rectTop-dp4);
            //dp12/2
            trianglePath.lineTo(x-dp12/2f,rectTop+0.5f);
            trianglePath.lineTo(x+dp12/2f,rectTop+0.5f);
        }
        trianglePath.close();
        canvas.drawRoundRect(rectLeft,rectTop,rectRight,rectBottom,dp4,dp4,clickRectPaint);
        canvas.drawPath(trianglePath,clickRectPaint);
        clickTextPaint.setColor(0xFFFFFFFF);
        // The time line's baseline is textHeight/2 + 6dp above the box centre; the lead line's
        // baseline is textHeight/2 below the centre.
        canvas.drawText(str1,rectLeft+dp24,rectTop+ (float) dp58 /2f-( textHeight /2f)-dp6,clickTextPaint);
        canvas.drawText(str2,rectLeft+dp24,rectTop+ (float) dp58 /2f+( textHeight /2f),clickTextPaint);
        clickTextPaint.setColor(0xFFF84442);
        // The value starts right after the measured label, in red.
        canvas.drawText(valueStr1,rectLeft+dp24+textWidth2,rectTop+ (float) dp58 /2f+( textHeight /2f),clickTextPaint);
        clickFlagPaint.setColor(0xFFF84442);
        clickFlagPaint.setStrokeWidth(dp2);
        clickFlagPaint.setStyle(Paint.Style.FILL);

        // A small red rounded bar marks the economic line. It runs 6dp to 18dp from the box's left
        // edge, from 1.5dp above to 2.5dp below the centre.
        canvas.drawRoundRect(rectLeft+dp6,rectTop+ (float) dp58 /2f-dp2px(1.5f),
                rectLeft+dp2px(18),rectTop+ (float) dp58 /2f+dp2px(2.5f),dp2,dp2,clickFlagPaint);
    }

    /**
     * dp转px
     */
    private int dp2px(float dp) {
        // Without resources every size becomes 1. Otherwise the result rounds half up; for example
        // 0.5dp at density 3 gives (int)(1.5 + 0.5) = 2.
        if (getResources() == null) {
            return 1;
        }
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 获取最大值、最小值
     */
    private void max(List<EconomicXp> songPopularList) {
        // The first item seeds every extreme; if it is null, the previous ranges are kept.
        if (songPopularList == null || songPopularList.isEmpty()) {
            return;
        }
        Iterator<EconomicXp> iterator = songPopularList.iterator();
        EconomicXp item = iterator.next();
        if (item == null) {
            return;
        }
        maxTime = item.getTiming();
        int maxE = item.getEconomic();
        int minE = item.getEconomic();
        int maxX = item.getXp();
        int minX = item.getXp();
        while (iterator.hasNext()) {
            item = iterator.next();
            int timing = item.getTiming();
            int economic = item.getEconomic();
            int xp = item.getXp();
            if (timing > maxTime) {
                maxTime = timing;
            }
            if (economic > maxE) {
                maxE = economic;
            }
            if (economic < minE) {
                minE = economic;
            }
            if (xp > maxX) {
                maxX = xp;
            }
            if (xp < minX) {
                minX = xp;
            }
        }
        //y轴最大值
        maxYValue = Math.max(maxE, maxX);
        //y轴最小值
        minYValue = Math.min(minE, minX);

        //如果maxValue不是500的整数，向上取整
        int num1 = maxYValue / 500;
        // Rounds the maximum up to a multiple of 500, so 1730 becomes 2000 and 1500 stays 1500.
        if (maxYValue / 500f > num1) {
            num1 = num1 + 1;
            maxYValue = 500 * num1;
        }
        //如果minValue不是500的整数
        int num2 = minYValue / 500;
        // Any minimum that is not a multiple of 500 goes one step below its truncated quotient. So
        // -730 gives -1 - 1 = -2, which is -1000, and 730 gives 1 - 1 = 0, which is 0; multiples
        // such as -500 stay.
        if (minYValue / 500f != num2) {
            num2 = num2 - 1;
            minYValue = 500 * num2;
        }
        //最大值与最小值相等时，向上扩展一个500的区间
        if (maxYValue == minYValue) {
            maxYValue = minYValue + 500;
        }
        // One fifth of the range, giving the step between the six grid labels.
        avgYValue=( maxYValue - minYValue) / 5f;
    }

    /**
     * Minutes are padded to two digits and seconds are always ":00"; 240 gives "04:00" and 720
     * gives "12:00".
     */
    private String getTimeStr(int time) {
        int minute = time / 60;
        StringBuilder stringBuilder = new StringBuilder();
        if (minute < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(minute).append(":00");
        return stringBuilder.toString();
    }

    /**
     * 获取y轴的坐标点
     */
    private List<String> getYList() {
        // Labels run top to bottom: max, max - avg, and so on to max - 4avg, then min. A value of
        // magnitude 1000 or more is passed to ArithUtil.divUp with 1000 and 1 and suffixed with
        // "K"; smaller values go through ArithUtil.round to one place.
        List<String> list = new ArrayList<>();
        List<Float> yList=new ArrayList<>();
        for (int i=0;i<5;i++){
            yList.add(maxYValue-avgYValue*i);
        }
        yList.add((float) minYValue);
        for (Float f:yList){
            if (Math.abs(f)>=1000){
                list.add(ArithUtil.divUp(f,1000,1)+"K");
            }else {
                list.add(ArithUtil.round(f,1));
            }
        }
        return list;
    }

    /**
     * A tap before the first point or after the last is clamped to that end item. Otherwise the
     * first adjacent pair that brackets x decides, with ties going to the left item. Example:
     * points at 100 and 140 and a tap at 121 give 21 > 19, so the right item is chosen. If no pair
     * brackets x, the result is null.
     */
    private EconomicXp getClickData(float x) {
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        EconomicXp first = dataList.get(0);
        EconomicXp end = dataList.get(dataList.size() - 1);
        float startX = first.getX();
        float endX = end.getX();
        if (x < startX) {
            return first;
        }
        if (x > endX) {
            return end;
        }
        for (int i = 0; i < dataList.size() - 1; i++) {
            EconomicXp item1 = dataList.get(i);
            EconomicXp item2 = dataList.get(i + 1);
            float dotX1 = item1.getX();
            float dotX2 = item2.getX();
            if (x >= dotX1 && x <= dotX2) {
                if (x - dotX1 <= dotX2 - x) {
                    return item1;
                } else {
                    return item2;
                }
            }
        }
        return null;

    }
}
