/*
 * Pushes each lifecycle callback into one BehaviorSubject so that Observables composed with
 * bindUntilEvent end when a chosen event arrives; bindToLifecycle picks DESTROY.
 */
package com.velvitro.android.lib.extension.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.velvitro.android.rxjava.Observable;
import com.velvitro.android.rxjava.subjects.BehaviorSubject;
import com.velvitro.android.trello.rxlifecycle.a;
import com.velvitro.android.trello.rxlifecycle.c;

/**
 * 封装BaseFragmentActivity，实现轻松的绑定到LifeCycle相关事件。
 */
public class BaseFragmentActivity extends FragmentActivity {

  /**
   * Starts empty and keeps the latest pushed value, which RxJava replays to each new subscriber.
   */
  private final BehaviorSubject<a> lifecycleSubject = BehaviorSubject.create();
  /**
   * 在指定的生命周期事件发生时结束订阅
   */
 public final <T> Observable.Transformer<T, T> bindUntilEvent(a event) {
        // Builds the transformer by handing this subject and the event to c.a.
        return c.a(lifecycleSubject, event);
  }



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    lifecycleSubject.onNext(a.CREATE);
  }

  @Override
  protected void onStart() {
    super.onStart();
    lifecycleSubject.onNext(a.START);
  }

  @Override
  protected void onResume() {
    super.onResume();
    lifecycleSubject.onNext(a.RESUME);
  }

  @Override
  protected void onPause() {
    // Teardown events are pushed before super and start-up ones after it, so subscribers see each
    // event while the activity is still in its prior state.
    lifecycleSubject.onNext(a.PAUSE);
    super.onPause();
  }

  @Override
  protected void onStop() {
    lifecycleSubject.onNext(a.STOP);
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    lifecycleSubject.onNext(a.DESTROY);
    super.onDestroy();
  }
  /**
   * 为Observable绑定到 DESTROY 生命周期事件
   */
  public <T> Observable<T> bindToLifecycle (Observable<T> source) {
    return source.compose(bindUntilEvent(a.DESTROY));
  }
}
