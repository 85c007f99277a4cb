/*
 * A pull-to-refresh frame that installs the library's classic header and settles each touch
 * gesture on its first clear direction. A down event records the start point. Once a move's travel
 * passes the touch slop, the gesture is fixed as horizontal or vertical until the next down.
 * Horizontal gestures, and moves still inside the slop, skip the frame's pull handling, so only
 * vertical drags pull the header.
 */
package com.finance.shelf.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrClassicFrameLayoutExt extends PtrFrameLayout {

    private PtrClassicDefaultHeader header;
    private int downX;
    private int downY;
    private boolean horizontalDragging = false;

    private int touchSlop;
    private boolean verticalDragging = false;

    public PtrClassicFrameLayoutExt(Context context) {
        super(context);
        initHeader();
    }

    public PtrClassicFrameLayoutExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public PtrClassicFrameLayoutExt(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    /**
     * The header is registered both as the header view and as a UI handler, so it gets the frame's
     * pull callbacks; the slop is the platform's scaled drag threshold.
     */
    private void initHeader() {
        header = new PtrClassicDefaultHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) e.getX();
                downY = (int) e.getY();
                horizontalDragging = false;
                verticalDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if(horizontalDragging) {
                    // dispatchTouchEventSupper is the plain ViewGroup dispatch, so children get
                    // the event while the frame does not move.
                    return super.dispatchTouchEventSupper(e);
                }
                if(verticalDragging){
                    return super.dispatchTouchEvent(e);
                }

                int xDiff = (int) e.getX() - downX;
                int yDiff = (int) e.getY() - downY;
                // With a slop of 8: a move of 12 across and 5 down is horizontal; 5 across and 10
                // down is vertical; 12 and 12 is vertical, because the horizontal distance must be
                // strictly greater.
                if(Math.abs(xDiff)>touchSlop && Math.abs(xDiff) > Math.abs(yDiff)){
                    horizontalDragging = true;
                    return super.dispatchTouchEventSupper(e);
                }else if(Math.abs(yDiff) > touchSlop){
                    verticalDragging = true;
                    return super.dispatchTouchEvent(e);
                }
                return super.dispatchTouchEventSupper(e);
        }
        // Down, up, cancel and every other action go through the frame's own handling, so it can
        // start and finish a pull.
        return super.dispatchTouchEvent(e);
    }

    public PtrClassicDefaultHeader getHeader(){
        return header;
    }

    public void setLastUpdateTimeKey(String timeKey) {
        if (header != null) {
            header.setLastUpdateTimeKey(timeKey);
        }
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        if (header != null) {
            header.setLastUpdateTimeRelateObject(object);
        }
    }

}
