package com.restaurant.pizzastreet.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.EditText;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

/**
 * Bind view to Flowable
 */
public class RxBinder {
    /**
     * Bind EditText to Flowable
     * 'debounce()' is waiting for any data to be received before passing it on to the observer
     * @param editText is view needs to bind
     * @return Flowable of view
     */
    public static Flowable<String> getTextChangeObservable(EditText editText) {
        // BehaviorSubject replays the latest text to each new subscriber.
        final BehaviorSubject<String> behaviorSubject = BehaviorSubject.create();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                //not using
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Empty text is never emitted, so clearing the field sends nothing downstream.
                if (!TextUtils.isEmpty(s)) {
                    behaviorSubject.onNext(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //not using
            }
        });

        // Emits only after 100 ms of quiet, keeping the latest value and delivering it on the main
        // thread.
        return behaviorSubject
                .debounce(100, TimeUnit.MILLISECONDS)
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Bind CompoundButton to Flowable
     * 'debounce()' is waiting for any data to be received before passing it on to the observer
     * @param compoundButton is view needs to bind
     * @return Flowable of view
     */
    public static Flowable<Boolean> getCheckedChangeObservable(CompoundButton compoundButton) {
        // Replacing the listener here removes any listener the button had before.
        final BehaviorSubject<Boolean> behaviorSubject = BehaviorSubject.create();
        compoundButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                behaviorSubject.onNext(isChecked);
            }
        });

        // Fast toggles within 100 ms collapse into the final state.
        return behaviorSubject
                .debounce(100, TimeUnit.MILLISECONDS)
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
