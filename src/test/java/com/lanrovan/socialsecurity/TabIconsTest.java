package com.lanrovan.socialsecurity;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrovan.android.warehouse.TabBar;
import com.lanrovan.socialsecurity.app.SocialSecurityHomeActivity;
import com.lanrovan.socialsecurity.util.IconsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start copies the shipped tab icons into the cache, where the home's default tabs (no tab
 * config cached yet) find them: the selected tab shows its selected icon, the others their normal one.
 */
@RunWith(RobolectricTestRunner.class)
public class TabIconsTest {

    @Test
    public void theDefaultTabsShowTheShippedIcons() throws Exception {
        InitDelegate.init(SocialSecurityManager.getInstance().getApplicationLike());
        // the icons are copied on a thread of their own, the last one listed last
        File last = new File(IconsUtil.getIconPath(RuntimeEnvironment.getApplication(), "ico_tabbar_mine_n"));
        for (long end = System.currentTimeMillis() + 10000; !last.exists() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }

        SocialSecurityHomeActivity activity = Robolectric.buildActivity(SocialSecurityHomeActivity.class).setup().get();
        TabBar tabBar = (TabBar) activity.findViewById(R.id.tabBar);
        assertEquals("ico_tabbar_home_d.png ico_tabbar_bbs_n.png ico_tabbar_mine_n.png",
                shown(tabBar, 0) + " " + shown(tabBar, 1) + " " + shown(tabBar, 2));
    }

    /** The file of the icon the tab shows now, when it is there. */
    private static String shown(TabBar tabBar, int index) {
        ViewGroup tab = (ViewGroup) ((ViewGroup) tabBar.getChildAt(2)).getChildAt(index);
        ImageView icon = (ImageView) ((ViewGroup) tab.getChildAt(0)).getChildAt(0);
        File file = new File(shadowOf(((BitmapDrawable) icon.getDrawable().getCurrent()).getBitmap()).getCreatedFromPath());
        return file.exists() ? file.getName() : null;
    }
}
