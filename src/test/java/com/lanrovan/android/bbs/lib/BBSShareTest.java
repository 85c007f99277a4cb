package com.lanrovan.android.bbs.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.lib.common.sdk.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The route sdk-bbs2/share, called the way its NeutronManages proxy calls BBSLibNeutronService.
 */
@RunWith(RobolectricTestRunner.class)
public class BBSShareTest {

    private static final String POST_URL = "https://forum.example/thread?tid=8&bbs_panelHint=分享帖子";

    private final List<Object> answers = new ArrayList<>();
    private final INeutronCallBack callBack = new INeutronCallBack() {
        @Override
        public void onDone(String result) {
            answers.add(result);
        }

        @Override
        public void onError(NeutronError error) {
            answers.add(error.getMessage());
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        TestHost.init();
        activity = Robolectric.setupActivity(Activity.class);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);
    }

    @Test
    public void shareShowsInstalledChannelsAndCopiesTheLink() {
        new BBSLibNeutronService().bbsCustomShare(activity, "url=" + Uri.encode(POST_URL) + "&title=T", callBack);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("分享帖子", ((TextView) dialog.findViewById(R.id.bbs_share_dialog_title)).getText().toString());
        List<String> tiles = visibleTiles((LinearLayout) dialog.findViewById(R.id.share_item_1));
        assertEquals("[微信好友, 朋友圈, 复制链接]", tiles.toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.share_item_2).getVisibility());

        ((LinearLayout) dialog.findViewById(R.id.share_item_1)).getChildAt(2).performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(POST_URL, clipboard.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareOfALinkOutsideTheForumIsRefused() {
        new BBSLibNeutronService().bbsCustomShare(activity, "url=" + Uri.encode("https://other.example/a"), callBack);
        new BBSLibNeutronService().bbsCustomShare(activity, "title=no%20url", callBack);

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("[不是社区和社保帖子的链接，不需要拦截, 分享链接不能为空]", answers.toString());
    }

    private static List<String> visibleTiles(LinearLayout row) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            RelativeLayout tile = (RelativeLayout) row.getChildAt(i);
            if (tile.getVisibility() == View.VISIBLE) {
                names.add(((TextView) tile.getChildAt(1)).getText().toString());
            }
        }
        return names;
    }
}
