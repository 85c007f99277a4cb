package com.lanrovan.android.customcentersdk;

import android.app.Activity;

import com.lanrovan.android.neutron.lifecycle.NeutronLifecycle;
import com.lanrovan.android.neutron.lifecycle.NeutronLifecycleManager;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.tree.Node;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CustomCenterServiceTest {

    @Test
    public void centerPageOpensTheCustomerServiceRouteFromTheActivity() {
        final List<String> routed = new ArrayList<>();
        NeutronLifecycleManager.register(new NeutronLifecycle() {
            @Override
            public void onCall(Node node, IBundle bundle) {
                routed.add(bundle.getUrl() + " " + (bundle.getActivity() != null));
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new CustomCenterService().getCenterPage(activity, "type=1", null);
        new CustomCenterService().getCenterPage(activity, "", null);

        assertEquals("[nt://social-security-bridge/customer-service?type=1 true, "
                + "nt://social-security-bridge/customer-service?type=0 true]", routed.toString());
    }
}
