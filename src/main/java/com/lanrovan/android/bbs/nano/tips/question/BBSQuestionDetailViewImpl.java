/*
 * Shows one question page as a list: a header row, the question's image-and-text rows, a count
 * row, the answers and a trailing load-more slot, under an action bar that fades in as the list
 * scrolls. The presenter comes in first through setPresenter, which builds the inflater and the
 * image-text view, and setReadOnly must be called before createView. createView inflates the
 * layout and routes every tap and gesture back to the presenter. The presenter then pushes data in
 * through showQuestionDetail, showAnswers, appendAnswers and insertAnswer, and each of these
 * updates the fields the inner adapter reads to lay out its rows.
 */
package com.lanrovan.android.bbs.nano.tips.question;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.profession.base.BBSBasePresenter;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionDetail;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionDetailContent;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.widget.BBSRecyclerView;
import com.lanrovan.android.bbs.lib.profession.widget.imagetext.ImageTextContract;
import com.lanrovan.android.bbs.lib.profession.widget.imagetext.ImageTextViewImpl;
import com.lanrovan.android.bbs.nano.tips.question.QuestionDetailContract.BBSQuestionDetailPresenter;
import com.lanrovan.android.bbs.nano.tips.question.QuestionDetailContract.BBSQuestionDetailView;

import java.util.ArrayList;
import java.util.List;

class BBSQuestionDetailViewImpl implements BBSQuestionDetailView {

    private View rootView;
    private RelativeLayout errorRootView;
    private BBSRecyclerView recyclerView;
    private CustomAdapter adapter;

    private BBSQuestionDetailPresenter presenter;
    private LayoutInflater inflater;
    private Resources resources;
    /**
     * Pixel height of the header's title view, taken when the header row is first drawn after a
     * bind; it stays 0 until then, and onScrolled treats 0 as "keep the bar transparent".
     */
    private int headTitleHeight;
    private BBSQuestionDetail questionDetail;
    private List<BBSQuestionDetailContent.DataBean> answers;
    /**
     * createView reads this once for the refresh gesture, the bottom bar and the click wiring,
     * while the adapter reads it on every count and holder creation.
     */
    private boolean readOnly;
    /**
     * Answers added through insertAnswer since the last showAnswers; the count row adds this to
     * the server's answer count, so inserted answers show up in the total without a reload.
     */
    private int newAnswerCount;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Renders the question body, and its item count is the number of question-content rows after
     * the header, so every later adapter position is shifted by it.
     */
    private ImageTextContract.BBSImageTextView imageTextView;

    @Override
    public void setPresenter(BBSBasePresenter presenter) {
        // The cast throws a ClassCastException unless the presenter is the question-detail kind.
        initPresenter((BBSQuestionDetailPresenter)presenter);
    }

    public void initPresenter(BBSQuestionDetailPresenter presenter) {
        this.presenter = presenter;

        imageTextView = new ImageTextViewImpl(this.presenter.getActivity());
        ((ImageTextViewImpl)imageTextView).setItemSpacing(BBSDensityUtil.dpToPx(presenter.getActivity(), 12.0F));

        // createView inflates with this, so initPresenter must run before createView.
        inflater = LayoutInflater.from(presenter.getActivity());
        resources = presenter.getActivity().getResources();
    }

    @Override
    public View createView() {
        // Inflated with no parent, so the root's layout params only take effect once the caller
        // attaches the returned view.
        rootView = inflater.inflate(R.layout.bbs_question_detail, null);
        recyclerView = (BBSRecyclerView) findViewById(R.id.content_recycler_view);
        adapter = new CustomAdapter();
        recyclerView.setAdapter(adapter);
        // Scroll offsets drive the action bar fade, and reaching the end of the list may ask the
        // presenter for another page.
        recyclerView.setScrollChangeListener((dx, dy) -> BBSQuestionDetailViewImpl.this.onScrolled(dx, dy));
        recyclerView.setScrollToEndListener(() -> BBSQuestionDetailViewImpl.this.onScrollToEnd());

        //底部回答
        bindClick(findViewById(R.id.answer_button), view -> onReplyClick(view));
        //底部邀请
        bindClick(findViewById(R.id.invite_button), view -> onInviteClick(view));
        //actionbar返回按钮
        findViewById(R.id.question_detail_back).setOnClickListener(view -> onBackClick(view));
        //actionbar分享按钮
        findViewById(R.id.question_detail_share).setOnClickListener(view -> onShareClick(view));

        //swipeRefreshLayout
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        // Moves the refresh spinner so that it starts just below the action bar and keeps its
        // usual travel distance: for example, a start of 0, an end of 64 and a 48 px bar give a
        // range of 48 to 112.
        int actionBarHeight = (int) resources.getDimension(R.dimen.bbs_question_detail_actionbar_height);
        int progressViewStartOffset = swipeRefreshLayout.getProgressViewStartOffset();
        int progressViewEndOffset = swipeRefreshLayout.getProgressViewEndOffset();
        swipeRefreshLayout.setProgressViewOffset(true, actionBarHeight, progressViewEndOffset - progressViewStartOffset + actionBarHeight);
        // Only the readOnly value set before this call counts, because a later setReadOnly does
        // not reach back to the gesture or to the bottom bar.
        swipeRefreshLayout.setEnabled(!readOnly);
        swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());

        //error view
        errorRootView = (RelativeLayout) findViewById(R.id.global_error_root_view);
        errorRootView.findViewById(R.id.error_view_action_bar).setVisibility(View.VISIBLE);//错误界面 显示actionbar
        errorRootView.findViewById(R.id.error_view_action_bar_icon).setOnClickListener(view -> onErrorCloseClick(view));
        // Hidden until showError makes it visible.
        errorRootView.setVisibility(View.GONE);//默认隐藏
        findViewById(R.id.reload).setOnClickListener(view -> onReloadClick(view));

        // Read-only mode hides the answer and invite bar, and bindClick has also skipped its
        // listeners.
        findViewById(R.id.answer_button_bar).setVisibility(readOnly ? View.GONE : View.VISIBLE);
        return rootView;
    }

    private void onScrolled(int dx, int dy) {
        // Before the header has been measured, an alpha of 1 leaves the bar fully transparent.
        if (headTitleHeight == 0) {
            updateActionBarAlpha(1.0);
        } else {
            // With a 100 px title and a dy of 50 this passes 0.5; a dy beyond the title height
            // gives a negative value, which updateActionBarAlpha clamps to full opacity.
            updateActionBarAlpha(1 - ((double)dy) / headTitleHeight);
        }
    }

    private void onScrollToEnd() {
        // Paging only starts once at least one answer is loaded, so an empty list never calls
        // loadMore.
        if (getAnswerCount() > 0) {
            presenter.loadMore();
        }
    }

    private void onReplyClick(View view) {
        // Records two tracking events and then hands the action to the presenter; the invite
        // handler below follows the same pattern.
        PointSDK.onEvent("question_detail_reply");
        BBSPointUtils.trackClick("question_detail_reply_click");
        presenter.onReply();
    }

    private void onInviteClick(View view) {
        PointSDK.onEvent("answer_detail_invitation");
        BBSPointUtils.trackClick("question_detail_invite_click");
        presenter.onInvite();
    }

    private void onBackClick(View view) {
        presenter.getActivity().onBackPressed();
    }

    private void onShareClick(View view) {
        presenter.onShare();
    }

    private void onRefresh() {
        presenter.onRefresh();
    }

    /**
     * The error view's close icon finishes the activity instead of going back.
     */
    private void onErrorCloseClick(View view) {
        presenter.getActivity().finish();
    }

    /**
     * Reload on the error view uses the same presenter refresh as the pull gesture.
     */
    private void onReloadClick(View view) {
        presenter.onRefresh();
    }

    @Override
    public void showQuestionDetail(BBSQuestionDetail questionDetail) {
        this.questionDetail = questionDetail;
        // New content changes the image-text item count and therefore the number of
        // question-content rows, and the title also goes into the action bar.
        imageTextView.setContent(questionDetail.data.content);
        ((AppCompatTextView)findViewById(R.id.question_detail_title)).setText(questionDetail.data.title);
        // A full refresh is needed because the count row appears and the header and content rows
        // change once questionDetail is set.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAnswers(List<BBSQuestionDetailContent.DataBean> answers) {
        this.answers = answers;
        adapter.notifyDataSetChanged();
        // Reset after the notify call, and the rows are rebound on the next layout, so the count
        // row then shows only the server's count.
        newAnswerCount = 0;
    }

    @Override
    public List<BBSQuestionDetailContent.DataBean> getAnswers() {
        return answers;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void setLoadMoreState(LoadMoreState loadMoreState) {
        adapter.setLoadMoreState(loadMoreState);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    @Override
    public LoadMoreState getLoadMoreState() {
        return adapter.getLoadMoreState();
    }

    @Override
    public void appendAnswers(List<BBSQuestionDetailContent.DataBean> answers) {
        // Creates the list if showAnswers never ran, then adds the page at the end.
        if (BBSQuestionDetailViewImpl.this.answers == null) {
            BBSQuestionDetailViewImpl.this.answers = new ArrayList<>();
        }
        BBSQuestionDetailViewImpl.this.answers.addAll(answers);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void insertAnswer(BBSQuestionDetailContent.DataBean answer) {
        if (BBSQuestionDetailViewImpl.this.answers == null) {
            BBSQuestionDetailViewImpl.this.answers = new ArrayList<>();
        }
        // Adapter position of the first answer: the header, the content rows and then the count
        // row, which is assumed to be present here.
        int startPosition = getHeaderCount() + 1 + 1;
        // Places the new answer at the index of the item now at the centre of the screen, clamped
        // into the list: with 2 content rows (start 4), the centre at 7 and 10 answers it goes to
        // index 3, and with an empty list both bounds come out at 0.
        int dataPosition = Math.max(Math.min(recyclerView.getCenterVisibleItemPosition() - startPosition, answers.size() - 1), 0);
        BBSQuestionDetailViewImpl.this.answers.add(dataPosition, answer);

        // The count row adds this to the server's count.
        newAnswerCount++;

        // When this is the only answer, the slot that held the no-answer row turns into an answer
        // row and a load-more row is added, so the whole list is refreshed instead.
        if (BBSQuestionDetailViewImpl.this.answers.size() == 1) {
            adapter.notifyDataSetChanged();
        } else {
            // Otherwise only the count row is refreshed to show the new total, and just the
            // inserted row is announced.
            adapter.notifyItemChanged(getHeaderCount() + 1);
            adapter.notifyItemInserted(dataPosition + startPosition);
        }
    }

    @Override
    public void showError(String errorMsg, ErrorType type) {
        AppCompatTextView error_tv = (AppCompatTextView) errorRootView.findViewById(R.id.message);
        AppCompatImageView error_icon_iv = (AppCompatImageView) errorRootView.findViewById(R.id.error_icon);
        Button reload_btn = (Button) errorRootView.findViewById(R.id.reload);

        // A null or empty message falls back to the default network error text.
        if (TextUtils.isEmpty(errorMsg)) {
            error_tv.setText(R.string.bbs_hint_net_error);
        } else {
            error_tv.setText(errorMsg);
        }

        // Only these two types set the icon and the reload button, so any other type keeps what
        // the previous call showed.
        if (type == ErrorType.NET_ERROR) {
            error_icon_iv.setImageResource(R.mipmap.bbs_network_error);
            reload_btn.setVisibility(View.VISIBLE);
        }

        if (type == ErrorType.NO_MORE_DATA) {
            error_icon_iv.setImageResource(R.mipmap.bbs_qa_no_data);
            reload_btn.setVisibility(View.GONE);
        }

        errorRootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        errorRootView.setVisibility(View.GONE);
    }

    @Override
    public void refreshCenterItem() {
        // These null checks let the presenter call these two methods before createView has built
        // the list.
        if (recyclerView != null) {
            recyclerView.refreshCenterItem();
        }
    }

    @Override
    public void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps alpha to an opacity f = (1 - alpha) / 98 * 100, clamped to [0, 1]: alpha 1 gives 0
     * (transparent), alpha 0.5 gives about 0.51 (alpha byte 130), and alpha 0.02 or less gives
     * full opacity.
     */
    private void updateActionBarAlpha(double alpha) {
        float f = (float) (((1 - alpha) / 98) * 100);
        f = Math.max(Math.min(f, 1.0f), 0.0f);
        int alphaInt = (int) (255 * f);
        int bgColor = Color.argb(alphaInt, 255, 255, 255);
        int fontColor = Color.argb(alphaInt, 0, 0, 0);
        // These views are looked up again on every scroll callback.
        RelativeLayout container = (RelativeLayout) findViewById(R.id.question_detail_actionbar);
        AppCompatTextView title = (AppCompatTextView) findViewById(R.id.question_detail_title);
        AppCompatImageView backIcon = (AppCompatImageView) findViewById(R.id.question_back_icon);
        AppCompatImageView shareIcon = (AppCompatImageView) findViewById(R.id.question_detail_share_icon);
        container.setBackgroundColor(bgColor);
        title.setTextColor(fontColor);
        // The icons switch to the black set once f passes 0.2 and back to the white set at or
        // below it.
        backIcon.setImageResource(f > 0.2 ? R.mipmap.bbs_icon_back_black : R.mipmap.bbs_icon_back_white);
        shareIcon.setImageResource(f > 0.2 ? R.mipmap.bbs_share_icon_black : R.mipmap.bbs_share_icon_white);
    }

    private int getHeaderCount() {
        // Number of question-content rows, which is 0 before the presenter is set.
        return imageTextView == null ? 0 : imageTextView.getItemCount();
    }

    private int getAnswerCount() {
        return answers == null ? 0 : answers.size();
    }

    /**
     * Only valid after createView, because rootView is null before then.
     */
    private View findViewById(@IdRes int resId) {
        return rootView.findViewById(resId);
    }

    private void bindClick(View view, View.OnClickListener clickListener) {
        // In read-only mode no listener is attached.
        if (view != null && !readOnly) {
            view.setOnClickListener(clickListener);
        }
    }

    /**
     * Maps positions to six row types: 0 is the header (1), 1..H are content rows (2), H+1 is the
     * count row (3) when the question is loaded, then come the answers (4) or a no-answer row (5),
     * and the last position is load-more (6) whenever there is an answer.
     */
    private class CustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Never holds NO_MORE_DATA; see setLoadMoreState.
         */
        private LoadMoreState loadMoreState = LoadMoreState.LOAD_MORE;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1://head
                    return ViewHolderHeader.create(parent, presenter);
                case 2://question content
                    // Content holders get the list's width as it is at creation time.
                    return ViewHolderQuestionContent.create(parent, recyclerView.getWidth(), imageTextView);
                case 3://answer and follow count
                    return ViewHolderAnswerAndFollowCount.create(parent, presenter);
                case 4://answer content
                    return ViewHolderAnswerContent.create(parent, readOnly, presenter);
                case 5://no answer
                    return ViewHolderNoAnswer.create(parent);
                case 6://加载更多
                    return ViewHolderLoadMore.create(parent);
                default://should not happen
                    throw new RuntimeException("unknown viewType");
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case 1://head
                    ViewHolderHeader header = (ViewHolderHeader) holder;
                    header.bind(questionDetail);
                    // Measures the title just before the header is next drawn, for the action bar
                    // fade; the listener removes itself, so it fires once per bind, and returning
                    // false cancels that one draw pass.
                    header.itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            header.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                            headTitleHeight = header.itemView.findViewById(R.id.detail_head_title).getHeight();
                            return false;
                        }
                    });
                    break;
                // Content rows start at position 1, so position 1 binds item 0.
                case 2://question content
                    ((ViewHolderQuestionContent) holder).bind(position - 1);
                    break;
                // The answer total includes answers inserted locally since the last showAnswers.
                case 3://answer and follow count
                    ((ViewHolderAnswerAndFollowCount) holder).bind(questionDetail.data.answerCount + newAnswerCount,
                            questionDetail.data.followCount, questionDetail.data.followed);
                    break;
                // Subtracts the header, the content rows and the count row: with 2 content rows
                // and a loaded question, position 4 binds answer 0.
                case 4://answer content
                    ((ViewHolderAnswerContent) holder).bind(answers.get(position - 1 - getHeaderCount() - (questionDetail == null ? 0 : 1)));
                    break;
                // Passes whether answers have been loaded at all, which is true for an empty list
                // and false for null.
                case 5://no answer
                    ((ViewHolderNoAnswer) holder).bind(answers != null);
                    break;
                case 6://load more
                    ViewHolderLoadMore viewHolderLoadMore = ((ViewHolderLoadMore) holder);
                    // With fewer than 15 loaded answers the holder gets null instead of the state.
                    if (answers != null && answers.size() >= 15) {
                        viewHolderLoadMore.bind(loadMoreState);
                    } else {
                        viewHolderLoadMore.bind(null);
                    }
                    break;
                default:
                    throw new RuntimeException("unknown viewType");
            }
        }

        @Override
        public int getItemCount() {
            // Read-only mode shows only the header and the content rows.
            if (readOnly) {
                return getHeaderCount() + 1;
            }
            // Header, content rows, the count row once the question is loaded, the answers, and
            // one trailing slot that holds either the load-more row or the no-answer row.
            return getHeaderCount() + 1 + (questionDetail == null ? 0 : 1) + getAnswerCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 1;
            }

            if (position > 0 && position < getHeaderCount() + 1) {
                return 2;
            }

            // Checked before the count row, so the last slot is load-more whenever there is an
            // answer; with no answers that slot falls through to the no-answer type.
            if (getAnswerCount() > 0 && position == getItemCount() - 1) {
                //加载中
                return 6;
            }

            if (position == getHeaderCount() + 1 && questionDetail != null) {
                return 3;
            }

            if (answers != null && answers.size() > 0) {
                return 4;
            }

            // Reached only when there are no answers: this is the trailing slot, which sits right
            // after the content rows when the question is not loaded.
            return 5;
        }

        private void setLoadMoreState(LoadMoreState loadMoreState) {
            // NO_MORE_DATA is stored as HIDE, so getLoadMoreState never returns it.
            this.loadMoreState = loadMoreState == LoadMoreState.NO_MORE_DATA ? LoadMoreState.HIDE : loadMoreState;
        }

        private LoadMoreState getLoadMoreState() {
            return loadMoreState;
        }
    }

}
