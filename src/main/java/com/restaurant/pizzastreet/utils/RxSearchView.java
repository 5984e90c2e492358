/*
 * Turns a SearchView's query text into an Observable of strings. Each text change emits the new
 * query, and submitting a query completes the stream. A null view yields a stream that fails
 * immediately.
 */
package com.restaurant.pizzastreet.utils;

import android.support.v7.widget.SearchView;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Bind SearchView to Observable
 */
public class RxSearchView {
    /**
     * Bind SearchView to Observable
     * @param searchView is view needs to bind
     * @return Observable of view
     */
    public static Observable<String> fromSearchView(SearchView searchView) {
        final BehaviorSubject<String> behaviorSubject = BehaviorSubject.create();
        if (searchView == null) {
            // The error is stored in the subject, so every subscriber, early or late, receives it.
            behaviorSubject.onError(new Exception("SearchView must not be null."));
        } else {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // After completion, any later text changes are ignored by the subject.
                    behaviorSubject.onComplete();
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // A BehaviorSubject replays the latest query to each new subscriber.
                    behaviorSubject.onNext(s);
                    return true;
                }
            });
        }
        return behaviorSubject;
    }
}
