/*
 * Shows a once-per-second countdown label for a ProductState, as a text view that Epoxy binds.
 * setState starts an RxJava chain that brings the state's Time up to the current moment, shows the
 * remaining time at once, then ticks every second and writes the formatted text through setTime.
 * The chain keeps its progress by mutating the Time object in place: end moves forward on each
 * tick and extra gets the wall-clock time. Because of that, a later setState with the same state
 * resumes instead of starting over. The one subscription lives in a CompositeSubscription that is
 * cleared on detach, on a new state and on a null state, and onAttachedToWindow restarts it from
 * the saved state.
 */
package com.lanrovan.android.finance.presentation.view.list.models.header;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.airbnb.epoxy.ModelProp;
import com.airbnb.epoxy.ModelView;
import com.lanrovan.android.finance.domain.model.ProductState;
import com.lanrovan.android.finance.presentation.view.list.controllers.OnProductCellClick;
import com.lanrovan.android.finance.presentation.view.list.models.ResourceProvider;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

@ModelView
public class CountDown extends AppCompatTextView {

    /**
     * Holds the running countdown; clear() unsubscribes it and leaves the container usable for the
     * next setState.
     */
    private CompositeSubscription subscriptions;

    /** The state whose countdown was last started, restarted when the view is attached again. */
    private ProductState state;

    public CountDown(Context context) {
        this(context, null);
    }

    public CountDown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTextColor(ResourceProvider.parseColor("#666666"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setGravity(Gravity.END);
        subscriptions = new CompositeSubscription();
    }

    private void unsubscribe() {
        subscriptions.clear();
    }

    @ModelProp()
    public void setState(@Nullable final ProductState countDown) {

        // A missing state or Time stops the countdown and forgets the state, so a later attach
        // does not restart it.
        if (countDown == null || countDown.getTime() == null) {
            unsubscribe();
            state = null;
            return;
        }

        // A start of 0 changes nothing: any running subscription and the saved state are both
        // kept.
        if (countDown.getTime().getStart() == 0) {
            return;
        }

        // Clearing first keeps a single ticker writing to the text at a time.
        unsubscribe();
        state = countDown;

        Subscription s = Observable.just(countDown)
                .map(new Func1<ProductState, ProductState.Time>() {
                    @Override
                    public ProductState.Time call(ProductState countDown) {
                        ProductState.Time time = countDown.getTime();

                        // end is the moment the countdown has reached; when it is unset (<= 0) it
                        // begins at the current time.
                        if (time.getEnd() <= 0) {
                            time.setEnd(System.currentTimeMillis());
                        }

                        // An unset extra marks a first run, so it is stamped and the catch-up step
                        // is skipped.
                        if (time.getExtra() <= 0) {
                            time.setExtra(System.currentTimeMillis());
                            return time;
                        }

                        // advance by the time that passed since the last recorded tick
                        long delta = System.currentTimeMillis() - countDown.getTime().getExtra();
                        // Example: if the last tick stamped extra 5,000 ms ago, for instance while
                        // the view was detached, end moves forward 5,000 ms and the remaining time
                        // drops by five seconds.
                        time.setEnd(time.getEnd() + delta);

                        return time;
                    }
                })
                .map(new Func1<ProductState.Time, ProductState.Time>() {
                    @Override
                    public ProductState.Time call(ProductState.Time time) {
                        // remains = start - end is the time left. This step runs on the io thread
                        // and setTime posts the text to the UI thread, so a value shows at once
                        // instead of after the first one-second tick.
                        long remains = time.getStart() - time.getEnd();
                        if (remains <= 0) {
                            setTime("");
                        } else {
                            setTime(formatDuration(remains));
                        }
                        return time;
                    }
                })
                .flatMap(new Func1<ProductState.Time, Observable<ProductState.Time>>() {
                    @Override
                    public Observable<ProductState.Time> call(final ProductState.Time time) {

                        // interval first emits after one second and then every second; each tick
                        // passes on the same Time object, which the later map advances.
                        return Observable.interval(1, TimeUnit.SECONDS)
                                .map(new Func1<Long, ProductState.Time>() {
                                    @Override
                                    public ProductState.Time call(Long aLong) {
                                        return time;
                                    }
                                })
                                .takeUntil(new Func1<ProductState.Time, Boolean>() {
                                    @Override
                                    public Boolean call(ProductState.Time time) {
                                        // This check sees end before the following map advances it
                                        // for this tick.
                                        return time.getEnd() > time.getStart();
                                    }
                                });
                    }
                })

                .map(new Func1<ProductState.Time, String>() {
                    @Override
                    public String call(ProductState.Time time) {
                        // The string uses remains from before end is advanced, so each tick shows
                        // the time left at its start: remains 3,000 gives "00:03" and leaves 2,000
                        // for the next tick.
                        long remains = time.getStart() - time.getEnd();
                        if (remains <= 0) {
                            return "";
                        }
                        time.setEnd(time.getEnd() + 1000);
                        // Stamping extra on every tick lets the first map catch up by the real
                        // time that passed after a detach.
                        time.setExtra(System.currentTimeMillis());
                        return formatDuration(remains);
                    }
                })

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // Completion and errors both blank the label.
                        setTime("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        setTime("");
                    }

                    @Override
                    public void onNext(String output) {
                        show(output);
                    }

                    private void show(String display) {
                        setTime(display);
                    }
                });

        subscriptions.add(s);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only when a state was saved and nothing is running, so an attach after setState
        // has already started a ticker does not start a second one.
        if (state != null && !subscriptions.hasSubscriptions()) {
            setState(state);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ticking stops while the view is off screen; state is kept for onAttachedToWindow.
        unsubscribe();
    }

    private void setTime(final String text) {
        // Posting to the view's queue lets background threads call this. Null or empty text blanks
        // the label; any other text is shown after a fixed prefix.
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(text)) {
                    setText("");
                } else {
                    setText(String.format("倒计时 %s", text));
                }
            }
        });
    }

    /**
     * Splits millis into hours, minutes and seconds and leaves out the hour field when it is zero.
     * Example: 3,725,000 ms gives 3725 s, 62 min and 1 h, so "01:02:05"; 125,000 ms gives "02:05".
     * Milliseconds below a full second are dropped.
     */
    private static String formatDuration(long millis) {
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        minutes %= 60;
        seconds %= 60;
        String hoursString = padTwoDigits(hours);
        if (hoursString.equals("00")) {
            return padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
        } else {
            return hoursString + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
        }
    }

    /**
     * Values 0 to 9 get one leading zero; 10 and above are returned as they are.
     */
    private static String padTwoDigits(long value) {
        if (value < 10) {
            return "0" + value;
        }
        return String.valueOf(value);
    }

    @ModelProp
    public void onClick(@Nullable OnProductCellClick onClick) {
        setOnClickListener(onClick);
    }
}
