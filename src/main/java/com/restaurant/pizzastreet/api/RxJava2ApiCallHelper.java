package com.restaurant.pizzastreet.api;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs an API call on the io scheduler and delivers the result to the callback on the main thread.
 */
public class RxJava2ApiCallHelper {

    private RxJava2ApiCallHelper() {
    }

    /**
     * Dispose the returned Disposable to stop the callback, for example when the screen closes.
     * Errors go to onFailed, so none reach RxJava's global error handler.
     */
    public static <T> Disposable call(Observable<T> observable, final RxJava2ApiCallback<T> callback) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, callback::onFailed);
    }
}
