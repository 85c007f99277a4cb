/*
 * Builds the flat row list for a finance shelf from classify groups and drives a one-second
 * countdown for rows of type 0. convertItems turns each FpClassifyBean into a header row, its
 * products with separators between them, and an optional see-more row. When any product has type
 * 0, it also starts the timer. The adapter maps row types to views and, for countdown rows, stores
 * a weak reference to the time TextView keyed by the item's hashCode. The timer uses those
 * references to redraw visible rows and calls refreshData once any countdown passes its start
 * time.
 */
package com.finance.shelf.presentation.fragment;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.finance.shelf.data.entity.DisplayItem;
import com.finance.shelf.data.entity.FpClassifyBean;
import com.finance.shelf.data.entity.FpItemBean;
import com.finance.shelf.presentation.widget.FpBaseView;
import com.finance.shelf.presentation.widget.FpNormalView;
import com.finance.shelf.presentation.widget.FpPieView;
import com.finance.shelf.presentation.widget.FpShelfMoreView;
import com.finance.shelf.presentation.widget.FpTimeView;
import com.finance.shelf.presentation.widget.bulletin.AnnounceViewManager;
import com.lanrovan.android.financelib.http.vo.BaseBean;
import com.lanrovan.android.financelib.tools.SDKLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class FinanceListFragment extends FpListFragment {

    /**
     * Kept so the next startCountDown can take the previous timer out of subscriptions before
     * adding its own.
     */
    private Subscription countDownSubscription;
    /**
     * Keyed by CountDownDisplayItem.hashCode(). The weak references let detached TextViews be
     * collected even while they are still in this map.
     */
    private SparseArray<WeakReference<TextView>> timeViewRefs = new SparseArray<>();
    private AnnounceViewManager announceViewManager;

    @Override
    public ArrayList<DisplayItem> convertItems(ArrayList<FpClassifyBean> classifyBeans) {
        // Example: take two classifies, the first with a type-0 product, a type-1 product and a
        // URL, the second with one product and no URL. The rows come out as 100, 0, 700, 1, 4,
        // 600, 100, and then that last product's type.
        ArrayList<DisplayItem> rs = new ArrayList<>();
        boolean countDown = false;
        for (int i = 0; i < classifyBeans.size(); i++) {

            // The 600 spacer goes before every classify except the first, so it only separates
            // groups.
            if (i != 0) {
                rs.add(new DisplayItem(600, null));
            }

            FpClassifyBean classify = classifyBeans.get(i);
            rs.add(new DisplayItem(100, classify));
            ArrayList<FpItemBean> items = classify.getProducts();
            int totalItemNum = items.size();
            final int classifyId = classify.getId();
            for (int j = 0; j < totalItemNum; j++) {
                FpItemBean itemBean = items.get(j);
                // convertItems builds every type-0 product as a CountDownDisplayItem, which parses
                // its times at construction.
                if (itemBean.getType() == 0) {
                    countDown = true;
                    rs.add(new CountDownDisplayItem(itemBean.getType(), itemBean));
                } else {
                    rs.add(new DisplayItem(itemBean.getType(), itemBean, classifyId));
                }

                // The 700 separator goes between products, never after the last one.
                if (j < totalItemNum - 1) {// not last
                    rs.add(new DisplayItem(700, null));
                }
            }

            // A classify with no products gets no see-more row, even when it has a URL.
            if (items.size() > 0) {
                String moreUrl = classify.getUrl();
                if (!TextUtils.isEmpty(moreUrl)) {
                    rs.add(new DisplayItem(4, moreUrl, classifyId));
                }
            }
        }

        // The timer starts only when at least one countdown row was built.
        if (countDown) {
            startCountDown(rs);
        }

        return rs;
    }

    @Override
    protected void onListViewReady(ListView listView) {
        super.onListViewReady(listView);

        // createFunctionBarPresenter dereferences this, so onListViewReady must run before
        // loadData or refreshData.
        announceViewManager = new AnnounceViewManager();
    }

    private void createFunctionBarPresenter() {
        // Runs on every load and every refresh, so attach is called again each time.
        announceViewManager.attach(getActivity(), getRootView(), 6, listView);
    }

    @Override
    protected void loadData() {
        super.loadData();
        createFunctionBarPresenter();
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        createFunctionBarPresenter();
    }

    private void startCountDown(final ArrayList<DisplayItem> items) {
        // Each conversion replaces the earlier timer rather than running several side by side.
        if (countDownSubscription != null) {
            subscriptions.remove(countDownSubscription);
        }

        // ticks every second, advancing each countdown item until its start time is passed
        countDownSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Long, Observable<CountDownDisplayItem>>() {
                    @Override
                    public Observable<CountDownDisplayItem> call(Long aLong) {
                        // On each tick this re-scans the list captured when the timer started,
                        // adds one second to every countdown item's nowTime in place, and emits
                        // the items.
                        return Observable.from(items)
                                .filter(new Func1<DisplayItem, Boolean>() {
                                    @Override
                                    public Boolean call(DisplayItem displayItem) {
                                        return displayItem.getType() == 0;
                                    }
                                })
                                .map(new Func1<DisplayItem, CountDownDisplayItem>() {
                                    @Override
                                    public CountDownDisplayItem call(DisplayItem item) {
                                        CountDownDisplayItem countDownItem = (CountDownDisplayItem) item;
                                        // The change persists on the item itself. For example,
                                        // with startTime 10000 and nowTime 7000, getRemainingTime
                                        // gives 3000 ms, and 2000 after one tick.
                                        countDownItem.nowTime += 1000L;
                                        return countDownItem;
                                    }
                                });
                    }
                })
                .takeUntil(new Func1<CountDownDisplayItem, Boolean>() {
                    @Override
                    public Boolean call(CountDownDisplayItem countDownItem) {
                        // takeUntil emits the first item whose nowTime has passed its startTime
                        // and then completes the whole stream, so one finished countdown stops
                        // them all. Because this check runs before the visibility filter, an
                        // off-screen item can also end the stream.
                        return countDownItem.nowTime > countDownItem.startTime;
                    }
                })
                .filter(new Func1<CountDownDisplayItem, Boolean>() {
                    @Override
                    public Boolean call(CountDownDisplayItem countDownItem) {
                        // Only rows now on screen are redrawn. Off-screen items still advance,
                        // because the map step runs before this filter.
                        int position = adapter.getItemPosition(countDownItem);
                        return listView.getFirstVisiblePosition() <= position && position <= listView.getLastVisiblePosition();
                    }
                })
                .subscribe(new Subscriber<CountDownDisplayItem>() {
                    @Override
                    public void onCompleted() {
                        // refreshData also re-attaches the announce view manager.
                        refreshData();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CountDownDisplayItem item) {
                        logCountDown(item);
                        // Uses the same hashCode key that createCountDownView stored. A missing or
                        // cleared reference means no live view, so nothing is drawn.
                        WeakReference<TextView> tvRef = timeViewRefs.get(item.hashCode());
                        if (tvRef != null && tvRef.get() != null) {
                            tvRef.get().setText(FpTimeView.formatTime(item.getRemainingTime()));
                        }
                    }

                    private void logCountDown(CountDownDisplayItem item) {
                        SDKLog.d(className, "FinanceListFragment count down onNext: "
                                + "now time: " + item.nowTime + " start time: " + item.startTime);
                    }
                });
        subscriptions.add(countDownSubscription);
    }

    public static class CountDownDisplayItem extends DisplayItem {
        /**
         * Finds two runs of at least 12 digits separated by non-digits. The first run becomes
         * startTime and the second becomes the fallback nowTime.
         */
        Pattern timePattern = Pattern.compile("(\\d{12,})[^\\d]+(\\d{12,})");
        long startTime;
        long nowTime;

        public CountDownDisplayItem(int itemType, Object value) {
            super(itemType, value);
            if (value instanceof FpItemBean) {
                FpItemBean itemBean = (FpItemBean) value;
                String text3 = itemBean.getText3();
                Matcher m = timePattern.matcher(text3);
                // With no match, startTime and nowTime stay 0. getRemainingTime then returns 0,
                // and the first tick makes nowTime 1000, which exceeds 0 and ends the timer.
                if (m.find()) {

                    startTime = FpListFragment.parseLong(m.group(1));

                    // A positive server timestamp on the bean takes precedence over the second
                    // time in the text.
                    if (itemBean.getServerTimestamp() > 0) {
                        nowTime = itemBean.getServerTimestamp();
                    } else {
                        nowTime = FpListFragment.parseLong(m.group(2));
                    }
                    nowTime += getClockOffset();
                }
            }
        }

        /**
         * Device clock minus the bean's timestamp, clamped at zero. A device 5000 ms ahead gives
         * 5000; a device that is behind gives 0.
         */
        private long getClockOffset() {
            if (getValue() instanceof BaseBean) {
                long serverTimestamp = ((BaseBean) getValue()).getTimestamp();
                if (serverTimestamp > 0) {
                    long clockOffset = System.currentTimeMillis() - serverTimestamp;
                    return clockOffset > 0 ? clockOffset : 0;
                }
            }
            return 0;
        }

        /**
         * Clamped so that a passed start time shows as zero rather than a negative span.
         */
        public long getRemainingTime() {
            long r = startTime - nowTime;
            return r > 0 ? r: 0;
        }
    }

    @Override
    protected FpListAdapter createAdapter() {
        return new FinanceListAdapter();
    }

    public class FinanceListAdapter extends FpListFragment.FpListAdapter {

        @Override
        protected View getItemView(int type, View view, ViewGroup viewGroup, DisplayItem displayItem) {
            // Unlisted DisplayItem types, such as 100, 600 and 700, fall through to the base
            // adapter.
            switch (type) {
                // The cast holds for rows from convertItems, which builds every type-0 row as a
                // CountDownDisplayItem.
                case 0:
                    return createCountDownView(view, viewGroup, (CountDownDisplayItem) displayItem);
                case 1:
                    return createNormalView(view, viewGroup, displayItem);
                case 2:
                    return createPieView(view, viewGroup, displayItem);
                case 3:
                    return createSoldOutView(view, viewGroup, displayItem);
                case 4:
                    return createMoreView(view, viewGroup, displayItem);
                case 800:
                    return createFunctionBarView(view, viewGroup, displayItem);
                default:
                    return super.getItemView(type, view, viewGroup, displayItem);
            }
        }

        private View createMoreView(View view, ViewGroup viewGroup, DisplayItem item) {
            // The recycled view is reused only if it is already the right class; otherwise a view
            // left over from another row type would be bound wrongly, so a new one is built.
            if (view instanceof FpShelfMoreView) {
                return ((FpShelfMoreView) view).bind(item);
            } else {
                return new FpShelfMoreView(viewGroup.getContext()).bind(item);
            }
        }

        protected View createNormalView(View view, ViewGroup viewGroup, DisplayItem item) {
            if (view instanceof FpNormalView) {
                return ((FpNormalView) view).bind(item);
            } else {
                return new FpNormalView(viewGroup).bind(item);
            }
        }

        protected View createPieView(View view, ViewGroup viewGroup, DisplayItem item) {
            if (view instanceof FpPieView) {
                return ((FpPieView) view).bindItem(item);
            } else {
                return new FpPieView(viewGroup).bindItem(item);
            }
        }

        protected View createCountDownView(View view, ViewGroup viewGroup, final CountDownDisplayItem item) {
            FpBaseView baseView;
            if (view instanceof FpTimeView) {
                baseView = ((FpTimeView) view).bind(item);
            } else {
                baseView = new FpTimeView(viewGroup)
                        .bind(item);
            }
            // Stored on every bind, so the item's key points at the TextView that last displayed
            // it, which is the one the timer updates.
            timeViewRefs.put(item.hashCode(), new WeakReference<>(baseView.getTextView3()));
            return baseView;
        }
    }
}
