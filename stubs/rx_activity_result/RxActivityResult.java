package rx_activity_result;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;

import rx.Observable;
import rx.Subscriber;

/**
 * Stand-in for RxActivityResult (package rx_activity_result, served by no registry). On subscribe
 * {@code on(activity).startIntent(intent)} starts the intent for a result from a headless fragment
 * of the activity and emits that result once, then completes. As in the library, nothing can be
 * started before {@link #register} has been called: a {@link Builder} then throws
 * IllegalStateException.
 */
public final class RxActivityResult {
    private static Application application;

    private RxActivityResult() {
    }

    public static void register(Application app) {
        application = app;
    }

    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<>(activity);
    }

    public static class Builder<T> {
        private final T ui;

        public Builder(T ui) {
            if (application == null) {
                throw new IllegalStateException("RxActivityResult.register(application) must be called first");
            }
            this.ui = ui;
        }

        public Observable<Result<T>> startIntent(final Intent intent) {
            return Observable.unsafeCreate((Subscriber<? super Result<T>> subscriber) -> {
                ResultFragment fragment = new ResultFragment();
                fragment.answer = (resultCode, data) -> {
                    subscriber.onNext(new Result<T>(resultCode, data));
                    subscriber.onCompleted();
                };
                FragmentManager manager = ((Activity) ui).getFragmentManager();
                manager.beginTransaction().add(fragment, ResultFragment.class.getName()).commit();
                manager.executePendingTransactions();
                fragment.startActivityForResult(intent, 42);
            });
        }
    }

    /** The headless fragment that receives the started screen's result. */
    public static class ResultFragment extends Fragment {
        interface Answer {
            void onAnswer(int resultCode, Intent data);
        }

        Answer answer;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (answer != null) {
                answer.onAnswer(resultCode, data);
            }
        }
    }
}
