/*
 * Supplies the @ bottom button: a tap, or the input listener it registers, launches the @ page
 * through BBSLibNeutronLaunchUtils and then reports gotoAt to Point.
 */
package com.lanrovan.android.bbs.lib.profession.post;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils;

public class BBSPostAt implements BBSPostContract.BBSPostBottomButton {

    private View view;
    private Activity activity;
    private Point point;

    public BBSPostAt(Activity activity, Point point, final SetInputAtListener atListener) {
        this.activity = activity;
        this.point = point;
        // Registers openAtPage as the InputAtListener, so an @ typed in the input takes the same
        // path as a tap.
        atListener.set(() -> openAtPage());
    }

    @Override
    public Direction getDirection() {
        return Direction.RIGHT;
    }

    @Override
    public View createView(ViewGroup parent, LayoutInflater inflater) {
        // Inflated once; later calls return the cached view and its listener.
        if (view == null) {
            view = inflater.inflate(R.layout.bbs_post_at, parent, false);
            view.setOnClickListener(v -> onAtClicked(v));
        }
        return view;
    }

    private void onAtClicked(View v) {
        openAtPage();
    }

    private void openAtPage() {
        BBSLibNeutronLaunchUtils.launchAtPage(activity);
        point.gotoAt();
    }


    public interface Point {
        void gotoAt();
    }

    public interface SetInputAtListener {
        void set(BBSPostContract.BBSPostPresenter.InputAtListener listener);
    }
}
