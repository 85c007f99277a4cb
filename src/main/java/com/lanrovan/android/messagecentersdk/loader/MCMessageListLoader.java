package com.lanrovan.android.messagecentersdk.loader;

import com.activeandroid.query.Select;
import com.lanrovan.android.messagecentersdk.model.DaoMessage;
import com.lanrovan.android.messagecentersdk.model.MsgBean;
import com.lanrovan.android.messagecentersdk.model.MsgInfo;
import com.lanrovan.android.messagecentersdk.model.MsgListResult;
import com.lanrovan.android.messagecentersdk.remote.JsonResponseHandle;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * The single message list: the newest messages of the server are added to those kept on the
 * device (which keep whether they were read), and all kept ones are emitted. Without the server the
 * kept ones are emitted as they are.
 */
public class MCMessageListLoader {

    private static final int PAGE_SIZE = 20;

    public static Observable<List<MsgInfo>> load() {
        return Observable.create(new Observable.OnSubscribe<List<MsgInfo>>() {
            @Override
            public void call(final Subscriber<? super List<MsgInfo>> subscriber) {
                MessageGlobal.getRemote().requestMsgList(0, PAGE_SIZE, null, new JsonResponseHandle<MsgListResult>() {
                    @Override
                    public Class getResultClass() {
                        return MsgListResult.class;
                    }

                    @Override
                    public Type getResultType() {
                        return null;
                    }

                    @Override
                    public void onResult(boolean cancelled, boolean success, MsgListResult result, String error) {
                        if (success && result != null && result.msgs != null) {
                            keep(result.msgs);
                        }
                        subscriber.onNext(kept());
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    private static void keep(List<MsgBean> msgs) {
        for (MsgBean bean : msgs) {
            if (new Select().from(DaoMessage.class).where("nid = ?", bean.nid).execute().isEmpty()) {
                DaoMessage message = new DaoMessage();
                message.nid = bean.nid;
                message.type = bean.type;
                message.title = bean.title;
                message.summary = bean.summary;
                message.icon = bean.icon;
                message.image = bean.image;
                message.url = bean.url;
                message.createTime = bean.createTime;
                message.isBigOrSmallSize = bean.isBigOrSmallSize;
                message.save();
            }
        }
    }

    private static ArrayList<MsgInfo> kept() {
        ArrayList<MsgInfo> messages = new ArrayList<>();
        for (DaoMessage message : new Select().from(DaoMessage.class).execute()) {
            messages.add(message.toMsgInfo());
        }
        return messages;
    }
}
