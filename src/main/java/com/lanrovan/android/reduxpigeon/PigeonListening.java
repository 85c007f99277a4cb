package com.lanrovan.android.reduxpigeon;

import android.app.Activity;

/**
 * A named handler the JS side calls: it gets the activity the call comes from, the call's payload
 * (of the class it was registered with) and the promise to answer.
 */
public interface PigeonListening<T> {
    void run(Activity activity, T data, PigeonPromise promise);
}
