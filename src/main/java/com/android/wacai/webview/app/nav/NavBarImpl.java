/*
 * A LinearLayout-based web page navigation bar that turns NavBarOption values into view changes:
 * visibility with slide animations, a colour theme that also tints the status bar, a title with
 * optional subtitle, back and close buttons, and page-defined menu buttons. Each call to apply
 * merges its options into one accumulated option set. While batching, apply only merges;
 * onBatchApply then replays the whole merged set once. After that, each apply touches only the
 * fields set in the options passed in. Buttons call back into the host Activity, a custom close
 * action, or the web view's JavaScript.
 */
package com.android.wacai.webview.app.nav;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.wacai.webview.IWacWebView;
import com.android.wacai.webview.NavBar;
import com.android.wacai.webview.NavBarOption;
import com.android.wacai.webview.ProxyPage;
import com.android.wacai.webview.R;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.app.nav.NavBarThemes.BlueTheme;
import com.android.wacai.webview.app.nav.NavBarThemes.INavBarTheme;
import com.android.wacai.webview.app.nav.NavBarThemes.RedTheme;
import com.android.wacai.webview.app.nav.NavBarThemes.WhiteTheme;
import android.animation.ArgbEvaluator;
import com.android.wacai.webview.helper.NavBarHelper;
import com.android.wacai.webview.utils.WvDensityUtil;
import com.android.wacai.webview.utils.WvImageManager;
import com.android.wacai.webview.widget.ColorMaskImageView;
import com.android.wacai.webview.widget.StatusBarCompat;
import com.lanrovan.lib.common.utils.ViewUtils;

import rx.functions.Func0;

/**
 * default webview NavBar implement.
 */
public class NavBarImpl extends LinearLayout implements NavBar, INavBarBatchApplyable {

    /**
     * Null until a style that style2Theme knows has been applied; applyMenuButton falls back to it
     * for the icon colour.
     */
    private INavBarTheme mCurrentTheme;

    /**
     * Starts GONE in initActionBar, so the bar stays hidden until an applied option sets visible
     * to true.
     */
    private ViewGroup mActionBarContainer;

    /**
     * 当前的options.
     * <p>
     * Every applied option is merged into it, so {@link #getOption()} may return multiple properties.
     */
    private NavBarOption mFinalOption = new NavBarOption();

    /**
     * Required by onBatchApply, reset and getHelper; none of them checks it for null, so set it
     * before calling them.
     */
    private WacWebViewContext mWacWebViewContext;

    private boolean mImmersiveEffectEnable = true;
    /**
     * Starts true, so apply only merges options until onBatchApply clears it and applies the
     * merged set.
     */
    private boolean mBatching = true;
    /**
     * Returns true when it has handled the close click; false or null lets the close button finish
     * the Activity.
     */
    private Func0<Boolean> mCloseAction;

    private NavBarHelper mNavBarHelper;

    /**
     * Each constructor inflates the bar layout and looks up its views through init.
     */
    public NavBarImpl(Context context) {
        super(context);
        init();
    }

    public NavBarImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavBarImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NavBarImpl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public void setWebViewContext(WacWebViewContext wacWebViewContext) {
        mWacWebViewContext = wacWebViewContext;
    }

    private ViewGroup mWebBtnContainer;

    //----------View
    private TextView mTitleView;
    private TextView mSubTitleView;
    private ColorMaskImageView mBackView;
    private ColorMaskImageView mCloseView;
    private View mDivideView;

    private void init() {

        // The layout is attached to this view, so the findViewById calls in initActionBar search
        // its children.
        LayoutInflater.from(getContext()).inflate(R.layout.webv_actionbar, this);

        initActionBar();
    }

    private void initActionBar() {
        mWebBtnContainer = findViewById(R.id.wv_web_btn_container);

        mTitleView = findViewById(R.id.wv_titleMain);
        mSubTitleView = findViewById(R.id.wv_titleSub);
        mDivideView = findViewById(R.id.action_divider);

        mActionBarContainer = findViewById(R.id.abContainer);
        mActionBarContainer.setVisibility(GONE);

        View backBtn = findViewById(R.id.back_container);
        // The back button goes to the Activity found by unwrapping the context, so the host's own
        // back handling runs.
        backBtn.setOnClickListener(v -> {
            Activity activity = getActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        mBackView = ViewUtils.findView(backBtn, R.id.wv_iv_back);
        mCloseView = ViewUtils.findView(this, R.id.wv_iv_close);
    }

    /**
     * A pinned title; while it is non-null, every title update shows this text instead of the one
     * passed in.
     */
    private String mMaintainTitle;

    /**
     * Ignores null titles and titles matching Patterns.WEB_URL, so a page address is not shown in
     * place of a real title.
     */
    public void setTitleInternal(CharSequence title, boolean isShowSubtitle) {
        if (mMaintainTitle != null) {
            setCustomTitle(mMaintainTitle, isShowSubtitle);
            return;
        }

        if (title == null) {
            return;
        }

        if (Patterns.WEB_URL.matcher(title).matches()) {
            return;
        }

        setCustomTitle(title, isShowSubtitle);
    }

    @Override
    public void setTitle(CharSequence title) {
        setTitleInternal(title, true);
    }

    @Override
    public NavBarOption getOption() {
        return mFinalOption;
    }

    /**
     * 设置维持的title.
     */
    @Override
    public void setMaintainTitle(String maintainTitle) {
        // Pinning first makes setTitle show this text; passing null removes the pin, and
        // setTitle(null) then changes nothing.
        mMaintainTitle = maintainTitle;
        setTitle(maintainTitle);
    }

    private void setMaintainTitleInternal(String maintainTitle, boolean isShowSubtitle) {
        mMaintainTitle = maintainTitle;
        setTitleInternal(maintainTitle, isShowSubtitle);
    }

    @Override
    public boolean isShow() {
        // Both this view and the inner bar container must be visible; the bar can be hidden while
        // this layout stays visible.
        return getVisibility() == VISIBLE && mActionBarContainer.getVisibility() == VISIBLE;
    }

    /**
     * 获取helper实例
     */
    @Override
    public NavBarHelper getHelper() {
        // Created lazily with the context current at the first call; a later setWebViewContext
        // does not reach an existing helper.
        if (mNavBarHelper == null) {
            mNavBarHelper = new NavBarHelper(this, mWacWebViewContext);
        }

        return mNavBarHelper;
    }

    @Override
    public void disableImmersiveEffect() {
        mImmersiveEffectEnable = false;
    }

    @Override
    public void onBatchApply() {
        // Clearing the flag before apply is required; otherwise apply would only merge and return.
        // mFinalOption is passed as itself, so apply skips the self-merge and replays every merged
        // field.
        mBatching = false;
        apply(mWacWebViewContext, mFinalOption);
    }

    /**
     * 统一操作，此处不会对参数进行重设
     */

    @Override
    public void apply(WacWebViewContext context, NavBarOption options) {

        // merge
        if (options != mFinalOption) {
            // The identity check keeps onBatchApply from merging the merged set into itself.
            mFinalOption.merge(options);
        }

        // Up to here every call is recorded; the UI changes below run only once batching is over.
        if (mBatching) {
            return;
        }

        // show visible
        if (options.visible != null) {
            if (options.visible) {
                animate2Show();
            } else {
                // visibleAnim only affects hiding; showing always goes through animate2Show.
                if (options.visibleAnim) {
                    animate2Hide();
                } else {
                    ViewUtils.hide(mActionBarContainer);
                }
            }
        }

        //theme
        if (options.style != null) {
            applyActionBarStyle(options.style, options.backgroundColor, options.animate);
        }

        // title
        if (options.title != null) {
            String title;
            final boolean isShowSubtitle;
            // Title and subtitle are joined with "-" and setCustomTitle splits them again, e.g.
            // "Loan" and "Detail" become "Loan-Detail", shown as "Loan" over "Detail". The pinned
            // title keeps later page titles from overriding it.
            if (!TextUtils.isEmpty(options.subTitle)) {
                isShowSubtitle = true;
                title = options.title + "-" + options.subTitle;
                setMaintainTitleInternal(title, isShowSubtitle);
            } else {
                isShowSubtitle = false;
                title = options.title;
                setMaintainTitleInternal(title, isShowSubtitle);
            }
        }


        // A size of zero or less means unset, and the current size is kept.
        if (options.titleFontSize > 0) {
            mTitleView.setTextSize(options.titleFontSize);
        }

        if (options.subTitleFontSize > 0) {
            mSubTitleView.setTextSize(options.subTitleFontSize);
        }

        // buttons
        if (options.backButton != null) {
            applyBackButton(options);
        }

        if (options.closeButton != null) {
            applyCloseButton(options);
        }

        if (options.customButtons != null) {
            applyMenuButton(options.customButtons, context.getWebView());
        }

        // color
        if (options.foregroundColor != Integer.MIN_VALUE) {
            applyForegroundColor(this, options.foregroundColor);
        }

        if (NavBarOption.isValidColor(options.titleColor)) {
            applyTitleColor(this, options.titleColor);
        }

        //common
        if (options.divider != null) {
            mDivideView.setVisibility(options.divider ? VISIBLE : GONE);
        }
        if (options.dividerColor != Integer.MIN_VALUE) {
            mDivideView.setBackgroundColor(options.dividerColor);
        }
    }

    private void setCustomTitle(CharSequence mTitle, boolean isShowSubtitle) {

        // A title equal to ProxyPage.getTitle(), an empty title, or a non-String value such as a
        // styled CharSequence leaves the current text unchanged.
        if (TextUtils.equals(ProxyPage.getTitle(), mTitle)) {
            return;
        }

        if (TextUtils.isEmpty(mTitle)) {
            return;
        }

        if (!(mTitle instanceof String) || mTitleView == null || mSubTitleView == null) {
            return;
        }

        // "title-subtitle" is split into main title and subtitle
        String title = (String) mTitle;
        String[] split = title.split("-");
        // With a subtitle the main and sub lines use 16 and 13 sp and show only the first two "-"
        // pieces. Otherwise the whole trimmed text is shown at 18 sp and the subtitle is hidden.
        if (isShowSubtitle && split.length >= 2) {
            mTitleView.setTextSize(16);
            mSubTitleView.setTextSize(13);
            mTitleView.setText(split[0].trim());
            mSubTitleView.setText(split[1].trim());
            mSubTitleView.setVisibility(VISIBLE);
        } else {
            mTitleView.setTextSize(18);
            mTitleView.setText(title.trim());
            mSubTitleView.setVisibility(GONE);
        }
    }

    //text color effect

    private void applyActionBarStyle(NavBarOption.Style style, int backgroundColor, boolean animate) {
        // Kept so an animation can start from the previous theme's background colour.
        INavBarTheme oldTheme = mCurrentTheme;

        // look if it is defined.
        INavBarTheme theme = style2Theme(style);
        // Styles without a theme leave the current theme and every colour untouched.
        if (theme == null) {
            return;
        }
        mCurrentTheme = theme;

        // Theme colours go first, so any foregroundColor or titleColor in the same apply call
        // overrides them afterwards.
        applyForegroundColor(this, mCurrentTheme.foregroundColor());
        applyTitleColor(findViewById(R.id.titleContainer), mCurrentTheme.titleColor());

        //other ui
        mBackView.setImageResource(R.drawable.webv_btn_back2);
        mCloseView.setImageResource(R.drawable.webv_close);

        // Integer.MIN_VALUE means no explicit background, so the theme's own colour is used.
        if (backgroundColor == Integer.MIN_VALUE) {
            backgroundColor = mCurrentTheme.backgroundColor();
        }

        int statusBarMode = 0;
        // WhiteTheme is matched by exact class and is the only theme that passes 112 to
        // StatusBarCompat; all others pass 0.
        if (mCurrentTheme.getClass() == WhiteTheme.class) {
            statusBarMode = 112;
        }

        // Animation needs a previous theme, so the first themed apply always sets the colour
        // directly. The fade runs from the old theme's background (not a custom colour) over 800
        // ms.
        if (oldTheme != null && animate) { //need animation
            ValueAnimator animator = ValueAnimator
                    .ofObject(new ArgbEvaluator(), oldTheme.backgroundColor(), backgroundColor)
                    .setDuration(400 * 2);

            // gradientBackgroundColor null or true means every animation frame applies the
            // interpolated colour. false sets the final colour at once, and the animator then runs
            // with no listener.
            if (mFinalOption.gradientBackgroundColor == null || mFinalOption.gradientBackgroundColor) {
                int finalStatusBarMode = statusBarMode;
                animator.addUpdateListener(animation ->
                        applyBackgroundColor((Integer) animation.getAnimatedValue(), finalStatusBarMode)
                );
            } else {
                applyBackgroundColor(backgroundColor, statusBarMode);
            }

            animator.start();

        } else { //no animation

            applyBackgroundColor(backgroundColor, statusBarMode);
        }


        // Divider visibility and colour come from the theme; an explicit divider option in the
        // same apply call overrides them later.
        mDivideView.setVisibility(mCurrentTheme.showDivider() ? VISIBLE : GONE);
        mDivideView.setBackgroundColor(mCurrentTheme.dividerColor());
    }

    private void applyBackgroundColor(int backgroundColor, int statusBarMode) {
        mActionBarContainer.setBackgroundColor(backgroundColor);

        // The status bar is tinted only when immersive mode is on, the context is itself an
        // Activity (not a wrapper), and the colour is not transparent.
        if (mImmersiveEffectEnable && getContext() instanceof Activity && backgroundColor != Color.TRANSPARENT) {
            StatusBarCompat.setStatusBarColor(((Activity) getContext()), backgroundColor, statusBarMode);
        }
    }

    /**
     * Each call builds a fresh theme object, so themes carry no state between applies.
     */
    private INavBarTheme style2Theme(NavBarOption.Style style) {
        INavBarTheme theme;

        if (style == NavBarOption.Style.RED) {
            theme = new RedTheme();

        } else if (style == NavBarOption.Style.WHITE) {
            theme = new WhiteTheme();

        } else if (style == NavBarOption.Style.BLUE) {
            theme = new BlueTheme();

        } else {
            theme = null;
        }

        return theme;
    }


    /**
     * Icons are tinted beneath root, but the menu text colour always goes to the web button
     * container found from this bar.
     */
    private void applyForegroundColor(ViewGroup root, @ColorInt int color) {
        applyIconColor(root, color);
        applyMenuTextColor(findViewById(R.id.wv_web_btn_container), color);
    }

    /**
     * Walks the whole subtree, so nested icons are tinted, not only direct children.
     */
    private void applyIconColor(ViewGroup root, @ColorInt int color) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View view = root.getChildAt(i);
            if (view instanceof ColorMaskImageView) {
                ((ColorMaskImageView) view).setMaskColor(color);
            }
            if (view instanceof ViewGroup) {
                applyIconColor((ViewGroup) view, color);
            }
        }
    }

    /**
     * Recurses like applyIconColor, colouring every TextView, such as text menu buttons, under the
     * container.
     */
    private void applyMenuTextColor(ViewGroup root, @ColorInt int color) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View view = root.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            }
            if (view instanceof ViewGroup) {
                applyMenuTextColor((ViewGroup) view, color);
            }
        }
    }

    private void applyTitleColor(ViewGroup root, @ColorInt int color) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View view = root.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            }
            if (view instanceof ViewGroup) {
                applyTitleColor((ViewGroup) view, color);
            }
        }
    }

    /**
     * 应用关闭按钮
     * <p>
     * 可见性 外观变更
     */
    private void applyCloseButton(NavBarOption options) {
        // A null visible leaves the button as it is; an icon resource takes priority over an icon
        // URL, and with neither the current icon stays.
        View closeBtn = ViewUtils.findView(this, R.id.close_container);

        if (options.closeButton.visible != null) {
            if (options.closeButton.visible) {
                ViewUtils.show(closeBtn);

                // A custom close action returning true handles the click; otherwise the Activity
                // found from the context is finished.
                closeBtn.setOnClickListener(view -> {
                    if (mCloseAction != null && mCloseAction.call()) {
                        return;
                    }

                    Activity activity = getActivity(getContext());
                    if (activity != null) {
                        activity.finish();
                    }
                });

                if (options.closeButton.iconResId != 0) {
                    mCloseView.setImageResource(options.closeButton.iconResId);
                } else if (!TextUtils.isEmpty(options.closeButton.iconUrl)) {
                    WvImageManager.getInstance().load(mCloseView, options.closeButton.iconUrl);
                    mCloseView.setContentDescription(options.closeButton.iconUrl);
                }
            } else {
                ViewUtils.hide(closeBtn);
            }
        }
    }


    /**
     * Same rules as the close button except for clicks: the back listener is set once in
     * initActionBar and is not replaced here.
     */
    private void applyBackButton(NavBarOption options) {
        View backBtn = ViewUtils.findView(this, R.id.back_container);

        if (options.backButton.visible != null) {
            if (options.backButton.visible) {
                ViewUtils.show(backBtn);

                ColorMaskImageView backView = backBtn.findViewById(R.id.wv_iv_back);
                if (options.backButton.iconResId != 0) {
                    backView.setImageResource(options.backButton.iconResId);
                } else if (!TextUtils.isEmpty(options.backButton.iconUrl)) {
                    WvImageManager.getInstance().load(backView, options.backButton.iconUrl);
                    backView.setContentDescription(options.backButton.iconUrl);
                }
            } else {
                ViewUtils.hide(backBtn);
            }
        }
    }

    private void applyMenuButton(NavBarOption.MenuBtn[] menuBtns, final IWacWebView webView) {

        if (mWebBtnContainer != null) {
            // The old buttons are removed first, so an empty array, as reset passes, clears every
            // menu button.
            mWebBtnContainer.removeAllViews();
        }

        if (menuBtns == null || menuBtns.length == 0) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());

        for (NavBarOption.MenuBtn menuBtn : menuBtns) {
            View btnView = null;
            LinearLayout.LayoutParams lp = null;

            // Text buttons take their content width; image buttons are 44 dp wide. Both fill the
            // bar's height.
            switch (menuBtn.getType()) {
                case TEXT:
                    btnView = inflater.inflate(getWebTextBtnRes(), null);
                    TextView btnText = ((TextView) btnView);
                    btnText.setText(menuBtn.text);
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    break;

                case IMAGE:
                    btnView = inflater.inflate(getWebImageBtnRes(), null);
                    ImageView btnImage = ((ImageView) btnView);

                    if (menuBtn.iconResId != 0) {
                        btnImage.setImageResource(menuBtn.iconResId);
                    } else {
                        WvImageManager.getInstance().load(btnImage, menuBtn.iconUrl);
                    }
                    lp = new LinearLayout.LayoutParams(
                            WvDensityUtil.dip2px(getContext(), 44), ViewGroup.LayoutParams.MATCH_PARENT);

                    break;
            }

            if (btnView != null) {

                mWebBtnContainer.addView(btnView, lp);

                // A native click action takes priority; otherwise the button's message is
                // evaluated as JavaScript in the web view passed to apply.
                btnView.setOnClickListener(v -> {
                    if (menuBtn.clickAction != null) {
                        menuBtn.clickAction.call(v);
                    } else {
                        String callback = menuBtn.message;
                        webView.evalJavascript(callback, null);
                    }
                });
            }
        }

        // The new buttons are inflated with layout colours, so they are recoloured with the merged
        // foreground colour if it is valid, or else with the current theme's.
        if (NavBarOption.isValidColor(mFinalOption.foregroundColor)) {
            applyForegroundColor(this, mFinalOption.foregroundColor);
        } else if (mCurrentTheme != null) {
            applyForegroundColor(this, mCurrentTheme.foregroundColor());
        }
    }

    @LayoutRes
    private int getWebImageBtnRes() {
        return R.layout.webv_web_image_btn;
    }

    @LayoutRes
    private int getWebTextBtnRes() {
        return R.layout.webv_web_text_btn;
    }

    //---------------- helper

    private void animate2Show() {
        ViewUtils.show(mActionBarContainer);

        // move the parent box back to full screen if it was shifted up
        View root = ((View) this.getParent());
        // A negative y means animate2Hide slid the parent up; its height goes back to MATCH_PARENT
        // and it slides back to 0 over 500 ms.
        if (root.getY() < 0) {
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            root.setLayoutParams(layoutParams);
            root.animate().y(0).setDuration(500).start();
        }
    }

    private void animate2Hide() {
        View root = ((View) this.getParent());


        // Hiding does nothing if the bar is already gone or the parent is already shifted up.
        if (mActionBarContainer.getVisibility() == GONE || root.getY() < 0) {
            return;

        } else if (this.getHeight() == 0) {
            ViewUtils.hide(mActionBarContainer);

        } else {
            // The parent is made taller by the bar height and moved up by it, so the bar slides
            // off screen while the content still reaches the bottom. E.g. parent 1000 px, bar 56
            // px gives height 1056 and y -56.
            if (root.getY() >= 0) {
                ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
                layoutParams.height = root.getHeight() + this.getHeight();
                root.setLayoutParams(layoutParams);
                root.animate().y(-this.getHeight()).setDuration(500).start();
            }

            return;
        }
    }

    @Override
    public void customCloseAction(Func0<Boolean> action) {
        mCloseAction = action;
    }

    @Override
    public void reset() {
        // Removes the custom close action and the host's custom back handlers before restoring the
        // default buttons.
        customCloseAction(null);

        mWacWebViewContext.getHost().customBackFunction(null);
        mWacWebViewContext.getHost().customBackAction(null);

        // These options go through apply, so they are merged into mFinalOption and are only
        // recorded if batching has not ended yet.
        NavBarOption options = new NavBarOption();

        options.closeButton = new NavBarOption.ActionBtn();
        options.closeButton.visible = false;
        options.closeButton.iconUrl = null;

        options.backButton = new NavBarOption.ActionBtn();
        options.backButton.visible = true;
        options.backButton.iconUrl = null;

        //to reset to webview client style
        options.style = mFinalOption.style;

        options.customButtons = new NavBarOption.MenuBtn[0];

        apply(mWacWebViewContext, options);
    }

    /**
     * Unwraps ContextWrapper layers recursively until it finds an Activity; returns null when the
     * chain ends without one.
     */
    @Nullable
    Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
