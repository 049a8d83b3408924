// Stand-in for the DKPlayer fork's (com.dueeeke) play observer: told when any player starts.
package com.dueeeke.videoplayer.observable;

public class VideoObserver<T> {
    public void onStart(T video) {
    }
}
