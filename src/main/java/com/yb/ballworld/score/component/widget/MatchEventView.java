package com.yb.ballworld.score.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.yb.ballworld.baselib.api.data.FootballMatchEventProgress;
import com.yb.ballworld.baselib.api.data.FootballMatchEventProgressBarBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Timeline of a football match from 0 to 90 minutes (longer when events run later): a grey line
 * with a dot per event, host events above it in red and guest events below in blue. Before the
 * start (status 1) the line stays empty.
 */
public class MatchEventView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<FootballMatchEventProgressBarBean> events = new ArrayList<>();
    private int matchStatus;

    public MatchEventView(Context context) {
        this(context, null);
    }

    public MatchEventView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.LTGRAY);
    }

    /**
     * @param owner the screen showing it; the view keeps no reference to it
     */
    public void setData(FootballMatchEventProgress progress, LifecycleOwner owner) {
        events.clear();
        if (progress != null) {
            matchStatus = progress.getMatchStatus();
            if (progress.getList() != null && matchStatus != 1) {
                events.addAll(progress.getList());
            }
        }
        setVisibility(VISIBLE);
        invalidate();
    }

    public List<FootballMatchEventProgressBarBean> getEvents() {
        return events;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float mid = height / 2f;
        float stroke = Math.max(2f, height / 20f);
        linePaint.setStrokeWidth(stroke);
        canvas.drawLine(0, mid, width, mid, linePaint);
        int maxMinute = 90;
        for (FootballMatchEventProgressBarBean event : events) {
            maxMinute = Math.max(maxMinute, event.getMinute());
        }
        float radius = Math.max(3f, height / 10f);
        for (FootballMatchEventProgressBarBean event : events) {
            float x = radius + (width - 2 * radius) * event.getMinute() / (float) maxMinute;
            boolean host = event.getTeam() != 2;
            dotPaint.setColor(host ? Color.parseColor("#ff4343") : Color.parseColor("#647aef"));
            float y = host ? mid - radius * 2 : mid + radius * 2;
            canvas.drawCircle(x, y, radius, dotPaint);
        }
    }
}
