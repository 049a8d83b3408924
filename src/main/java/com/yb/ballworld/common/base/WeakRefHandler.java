/*
 * A Handler that holds its target weakly. Once the target is collected, incoming messages are
 * dropped, and otherwise each message goes to an overridable two-argument hook along with the live
 * target. The implicit super() binds the handler to the creating thread's looper.
 */
package com.yb.ballworld.common.base;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakRefHandler<T> extends Handler {
    protected WeakReference<T> ref;

    public WeakRefHandler(T ref) {
        this.ref = new WeakReference<>(ref);
    }

    @Override
    public void handleMessage(Message msg) {
        if (ref == null) {
            return;
        }
        final T t = ref.get();
        if (t == null) {
            return;
        }
        handleMessage(msg, t);
    }

    /**
     * The default does nothing; subclasses override this to act on the message using the strongly
     * held target.
     */
    protected void handleMessage(Message msg, T t) {

    }
}
