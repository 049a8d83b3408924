/*
 * Base for long-running started services: subclasses give a channel id, a display name and
 * initService(), which the final onCreate calls after logging. startService checks on a background
 * thread whether the class is already running in this process, and starts it on the UI thread only
 * if it is not. onStartCommand returns the base Service result, START_STICKY, so the system
 * recreates a killed service. onDestroy sends a start request for the service's own class, so a
 * destroyed instance is followed by a new one. createChannel registers a notification channel on
 * Android 8.0 and later from the subclass's id and name.
 */
package com.yb.ballworld.common.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.rxjava.RxJavaUtils;
import com.yb.ballworld.rxjava.task.RxAsyncTask;

import java.util.ArrayList;

//保活service的基类
public abstract class BaseService extends Service {

    public static final String CHANNEL_ID = "com.yb.ballworld";
    //服务名称抽描述
    public abstract String getServerName();

    //注册通道id抽象描述
    public abstract String getChannelId();

    //初始化服务
    public abstract void initService();


    //启动服务，带做再次检验是否创建但没开启
    public static void startService(final Context context, final  Class<?> cls){
        // The ActivityManager query runs off the UI thread; the start happens afterwards in
        // doInUIThread.
        RxJavaUtils.executeAsyncSingleTask(new RxAsyncTask<String, Boolean>("") {
            @Override
            public Boolean doInThread(String s) {
                return  isServiceRunning(context,cls.getName());
            }

            @Override
            public void doInUIThread(Boolean aBoolean) {
                // An already running service gets no intent, so its onStartCommand is not
                // triggered again.
                if(aBoolean)return;
                try{
                    Intent intent = new Intent(context,cls);
                    context.startService(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    //利用ActivityManager 判断服务是否运行
    public static boolean isServiceRunning(Context context,String serviceName) {
        if (TextUtils.isEmpty(serviceName)) {
            return false;
        }
        // getRunningServices returns at most 60 entries, and on Android 8.0 and later only the
        // caller's own services, so a service beyond that list is reported as not running.
        ArrayList<ActivityManager.RunningServiceInfo> infos = (ArrayList) ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(60);
        for (int i = 0; i < infos.size(); i++) {
            ActivityManager.RunningServiceInfo info=infos.get(i);
            if(info==null)continue;
            // Both the pid and the fully qualified class name must match, so only services in this
            // process count.
            if(info.pid== Process.myPid()&&infos.get(i).service.getClassName().equals(serviceName)){
                return true;
            }
        }
        return false;
    }

    private ServiceConnection mConnection;

    //Notification---servicepid
    private final int NOTIFY_ID = Process.myPid();

    //android 8.0以上需要对通道设置优先级，这里统一做一个通道出来
    public  void createChannel(){
        //大于8.0执行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ){
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            //通道名称
            NotificationChannel channel = new NotificationChannel( getChannelId(), getServerName(), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public final void onCreate() {

        super.onCreate();
        Logan.d("BaseService", "onCreate");

        // onCreate is final, so initService is the only setup hook and runs once per service
        // instance.
        initService();
    }


    private Notification getNotification() {

        // The channel id must match one registered by createChannel for the notification to show
        // on Android 8.0 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getChannelId());

        builder.setAutoCancel(true)    //点击后自动消失
                .setWhen(System.currentTimeMillis())    //设置通知栏时间
                .setOngoing( true );

        Notification notification = builder.build();
        return notification;

    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //START_STICKY service 被回收后  重新创建service
        return super.onStartCommand( intent,START_STICKY , startId );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            //主动重新启动start类型无法被正常回收
            Intent intent = new Intent(getApplicationContext(), this.getClass());
            // The intent targets the runtime subclass, so subclasses that override onDestroy must
            // call super to keep this restart.
            startService(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
