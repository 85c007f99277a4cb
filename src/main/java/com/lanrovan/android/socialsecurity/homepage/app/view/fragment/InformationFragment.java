/*
 * Shows a paged list of topics for one channel, identified by an int bid stored in the fragment
 * arguments. initViews sends the page-1 request through InformationPresenter. showTopics replaces
 * the list and showAgainTopics appends to it. Scrolling to the end calls onLoadMoreRequested,
 * which asks for the next batch using the page counter and the last item's publishTime. The page
 * counter is shared state across these callbacks: a batch of at least 10 items counts as a full
 * page and advances it, while a shorter batch ends load-more. Tapping an item logs an event and
 * opens the topic.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.point.PointSDK;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.qualedex.R;
import com.lanrovan.android.socialsecurity.homepage.QualeDexSDKManager;
import com.lanrovan.android.socialsecurity.homepage.app.presenter.InformationPresenter;
import com.lanrovan.android.socialsecurity.homepage.app.utils.NeutronUtil;
import com.lanrovan.android.socialsecurity.homepage.app.view.adapter.InformationRecyclerViewAdapter;
import com.lanrovan.android.socialsecurity.homepage.app.view.decoration.OffsetLeftVerticalItemDecoration;
import com.lanrovan.android.socialsecurity.homepage.app.view.loadView.SimpleLoadMoreView;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Articles;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Channel;
import com.lanrovan.android.socialsecurity.homepage.data.entity.InformationListRequest;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Topic;
import com.lanrovan.android.socialsecurity.homepage.data.entity.ViewAmountRequest;

import com.lanrovan.lib.extension.util.DimenUtils;

import java.util.List;

public class InformationFragment extends InformationBaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;
    /**
     * Next page number to request; reset to 1 by initViews and by short or cached batches, and
     * advanced after each full network batch.
     */
    private int page = 1;
    private InformationRecyclerViewAdapter adapter;
    /**
     * Channel id sent with every list request; set by onDataLoaded and 0 until then.
     */
    private int channelBid;


    public InformationFragment() {

    }

    /**
     * A null channel leaves the bundle without CHANNEL_BID, so no bid is stored for this fragment.
     */
    public static InformationFragment newInstance(Channel channel){

        InformationFragment mInformationFragment = new InformationFragment();

        Bundle bundle = new Bundle();

        if(channel != null){
            bundle.putInt("CHANNEL_BID",channel.bid);
        }

        mInformationFragment.setArguments(bundle);

        return mInformationFragment;
    }

    /**
     * Returns the same key that newInstance stores the bid under, not a display title.
     */
    @Override
    String getTitle() {
        return "CHANNEL_BID";
    }

    /**
     * candidate must be a non-null Integer: the cast fails on other types and unboxing throws on
     * null.
     */
    @Override
    void onDataLoaded(Object candidate) {
        channelBid = (Integer) candidate;
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_information_page;
    }



    /**
     * The SDK manager's single execution thread is passed for both thread arguments.
     */
    public  InformationPresenter newPresenter() {

        return new InformationPresenter(
                getContext(),
                QualeDexSDKManager.getInstance().getExecutionThread(),
                QualeDexSDKManager.getInstance().getExecutionThread(),
                QualeDexSDKManager.getInstance().getRepository(),
                QualeDexSDKManager.getInstance().getCache()
        );
    }

    @Override
    public void initViews(View rootView) {

        recyclerView = (RecyclerView)rootView.findViewById(R.id.RecyclerView);
        recyclerView.addItemDecoration(new OffsetLeftVerticalItemDecoration(getActivity(), 2,
                DimenUtils.dpToPx(getActivity(), 16.0F)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Resetting page before the request makes a recreated view start from page 1 again.
        page = 1;
        InformationListRequest request = new InformationListRequest();
        request.bid = channelBid;
        request.page = page;
        ((InformationPresenter)getPresenter()).loadInformationList(request);
    }


    /**
     * The first call creates the adapter and forces a replace, since there is no earlier data to
     * append to; recyclerView must already be set by initViews. Later calls append when addMore is
     * true and otherwise swap in topics as the whole list.
     */
    public void putTopicsInList(List topics, boolean addMore){

        if (adapter == null) {

            addMore = false;
            adapter = new InformationRecyclerViewAdapter(getActivity(), null, null);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            adapter.disableLoadMoreIfNotFullPage(recyclerView);
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.setLoadMoreView(new SimpleLoadMoreView());
        }

        if(addMore){

            adapter.addData(topics);

        }else{

            adapter.setNewData(topics);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter makes the next putTopicsInList build a new one bound to the new
        // view's RecyclerView instead of the destroyed one.
        adapter = null;
    }

    @Override
    public void showTopics(List topics, boolean isCache) {
        // An empty result leaves the shown list untouched and only stops load-more.
        if (topics == null || topics.size() == 0) {

            if(adapter != null){
                adapter.loadMoreEnd();
            }

        } else {
            // Ten or more items count as a full page. A cached batch keeps page at 1, while a
            // network batch advances it: a first page of 10 items moves page from 1 to 2, so the
            // next load-more asks for page 2.
            if(topics.size() >= 10){
                if(isCache){
                    page = 1;
                }else{
                    page ++;
                }
            }else{
                // A short batch means there is nothing more to fetch; on the very first result the
                // adapter is still null, so loadMoreEnd is skipped here.
                page = 1;
                if(adapter != null){
                    adapter.loadMoreEnd();
                }
            }

            putTopicsInList(topics,false);
        }
    }

    @Override
    public void showAgainTopics(List topics) {

        if (topics == null || topics.size() == 0) {

            if(adapter != null){
                adapter.loadMoreEnd();
            }

        } else {

            // Example: if page 2 returns 10 items, page becomes 3 and load-more stays open; if it
            // returns 4, load-more ends and page stays 2.
            if(topics.size() >= 10){
                page ++;
                if(adapter != null){
                    adapter.loadMoreComplete();
                }
            }else{
                if(adapter != null){
                    adapter.loadMoreEnd();
                }
            }

            putTopicsInList(topics,true);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the fragment's own adapter, which is null after onDestroyView.
        if(this.adapter == null){
            return;
        }
        Topic topic = (Topic) this.adapter.getItem(position);
        if(topic != null){
            // Content type 6 opens the topic directly; every other type logs a per-item event,
            // reports a view, then dispatches the topic's h5Url.
            if(topic.contentType == 6){

                PointSDK.trackEvent("click_ss_news_on_home_page");
                NeutronUtil.openTopic(getActivity(),topic);

            }else{

                // For id 12 and materialId 34 the event name is click_12_34_from_homepage.
                String pint = String.format("click_%s_%s_from_homepage",topic.id,topic.materialId);
                PointSDK.trackEvent(pint);

                ((InformationPresenter)getPresenter()).submitViewAmount(new ViewAmountRequest(topic.materialId,topic.contentType));
                // The last argument is true only when needLogin is 0.
                NeutronUtil.dispatchHomeEvent(getActivity(), topic.h5Url, topic.needLogin == 0);

            }
        }
    }

    @Override
    public void onLoadMoreRequested() {

        if(adapter != null){

            List<Articles> topicList = adapter.getData();
            // With no items there is no publishTime to page from, so the load-more state is just
            // completed without a request.
            if(topicList == null || topicList.size() == 0){
                adapter.loadMoreComplete();
            }else{
                // The last item is cast to Topic, so adapter items must be Topic instances; its
                // publishTime is sent together with page as the cursor for the next batch.
                Topic topic = (Topic) topicList.get(topicList.size() - 1);
                if(topic == null){
                    adapter.loadMoreComplete();
                    return;
                }
                InformationListRequest request = new InformationListRequest();
                request.bid = channelBid;
                request.page = page;
                request.time = topic.publishTime;
                ((InformationPresenter)getPresenter()).loadInformationListAgain(request);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);

    }

    @Override
    public void showError(Throwable e) {
        super.showError(e);
    }

    /**
     * Each call builds a new InformationPresenter, which the getPresenter casts in this class rely
     * on.
     */
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * These lifecycle overrides only call the superclass and add no behavior.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
