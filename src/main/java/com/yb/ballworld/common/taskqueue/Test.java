/*
 * Builds one TaskQueue chain named "TaskQueue" to show how its steps are declared. Each step
 * passes a Doable that receives the queue and a Bundle, and the steps are appended in call order.
 * The chain ends with go, which takes a Ceased callback.
 */
package com.yb.ballworld.common.taskqueue;

import android.os.Bundle;

public class Test {


    public void test(){
        // Each chained call returns an object that offers the next step method, so the whole
        // sequence is declared in one expression that ends with go.
        TaskQueue.queue("TaskQueue")
                .on(new Doable() {
                    @Override
                    public void doing(TaskQueue taskQueue, Bundle bundle) {
                        //1.后台线程执行

                    }
                })
                .rest(1000) //相当于sleep
                .onUI(new Doable() { //在ui线程执行
                    @Override
                    public void doing(TaskQueue taskQueue, Bundle bundle) {

                    }
                })
                .onUIDelayed(500, new Doable() { //在ui线程延迟执行，延迟参数为毫秒
                    @Override
                    public void doing(TaskQueue taskQueue, Bundle bundle) {

                    }
                })
                .onDelayed(500, new Doable() { //在后台线程延迟执行，延迟参数为毫秒
                    @Override
                    public void doing(TaskQueue taskQueue, Bundle bundle) {

                    }
                })
                .onUIAtTime(500, new Doable() { //在UI线程 约定的时间去执行
                    @Override
                    public void doing(TaskQueue taskQueue, Bundle bundle) {

                    }
                })
                .onAtTime(500, new Doable() {//在后台线程 约定的时间去执行
                    @Override
                    public void doing(TaskQueue taskQueue, Bundle bundle) {

                    }
                })
                //运行task队列
                .go(new Ceased() {
                    // go takes a Ceased rather than a Doable; its doing receives a Throwable where
                    // the steps receive the queue.
                    @Override
                    public void doing(Throwable throwable, Bundle bundle) {

                    }
                });
    }
}
