// Stand-in for the maker's capture.utils.SchedulersUtils (not served by any registry): the RxJava 2 scheduler that
// the app's background work subscribes on (the shared I/O pool).
package capture.utils;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class SchedulersUtils {
    private SchedulersUtils() {
    }

    public static Scheduler getScheduler() {
        return Schedulers.io();
    }
}
