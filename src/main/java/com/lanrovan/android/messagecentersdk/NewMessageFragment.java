/*
 * Shows one type of message in a paged list and keeps it in step with the server, a local cache
 * and a local table. Opening the view builds the adapter and starts a refresh. The cached page
 * appears at once, then the first server page of 10, merged with locally stored messages, replaces
 * it. Reaching the bottom fetches the next page from cursorTime. The scroll listener and the load
 * callbacks share the loading, hasMore and cursorTime fields, and destroyed keeps late results
 * away from a torn-down view. System messages also get swipe-to-delete, clear-all, read marking
 * and a status callback to the host.
 */
package com.lanrovan.android.messagecentersdk;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.activeandroid.query.Delete;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lanrovan.android.messagecentersdk.loader.DataLoader;
import com.lanrovan.android.messagecentersdk.model.BaseResult;
import com.lanrovan.android.messagecentersdk.model.DaoLocalMessage;
import com.lanrovan.android.messagecentersdk.model.MsgBean;
import com.lanrovan.android.messagecentersdk.model.MsgInfo;
import com.lanrovan.android.messagecentersdk.model.MsgListResult;
import com.lanrovan.android.messagecentersdk.utils.McCacheUtils;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;
import com.lanrovan.android.messagecentersdk.utils.MessageLink;
import com.lanrovan.android.messagecentersdk.utils.Preconditions;
import com.lanrovan.android.messagecentersdk.vo.ActionLog;
import com.lanrovan.android.messagecentersdk.widget.BottomLoadingIndicator;
import com.lanrovan.lib.common.utils.StrUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class NewMessageFragment extends Fragment implements AdapterView.OnItemClickListener {

    private NewMessageAdapter adapter;
    private SwipeMenuListView listView;
    private BottomLoadingIndicator loadingIndicator;
    private StatusListener statusListener;

    private boolean destroyed;
    private boolean loading;
    private boolean hasMore;

    /**
     * Used only when onCreate cannot read the arguments; otherwise the newInstance argument
     * replaces it, and a missing key gives system.
     */
    private String messageType = "news";

    /**
     * 0 means the first page. After each server page it holds that page's lastMsgTime and is sent
     * as the starting point of the next request.
     */
    private long cursorTime = 0;
    /**
     * Holds the last read time returned for this message type and is handed to the adapter as its
     * lastReadTime.
     */
    private long userId = 0;

    private List<MsgInfo> messages = new ArrayList<>();

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        // End position at which a page load last started, so repeated onScroll calls at the same
        // end start only one load.
        private int lastVisibleEnd;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int visibleEnd = firstVisibleItem + visibleItemCount;
            // Example: first visible 0, 8 visible and 8 in total give end 8, which starts a load;
            // the same call repeated finds lastVisibleEnd 8 and does nothing. An empty list gives
            // end 0, equal to lastVisibleEnd 0, so it never loads from here.
            if (visibleEnd == totalItemCount) {
                if (lastVisibleEnd != visibleEnd) {
                    if (!loading && hasMore) {
                        lastVisibleEnd = visibleEnd;
                        // showLoading sets the flag again, and hideLoading clears it when the
                        // request completes or fails.
                        loading = true;
                        loadMessages(false);
                    }
                }
            } else {
                // Leaving the end resets the guard, so coming back to the same end can load again.
                lastVisibleEnd = 0;
            }
        }
    };

    public static NewMessageFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("message_type", type);
        NewMessageFragment fragment = new NewMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments getArguments returns null, and the exception is caught, leaving
        // messageType news and userId 0.
        try {
            messageType = getArguments().getString("message_type", "system");
            userId = McManager.getInstance().getLastReadTime(messageType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        destroyed = false;
        MessageGlobal.getInstance().put(5, 0L);
        MessageGlobal.getInstance().put(6, 0L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        destroyed = false;
        // Fragment's own onCreateView returns null, so the layout is inflated and the list wired
        // up on every call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.mc_fra_new_message, container, false);
            listView = (SwipeMenuListView) view.findViewById(R.id.lvMessage);
            View emptyView = view.findViewById(R.id.llEmptyView);
            listView.setEmptyView(emptyView);

            loadingIndicator = new BottomLoadingIndicator(
                    LayoutInflater.from(getActivity()), (ViewGroup) view.findViewById(R.id.flBottomLoadingLayout));

            setHasOptionsMenu(true);
            setupListView();

        }
        return view;
    }

    private void setupListView() {
        adapter = new NewMessageAdapter(userId);
        // Reports status only while the fragment is shown to the user; changes made while it is
        // hidden send no callback.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (getUserVisibleHint() && isVisible()) {
                    updateStatus();
                }
            }
        });
        listView.setAdapter(adapter);
        listView.setOnScrollListener(scrollListener);
        if ("system".equalsIgnoreCase(messageType)) {
            SwipeMenuCreator creator = new SwipeMenuCreator() {

                @Override
                public void create(SwipeMenu menu) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(
                            getActivity());

                    deleteItem.setBackground(R.drawable.mc_clear_bg);
                    deleteItem.setTitle(R.string.mc_swipe_menu_delete);
                    deleteItem.setTitleSize(16);
                    deleteItem.setTitleColor(getResources().getColor(R.color.mc_txt_white));

                    int width = getResources().getDimensionPixelSize(R.dimen.mc_swipe_menu_width);
                    deleteItem.setWidth(width);
                    menu.addMenuItem(deleteItem);
                }
            };
            listView.setMenuCreator(creator);

            listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                    // The message is read before removeItem, because removal shifts the rows below
                    // and the position would then point at the next one.
                    if (adapter != null) {
                        MsgInfo info = adapter.getMessage(position);
                        adapter.removeItem(position);
                        deleteMessage(info);
                    }
                    return true;
                }
            });
        }
        listView.setOnItemClickListener(this);

        // The first load starts only after the adapter and listeners are in place, so its results
        // have a list to go into.
        loadMessages(true);

    }

    private void loadMessages(final boolean refresh) {
        MessageGlobal.ensureInitialized();
        if (refresh) {
            // A refresh restarts at the first page and shows cached messages while the request
            // runs; a next-page load shows the bottom indicator instead.
            cursorTime = 0;
            loadCachedMessages();
        } else {
            showLoading();
        }

        // The page size 10 here must match the 10 used to compute hasMore below.
        DataLoader.requestMsgList(cursorTime, 10, messageType).subscribe(new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((MsgListResult) o);
            }

            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            public void handleResult(MsgListResult result) {
                if (result != null) {
                    final List<MsgInfo> list = new ArrayList<>();
                    if (result.msgs != null) {
                        // Observable.from with no scheduler emits synchronously, so list is filled
                        // by the time this subscribe returns.
                        Observable.from(result.msgs).flatMap(new Func1<MsgBean, Observable<MsgInfo>>() {
                            @Override
                            public Observable<MsgInfo> call(MsgBean msgBean) {
                                return toMsgObservable(msgBean);
                            }

                            public Observable<MsgInfo> toMsgObservable(MsgBean bean) {
                                return Observable.just(bean.convert());
                            }
                        }).subscribe(new Action1<MsgInfo>() {
                            @Override
                            public void call(MsgInfo msgInfo) {
                                addToList(msgInfo);
                            }

                            public void addToList(MsgInfo info) {
                                list.add(info);
                            }
                        });
                    }
                    // Only server messages count: a full page of 10 means more may follow, and
                    // fewer means the end. Local messages are added afterwards, so they do not
                    // affect it.
                    hasMore = list.size() == 10;
                    if (refresh) {
                        DataLoader.loadLocalMessages(messageType).subscribe(new Action1<List<MsgInfo>>() {
                            @Override
                            public void call(List<MsgInfo> msgInfos) {
                                addCached(msgInfos);
                            }

                            public void addCached(List<MsgInfo> localMessages) {
                                list.addAll(localMessages);
                            }
                        });
                    }
                    // On a refresh cursorTime is still 0 here, so the newest createTime in the
                    // merged list is saved as the last read time before cursorTime moves on.
                    if (isFirstPage() && list.size() != 0) {
                        McManager.getInstance().saveLastReadTime(getLatestCreateTime(list), messageType);
                    }

                    // Runs before cursorTime is updated, so on a refresh appendMessages still sees
                    // the first page and clears the cached rows before adding the fresh ones.
                    appendMessages(list);
                    cursorTime = result.lastMsgTime;
                }
            }
        });
    }

    private void loadCachedMessages() {
        // A missing or empty cache completes without emitting and leaves the adapter untouched.
        // Otherwise the cached beans are converted and added, and the first server page replaces
        // them.
        McCacheUtils.readCache(MsgListResult.class, McManager.getCacheKey(messageType))
                .flatMap(new Func1<MsgListResult, Observable<List<MsgInfo>>>() {
                    @Override
                    public Observable<List<MsgInfo>> call(MsgListResult result) {
                        return toMessages(result);
                    }

                    public Observable<List<MsgInfo>> toMessages(MsgListResult result) {
                        if (result != null && result.msgs != null) {
                            return Observable.from(result.msgs)
                                    .map(new Func1<MsgBean, MsgInfo>() {
                                        @Override
                                        public MsgInfo call(MsgBean msgBean) {
                                            return toMsgInfo(msgBean);
                                        }

                                        public MsgInfo toMsgInfo(MsgBean bean) {
                                            return bean.convert();
                                        }
                                    })
                                    .toList();
                        } else {
                            return Observable.empty();
                        }
                    }
                })
                .subscribe(new Action1<List<MsgInfo>>() {
                    @Override
                    public void call(List<MsgInfo> list) {
                        updateAdapter(list);
                    }

                    public void updateAdapter(List<MsgInfo> list) {
                        adapter.addMessages(list);
                    }

                });
    }

    private boolean isFirstPage() {
        return cursorTime == 0;
    }

    /**
     * Sorts a copy so the caller's list keeps its order. Larger createTime comes first, so 5, 9, 7
     * becomes 9, 7, 5 and 9 is returned. The list must not be empty.
     */
    private long getLatestCreateTime(List<MsgInfo> msgInfoList) {
        List<MsgInfo> allMsgInfoList = new ArrayList<>();
        allMsgInfoList.addAll(msgInfoList);
        Collections.sort(allMsgInfoList, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                return compareByTime((MsgInfo) o, (MsgInfo) t1);
            }

            public int compareByTime(MsgInfo msgInfo, MsgInfo t1) {
                return msgInfo.createTime < t1.createTime ? 1 : -1;
            }
        });
        return allMsgInfoList.get(0).createTime;
    }

    private void deleteRemoteMessages(long nid) {
        // The server result does not change the list, since the caller has already removed the
        // row, and errors are dropped.
        DataLoader.deleteMsg(nid).subscribe(new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((BaseResult) o);
            }

            public void handleResult(BaseResult result) {
                result.isSuccess();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void deleteMessage(MsgInfo msgInfo) {
        long nid = msgInfo.nid;
        // A nonzero nid sends the delete to the server; otherwise the local table row with this id
        // is deleted.
        if (nid != 0) {
            deleteRemoteMessages(nid);
        } else {
            DaoLocalMessage.delete(DaoLocalMessage.class, msgInfo.id);
        }
    }

    public void clearSystemMessages() {
        // Does nothing when the list is empty or the view was never created.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Sends nid 0 to the server delete and removes every local row of type system before
        // emptying the list.
        deleteRemoteMessages(0);
        deleteLocalMessages("system");
        adapter.clear();
    }

    private void deleteLocalMessages(String type) {
        Preconditions.checkArgument(!TextUtils.isEmpty(type), "type must not be empty");
        new Delete().from(DaoLocalMessage.class)
                .where("type = ?", type)
                .execute();
    }

    public void updateStatus() {
        if (statusListener != null) {
            // True only for the system type with at least one row.
            statusListener.onStatusChanged("system".equalsIgnoreCase(messageType) &&
                    (adapter != null && adapter.getCount() != 0));
        }
    }

    private void showLoading() {
        loading = true;
        loadingIndicator.show();
    }

    private void hideLoading() {
        loading = false;
        loadingIndicator.hide();
    }

    private void appendMessages(List<MsgInfo> messages) {
        // Results that arrive after onDestroyView are dropped, because the list belongs to a view
        // that no longer exists.
        if (destroyed) {
            return;
        }
        // On the first page this replaces the cached rows added by loadCachedMessages; later pages
        // are only appended.
        if (isFirstPage() && adapter.getCount() > 0) {
            clearAdapter();
        }
        adapter.addMessages(messages);
    }

    private void clearAdapter() {
        adapter.clear();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        MsgInfo msgInfo = adapter.getMessage(position);
        // The flag is set on the message object itself, so the adapter keeps showing the row as
        // read when it is rebound.
        msgInfo.isRead = true;
        if ("system".equalsIgnoreCase(msgInfo.type)) {
            // Each row is wrapped in a SwipeMenuLayout, so the holder is on its content view's
            // tag; updating it directly avoids redrawing the whole list.
            try {
                ((MessageItemFactory.ViewHolder) ((SwipeMenuLayout) view).getContentView().getTag(R.id.mc_list_item)).setSelected(msgInfo.isRead);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Messages without a URL are only marked read; opening the link and both logs need a URL.
        if (msgInfo != null && !StrUtils.isEmpty(msgInfo.url)) {
            MessageLink.open(activity, msgInfo.url);
            new ActionLog().log(2177, msgInfo.nid);
            Map<String, String> params = new HashMap<>();
            params.put("nid", String.valueOf(msgInfo.nid));
            params.put("position", String.valueOf(position));
            new ActionLog().logEvent("click_message_center_item", params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checked by appendMessages; onCreateView sets it back to false when the view is rebuilt.
        destroyed = true;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement StatusListener throws ClassCastException here, which
            // is swallowed, leaving statusListener null and status updates unsent.
            statusListener = (StatusListener) context;
        } catch (Exception e) {
        }
    }

}
