// Stand-in for the DKPlayer fork's (com.dueeeke) play observable: players report a start here so
// that floating windows showing another player can close.
package com.dueeeke.videoplayer.observable;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayObservable {
    private static final List<VideoObserver> observers = new ArrayList<>();

    public static synchronized void register(VideoObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static synchronized void unregister(VideoObserver observer) {
        observers.remove(observer);
    }

    @SuppressWarnings("unchecked")
    public static void notifyStart(Object video) {
        List<VideoObserver> copy;
        synchronized (VideoPlayObservable.class) {
            copy = new ArrayList<>(observers);
        }
        for (VideoObserver observer : copy) {
            observer.onStart(video);
        }
    }
}
