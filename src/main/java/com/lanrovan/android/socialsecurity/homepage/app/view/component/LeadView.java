/*
 * Builds the home page lead area: a banner pager with a page indicator and a search button below
 * it. Before any data arrives, initView sizes the banner from the screen width and wires the
 * indicator and click handling. setBanners then picks one of two modes. If the first item is a
 * usable remote banner, paging is finite, the indicator and icon are hidden, and that item becomes
 * currentBanner. Otherwise paging loops, the default title shows, and an empty list is replaced by
 * three bundled images. onClick sends a tracking event that depends on currentBanner, then passes
 * currentBanner (possibly null) to the registered listener.
 */
package com.lanrovan.android.socialsecurity.homepage.app.view.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.qualedex.R;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.android.socialsecurity.homepage.app.utils.ViewUtils;
import com.lanrovan.android.socialsecurity.homepage.app.view.adapter.BasePagerAdapter;
import com.lanrovan.android.socialsecurity.homepage.app.view.adapter.NetworkBannerPagerAdapter;
import com.lanrovan.android.socialsecurity.homepage.data.entity.BannerItem;
import com.lanrovan.android.socialsecurity.homepage.data.util.ScreenUtil;
import com.lanrovan.android.socialsecurity.homepage.data.util.JsonObjectBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LeadView extends LinearLayout implements View.OnClickListener {
    public static final String TAG = "com.lanrovan.android.socialsecurity.homepage.app.view.component.LeadView";

    // banner height relative to the screen width
    private final float bannerRatio = 0.61333334F;
    private Context context;
    private RelativeLayout bannerLayout;
    private AutoScrollViewPager bannerPager;
    private Indicator indicator;
    private View searchButton;
    private ImageView searchIcon;
    private TextView searchTitle;
    private BasePagerAdapter bannerAdapter;

    /**
     * Set only in remote-banner mode and null otherwise; onClick uses it to choose the tracking
     * event and passes it to the listener.
     */
    private BannerItem currentBanner;
    /**
     * Must be set through setOnClickButtonListener before the search button is clicked, because
     * onClick calls it without a null check.
     */
    private OnClickButtonListener clickButtonListener;


    public LeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public LeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Both constructors call this, so views are bound and the banner is sized right after the view
     * is built, before setBanners runs.
     */
    private void initView(Context context) {
        this.context = context;
        // attachToRoot is true, so the layout's children are added to this LinearLayout and
        // findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_lead_view, this, true);
        bannerLayout = (RelativeLayout) findViewById(R.id.Layout_Banner);
        bannerPager = (AutoScrollViewPager) findViewById(R.id.ViewPager_Banner);
        indicator = (Indicator) findViewById(R.id.Indicator);
        searchButton = findViewById(R.id.Linear_Search_Button);
        searchIcon = (ImageView) findViewById(R.id.ImageView_Search_Icon);
        searchTitle = (TextView) findViewById(R.id.TextView_Search_Title);
        // Relies on the inflated XML having given Layout_Banner layout params; they are edited in
        // place.
        adjustBannerHeight(bannerLayout);
        // The indicator is tied to the pager once here; later setBanners calls only change its
        // count.
        indicator.setupWithViewPager(bannerPager);
        bannerPager.setInterval(4000);
        bannerPager.setAutoScrollDurationFactor(4.0D);
        // Only the search button is wired to onClick.
        this.searchButton.setOnClickListener(this);
    }

    /**
     * Forces full width and a height proportional to the screen width. For example, a 1080 px wide
     * screen gives 0.61333334 × 1080 = 662.4, which the int cast truncates to 662 px.
     */
    private void adjustBannerHeight(RelativeLayout layout) {
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) (bannerRatio * ScreenUtil.getScreenWidth(context));
        layout.setLayoutParams(layoutParams);
    }

    public void setBanners(List<BannerItem> bannerItems) {
        // The adapter is created lazily on the first call and reused afterwards, so repeated calls
        // only swap its items and mode.
        if (bannerAdapter == null) {
            bannerAdapter = new NetworkBannerPagerAdapter(context, this);
            bannerPager.setAdapter(bannerAdapter);
        }

        // Remote mode needs a non-empty list whose first item is non-null and has both imgUrl and
        // linkUrl. Only the first item is checked, so a list whose first entry lacks linkUrl falls
        // to the looping branch even if later entries are complete.
        boolean networkBanner = bannerItems != null && bannerItems.size() > 0 &&
                bannerItems.get(0) != null &&
                !TextUtils.isEmpty(bannerItems.get(0).imgUrl) &&
                !TextUtils.isEmpty(bannerItems.get(0).linkUrl);

        if (networkBanner) {
            bannerAdapter.setInfinite(false);

            ViewUtils.hide(indicator);
            ViewUtils.hide(searchIcon);
            currentBanner = bannerItems.get(0);
            searchTitle.setText(currentBanner.title);
        } else {
            bannerAdapter.setInfinite(true);

            ViewUtils.show(indicator);
            ViewUtils.show(searchIcon);
            currentBanner = null;
            searchTitle.setText(R.string.chashebao);
        }
        // Runs after the mode is chosen, so a null or empty input is seen as non-remote first and
        // only then replaced by bundled images.
        bannerItems = ensureBanners(bannerItems);
        bannerAdapter.setItems(bannerItems);
        // The indicator count is set only in looping mode, and from the list after substitution.
        // For example, null input becomes 3 local items, giving setMaxCount(3), while a 2-item
        // list whose first item has no linkUrl gives 2.
        if (!networkBanner) {
            indicator.setMaxCount(bannerItems.size());
        }
    }

    // falls back to the bundled banner images when nothing was delivered
    private List<BannerItem> ensureBanners(List<BannerItem> bannerItems) {
        // Null and empty are treated alike. The fallback items carry only resourceId, with no URLs
        // or titles, and a non-empty list is returned unchanged.
        if (bannerItems == null || bannerItems.size() == 0) {
            List<Integer> resources = Arrays.asList(R.drawable.home_banner_1, R.drawable.home_banner_2, R.drawable.home_banner_3);
            List<BannerItem> localBannerItems = new ArrayList<>();
            for (Integer resource : resources) {
                BannerItem item = new BannerItem();
                item.resourceId = resource;
                localBannerItems.add(item);
            }
            return localBannerItems;
        } else {
            return bannerItems;
        }
    }

    public void setOnClickButtonListener(OnClickButtonListener listener) {
        this.clickButtonListener = listener;
    }

    @Override
    public void onClick(View v) {
        // A remote banner logs a parameterised event with its type code and title. Otherwise a
        // fixed event name goes to both tracking SDKs.
        if (currentBanner != null) {
            Skyline.trackWithParams("click_button_on_home_page", new JsonObjectBuilder()
                    .put("", currentBanner.typeCode)
                    .put("ss_ad_name", currentBanner.title)
                    .build());
        } else {
            PointSDK.track("click_view_social_security");
            Skyline.track("click_view_social_security");
        }
        clickButtonListener.onClickButton(currentBanner);
    }

    public interface OnClickButtonListener {
        void onClickButton(BannerItem bannerItem);
    }
}
