/*
 * Holds the in-memory message and banner lists and updates them from actions: onEvent switches on
 * the action type, checks the payload's runtime type, changes the lists, then calls notifyChanged
 * so the listener can reread them through the getters. A payload of the wrong type leaves the
 * lists unchanged and sends no notification.
 */
package com.lanrovan.android.messagecentersdk.stores;

import com.lanrovan.android.messagecentersdk.actions.Action;
import com.lanrovan.android.messagecentersdk.model.DaoBannerInfo;
import com.lanrovan.android.messagecentersdk.model.DaoBannerResult;
import com.lanrovan.android.messagecentersdk.model.MsgInfo;
import com.lanrovan.lib.extension.util.StrongUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息列表数据存储
 */
public class StoreMessageList extends Store {

    /**
    * 消息列表
    * */
    private List<MsgInfo> messages = new ArrayList<>();

    /**
     * 头部
     * */
    private List<DaoBannerInfo> banners = new ArrayList<>();

    public StoreMessageList(StoreEventListener listener) {
        super(listener);
    }

    @Override
    public void onEvent(Action action) {
        if (action == null)
            return;
        Object val = action.getData();
        switch (action.getType()) {
            case "actionTypeAddMessage":
                if (val == null || !(val instanceof ArrayList))
                    break;
                // Replaces the list with a fresh copy rather than merging; castList throws
                // ClassCastException if an element is not a MsgInfo.
                this.messages = castList(val, MsgInfo.class);
                notifyChanged();
                break;
            case "actionTypeAddBanner":
                if (val == null || !(val instanceof DaoBannerResult))
                    break;
                // Cleared before filtering, so a missing or empty banner list still notifies with
                // no banners. Example: statuses 0, 1, 0 keep the first and third, then sort them
                // by DaoBannerInfo's natural order.
                banners.clear();
                DaoBannerResult bannerResult = (DaoBannerResult) val;
                List<DaoBannerInfo> bannerList = bannerResult.banners;
                if (!StrongUtils.isEmpty(bannerList)) {
                    // 只保留状态为0的banner
                    for (DaoBannerInfo banner : bannerList) {
                        if (banner.status == 0) {
                            banners.add(banner);
                        }
                    }
                    Collections.sort(banners);
                }
                notifyChanged();
                break;
            case "actionTypeDestroy":
                messages.clear();
                notifyChanged();
                break;
            case "actionTypeReadAll":
                markAllRead();
                notifyChanged();
                break;
            case "actionTypeReadItem":
                // The nid arrives autoboxed as Long from dispatch; an Integer payload is ignored.
                if (val == null || !(val instanceof Long))
                    break;
                markItemRead((long) val);
                notifyChanged();
                break;
            case "actionTypeRemoveItem":
                if (val == null || !(val instanceof Long))
                    break;
                removeMessage((long) val);
                notifyChanged();
                break;
            case "actionTypeError":
                if (val == null || !(val instanceof String))
                    break;
                // No notifyChanged here, since neither list changes.
                getListener().onError((String) val);
                break;
        }
    }

    private void removeMessage(long nid) {
        if (StrongUtils.isEmpty(messages))
            return;
        for (MsgInfo msg : messages) {
            // Returning right after remove keeps the for-each iterator from advancing over the
            // changed list, which would throw ConcurrentModificationException; only the first
            // match is removed.
            if (msg.nid == nid) {
                messages.remove(msg);
                return;
            }
        }
    }

    private void markItemRead(long nid) {
        if (StrongUtils.isEmpty(messages))
            return;
        for (MsgInfo msg : messages) {
            if (msg.nid == nid) {
                msg.isRead = true;
                return;
            }
        }
    }

    private void markAllRead() {
        if (StrongUtils.isEmpty(messages))
            return;
        for (MsgInfo msg : messages) {
            msg.isRead = true;
        }
    }

    public List<DaoBannerInfo> getBanners() {
        return banners;
    }

    /**
     * After actionTypeAddMessage the field points to a new list, so a reference taken earlier
     * stops tracking the store.
     */
    public List<MsgInfo> getMessages() {
        return messages;
    }

    /**
     * Class.cast passes null elements through and throws on any other mismatch; returns null when
     * obj is not a List.
     */
    public static <T> List<T> castList(Object obj, Class<T> clazz) {
        List<T> result = new ArrayList<T>();
        if (obj instanceof List<?>) {
            for (Object o : (List<?>) obj) {
                result.add(clazz.cast(o));
            }
            return result;
        }
        return null;
    }
}
