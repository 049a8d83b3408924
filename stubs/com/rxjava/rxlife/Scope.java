// Stand-in for the rxlife library (com.rxjava.rxlife 2.0.x, not served by any registry): a scope
// that owns subscriptions. onScopeStart gets each subscription's Disposable when it starts,
// onScopeEnd is called when it ends (completes or fails).
package com.rxjava.rxlife;

import io.reactivex.disposables.Disposable;

public interface Scope {

    void onScopeStart(Disposable d);

    void onScopeEnd();
}
