/*
 * Started service that, from its creation, runs a timer task every 60 seconds after a 60-second
 * delay. While AppContext reports the app in the foreground, the task posts a
 * TimeToRefreshScoreDataEvent on the LiveEventBus key "KEY_TimeToRefreshScoreData". Starting,
 * sticky restart and restart on destroy come from BaseService; onDestroy cancels the timer before
 * handing over.
 */
package com.yb.ballworld.common.service;

import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.common.api.StatisticsHttpApi;
import com.yb.ballworld.common.baseapp.AppContext;

import java.util.Timer;
import java.util.TimerTask;

public class TimeToRefreshService extends BaseService {

    public static final String SERVERNAME = "TimeToRefreshService";

    private StatisticsHttpApi statisticsHttpApi;
    private Timer timer;
    private int counter;

    public TimeToRefreshService() {
        this.statisticsHttpApi = new StatisticsHttpApi();
        this.counter = 0;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void initService() {
        // A TimerTask can be scheduled only once; this works because initService runs once per
        // instance and each instance has its own timerTask.
        if (timer == null) {
            timer = new Timer();
        }
        //间隔60s发送一次
        timer.schedule(timerTask, 60000, 60000);
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            // cancel stops later runs and ends the timer thread; nulling the field lets a later
            // initService build a new Timer.
            timer.cancel();
            timer = null;
        }
        // super.onDestroy runs last, after the timer is stopped, and asks for a restart; the new
        // instance schedules its own timer.
        super.onDestroy();
    }

    @Override
    public String getChannelId() {
        return CHANNEL_ID;
    }

    @Override
    public String getServerName() {
        return SERVERNAME;
    }


    /**
     * run executes on the Timer's background thread, the only place counter is read or changed.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            try {
                final int type = counter % 2;
            } catch (Exception e) {
                e.printStackTrace();
            }

            //在前台时才发送数据更新通知
            if(AppContext.isFrontRunning()){
                LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class)
                        .post(new TimeToRefreshScoreDataEvent());
            }

            // counter goes up by one on every run, whether or not an event was posted.
            counter++;
        }
    };
}
