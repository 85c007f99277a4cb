package com.lanrovan.lib.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.lib.link.result.IntentResultData;
import com.lanrovan.lib.link.result.NilResultData;
import com.lanrovan.lib.link.result.ResultData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlDistributorTest {

    @Test
    public void urlGoesToTheProcessorOfItsActionAndItsScreenIsStarted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Object[] got = new Object[2];
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object data) {
                got[0] = url;
                got[1] = data;
                return new IntentResultData(new Intent("open.detail"));
            }
        }, "detail", "lanrovan");
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object data) {
                throw new AssertionError("the scheme's catch-all took a URL with its own processor");
            }
        }, null, "lanrovan");

        Object payload = new Object();
        assertEquals(1, JumpLink.jump(activity, "lanrovan://detail?id=7", payload));
        assertEquals("lanrovan://detail?id=7", got[0]);
        assertSame(payload, got[1]);
        assertEquals("open.detail", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void catchAllTakesOtherActionsAndUnknownSchemesAreRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] got = new String[1];
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object data) {
                got[0] = url;
                return new NilResultData();
            }
        }, null, "http", "https");

        assertEquals(0, JumpLink.jump(activity, "https://www.service.example/page", null));
        assertEquals("https://www.service.example/page", got[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(-1, JumpLink.jump(activity, "unknown://page", null));
    }
}
