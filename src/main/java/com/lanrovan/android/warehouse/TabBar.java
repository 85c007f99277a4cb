package com.lanrovan.android.warehouse;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanrovan.android.neutron.router.INeutronViewCallback;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.warehouse.module.Indicator;
import com.lanrovan.android.warehouse.module.TabBarStyle;
import com.lanrovan.android.warehouse.module.TabOffset;
import com.lanrovan.android.warehouse.module.TabStyle;
import com.lanrovan.android.warehouse.module.Title;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The home screen's tabs: the page of the selected tab above a bar of tabs, both styled by a
 * TabBarStyle JSON. Each tab's page is the fragment its route URL gives, made when the tab is first
 * selected. Selecting a tab calls its route URL callbacks; tapping the selected tab again calls its
 * double-tap callbacks. The routes of sdk-warehouse reach the tab bar shown last.
 */
public class TabBar extends LinearLayout {

    private static WeakReference<TabBar> current = new WeakReference<>(null);

    /** Registered through the routes, before or after a tab bar is shown, so kept for all. */
    private static final Map<Integer, Set<String>> selectedCallbacks = new HashMap<>();
    private static final Map<Integer, Set<String>> doubleTappedCallbacks = new HashMap<>();

    private final FrameLayout content;
    private final View separator;
    private final LinearLayout bar;
    private final List<Tab> tabs = new ArrayList<>();
    private FragmentManager fragmentManager;
    private TabBarStyle style;
    private int selected = -1;

    public TabBar(Context context) {
        this(context, null);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        separator = new View(context);
        addView(separator, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        bar = new LinearLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The tab bar shown last, or null. */
    public static TabBar current() {
        return current.get();
    }

    public static void registerSelectedCallback(int index, String url) {
        register(selectedCallbacks, index, url);
    }

    public static void registerDoubleTappedCallback(int index, String url) {
        register(doubleTappedCallbacks, index, url);
    }

    private static synchronized void register(Map<Integer, Set<String>> callbacks, int index, String url) {
        Set<String> urls = callbacks.get(index);
        if (urls == null) {
            urls = new LinkedHashSet<>();
            callbacks.put(index, urls);
        }
        urls.add(url);
    }

    public void init(String json, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        current = new WeakReference<>(this);
        reload(json);
    }

    /** Rebuilds the tabs from the style; the selected place stays selected when it still exists. */
    public void reload(String json) {
        style = new Gson().fromJson(json, TabBarStyle.class);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Tab tab : tabs) {
            if (tab.fragment != null) {
                transaction.remove(tab.fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
        tabs.clear();
        bar.removeAllViews();
        bar.setBackgroundColor(style.resolveBackgroundColor());
        separator.setBackgroundColor(style.resolveSeparatorColor());
        if (style.getTabs() != null) {
            for (TabStyle tabStyle : style.getTabs()) {
                if (tabStyle != null) {
                    Tab tab = new Tab(getContext(), tabStyle);
                    tabs.add(tab);
                    bar.addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                }
            }
        }
        int last = selected;
        selected = -1;
        if (!tabs.isEmpty()) {
            select(find(last) != null ? last : tabs.get(0).style.getIndex());
        }
    }

    /** {"info":[{"index":"0","neutron":"nt://..."}, ...]}: each tab's index and page. */
    public String getTabBarInfo() {
        JSONArray info = new JSONArray();
        try {
            for (Tab tab : tabs) {
                info.put(new JSONObject().put("index", String.valueOf(tab.style.getIndex()))
                        .put("neutron", tab.style.getNeutron()));
            }
            return new JSONObject().put("info", info).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** Shows the tab's page and calls its selection callbacks; false when there is no such tab. */
    public boolean select(int index) {
        final Tab tab = find(index);
        if (tab == null) {
            return false;
        }
        selected = index;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Tab other : tabs) {
            other.view.setSelected(other == tab);
            if (other != tab && other.fragment != null) {
                transaction.hide(other.fragment);
            }
        }
        if (tab.fragment != null) {
            transaction.show(tab.fragment);
        } else if (!TextUtils.isEmpty(tab.style.getNeutron())) {
            NeutronProviders.of(getActivity()).loadFragment(tab.style.getNeutron(), getActivity(), new INeutronViewCallback() {
                @Override
                public void onDone(Fragment fragment) {
                    tab.fragment = fragment;
                }

                @Override
                public void onError(NeutronError error) {
                }
            });
            if (tab.fragment != null) {
                transaction.add(content.getId(), tab.fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        Set<String> urls = new LinkedHashSet<>(callbacks(selectedCallbacks, index));
        if (!TextUtils.isEmpty(tab.style.getCallback())) {
            urls.add(tab.style.getCallback());
        }
        call(urls);
        return true;
    }

    public void showBar(boolean show) {
        bar.setVisibility(show ? VISIBLE : GONE);
        separator.setVisibility(show ? VISIBLE : GONE);
    }

    /** Shows the tab's indicator, with the text when there is one (else a dot). */
    public boolean showIndicator(int index, String text) {
        Tab tab = find(index);
        if (tab == null) {
            return false;
        }
        tab.indicator.setText(text);
        tab.indicator.setVisibility(VISIBLE);
        return true;
    }

    public boolean hideIndicator(int index) {
        Tab tab = find(index);
        if (tab == null) {
            return false;
        }
        tab.indicator.setVisibility(GONE);
        return true;
    }

    public boolean isIndicatorShowing(int index) {
        Tab tab = find(index);
        return tab != null && tab.indicator.getVisibility() == VISIBLE;
    }

    private void onTabClick(Tab tab) {
        if (tab.style.getIndex() == selected) {
            call(callbacks(doubleTappedCallbacks, selected));
        } else {
            select(tab.style.getIndex());
        }
    }

    private static synchronized Set<String> callbacks(Map<Integer, Set<String>> callbacks, int index) {
        Set<String> urls = callbacks.get(index);
        return urls == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(urls);
    }

    private void call(Set<String> urls) {
        for (String url : urls) {
            NeutronProviders.of(getActivity()).route(url, getActivity(), null);
        }
    }

    private Tab find(int index) {
        for (Tab tab : tabs) {
            if (tab.style.getIndex() == index) {
                return tab;
            }
        }
        return null;
    }

    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(double value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) value, getResources().getDisplayMetrics());
    }

    private class Tab {
        final TabStyle style;
        final FrameLayout view;
        final TextView indicator;
        Fragment fragment;

        Tab(Context context, TabStyle style) {
            this.style = style;
            view = new FrameLayout(context);
            view.setPadding(0, dp(4), 0, dp(4));
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(icon(style.getImagePath(), style.getSelectedImagePath()));
            column.addView(icon, new LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(context);
            title.setText(style.getTitle());
            Title titleStyle = TabBar.this.style.getTitle();
            if (titleStyle != null) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) titleStyle.getFontSize());
                title.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                        new int[]{titleStyle.resolveSelectedColor(), titleStyle.resolveColor()}));
            }
            LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = dp(TabBar.this.style.getPaddingBetween());
            column.addView(title, titleParams);
            TabOffset offset = TabBar.this.style.getTabOffset();
            if (offset != null) {
                column.setTranslationX(dp(offset.getX()));
                column.setTranslationY(dp(offset.getY()));
            }
            view.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
            indicator = new TextView(context);
            indicator.setGravity(Gravity.CENTER);
            indicator.setVisibility(GONE);
            styleIndicator(TabBar.this.style.getIndicator());
            view.addView(indicator);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(Tab.this);
                }
            });
        }

        private void styleIndicator(Indicator indicatorStyle) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            if (indicatorStyle == null) {
                indicator.setLayoutParams(params);
                return;
            }
            GradientDrawable dot = new GradientDrawable();
            dot.setCornerRadius(dp(indicatorStyle.getWidth()));
            dot.setColor(indicatorStyle.resolveColor());
            indicator.setBackground(dot);
            indicator.setMinWidth(dp(indicatorStyle.getWidth()));
            indicator.setMinHeight(dp(indicatorStyle.getWidth()));
            if (indicatorStyle.getLabel() != null) {
                indicator.setTextColor(indicatorStyle.getLabel().resolveColor());
                indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) indicatorStyle.getLabel().getFontSize());
            }
            TabOffset offset = indicatorStyle.getOffset();
            if (offset != null) {
                indicator.setTranslationX(dp(offset.getX()));
                indicator.setTranslationY(dp(offset.getY()));
            }
            indicator.setLayoutParams(params);
        }

        private StateListDrawable icon(String imagePath, String selectedImagePath) {
            StateListDrawable icon = new StateListDrawable();
            Bitmap selectedImage = TextUtils.isEmpty(selectedImagePath) ? null : BitmapFactory.decodeFile(selectedImagePath);
            Bitmap image = TextUtils.isEmpty(imagePath) ? null : BitmapFactory.decodeFile(imagePath);
            if (selectedImage != null) {
                icon.addState(new int[]{android.R.attr.state_selected}, new BitmapDrawable(getResources(), selectedImage));
            }
            if (image != null) {
                icon.addState(new int[]{}, new BitmapDrawable(getResources(), image));
            }
            return icon;
        }
    }
}
