package com.lanrovan.android.customcentersdk;

import android.app.Activity;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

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
    public void centerPageIsTheCustomerServiceRoute() {
        final List<String> errors = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new CustomCenterService().getCenterPage(activity, "type=1", new INeutronCallBack() {
            @Override
            public void onError(NeutronError error) {
                errors.add(error.getMessage());
            }
        });

        // no route table in this build yet: the router names the route it was asked for
        assertEquals("[no route for nt://social-security-bridge/customer-service?type=1]", errors.toString());
    }
}
