/*
 * Shows the user's login records in an expandable list with one always-expanded group per calendar
 * day, newest day first. onCreate sets the layout, finds the views, attaches the adapter and
 * starts loadLoginTracks, which subscribes to loadCachedLoginTracks for the activity's lifecycle.
 * That observable first emits the collection cached on disk, if there is one. It then requests
 * records relative to the cached lastUpdateTime, merges them into the cache, saves the result and
 * emits it. Each emitted collection goes through bindCollection, which buckets records by day for
 * MyAdapter, while the loading, empty and list views are switched as the stream starts and ends.
 */
package com.lanrovan.sdk.ebanklogin.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalvotra.point.page.PageName;
import com.sdkebanklogin.R;
import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.extension.app.act.BaseActionBarActivity;
import com.lanrovan.lib.extension.remote.SimpleToastErrorSubscriber;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResultHelper;
import com.lanrovan.lib.extension.util.DateTime;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.link.result.ObjectResultData;
import com.lanrovan.sdk.bindcommon.BACSDK;
import com.lanrovan.sdk.bindcommon.protocol.request.BACUserLogonTraceRequest;
import com.lanrovan.sdk.bindcommon.protocol.result.BACUserLogonTraceResult;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACLoginTrackCollection;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACUserLogonRecord;
import com.lanrovan.sdk.bindcommon.utils.BACFileCacheUtil;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.config.BAALink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

/**
 * 网银登录轨迹界面
 *
 */
@PageName(value = "NbkLoginTrackActivity")
public class NbkLoginTrackActivity extends BaseActionBarActivity {

    /**
     * Filled by initViews from the layout; the subscriber in loadLoginTracks decides which of the
     * list, empty view or loading view is visible.
     */
    private ExpandableListView recordListView;
    private View nullDataView;
    private View loadingView;
    /**
     * Created in setupList; holds the day groups of the most recently bound collection.
     */
    private MyAdapter adapter;
    /**
     * Set in setupList before the adapter is attached, because both view holders inflate their
     * rows with it.
     */
    private LayoutInflater inflater;

    /**
     * Must run after setContentView, since the views are looked up in the inflated layout.
     */
    private void initViews() {
        recordListView = ViewUtils.findView(this, R.id.elvRecordView);
        nullDataView = ViewUtils.findView(this, R.id.llNullData);
        loadingView = ViewUtils.findView(this, R.id.pbLoading);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the SDK's exit transition is applied to this
        // activity.
        super.onBackPressed();
        BACSDK.getActivityTransition().applyExit(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baa_act_nbk_login_track);
        initViews();
        setupList();
    }

    private void setupList() {
        getTitleBar().setTitle(getString(R.string.baa_nbk_imp_record_title));
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        adapter = new MyAdapter();
        recordListView.setAdapter(adapter);
        // Returning true consumes every group click, so the default expand/collapse never runs and
        // the groups expanded in bindCollection stay open.
        recordListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });
        // Loading starts only after the adapter is attached, because bindCollection writes into
        // it.
        loadLoginTracks();
    }

    private void loadLoginTracks() {
        // bindToLifecycle ties the subscription to the activity's lifecycle. Its end also cancels
        // the remote request through the hook at the end of loadCachedLoginTracks. onNext can fire
        // twice: once with the cached collection and once with the merged one.
        loadCachedLoginTracks().compose(this.<BACLoginTrackCollection>bindToLifecycle()).subscribe(new SimpleToastErrorSubscriber(
                getString(R.string.query_assets_acount_logintrack_failed)) {

            @Override
            public void onNext(Object tracks) {
                bindCollection((BACLoginTrackCollection) tracks);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The loading indicator is shown at subscription time; showList or showEmpty hides
                // it again.
                ViewUtils.show(loadingView);
            }

            @Override
            public void onCompleted() {
                // Chooses from whatever is currently bound, so a stream that bound no groups ends
                // on the empty view rather than on the loading indicator.
                if(adapter.getGroupCount() > 0){
                    showList();
                }else{
                    showEmpty();
                }
            }

            @Override
            public void onError(Throwable e) {
                // After the parent's error handling, a list already filled from the cache stays
                // visible; the empty view appears only when there are no groups.
                super.onError(e);
                if(adapter.getGroupCount() > 0){
                    showList();
                }else{
                    showEmpty();
                }
            }

            private void showList() {
                ViewUtils.hide(loadingView);
                ViewUtils.hide(nullDataView);
                ViewUtils.show(recordListView);
            }

            private void showEmpty() {
                ViewUtils.hide(loadingView);
                ViewUtils.show(nullDataView);
                ViewUtils.hide(recordListView);
            }

            // Buckets non-null records by the day key year*10000 + month*100 + day, so a later day
            // always has a larger key; for example, month 12 and day 7 add 1207 to year*10000.
            // Records keep the collection's order inside a bucket.
            private SparseArray<List<BACUserLogonRecord>> buildGroups(BACLoginTrackCollection collection) {
                SparseArray<List<BACUserLogonRecord>> groups = new SparseArray<>();
                // A null collection or an empty list yields an empty array, which the adapter
                // shows as zero groups.
                if (collection != null && !Check.isEmpty(collection.loginTracks)) {
                    for (BACUserLogonRecord r : collection.loginTracks) {
                        if (r == null) {
                            continue;
                        }
                        DateTime time = new DateTime(r.logonTime * 1000L);
                        int key = time.getYear() * 10000 + time.getMonth() * 100 + time.getDay();
                        List<BACUserLogonRecord> groupRecords = groups.get(key);
                        if (groupRecords == null) {
                            groupRecords = new ArrayList<>();
                            groups.put(key, groupRecords);
                        }
                        groupRecords.add(r);
                    }
                }
                return groups;
            }

            // Each call replaces all groups rather than adding to them, so the merged emission
            // fully supersedes the cached one.
            public void bindCollection(BACLoginTrackCollection collection) {
                // The last update time is passed to BAALink only when there is a collection, but
                // the groups are rebuilt even for null, which clears the list.
                if (collection != null) {
                    BAALink.startLinkWithData(NbkLoginTrackActivity.this, "action://last_up_time"
                            , new ObjectResultData(collection.lastUpdateTime));
                }
                adapter.setRecords(buildGroups(collection));
                int groupCount = adapter.getGroupCount();
                // Every group is expanded after each rebind because the data and group order just
                // changed; with group clicks consumed, this is the only place groups open.
                for (int i = 0; i < groupCount; i++) {
                    recordListView.expandGroup(i);
                }
                // Only switches to the list here; the empty view is left to onCompleted or
                // onError, so an empty emission keeps the loading indicator until the stream ends.
                if(groupCount > 0){
                    showList();
                }
            }
        });
    }

    /**
     * Maps group positions to day keys sorted newest first, and child positions to the records of
     * that day. Until setRecords is called it reports zero groups.
     */
    private class MyAdapter extends BaseExpandableListAdapter {

        private SparseArray<List<BACUserLogonRecord>> records;

        private final List<Integer> groupKeys = new ArrayList<>();

        /**
         * Descending order, so the newest day becomes group 0.
         */
        private Comparator<Integer> keyComparator = new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                return rhs - lhs;
            }
        };

        /**
         * Rebuilds the sorted key list from scratch, and a null or empty array leaves zero groups.
         * notifyDataSetChanged runs in every case so the list redraws.
         */
        public void setRecords(SparseArray<List<BACUserLogonRecord>> records) {
            groupKeys.clear();
            this.records = records;
            if (this.records != null && this.records.size() > 0) {
                for (int i = 0; i < this.records.size(); i++) {
                    groupKeys.add(this.records.keyAt(i));
                }
                Collections.sort(groupKeys, keyComparator);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return groupKeys.size();
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A null key, a missing array or a missing bucket each give zero children instead of
            // failing.
            Integer key = getGroupKey(groupPosition);
            if (key != null && records != null) {
                List<BACUserLogonRecord> subRecords = records.get(key);
                return (subRecords != null) ? subRecords.size() : 0;
            }
            return 0;
        }

        /**
         * Callers treat a null result from StrongUtils.getItem as no group.
         */
        public Integer getGroupKey(int groupPosition) {
            return StrongUtils.getItem(groupKeys, groupPosition);
        }

        public BACUserLogonRecord getChildRecord(int groupPosition,
                                                 int childPosition) {
            Integer key = getGroupKey(groupPosition);
            if (key != null && records != null) {
                return StrongUtils.getItem(records.get(key), childPosition);
            }
            return null;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getGroupKey(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getChildRecord(groupPosition, childPosition);
        }

        /**
         * Ids are a constant zero, which goes with hasStableIds returning false.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            // Holder reuse: a row is inflated and tagged with a new holder only when no recycled
            // view is offered; otherwise the tag returns the holder that owns the recycled row's
            // views.
            GroupViewHolder holder;
            if (convertView == null) {
                holder = new GroupViewHolder();
                convertView = holder.createView(inflater, parent);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            holder.bind(getGroupKey(groupPosition));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder holder;
            View ret;
            if (convertView == null) {
                holder = new ChildViewHolder();
                ret = holder.createView(inflater, parent);
                ret.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
                ret = convertView;
            }
            // isLastChild drives the divider, so only the last record of each day shows it.
            holder.bind(getChildRecord(groupPosition, childPosition),
                    isLastChild);
            return ret;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows are display-only and cannot be selected.
            return false;
        }

    }

    /**
     * Renders a group header as the month and day recovered from its key.
     */
    private class GroupViewHolder {
        private TextView dateText;

        /**
         * Taken from the parent at creation so that bind can format resource strings.
         */
        private Context context;

        public View createView(LayoutInflater inflater, ViewGroup parent) {
            this.context = parent.getContext();
            View ret = inflater.inflate(R.layout.baa_lay_item_nbk_login_track_group, null);
            dateText = (TextView) ret.findViewById(R.id.tvDate);
            return ret;
        }

        private void bind(Integer groupKey) {
            // A null key leaves the recycled header text unchanged.
            if (groupKey == null) {
                return;
            }
            // Reverses the key built in buildGroups: for a key ending in 1207, % 100 gives day 7
            // and / 100 % 100 gives month 12, and the year is dropped.
            int date = groupKey % 100;
            int month = groupKey / 100 % 100;
            dateText.setText(context.getString(R.string.baa_nbk_imp_record_md, month, date));
        }
    }

    private class ChildViewHolder {
        private TextView timeText;
        private TextView bankText;
        private View divider;

        private Context context;

        public View createView(LayoutInflater inflater, ViewGroup parent) {
            this.context = parent.getContext();
            View ret = inflater.inflate(R.layout.baa_lay_item_nbk_login_track_child, null);

            timeText = (TextView) ret.findViewById(R.id.tvImpDate);
            bankText = (TextView) ret.findViewById(R.id.tvImpNbkName);
            divider = ret.findViewById(R.id.vBarDivider);

            return ret;
        }

        /**
         * The divider is set before the null check, so a recycled row never keeps the previous
         * record's divider state; with a null record the texts keep their old values.
         */
        private void bind(BACUserLogonRecord data, boolean showDivider) {
            if (showDivider) {
                ViewUtils.show(divider);
            } else {
                ViewUtils.hide(divider);
            }

            if (data == null) {
                return;
            }

            // Only hour and minute are shown, since the group header already carries the day.
            DateTime date = new DateTime(data.logonTime * 1000L);
            timeText.setText(context.getString(R.string.baa_nbk_imp_record_impdate, date.getHour(),
                    date.getMinute()));

            String bankName = StrUtils.formatName(data.name);

            // The bank line is the display text of bankName followed directly by the formatted
            // name field, both passed through StrUtils.toDisplayText.
            bankText.setText(context.getString(R.string.baa_nbk_imp_record_impnbkname, StrUtils.toDisplayText(data.bankName)
                    + StrUtils.toDisplayText(bankName)));
        }
    }


    /**
     * Builds one remote query for up to 200 records relative to lastTime, with forward set; 200
     * matches the cap applied in mergeTraces. Each response is passed through
     * ResultHelper.fromResponse with its status before it reaches loadCachedLoginTracks.
     */
    private static Observable<BACUserLogonTraceResult> requestLoginTrace(long lastTime) {
        BACUserLogonTraceRequest req = new BACUserLogonTraceRequest();
        req.forward = true;
        req.lastUpdateTime = lastTime;
        req.count = 200;
        return BAASDK.getMsgPackRemoteClient().queryLogonTrace(req).flatMap(new Func1<BACUserLogonTraceResult, Observable<BACUserLogonTraceResult>>() {
            @Override
            public Observable<BACUserLogonTraceResult> call(BACUserLogonTraceResult result) {
                return ResultHelper.fromResponse(result.status, result);
            }
        });
    }

    /**
     * Emits up to two collections, then completes. The first is the one cached on disk under
     * BAALoginTrackCollection, if present, and the second is the merged result of the remote
     * query. On a request error, the error is forwarded after any cached emission.
     */
    private static Observable<BACLoginTrackCollection> loadCachedLoginTracks() {
        return BACFileCacheUtil.loadObservable(BACLoginTrackCollection.class, "BAALoginTrackCollection")
                .flatMap(new Func1<BACLoginTrackCollection, Observable<BACLoginTrackCollection>>() {
                    @Override
                    public Observable<BACLoginTrackCollection> call(final BACLoginTrackCollection cached) {
                        return Observable.create(new Observable.OnSubscribe<BACLoginTrackCollection>() {
                            @Override
                            public void call(final Subscriber<? super BACLoginTrackCollection> subscriber) {
                                if (cached != null) {
                                    subscriber.onNext(cached);
                                }
                                // With no cache the request starts from time 0; otherwise it
                                // starts from the cached lastUpdateTime, which mergeTraces sets to
                                // the newest stored logonTime.
                                final Subscription req = requestLoginTrace(cached == null ? 0 : cached.lastUpdateTime).subscribe(new Subscriber<BACUserLogonTraceResult>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                        subscriber.onError(error);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onNext(BACUserLogonTraceResult traceResult) {
                                        onTraceResult(traceResult);
                                    }

                                    // Saves the merged collection before emitting it, so the next
                                    // load starts its query from the new lastUpdateTime.
                                    public void onTraceResult(BACUserLogonTraceResult result) {
                                        BACLoginTrackCollection newCollection = mergeTraces(cached, result);
                                        if (newCollection != null) {
                                            BACFileCacheUtil.saveObject(newCollection,
                                                    "BAALoginTrackCollection"
                                            );
                                        }
                                        subscriber.onNext(newCollection);
                                        subscriber.onCompleted();
                                    }

                                    // A response of 200 or more records replaces the cache
                                    // outright. A smaller one is merged record by record, with any
                                    // equal cached entry removed before the new one is appended so
                                    // duplicates are not kept. The result is sorted newest first
                                    // and cut to 200. For example, 150 cached records plus 70 new
                                    // ones, 10 of them equal to cached entries, give 210 records,
                                    // trimmed to the newest 200.
                                    private BACLoginTrackCollection mergeTraces(BACLoginTrackCollection cache, BACUserLogonTraceResult traces) {
                                        BACLoginTrackCollection ret = new BACLoginTrackCollection();
                                        if (cache != null && !Check.isEmpty(cache.loginTracks)) {
                                            // The cached list object itself is reused, not copied,
                                            // so the merge below changes it in place.
                                            ret.loginTracks = cache.loginTracks;
                                        }
                                        if (traces != null) {
                                            if (!Check.isEmpty(traces.records)) {
                                                if (traces.records.size() >= 200) {
                                                    ret.loginTracks = traces.records;
                                                } else {
                                                    if (ret.loginTracks == null) {
                                                        ret.loginTracks = new ArrayList<>();
                                                    }
                                                    for (BACUserLogonRecord r : traces.records) {
                                                        if (r == null) {
                                                            continue;
                                                        }
                                                        ret.loginTracks.remove(r);
                                                        ret.loginTracks.add(r);
                                                    }
                                                }
                                            }
                                        }
                                        if (ret.loginTracks != null) {
                                            Collections.sort(ret.loginTracks, new Comparator<BACUserLogonRecord>() {
                                                @Override
                                                public int compare(BACUserLogonRecord lhs, BACUserLogonRecord rhs) {
                                                    return (int) (rhs.logonTime - lhs.logonTime);
                                                }
                                            });
                                            if (ret.loginTracks.size() > 200) {
                                                ret.loginTracks = ret.loginTracks.subList(0, 200);
                                            }
                                            // An empty list leaves lastUpdateTime unset on the new
                                            // collection.
                                            if (ret.loginTracks.size() > 0) {
                                                ret.lastUpdateTime = ret.loginTracks.get(0).logonTime;
                                            }
                                        }
                                        return ret;
                                    }
                                });
                                // Unsubscribing downstream, for example when the lifecycle binding
                                // ends, also cancels the in-flight remote request.
                                subscriber.add(Subscriptions.create(new Action0() {
                                    @Override
                                    public void call() {
                                        req.unsubscribe();
                                    }
                                }));
                            }
                        });
                    }
                });
    }

}
