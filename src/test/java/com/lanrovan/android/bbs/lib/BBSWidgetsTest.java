package com.lanrovan.android.bbs.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvotra.caimibbssdk.widget.BBSTabPageIndicator;
import com.jalvotra.caimibbssdk.widget.LanrovanScrollView;
import com.jalvotra.caimibbssdk.widget.ZoomGallery;
import com.lanrovan.android.bbs.lib.profession.widget.clearabletext.ClearableEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BBSWidgetsTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        activity = controller.setup().visible().get();
    }

    @Test
    public void clearableTextShowsItsIconWhileFocusedWithTextAndATapClearsIt() {
        final int[] clicks = {0};
        ClearableEditText editText = new ClearableEditText(activity);
        editText.setListener(() -> clicks[0]++);
        activity.setContentView(editText, new ViewGroup.LayoutParams(400, 120));
        shadowOf(Looper.getMainLooper()).idle();

        editText.requestFocus();
        assertNull(editText.getCompoundDrawables()[2]);
        editText.setText("abc");
        assertNotNull(editText.getCompoundDrawables()[2]);

        touch(editText, MotionEvent.ACTION_DOWN, 395, 60);
        touch(editText, MotionEvent.ACTION_UP, 395, 60);

        assertEquals("", editText.getText().toString());
        assertNull(editText.getCompoundDrawables()[2]);
        assertEquals(1, clicks[0]);
    }

    @Test
    public void scrollViewCollapsesItsHeaderBeforeThePagerScrolls() {
        LanrovanScrollView scrollView = new LanrovanScrollView(activity, null) {
            {
                addView(new ImageView(activity), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
                addView(new BBSTabPageIndicator(activity, null), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                addView(new ViewPager(activity), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000));
                onFinishInflate();
            }
        };
        activity.setContentView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1500));
        shadowOf(Looper.getMainLooper()).idle();

        touch(scrollView, MotionEvent.ACTION_DOWN, 100, 900);
        touch(scrollView, MotionEvent.ACTION_MOVE, 100, 800);
        assertEquals(100, scrollView.getScrollY());
        // A drag past the header's height stops with the header just gone.
        touch(scrollView, MotionEvent.ACTION_MOVE, 100, 300);
        assertEquals(400, scrollView.getScrollY());
    }

    @Test
    public void galleryWithNoImagesSelectsTheFirstPlaceWithoutAskingForAnImage() {
        final List<Bitmap> images = new ArrayList<>();
        ZoomGallery gallery = new ZoomGallery(activity);
        gallery.setAdapter(new ZoomGallery.BaseGalleryAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Bitmap getBitmap(int nIdx) {
                return images.get(nIdx);
            }
        });

        assertEquals(0, gallery.selectAt(2));
    }

    private static void touch(android.view.View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
