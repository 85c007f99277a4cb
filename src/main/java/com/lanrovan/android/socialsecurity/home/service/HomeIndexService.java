package com.lanrovan.android.socialsecurity.home.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.lanrovan.android.socialsecurity.homepage.app.model.UpdateCardEvent;
import com.lanrovan.android.socialsecurity.support.utils.StorageUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Polls for the card of the account whose login query is still running on the server: while an
 * account id is stored ("home_account_id"), it asks the home page to reload the cards every
 * POLL_INTERVAL ms, POLL_TIMES times at most, then stops.
 */
public class HomeIndexService extends Service {

    static final long POLL_INTERVAL = 5000;
    static final int POLL_TIMES = 12;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int polled;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (TextUtils.isEmpty(StorageUtils.getString("home_account_id")) || polled >= POLL_TIMES) {
                stopSelf();
                return;
            }
            polled++;
            EventBus.getDefault().post(new UpdateCardEvent("pollTask"));
            handler.postDelayed(this, POLL_INTERVAL);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(pollTask);
        polled = 0;
        handler.post(pollTask);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(pollTask);
        super.onDestroy();
    }
}
