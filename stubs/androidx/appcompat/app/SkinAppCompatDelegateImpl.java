// Stand-in for the skin-support fork's androidx.appcompat.app.SkinAppCompatDelegateImpl (not served by any registry):
// the AppCompat delegate of an activity, one per activity (getDelegate() is called many times). It sits in this
// package because AppCompatDelegateImpl's constructor is package-private. Views are inflated as AppCompat does;
// skinned resources are read through SkinCompatResources.
package androidx.appcompat.app;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

public class SkinAppCompatDelegateImpl extends AppCompatDelegateImpl {
    private static final Map<Activity, AppCompatDelegate> sDelegateMap = new WeakHashMap<>();

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        synchronized (sDelegateMap) {
            AppCompatDelegate delegate = sDelegateMap.get(activity);
            if (delegate == null) {
                delegate = new SkinAppCompatDelegateImpl(activity, callback);
                sDelegateMap.put(activity, delegate);
            }
            return delegate;
        }
    }

    private SkinAppCompatDelegateImpl(Activity activity, AppCompatCallback callback) {
        super(activity, callback);
    }
}
