package com.lanrovan.android.messagecentersdk.loader;

import com.activeandroid.query.Select;
import com.lanrovan.android.messagecentersdk.McManager;
import com.lanrovan.android.messagecentersdk.model.BaseResult;
import com.lanrovan.android.messagecentersdk.model.DaoLocalMessage;
import com.lanrovan.android.messagecentersdk.model.MsgInfo;
import com.lanrovan.android.messagecentersdk.model.MsgListResult;
import com.lanrovan.android.messagecentersdk.remote.JsonResponseHandle;
import com.lanrovan.android.messagecentersdk.utils.McCacheUtils;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;

/**
 * The messages of the paged lists: from the server (its first page of a type is cached for the
 * next opening) and those added on this device.
 */
public class DataLoader {

    public static Observable<MsgListResult> requestMsgList(final long lastMsgTime, final int size, final String type) {
        return Observable.create(new Observable.OnSubscribe<MsgListResult>() {
            @Override
            public void call(final Subscriber<? super MsgListResult> subscriber) {
                MessageGlobal.getRemote().requestMsgList(lastMsgTime, size, type, new Handle<MsgListResult>(subscriber, MsgListResult.class) {
                    @Override
                    public void onResult(boolean cancelled, boolean success, MsgListResult result, String error) {
                        if (success && lastMsgTime == 0 && result != null) {
                            McCacheUtils.writeCache(result, McManager.getCacheKey(type));
                        }
                        super.onResult(cancelled, success, result, error);
                    }
                });
            }
        });
    }

    /** The messages of the type added on this device. */
    public static Observable<List<MsgInfo>> loadLocalMessages(final String type) {
        return Observable.fromCallable(new Callable<List<MsgInfo>>() {
            @Override
            public List<MsgInfo> call() {
                MessageGlobal.ensureInitialized();
                List<MsgInfo> messages = new ArrayList<>();
                for (DaoLocalMessage message : new Select().from(DaoLocalMessage.class).where("type = ?", type).execute()) {
                    messages.add(message.toMsgInfo());
                }
                return messages;
            }
        });
    }

    public static Observable<BaseResult> deleteMsg(final long nid) {
        return Observable.create(new Observable.OnSubscribe<BaseResult>() {
            @Override
            public void call(final Subscriber<? super BaseResult> subscriber) {
                MessageGlobal.getRemote().deleteMsg(nid, new JsonResponseHandle<Object>() {
                    @Override
                    public Class getResultClass() {
                        return Object.class;
                    }

                    @Override
                    public Type getResultType() {
                        return null;
                    }

                    @Override
                    public void onResult(boolean cancelled, boolean success, Object result, String error) {
                        if (success) {
                            subscriber.onNext(new BaseResult());
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Throwable(error));
                        }
                    }
                });
            }
        });
    }

    /** Hands a server answer to the subscriber. */
    static class Handle<T> implements JsonResponseHandle<T> {
        private final Subscriber<? super T> subscriber;
        private final Class<T> resultClass;

        Handle(Subscriber<? super T> subscriber, Class<T> resultClass) {
            this.subscriber = subscriber;
            this.resultClass = resultClass;
        }

        @Override
        public Class getResultClass() {
            return resultClass;
        }

        @Override
        public Type getResultType() {
            return null;
        }

        @Override
        public void onResult(boolean cancelled, boolean success, T result, String error) {
            if (success) {
                subscriber.onNext(result);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new Throwable(error));
            }
        }
    }
}
