/*
 * Turns per-tick speed readings from a NetSpeedTimer into a periodic average. Every 60th callback
 * can contribute one positive reading, and once five are collected their integer mean is passed to
 * the registered SpeedEvent. The constructor wires the callback, and start and stop drive the
 * timer; stop also resets the tick count and the pending samples. The listener is held through a
 * WeakReference, so the caller must keep it reachable.
 */
package com.yb.ballworld.common.manager;

import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.NetSpeedTimer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LiveNetSpeedManager {

    private  NetSpeedTimer netSpeedTimer;
    private  long count;

    private List<Long> samples = new ArrayList<>();

    private WeakReference<SpeedEvent> reference;

    public LiveNetSpeedManager() {
        netSpeedTimer = new NetSpeedTimer();
        netSpeedTimer.setCallback(callback);
    }


    /**
     * 定时采样
     * */
    private NetSpeedTimer.NetSpeedCallback callback = new NetSpeedTimer.NetSpeedCallback() {
        @Override
        public void second(long speed) {
            count++;
            Logan.i("0xAuto/Net","count="+count+"/speed="+speed);
            // Only every 60th tick is sampled, and a zero or negative reading on that tick is
            // dropped, so one batch of five spans at least 300 ticks.
            if (count%60==0){
                if (samples.size()<5&&speed>0){
                    samples.add(speed);
                }
                if (samples.size()==5){
                    //采满5个样本
                    long avgSpeed = testSpeed(samples);
                    Logan.i("0xAuto/Net","avgSpeed="+avgSpeed);
                    //消耗完
                    samples.clear();
                    if (reference!=null&&reference.get()!=null){
                        reference.get().onMinute(avgSpeed);
                    }
                }
            }
        }
    };

    /**
     * 开始定时
     * */
    public void start() {
      netSpeedTimer.startSpeedTimer();
    }

    /**
     * 停止定时
     * */
    public void stop() {
        netSpeedTimer.stopSpeedTimer();
        count = 0;
        samples.clear();
    }

    /**
     * 计算平均网速
     * */
    private long testSpeed(List<Long> samples) {
        // Integer division truncates: samples 100, 101, 101, 101, 101 sum to 504, giving 100.
        if (samples==null||samples.isEmpty()) return 0;
        long total = 0;
        for (Long s:samples) total+=s;
        return total/samples.size();
    }

    public void setSpeedEvent(SpeedEvent event) {
        // Null detaches the listener.
        if (event == null){
            reference = null;
        }else {
            reference = new WeakReference<>(event);
        }
    }

    public interface SpeedEvent{

        /**
         * 网速通知
         * */
        void onMinute(long speed);

    }


}
