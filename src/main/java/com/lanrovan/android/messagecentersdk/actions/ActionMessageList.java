/*
 * Turns requests into actions: each mutating method first changes the DaoMessage table through
 * ActiveAndroid, then dispatches a matching action type so the Store makes the same change to its
 * in-memory copy. refreshAll starts two asynchronous loads whose results, and banner errors, are
 * dispatched as they arrive. One instance is shared, and it keeps the Dispatcher given on the
 * first getInstance call.
 */
package com.lanrovan.android.messagecentersdk.actions;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Update;
import com.lanrovan.android.messagecentersdk.dispatcher.Dispatcher;
import com.lanrovan.android.messagecentersdk.loader.MCBannerListLoader;
import com.lanrovan.android.messagecentersdk.loader.MCMessageListLoader;
import com.lanrovan.android.messagecentersdk.model.DaoBannerResult;
import com.lanrovan.android.messagecentersdk.model.DaoMessage;
import com.lanrovan.android.messagecentersdk.model.MsgInfo;
import com.lanrovan.android.messagecentersdk.model.MsgListResult;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;
import com.lanrovan.lib.common.utils.StrUtils;

import java.util.List;

import rx.Subscriber;

/**
 * 消息列表action生成器
 */
public class ActionMessageList {

    Dispatcher dispatcher;

    private static ActionMessageList instance;

    protected ActionMessageList(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
    * 获取单例
    * */
    public static ActionMessageList getInstance(Dispatcher dispatcher) {
        // Later calls return the first instance, and their dispatcher argument is not used.
        if (instance == null)
            instance = new ActionMessageList(dispatcher);
        return instance;
    }

    /**
     * 刷新所有消息
     * */
    public void refreshAll() {
        MessageGlobal.onRefresh();
        // Both loads start here and dispatch separately when their observables emit, so a failure
        // in one does not stop the other.
        loadMessages();
        loadBanners();
    }

    /**
     * 删除其中某条消息
     * */
    public void deleteItem(long nid){
        // 删除数据库
        new Delete().from(DaoMessage.class).where("nid = " + nid).execute();
        // nid is autoboxed to Long, the type StoreMessageList checks for before removing the item
        // from its list.
        dispatcher.dispatch("actionTypeRemoveItem", nid);
    }

    /**
     * 清除所有信息
     * */
    public void clearAll(){
        // 删除数据库
        new Delete().from(DaoMessage.class).execute();
        // Sent with null data; the store clears its message list without reading a payload.
        dispatcher.dispatch("actionTypeDestroy", null);
    }

    /**
     * 把所有消息标记成已读
     * */
    public void markAllRead(){
        // 更新数据库
        new Update(DaoMessage.class).set("isRead = 1").execute();
        dispatcher.dispatch("actionTypeReadAll", null);
    }

    /**
     * 把某条消息标记成已读
     * */
    public void markItemRead(long nid){
        // 更新数据库
        new Update(DaoMessage.class).set("isRead = 1").where("nid = " + nid).execute();
        dispatcher.dispatch("actionTypeReadItem", nid);
    }

    private void loadMessages() {
        // Raw Subscriber: each emission is cast to a list of MsgInfo and dispatched as
        // actionTypeAddMessage, while errors produce no action.
        MCMessageListLoader.load().subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object arg) {
                List list = (List<MsgInfo>)arg;
                onMessages(list);
            }

            public void onMessages(List<MsgInfo> msgListResult) {
                dispatcher.dispatch("actionTypeAddMessage", msgListResult);
            }
        });
    }

    private void loadBanners() {
        MCBannerListLoader.load().subscribe(new Subscriber<DaoBannerResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only a non-empty message becomes an actionTypeError action, so an error built
                // from a null or empty string reaches no listener.
                if (e != null && !StrUtils.isEmpty(e.getMessage())) {
                    dispatcher.dispatch("actionTypeError", StrUtils.nullToEmpty(e.getMessage()));
                }
            }

            @Override
            public void onNext(DaoBannerResult daoBannerResult) {
                // Can run twice per load, once with the cached result and once with the remote
                // one, each replacing the store's banners.
                onBanner(daoBannerResult);
            }

            public void onBanner(DaoBannerResult daoBannerResult) {
                dispatcher.dispatch("actionTypeAddBanner", daoBannerResult);
            }
        });
    }

    /**
     * Forwards each MsgListResult as actionTypeAddMessage through actionList's dispatcher;
     * actionList must be set before data arrives.
     */
    static class MsgListResultSubscriber extends Subscriber<MsgListResult> {

        ActionMessageList actionList;

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(MsgListResult msgListResult) {
            addMessages(msgListResult);
        }

        public void addMessages(MsgListResult msgListResult) {
            actionList.dispatcher.dispatch("actionTypeAddMessage", msgListResult);
        }
    }
}
