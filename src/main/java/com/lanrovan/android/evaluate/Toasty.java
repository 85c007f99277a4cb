/*
 * Queued toast built from a view added straight to the WindowManager. The static queue holds
 * pending toasts. showNextToast posts the first toast's showRunnable, or decrements pendingCount
 * once the queue is empty. cancel detaches the view and polls the first toast, so the next
 * showNextToast moves to the following one.
 */
package com.lanrovan.android.evaluate;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class Toasty {

    private static BlockingQueue<Toasty> queue = new LinkedBlockingQueue<Toasty>();
    protected static AtomicInteger pendingCount = new AtomicInteger(0);
    /**
     * Created when the class loads, so it posts to the looper of the thread that first loads
     * Toasty.
     */
    private static Handler handler = new Handler();
    private WindowManager.LayoutParams params;
    private View view;
    private WindowManager windowManager;
    private Runnable showRunnable;
    int duration;

    static final Runnable nextRunnable = new Runnable() {
        public void run() {
            Toasty.showNextToast();
        }
    };

    private static void showNextToast() {
        // peek leaves the toast in the queue; it is removed only when cancel detaches its view.
        Toasty toasty = queue.peek();
        if (toasty == null) {
            // All toasts have been shown
            pendingCount.decrementAndGet();
        } else {
            // Schedule the next toast for execution.
            handler.post(toasty.showRunnable);
        }
    }

    final void show() {
        if (view != null) {
            // Removing an attached view before adding it again lets show run twice without addView
            // failing on a view that is already attached.
            if (view.getParent() != null) {
                windowManager.removeView(view);
            }
            windowManager.addView(view, params);
        }
    }

    final void cancel() {
        if (view != null) {
            if (view.getParent() != null) {
                windowManager.removeView(view);
                queue.poll();
            }
            view = null;
        }
    }
}
