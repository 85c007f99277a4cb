package com.soltabex.permission;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.soltabex.permission.callback.IPermissionPromise;
import com.soltabex.permission.model.Reject;
import com.soltabex.permission.model.SimplePermissionInfo;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {

    private final List<Object> answers = new ArrayList<>();
    private final IPermissionPromise promise = new IPermissionPromise() {
        @Override
        public void onGranted() {
            answers.add("granted");
        }

        @Override
        public void onRejected(Reject reject) {
            answers.add(reject);
        }
    };
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private AlertDialog clickInDialog(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void theExplainedRequestAsksTheSystem() {
        SimplePermissionInfo info = new SimplePermissionInfo("shebao", "0", "需要位置", "去开启位置", true, 0,
                Manifest.permission.ACCESS_FINE_LOCATION);
        PermissionUtil.INSTANCE.requestPermission(activity, info, promise);
        assertEquals("需要位置", shadowOf(clickInDialog(DialogInterface.BUTTON_POSITIVE)).getMessage());

        RxPermissions.RequestFragment asked = (RxPermissions.RequestFragment) activity.getFragmentManager()
                .findFragmentByTag(RxPermissions.RequestFragment.class.getName());
        asked.onRequestPermissionsResult(42, info.permissions(), new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals("granted", answers.get(0));
    }

    @Test
    public void aLimitedSceneStopsAskingOnceItsRequestsAreUsed() {
        SimplePermissionInfo info = new SimplePermissionInfo("gjj", "city", "需要位置", "", false, 1,
                Manifest.permission.ACCESS_FINE_LOCATION);
        PermissionUtil.INSTANCE.requestPermission(activity, info, promise);
        clickInDialog(DialogInterface.BUTTON_NEGATIVE);
        PermissionUtil.INSTANCE.requestPermission(activity, info, promise);
        clickInDialog(DialogInterface.BUTTON_NEGATIVE);
        ShadowAlertDialog.reset();
        PermissionUtil.INSTANCE.requestPermission(activity, info, promise);

        assertEquals(Reject.PRE_REJECT, answers.get(0));
        assertEquals(Reject.PRE_REJECT, answers.get(1));
        assertEquals(Reject.TIME_OVER_REJECT, answers.get(2));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
