/*
 * A non-focusable popup of fixed size (136 by 40 dp) is built from the community tip layout and
 * shown above a bottom tab bar, centred horizontally over one tab; create builds it, and
 * showAtPosition places it.
 */
package com.lanrovan.socialsecurity.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.lanrovan.lib.extension.util.DimenUtils;
import com.lanrovan.android.socialsecurity.homepage.data.util.ScreenUtil;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;
import com.lanrovan.socialsecurity.R;

public class CommunityTipDialog extends PopupWindow
{
    private Activity activity;

    private CommunityTipDialog(Activity context, View contentView, int width, int height)
    {
        super(contentView, width, height, false);
        activity = context;
    }

    public static CommunityTipDialog create(Activity activity)
    {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.view_community_tip, null, false);
        int width = DimenUtils.dpToPx(activity, 136.0F);
        int height = DimenUtils.dpToPx(activity, 40.0F);

        return new CommunityTipDialog(activity, contentView, width, height);
    }

    public CommunityTipDialog showAtPosition(View parent, int tabCount, int position)
    {
        // If the owning activity is not active, nothing is shown and null is returned instead of
        // this, so callers must handle a null result.
        if (!ActivityUtils.isActive(activity))
        {
            return null;
        }

        int screenWidth = ScreenUtil.getScreenWidth(activity);
        int screenHeight = ScreenUtil.getScreenHeight(activity);
        // tabCount must be positive; zero makes this integer division throw ArithmeticException.
        int iconWidth = screenWidth / tabCount;
        // For example, a 1080 px screen with 4 tabs and position 2 gives iconWidth 270, so the tab
        // centre is at 675, and a 408 px popup gets xOffset 675 - 204 = 471.
        int xOffset = iconWidth * position + iconWidth / 2 - getWidth() / 2;
        // The popup's bottom edge sits 50 dp above the bottom of the screen.
        int yOffset = screenHeight - DimenUtils.dpToPx(activity, 50.0F) - getHeight();

        setFocusable(false);
        update();
        showAtLocation(parent, Gravity.NO_GRAVITY, xOffset, yOffset);

        return this;
    }
}
