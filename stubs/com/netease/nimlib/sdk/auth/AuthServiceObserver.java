// Stand-in for the NetEase NIM SDK's log-in state observer service (SDK not served).
package com.netease.nimlib.sdk.auth;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.ArrayList;
import java.util.List;

public class AuthServiceObserver {
    private final List<Observer<StatusCode>> observers = new ArrayList<>();

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        synchronized (observers) {
            if (register) {
                if (!observers.contains(observer)) {
                    observers.add(observer);
                }
            } else {
                observers.remove(observer);
            }
        }
    }

    void notifyStatus(StatusCode code) {
        List<Observer<StatusCode>> copy;
        synchronized (observers) {
            copy = new ArrayList<>(observers);
        }
        for (Observer<StatusCode> observer : copy) {
            new Handler(Looper.getMainLooper()).post(() -> observer.onEvent(code));
        }
    }
}
