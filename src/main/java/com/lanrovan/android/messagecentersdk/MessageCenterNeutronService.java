package com.lanrovan.android.messagecentersdk;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.messagecentersdk.loader.DataLoader;
import com.lanrovan.android.messagecentersdk.loader.MCBannerListLoader;
import com.lanrovan.android.messagecentersdk.model.DaoBannerResult;
import com.lanrovan.android.messagecentersdk.model.DaoLocalMessage;
import com.lanrovan.android.messagecentersdk.model.MsgBean;
import com.lanrovan.android.messagecentersdk.model.MsgListResult;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;
import com.lanrovan.android.nativeqs.NativeQS;
import com.lanrovan.android.nativeqs.ParseException;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Routes of sdk-message. Params come as a query string or a JSON object.
 */
@Keep
public class MessageCenterNeutronService {

    /** showmessages: the message center. */
    public Object openMessageCenterAct(Activity activity, String params, INeutronCallBack callBack) {
        return new Intent(activity, MessageCenterActivity.class);
    }

    /**
     * add-message: keeps a message on this device; params title, content, url and type ("system"
     * when none). Answers "{}".
     */
    public void addMessage(Activity activity, String params, INeutronCallBack callBack) {
        JSONObject json = parse(params);
        MessageGlobal.ensureInitialized();
        DaoLocalMessage message = new DaoLocalMessage();
        message.type = json.optString("type", "system");
        message.title = json.optString("title");
        message.summary = json.optString("content");
        message.url = json.optString("url");
        message.createTime = System.currentTimeMillis();
        message.save();
        if (callBack != null) {
            callBack.onDone("{}");
        }
    }

    /**
     * newmsgcount: answers {"count": n}, the messages of the first page of each tab's type created
     * after that type was last read.
     */
    public void MCTexecute(Activity activity, String params, final INeutronCallBack callBack) {
        List<Observable<Integer>> counts = new ArrayList<>();
        for (MessageCenterActivity.McTabData tab : MessageCenterSDK.getConfig().getTabs()) {
            final long lastReadTime = McManager.getInstance().getLastReadTime(tab.type);
            counts.add(DataLoader.requestMsgList(0, 10, tab.type).map(new Func1<MsgListResult, Integer>() {
                @Override
                public Integer call(MsgListResult result) {
                    int count = 0;
                    if (result != null && result.msgs != null) {
                        for (MsgBean msg : result.msgs) {
                            if (msg.createTime > lastReadTime) {
                                count++;
                            }
                        }
                    }
                    return count;
                }
            }));
        }
        Observable.merge(counts).reduce(0, new Func2<Integer, Integer, Integer>() {
            @Override
            public Integer call(Integer sum, Integer count) {
                return sum + count;
            }
        }).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                fail(callBack, e.getMessage());
            }

            @Override
            public void onNext(Integer count) {
                if (callBack != null) {
                    callBack.onDone("{\"count\":" + count + "}");
                }
            }
        });
    }

    /** promotion: answers the promotion banners of the message center, {"banners": [...]}. */
    public void MPTexecute(Activity activity, String params, final INeutronCallBack callBack) {
        MCBannerListLoader.load().last().subscribe(new Subscriber<DaoBannerResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                fail(callBack, e.getMessage());
            }

            @Override
            public void onNext(DaoBannerResult result) {
                if (callBack != null) {
                    callBack.onDone(new Gson().toJson(result));
                }
            }
        });
    }

    private static JSONObject parse(String params) {
        try {
            if (params != null && params.trim().startsWith("{")) {
                return new JSONObject(params);
            }
            return NativeQS.parse(params);
        } catch (JSONException | ParseException e) {
            return new JSONObject();
        }
    }

    private static void fail(INeutronCallBack callBack, String message) {
        if (callBack != null) {
            callBack.onError(new NeutronError(NeutronError.FAILED, message));
        }
    }
}
