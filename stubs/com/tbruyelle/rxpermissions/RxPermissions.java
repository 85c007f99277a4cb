package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Stand-in for RxPermissions 1 (com.tbruyelle.rxpermissions, served by no registry). On subscribe
 * it asks the system, through a headless fragment of the activity, for those of the permissions
 * not yet granted, then emits once and completes.
 */
public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits whether every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return results(permissions).map(granted -> {
            for (boolean g : granted) {
                if (!g) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Emits whether each permission is granted, in the given order (the rxpermissions2 stand-in reads this too). */
    public Observable<boolean[]> results(final String... permissions) {
        return Observable.unsafeCreate((Subscriber<? super boolean[]> subscriber) -> {
            final boolean[] granted = new boolean[permissions.length];
            final List<String> asked = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                granted[i] = ContextCompat.checkSelfPermission(activity, permissions[i]) == PackageManager.PERMISSION_GRANTED;
                if (!granted[i]) {
                    asked.add(permissions[i]);
                }
            }
            if (asked.isEmpty()) {
                subscriber.onNext(granted);
                subscriber.onCompleted();
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.answer = grantResults -> {
                for (int i = 0, j = 0; i < permissions.length; i++) {
                    if (!granted[i]) {
                        granted[i] = grantResults.length > j && grantResults[j++] == PackageManager.PERMISSION_GRANTED;
                    }
                }
                subscriber.onNext(granted);
                subscriber.onCompleted();
            };
            FragmentManager manager = activity.getFragmentManager();
            manager.beginTransaction().add(fragment, RequestFragment.class.getName()).commit();
            manager.executePendingTransactions();
            fragment.requestPermissions(asked.toArray(new String[0]), 42);
        });
    }

    /** The headless fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        interface Answer {
            void onAnswer(int[] grantResults);
        }

        Answer answer;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (answer != null) {
                answer.onAnswer(grantResults);
            }
        }
    }
}
