/*
 * Wraps each subclass layout in the lr_lay_base frame, a custom action bar row above a content
 * container. onCreate hides the platform ActionBar; setContentView then inflates the frame, puts
 * the subclass layout inside the container and installs the frame. Subclasses shape the bar by
 * overriding hooks such as getMenuText, getBackResId and getBackgroundColor, which installBaseView
 * reads once. Afterwards findViewById is scoped to the content container, and back and menu clicks
 * are routed through onClick. A lazily created loading dialog is dismissed in onDestroy.
 */
package com.lanrovan.android.usersdksocialsecurity.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lanrovan.android.usersdksocialsecurity.R;
import com.lanrovan.android.usersdksocialsecurity.widget.LrLoadingDialog;

/**
 * 借壳actionbar的模版.让所有继承这个类的activity在onCreate的时候都有一个actionbar
 */
public class LrBaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * These views and the layout fields are set only by installBaseView, so they stay null until
     * setContentView(int) runs with useCustomBar true.
     */
    private TextView mTvActionBack;
    private TextView mTvActionMenu;
    private ViewGroup mContainerView;


    /**
     * 内容的父容器
     */
    private ViewGroup mContainer;
    /**
     * Bar height saved by hideActionBar and restored by showActionBar; it starts at 0.
     */
    private int lastActionBarHeight = 0;
    private View mActionLayout;

    /**
     * Boolean extra read by isFindPwd.
     */
    public static final String E_K_IS_FIND_PWD = "extra-key-isFindPwd";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before any subclass calls setContentView.
        beforeSetContentView();
    }

    /**
     * 隐藏系统actionbar
     */
    protected void beforeSetContentView() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }
    /*
     * 用于控制是否使用自定义的actionbar
     */
    protected boolean useCustomBar() {
        // Returning false makes setContentView and findViewById fall through to the platform
        // behavior and skips installBaseView.
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        if (useCustomBar()) {
            // Inflating with attachToRoot true adds the subclass layout to mContainer;
            // setContentView(view) then resolves to the View overload, which this class does not
            // override, so it does not recurse.
            View view = installBaseView();
            getLayoutInflater().inflate(layoutResID, mContainer, true);
            setContentView(view);
        } else {
            super.setContentView(layoutResID);
        }
        // Clears the window background so only the layout's own backgrounds are drawn.
        getWindow().setBackgroundDrawable(null);
    }


    /**
     * 对父类的方法进行重写,当useCustomActionBar = false的时候表示使用了系统actionbar所以返回的为super.findViewById()
     * 当useCustomActionBar = true 表示使用了自定义的actionbar是不需要来查找actionbar的上内容的(
     * 因为actionbar上的内容是被单独存放的)所以返回的是mContainer.findViewById()
     */
    @Override
    public View findViewById(int id) {
        // Before setContentView, mContainer is null and the lookup falls back to the whole window;
        // views in the bar are not reachable here once the container exists.
        return useCustomBar() ? (mContainer != null ? mContainer.findViewById(id) : super.findViewById(id)) : super
                .findViewById(id);

    }

    /**
     * Requires installBaseView to have run; before that mActionLayout is null.
     */
    public View findViewByIdFromActionBar(int id) {
        return mActionLayout.findViewById(id);
    }

    /**
     * 将view的父容器作为配置成我需要的actionbar
     */
    private View installBaseView() {
        View contentView = getLayoutInflater().inflate(R.layout.lr_lay_base, null);

        Resources res = getResources();
        TypedValue acctionbarValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.tool_bar_background, acctionbarValue, true);
        // A data value of 0, as left when the theme gives no value, selects actionbarDefaultBg.
        if (acctionbarValue.data == 0) {
            contentView.findViewById(R.id.actionLayout).setBackgroundColor(getResources().getColor(R.color.actionbarDefaultBg));
        } else {
            contentView.findViewById(R.id.actionLayout).setBackgroundColor(acctionbarValue.data);
        }
        mActionLayout = contentView.findViewById(R.id.actionLayout);
        mContainerView = (ViewGroup) contentView;
        mContainer = (ViewGroup) contentView.findViewById(R.id.contentLayout);
        // 优先判断背景
        int colorBg = getBackgroundColor();
        // A background color other than -1 covers the whole frame and makes the bar and content
        // transparent so it shows through both; otherwise only the content container is colored,
        // and a content color of -1 leaves it as inflated.
        if (colorBg != -1) {
            contentView.setBackgroundColor(res.getColor(colorBg));
            mActionLayout.setBackgroundColor(res.getColor(android.R.color.transparent));
            mContainer.setBackgroundColor(res.getColor(android.R.color.transparent));
        } else {
            int colorContent = getContentColor();
            if(colorContent!=-1) {
                mContainer.setBackgroundColor(res.getColor(colorContent));
            }
        }

        mTvActionBack = (TextView) contentView.findViewById(R.id.tvActionBack);
        mTvActionBack.setOnClickListener(this);// 设置点击事件
        CharSequence title = getTitle();
        // A null title, or one equal to the activity's full class name, is shown as an empty
        // label.
        if (title == null || this.getClass().getName().equals(title)) {
            title = "";
        }
        mTvActionBack.setText(title);

        // A positive back icon resource replaces the title text with that icon and blue text;
        // otherwise isWhiteBackIndicator picks the white or black arrow and the title stays.
        if (getBackResId() > 0) {
            mTvActionBack.setText("");
            mTvActionBack.setCompoundDrawablesWithIntrinsicBounds(getBackResId(), 0, 0, 0);
            mTvActionBack.setTextColor(res.getColor(R.color.lr_blue));
        } else if (isWhiteBackIndicator()) {
            mTvActionBack.setTextColor(res.getColor(R.color.lr_white));
            mTvActionBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lr_white_back_indicator, 0, 0, 0);
        } else {
            mTvActionBack.setTextColor(res.getColor(R.color.lr_txt_black));
            mTvActionBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lr_black_back_indicator, 0, 0, 0);
        }

        mTvActionMenu = (TextView) contentView.findViewById(R.id.tvActionMenu);
        String menu = getMenuText();
        // Empty menu text hides the menu item; otherwise its tag carries getMenuId for onClick,
        // and the text color changes only for an id above 0, so the default -1 keeps the layout's
        // color.
        if (TextUtils.isEmpty(menu)) {
            mTvActionMenu.setVisibility(View.GONE);
        } else {
            mTvActionMenu.setVisibility(View.VISIBLE);
            mTvActionMenu.setText(menu);
            mTvActionMenu.setTag(getMenuId());
            mTvActionMenu.setOnClickListener(this);
            // action bar menu text color
            int actionbarMenuTextColor = getMenuTextColor();
            if (actionbarMenuTextColor > 0)
                mTvActionMenu.setTextColor(getResources().getColor(actionbarMenuTextColor));

        }

        View vUnderLine = contentView.findViewById(R.id.vActionUnderLine);
        vUnderLine.setVisibility(isShowUnderLine() ? View.VISIBLE : View.GONE);

        return contentView;
    }

    /**
     * Hook defaults: -1 means no override for the frame background, the menu text color and the
     * back icon; subclasses return color or drawable resource ids.
     */
    protected int getBackgroundColor() {
        return -1;
    }
    protected int getMenuTextColor(){
        return -1;
    }
    protected int getBackResId() {
        return -1;
    }

    /**
     * Default content color; a subclass returning -1 leaves the container's background as
     * inflated.
     */
    protected int getContentColor() {
        return R.color.lr_main_bg;
    }

    protected boolean isWhiteBackIndicator() {
        return true;
    }

    protected boolean isShowUnderLine() {
        return true;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Also updates the bar label once it exists; before setContentView only the platform title
        // changes.
        super.setTitle(title);
        if (mTvActionBack != null) {
            mTvActionBack.setText(title);
        }
    }

    /**
     * 隐藏actionBar
     */
    protected void hideActionBar() {
        // 记下当前高度后将action bar高度置0并隐藏
        ViewGroup.LayoutParams layouts = mActionLayout.getLayoutParams();
        // Only a non-zero height is remembered, so a second hideActionBar call keeps the original
        // height for showActionBar.
        if (layouts.height != 0) {
            lastActionBarHeight = layouts.height;
        }
        layouts.height = 0;
        mActionLayout.setLayoutParams(layouts);
        mActionLayout.setVisibility(View.GONE);
        mActionLayout.invalidate();
    }

    /**
     * 展示actionBar
     */
    protected void showActionBar() {
        ViewGroup.LayoutParams layouts = mActionLayout.getLayoutParams();
        // Restores the height saved by hideActionBar; lastActionBarHeight starts at 0, so this is
        // meant to follow a hideActionBar call.
        layouts.height = lastActionBarHeight;
        mActionLayout.setLayoutParams(layouts);
        mActionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 获取actionbar上包含的文本,默认是一个空字符串 子类重写来客制化自己的文本内容
     */
    protected String getMenuText() {
        return "";
    }

    /**
     * 获取actionbar上menu的id 用于区分actionbar上不同的menu
     */
    protected int getMenuId() {
        return R.id.menu_normal;
    }

    /**
     * 监听action上menu的点击事件 (提供子类重写)
     *
     * @param id 用于区别多个menu的 menu id
     */
    protected void onMenuClick(int id) {
    }

    @Override
    public void onClick(View v) {
        // Back clicks go through onBackPressed so the keyboard closes first; a menu tag of -1 is
        // ignored and any other tag goes to onMenuClick.
        int vId = v.getId();
        if (R.id.tvActionBack == vId) {
            onBackPressed();
        } else if (R.id.tvActionMenu == vId) {
            if ((Integer) v.getTag() != -1) {
                onMenuClick((Integer) v.getTag());
            }
        }
    }

    private LrLoadingDialog mLoadingDialog;

    protected void showLoadingDialog(String msg) {
        // Same lazy pattern as elsewhere: created once, shown if not showing, text set only when
        // newly shown with non-empty msg.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LrLoadingDialog(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
            if (!TextUtils.isEmpty(msg)) {
                mLoadingDialog.setLoadText(msg);
            }
        }
    }

    protected void showLoadingDialog() {
        showLoadingDialog("");
    }
    protected void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        // The reference is always dropped, so a later show builds a new dialog.
        mLoadingDialog = null;
    }

    protected void closeSoftInputWindow() {
        InputMethodManager msg = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and some view has focus, using
        // that view's window token.
        if (msg != null && msg.isActive()) {
            View curView = this.getCurrentFocus();
            if (curView != null) {
                msg.hideSoftInputFromWindow(curView.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        closeSoftInputWindow();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any showing dialog before super.onDestroy tears the activity down.
        hideLoadingDialog();
        super.onDestroy();
    }

    /**
     * 判断是否为找回密码页面。
     */
    protected boolean isFindPwd() {
        return getIntent().getBooleanExtra(E_K_IS_FIND_PWD, false);
    }

}
