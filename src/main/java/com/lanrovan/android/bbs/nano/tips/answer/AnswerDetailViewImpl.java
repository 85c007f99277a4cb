/*
 * Builds and drives the answer detail screen. It inflates the layout once, wires the action bar,
 * navigation, like, comment and favourite controls, and forwards user actions to the presenter.
 * Each showAnswer call creates a fresh BBSRecyclerView with its own BBSAnswerDetailAdapter. When a
 * new answer is shown with a direction, the new list slides in while the old children slide out,
 * and clicks routed through bindClick are ignored until the old views are removed. Scrolling sets
 * the action bar's opacity and swaps its icons between dark and light sets, and comment, reward
 * and footer updates go to the current adapter. getRootView must run before the other view
 * methods, because they look up views inside the inflated root.
 */
package com.lanrovan.android.bbs.nano.tips.answer;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.support.annotation.IdRes;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSResourcesCompat;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSSharedPreferencesUtils;
import com.lanrovan.android.bbs.lib.noprofession.utils.ObjectAnimatorUtils;
import com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.base.BBSBasePresenter;
import com.lanrovan.android.bbs.lib.profession.remote.vo.AnswerCommentList;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSAnswerDetail;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSRewardList;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLikeIconAnimator;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUnitUtils;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;
import com.lanrovan.android.bbs.lib.profession.widget.BBSRecyclerView;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * [回答详情页 view 实现]
 */

class AnswerDetailViewImpl implements AnswerDetailContract.BBSAnswerDetailView {

    private RelativeLayout rootView;
    private RelativeLayout errorRootView;
    private RelativeLayout contentParent;

    private AnswerDetailContract.BBSAnswerDetailPresenter presenter;
    /**
     * The detail currently shown. The favourite click flips its favorited flag in place, and
     * rendering reads its flags and counts.
     */
    private BBSAnswerDetail.DataBean answerData;

    /**
     * Set by the adapter's measuring callback. While it is 0, scrolling keeps the header fully
     * transparent.
     */
    private int headTitleHeight;
    private RelativeLayout actionBar;
    /**
     * Action-bar opacity in the range 0 to 1. Values above 0.2 switch the bar to the dark icon
     * set.
     */
    private float headerAlpha = 0;
    private BBSLikeIconAnimator likeAnimator;
    /**
     * True while a slide transition runs; dispatchClick drops every click bound through bindClick
     * during that time.
     */
    private boolean animating;
    private RelativeLayout userGuide;
    private AppCompatImageView shareIcon;
    private AppCompatImageView backIcon;
    private AppCompatTextView titleText;
    private TextView likeText;
    private AppCompatImageView likeIcon;
    private AppCompatImageView likeIconVirtual;
    private AppCompatImageView favoriteIcon;
    private View previousButton;
    private View previousButtonMask;
    private View nextButton;
    private View nextButtonMask;
    private BBSRecyclerView recyclerView;

    @Override
    public void setPresenter(BBSBasePresenter presenter) {
        // The presenter must be a BBSAnswerDetailPresenter, or this cast throws
        // ClassCastException.
        this.bindPresenter((AnswerDetailContract.BBSAnswerDetailPresenter)presenter);
    }

    public void bindPresenter(AnswerDetailContract.BBSAnswerDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View getRootView() {
        // Inflated lazily on first call with the application context and no parent. Later calls
        // return the same root, and the views looked up here are reused.
        if (rootView == null) {
            rootView = (RelativeLayout)LayoutInflater.from(presenter.getActivity().getApplicationContext()).inflate(R.layout.bbs_answer_detail, null);
            errorRootView = (RelativeLayout)findViewById(R.id.global_error_root_view);
            // Kept hidden until showError decides a full-screen error is needed.
            errorRootView.setVisibility(View.GONE);
            errorRootView.findViewById(R.id.error_view_action_bar).setVisibility(View.VISIBLE);
            errorRootView.findViewById(R.id.error_view_action_bar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCloseClick(v);
                }
            });
            findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReloadClick(v);
                }
            });
            contentParent = (RelativeLayout)findViewById(R.id.recycler_view_parent);

            nextButton = findViewById(R.id.answer_next);
            nextButtonMask = findViewById(R.id.next_button_mask);
            previousButton = findViewById(R.id.answer_previous);
            previousButtonMask = findViewById(R.id.previous_button_mask);
            favoriteIcon = (AppCompatImageView) findViewById(R.id.answer_detail_favorite_icon);
            actionBar = (RelativeLayout) findViewById(R.id.answer_detail_actionbar);
            titleText = (AppCompatTextView) findViewById(R.id.answer_detail_title);
            backIcon = (AppCompatImageView) findViewById(R.id.answer_back_icon);
            shareIcon = (AppCompatImageView) findViewById(R.id.answer_detail_share_icon);
            bindClick(findViewById(R.id.answer_detail_back), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick(v);
                }
            });
            bindClick(findViewById(R.id.answer_detail_share), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareClick(v);
                }
            });
            bindClick(findViewById(R.id.answer_detail_favorite_cotainer), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFavoriteClick(v);
                }
            });
            likeIcon = (AppCompatImageView) findViewById(R.id.answer_like_icon);
            likeText = (TextView)findViewById(R.id.answer_like_text);
            likeIconVirtual = (AppCompatImageView) findViewById(R.id.answer_like_icon_virtual);
            likeAnimator = new BBSLikeIconAnimator(likeIconVirtual);
            bindClick(findViewById(R.id.answer_detail_comment), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCommentClick(v);
                }
            });

            userGuide = (RelativeLayout) findViewById(R.id.answer_user_guide);

            // Shifts every guide child by half the screen width minus 145dp. For example, on a
            // 1080px-wide screen where 145dp converts to 435px, each child moves 540 - 435 =
            // 105px.
            WindowManager wm = (WindowManager) presenter.getActivity().getSystemService(Context.WINDOW_SERVICE);
            Point outSize = new Point();
            wm.getDefaultDisplay().getSize(outSize);
            int centerX = outSize.x / 2 - BBSDensityUtil.dip2px(presenter.getActivity(), 145);
            for (int i = 0; i < userGuide.getChildCount(); i++) {
                View img = userGuide.getChildAt(i);
                img.setTranslationX(centerX);
            }
        }
        return rootView;
    }

    private void onCloseClick(View view) {

        presenter.getActivity().finish();

    }

    private void onReloadClick(View view) {

        presenter.start();

    }

    private void onBackClick(View view) {

        presenter.getActivity().onBackPressed();

    }

    private void onShareClick(View view) {

        presenter.share();

    }

    private void onFavoriteClick(View view) {

        // Tracking runs before the login check, so taps by logged-out users are counted too.
        PointSDK.trackEvent("answer_detail_collection");
        BBSPointUtils.trackClick("answer_detail_collection_click");

        if (BBSLoginStateUtils.isLogin()) {
            if (answerData == null) {
                return;
            }
            // The local flag and icon flip at once, and the icon uses the current header opacity.
            // The presenter is told the new state.
            answerData.favorited = !answerData.favorited;
            presenter.setFavorite(answerData.favorited);
            favoriteIcon.setImageResource(getFavoriteIconRes(headerAlpha));
        } else {
            // When logged out, only the login screen opens and the favourite is not toggled. The
            // presenter is notified when login succeeds, and a login error is ignored.
            BBSLibNeutronLaunchUtils.launchLogin(presenter.getActivity(), new INeutronCallBack() {
                @Override
                public void onDone(String s) {
                    if (BBSLoginStateUtils.isLoginSuccess(s)) {
                        presenter.onLoginSuccess();
                    }
                }

                @Override
                public void onError(NeutronError neutronError) {

                }
            });
        }

    }

    private void onCommentClick(View view) {

        PointSDK.trackEvent("answer_detail_comment");
        BBSPointUtils.trackClick("answer_detail_comment_click");

        presenter.openComments();

    }

    private void bindClick(View view, final View.OnClickListener listener) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchClick(listener, view);
            }
        });

    }

    /**
     * Central gate for every control bound through bindClick, so none of them reacts while
     * animating is true.
     */
    private void dispatchClick(View.OnClickListener listener, View view) {

        if (!animating) {
            listener.onClick(view);
        }

    }

    public void showUserGuide() {

        // The preference is set before the guide is shown, so the guide appears at most once for
        // as long as the preference is kept.
        if (!BBSSharedPreferencesUtils.getBoolean("bbs_answer_user_guide_1", false)) {
            BBSSharedPreferencesUtils.putBoolean("bbs_answer_user_guide_1", true);
            BBSSharedPreferencesUtils.putBoolean("bbs_answer_user_guide_1", true);
            userGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideUserGuide(v);
                }
            });
            userGuide.setVisibility(View.VISIBLE);
        }

    }

    private void hideUserGuide(View view) {

        userGuide.setVisibility(View.GONE);

    }

    @Override
    public BBSRecyclerView getRecyclerView() {

        return recyclerView;

    }

    @Override
    public void showError(String msg, ErrorType type) {

        // These views are looked up on each call, inside errorRootView.
        AppCompatTextView message = (AppCompatTextView) errorRootView.findViewById(R.id.message);
        AppCompatImageView errorIcon = (AppCompatImageView) errorRootView.findViewById(R.id.error_icon);
        Button reloadBtn = (Button) errorRootView.findViewById(R.id.reload);
        // A null or empty message falls back to the generic network error text.
        if (TextUtils.isEmpty(msg)) {
            message.setText(R.string.bbs_hint_net_error);
        } else {
            message.setText(msg);
        }
        // Any other error type keeps the icon and reload button state from the previous call.
        switch (type) {
            case NET_ERROR:
                errorIcon.setImageResource(R.mipmap.bbs_network_error);
                reloadBtn.setVisibility(View.VISIBLE);
                break;
            case NO_MORE_DATA:
                errorIcon.setImageResource(R.mipmap.bbs_qa_no_data);
                reloadBtn.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // If the content area is empty, the full-screen error is shown. Otherwise a toast reports
        // the error and the current answer stays visible.
        if (contentParent.getChildCount() == 0) {
            errorRootView.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(msg)) {
            BBSToastGenerator.showRes(R.string.bbs_hint_net_error);
        } else {
            BBSToastGenerator.showText(msg);
        }

    }

    @Override
    public void hideError() {

        errorRootView.setVisibility(View.GONE);

    }

    private void renderTitle() {

        // Passing 1 gives headerAlpha 0, since (1 - 1) / 98 * 100 = 0, so a new answer starts with
        // a transparent bar and white icons.
        updateHeaderAlpha(1);
        titleText.setText(answerData.title);

    }

    private void renderDetail() {
        // Without a next answer, the mask is shown and the button is made unclickable. A listener
        // bound for an earlier answer stays attached but no longer fires.
        if (answerData.hasNext) {
            setNextMaskVisible(false);
            nextButton.setClickable(true);
            bindClick(nextButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNextClick(v);
                }
            });
        } else {
            setNextMaskVisible(true);
            nextButton.setClickable(false);
        }

        if (answerData.hasPrevious) {
            setPreviousMaskVisible(false);
            previousButton.setClickable(true);
            bindClick(previousButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPreviousClick(v);
                }
            });
        } else {
            setPreviousMaskVisible(true);
            previousButton.setClickable(false);
        }
        // The count text is hidden when there are no likes.
        likeText.setVisibility(answerData.answer.likeCount == 0 ? View.GONE : View.VISIBLE);
        likeText.setTextColor(answerData.liked ?
                BBSResourcesCompat.getColor(R.color.bbs_global_primary_color, presenter.getActivity()) : BBSResourcesCompat.getColor(R.color.bbs_global_text_color2, presenter.getActivity()));
        // Each render resets the text to 22dp start padding, wrap-content width and start gravity,
        // because an earlier render may have switched it to the wide layout.
        likeText.setPadding(BBSDensityUtil.dip2px(presenter.getActivity(), 22), likeText.getPaddingTop(), likeText.getPaddingRight(), likeText.getPaddingBottom());
        ViewGroup.LayoutParams params = likeText.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        likeText.setLayoutParams(params);
        likeText.setGravity(Gravity.START);
        // Runs once after the next layout pass and removes itself first. If the formatted count
        // wraps onto more than one line, the text drops its start padding, fills the width and
        // aligns to the end.
        likeText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                likeText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (likeText.getLineCount() > 1) {
                    likeText.setPadding(0, likeText.getPaddingTop(), likeText.getPaddingRight(), likeText.getPaddingBottom());
                    likeText.setGravity(Gravity.END);
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    likeText.setLayoutParams(params);
                }
            }
        });
        likeText.setText(BBSUnitUtils.formatCount(answerData.answer.likeCount));
        // Both icons get the same image, so the copy animated by likeAnimator matches the real
        // icon.
        likeIcon.setImageResource(answerData.liked ? R.mipmap.bbs_answer_detail_like : R.mipmap.bbs_answer_detail_unlike);
        likeIconVirtual.setImageResource(answerData.liked ? R.mipmap.bbs_answer_detail_like : R.mipmap.bbs_answer_detail_unlike);
        bindClick(findViewById(R.id.answer_button), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLikeClick(v);
            }
        });

    }

    private void onNextClick(View view) {

        PointSDK.trackEvent("answer_detail_next");
        BBSPointUtils.trackClick("answer_detail_next_click");

        presenter.loadNext();

    }

    private void onPreviousClick(View view) {

        PointSDK.trackEvent("answer_detail_front");
        BBSPointUtils.trackClick("answer_detail_prev_click");

        presenter.loadPrevious();

    }

    private void onLikeClick(View view) {

        // Re-renders and plays the animation only when the presenter returns true from toggleLike.
        if (presenter.toggleLike()) {
            renderDetail();
            likeAnimator.play();
        }

    }

    @Override
    public void showComments(List<AnswerCommentList.DataBean> items) {

        // recyclerView is null until the first showAnswer, so updates sent before then are
        // dropped.
        if (recyclerView == null) {
            return;
        }
        ((BBSAnswerDetailAdapter) recyclerView.getAdapter()).setComments(items);

    }

    @Override
    public void showRewards(BBSRewardList data) {

        if (recyclerView == null) {
            return;
        }
        ((BBSAnswerDetailAdapter) recyclerView.getAdapter()).setRewards(data);

    }

    @Override
    public void showLoading() {

        if (recyclerView == null) {
            return;
        }
        ((BBSAnswerDetailAdapter) recyclerView.getAdapter()).setFooterStatus(BBSFooterHolder.FooterStatus.LOADING);

    }

    @Override
    public void showReady() {

        if (recyclerView == null) {
            return;
        }
        ((BBSAnswerDetailAdapter) recyclerView.getAdapter()).setFooterStatus(BBSFooterHolder.FooterStatus.READY);

    }

    @Override
    public void showLoadError() {

        // The footer returns to READY rather than an error state, so a later scroll to the end can
        // try again; the toast reports the failure.
        if (recyclerView == null) {
            return;
        }
        ((BBSAnswerDetailAdapter) recyclerView.getAdapter()).setFooterStatus(BBSFooterHolder.FooterStatus.READY);
        BBSToastGenerator.showRes(R.string.bbs_hint_net_error);

    }

    @Override
    public void showNoMore() {

        if (recyclerView == null) {
            return;
        }
        ((BBSAnswerDetailAdapter) recyclerView.getAdapter()).setFooterStatus(BBSFooterHolder.FooterStatus.NO_MORE);

    }

    @Override
    public void showAnswer(BBSAnswerDetail.DataBean dataBean, Boolean forward) {

        // Each answer gets a new list and adapter. Older lists are removed from contentParent
        // either right away or after the slide.
        answerData = dataBean;
        buildRecyclerView();
        renderDetail();
        renderTitle();

        // A null direction means first display: the content is replaced without animation, and the
        // user guide may be shown.
        if (forward == null) {
            contentParent.removeAllViews();
            contentParent.addView(recyclerView);
            showUserGuide();
        } else {
            contentParent.addView(recyclerView);
            // The direction decides which way each view moves. forward true gives the new list
            // offset -height and the old children exitOffset +height; false swaps the signs. For
            // example, with a content height of 1600, forward uses -1600 for the new list and 1600
            // for the old views.
            int height = contentParent.getHeight();
            int offset = forward ? -height : height;
            int exitOffset = forward ? height : -height;
            List<ObjectAnimator> animators = new ArrayList<>();
            final List<View> childrenNeedRemoved = new ArrayList<>();
            // The loop also visits the new list. It is added to childrenNeedRemoved too, but
            // removeAnimatedViews skips it.
            for (int i = 0; i < contentParent.getChildCount(); i++) {
                final View child = contentParent.getChildAt(i);
                ObjectAnimator animator;
                if (child == recyclerView) {
                    animator = ObjectAnimatorUtils.createTranslationY(child, offset, offset, 0, 300, 0, PathInterpolatorCompat.create(0.42f, 0, 1, 1));
                } else {
                    animator = ObjectAnimatorUtils.createTranslationY(child, 0, 0, exitOffset, 300, 0, PathInterpolatorCompat.create(0, 0, 0.58f, 1));
                }
                animators.add(animator);
                childrenNeedRemoved.add(child);
            }
            // Set before any animator starts, so no click slips in during the transition.
            animating = true;
            for (ObjectAnimator animator : animators) {
                animator.start();
            }
            // Removal is scheduled 350 ms later on the main thread. Until then, old and new views
            // share contentParent and clicks stay blocked.
            AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                @Override
                public void call() {
                    removeAnimatedViews(childrenNeedRemoved);
                }
            }, 350, TimeUnit.MILLISECONDS);
        }

    }

    private void removeAnimatedViews(List childrenNeedRemoved) {

        for (View child : (List<View>) childrenNeedRemoved) {
            // The newest list is compared by reference, so only the views that slid out are
            // removed.
            if (child != recyclerView) {
                contentParent.removeView(child);
            }
        }
        // Clears the gate set in showAnswer, so clicks work again.
        animating = false;

    }

    @Override
    public void showProgress(boolean show) {

        findViewById(R.id.progress).setVisibility(show ? View.VISIBLE : View.GONE);

    }

    public void setNextMaskVisible(boolean visible){
        nextButtonMask.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPreviousMaskVisible(boolean visible){
        previousButtonMask.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void buildRecyclerView() {

        recyclerView = new BBSRecyclerView(presenter.getActivity());
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The adapter gets a callback that records the header title height and a supplier of the
        // list's current width.
        BBSAnswerDetailAdapter adapter = new BBSAnswerDetailAdapter(answerData, presenter,
                view -> measureHeadTitle(view), recyclerView::getWidth);
        recyclerView.setAdapter(adapter);
        recyclerView.setScrollChangeListener((deltaX, deltaY) -> onScrollChanged(deltaX, deltaY));
        recyclerView.setScrollToEndListener(() -> onScrollToEnd());

    }

    private void measureHeadTitle(View view) {

        headTitleHeight = view.findViewById(R.id.answer_head_title).getHeight();

    }

    private void onScrollChanged(int deltaX, int deltaY) {

        // Until the title height is known, scrolling keeps headerAlpha at 0.
        if (headTitleHeight == 0) {
            updateHeaderAlpha(1);
        } else {
            // Worked case: with a title height of 200 and deltaY 100, the input is 0.5, which
            // becomes 0.5 / 98 * 100 ≈ 0.51 opacity. The bar is fully opaque once deltaY reaches
            // 196, which is 0.98 of the height.
            updateHeaderAlpha(1 - (double)deltaY / headTitleHeight);
        }

    }

    private void onScrollToEnd() {

        presenter.loadMoreComments();

    }

    private void updateHeaderAlpha(double alpha) {

        // Inverts the input, scales it by 100/98 and clamps it to [0, 1]. An input of 1 gives 0,
        // and any input of 0.02 or less gives 1.
        alpha = (1 - alpha) / (100 - 2) * 100;
        alpha = Math.max(Math.min(alpha, 1), 0);
        headerAlpha = (float)alpha;
        // The white bar background and the black title text share this alpha, from 0 to 255. For
        // example, headerAlpha 0.51 gives 130.
        int colorAlpha = (int)(255 * headerAlpha);
        int color = Color.argb(colorAlpha, 255, 255, 255);
        int textColor = Color.argb(colorAlpha, 0 , 0, 0);
        titleText.setTextColor(textColor);
        actionBar.setBackgroundColor(color);
        // Above 0.2 opacity the bar is light enough for dark icons; at or below it, white icons
        // are used.
        backIcon.setImageResource(headerAlpha > 0.2 ? R.mipmap.bbs_icon_back_black : R.mipmap.bbs_icon_back_white);
        shareIcon.setImageResource(headerAlpha > 0.2 ? R.mipmap.bbs_share_icon_black : R.mipmap.bbs_share_icon_white);
        favoriteIcon.setImageResource(getFavoriteIconRes(headerAlpha));

    }

    private int getFavoriteIconRes(double alpha) {

        // Uses the same 0.2 threshold as the back and share icons, so all action-bar icons switch
        // together.
        if (alpha > 0.2) {
            return isFavorited() ? R.mipmap.bbs_icon_answer_favorited_black : R.mipmap.bbs_icon_answer_favorite_black;
        } else {
            return isFavorited() ? R.mipmap.bbs_icon_answer_favorited_white : R.mipmap.bbs_icon_answer_favorite_white;
        }

    }

    private boolean isFavorited() {

        // Reports false before any answer is shown.
        return answerData != null && answerData.favorited;

    }

    private View findViewById(@IdRes int id) {

        // Only works after getRootView has inflated rootView.
        return rootView.findViewById(id);

    }

}
