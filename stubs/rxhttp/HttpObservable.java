// Stand-in for the RxHttp library (not served by any registry): the Observable that the asXxx
// parsers of the generated rxhttp.RxHttp return. Besides everything of io.reactivex.Observable it
// takes the app's OnError, whose lambdas read an ErrorInfo, as the error handler of subscribe.
package rxhttp;

import com.yb.ballworld.common.api.OnError;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class HttpObservable<T> extends Observable<T> {

    private final Observable<T> source;

    public HttpObservable(Observable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public final Disposable subscribe(Consumer<? super T> onNext, OnError onError) {
        Consumer<? super Throwable> consumer = onError;
        return subscribe(onNext, consumer);
    }
}
