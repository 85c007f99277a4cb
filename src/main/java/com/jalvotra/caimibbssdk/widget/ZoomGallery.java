/*
 * Shows an adapter's bitmaps one at a time on a SurfaceView, with the neighbours sliding in during
 * a drag, and draws them on a background thread. Three GalleryFrame slots hold the current,
 * previous and next bitmaps; only the current one zooms, by powers of two up to 4. Touches go
 * through MyScroller's GestureDetector, which moves offsetX and offsetY; on release or fling it
 * picks a snapOffset that a Scroller animates through Handler messages, after which
 * adjustAfterScroll may change the selection. Changes call requestRedraw, which wakes the render
 * thread, and drawFrame, setAdapter and updateSelection share the view's lock.
 */
package com.jalvotra.caimibbssdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Scroller;

// Swipeable, zoomable image gallery drawn on a background render thread.
public class ZoomGallery extends SurfaceView implements SurfaceHolder.Callback, Runnable
{

	/**
	 * getBitmap is called with indices from 0 to getCount() - 1, for the selected item and its two
	 * neighbours.
	 */
	public static interface BaseGalleryAdapter
	{
        public int getCount();

        public Bitmap getBitmap(int nIdx);
    }

    public static interface OnSelectedChangeListener
    {
        /**
         * Called on the UI thread, through post, with the index at the time of the change.
         */
        public void onSelectedChanged(ZoomGallery pp, int nSelectIndex);
    }


    private Paint paint;
    private GalleryFrame currentFrame;
    private GalleryFrame prevFrame;
    private GalleryFrame nextFrame;

    private BaseGalleryAdapter adapter;
    private OnSelectedChangeListener selectedChangeListener;

	private int screenWidth;
	private int screenHeight;
    /**
     * A third of the width: the gap past which a released drag changes the selection.
     */
    private int edgeThreshold;
    private int selectIndex;
    /**
     * Drag offset in pixels; drawing translates by its negative, so a positive value moves the
     * images left. offsetY applies only to the current frame.
     */
    private int offsetX;
	private int offsetY;
	/**
	 * Set by the scroll and fling callbacks and cleared on ACTION_DOWN; it makes onTouchEvent
	 * report the gesture as handled.
	 */
	private boolean touchScrolled;

	/**
	 * When true, drawFrame reloads all three frames from the adapter before drawing.
	 */
	private boolean needsFrameUpdate;
    /**
     * snapPending is set when an animation starts and cleared, with snapOffset, by
     * adjustAfterScroll; snapOffset is the distance handed to the Scroller.
     */
    private boolean snapPending;
    private int snapOffset;

    private Thread renderThread;
    private boolean running;
    /**
     * Guarded by renderThread's monitor, which run() waits on.
     */
    private boolean redrawRequested;
    private SurfaceHolder surfaceHolder = null;

    /**
     * position is 0 for the current frame, 1 for the previous (drawn left) and 2 for the next
     * (drawn right). bounds is the area the frame covers and drawRect is where its bitmap goes,
     * both in screen coordinates before draw adds the offsets.
     */
    private class GalleryFrame
    {
    	private int zoomLevel;
    	private int position;
    	private Bitmap bitmap;
        Rect drawRect;
        Rect bounds;
    	
    	GalleryFrame(int position)
    	{
    		this(position, null);
    	}

    	GalleryFrame(int position, Bitmap bitmap)
    	{
    		this.zoomLevel = 1;
    		this.position = position;
    		this.bitmap = bitmap;
    		this.bounds = new Rect();
    		this.drawRect = new Rect();
    		// Before surfaceChanged the screen size is 0; surfaceChanged calls updateLayout again.
    		updateLayout();
    	}
    	
    	void setBitmap(Bitmap newbmp)
    	{
    		// A new bitmap always starts unzoomed.
    		this.bitmap = newbmp;
    		this.zoomLevel = 1;
    		updateLayout();
    	}
    	
    	boolean zoomIn()
    	{
    		boolean changed = false;
    		
        	// Only the current frame zooms; zoomLevel doubles from 1 to 2 to 4 and stops there.
        	if (this.position == 0)
        	{
        		if (zoomLevel < 4)
        		{
        			zoomLevel <<= 1;
        			updateLayout();
        			changed = true;
        		}
        	}
        	
        	return changed;
    	}
    	
    	boolean zoomOut()
    	{
    		boolean changed = false;
    		
        	// Halves 4 to 2 to 1; returns false when already at 1 or for a neighbour frame.
        	if (this.position == 0)
        	{
        		if (zoomLevel > 1)
        		{
        			zoomLevel >>= 1;
        			updateLayout();
        			changed = true;
        		}
        	}
        	
        	return changed;
    	}
    	
    	void updateLayout()
    	{
    		// A null bitmap leaves bounds and drawRect as they were.
    		if (bitmap != null)
    		{
    			int nScreenW = screenWidth;
    			int nScreenH = screenHeight;
    			int nBmpW = bitmap.getWidth();
    			int nBmpH = bitmap.getHeight();
    			
    			// Zoomed: bounds is the larger of the scaled bitmap and the screen, centred.
    			// Screen 1080x1920 and bitmap 800x600 at zoom 2 give nW 1600, nH 1920, bounds
    			// (-260, 0, 1340, 1920) and drawRect (-260, 360, 1340, 1560).
    			if (position == 0 && zoomLevel != 1)
    			{
    				boolean needFit = (zoomLevel * nBmpW > nScreenW || zoomLevel * nBmpH > nScreenH);
    				int nW = Math.max(zoomLevel * nBmpW, nScreenW);
                	int nH = Math.max(zoomLevel * nBmpH, nScreenH);
                	
    				int nOffX = (nScreenW - nW) >> 1;
                	int nOffY = (nScreenH - nH) >> 1;
                	bounds.set(nOffX, nOffY, nOffX+nW, nOffY+nH);
                	computeDestRect(nBmpW * zoomLevel, nBmpH * zoomLevel, nW, nH, needFit);
    			}
    			else
    			{
    				// Unzoomed: bitmaps larger than the screen are shrunk to fit, while smaller
    				// ones keep their size and are centred.
    				boolean needFit = (nBmpW > nScreenW || nBmpH > nScreenH);
                	bounds.set(0, 0, nScreenW, nScreenH);
                	computeDestRect(nBmpW, nBmpH, nScreenW, nScreenH, needFit);
    			}
    		}
    	}
    	
    	void computeDestRect(int nBmpW, int nBmpH, int nBoundW, int nBoundH, boolean fitToBounds)
    	{
    		int nDestAreaW = nBmpW;
            int nDestAreaH = nBmpH;
            
            if (fitToBounds)
            {
            	// Compares aspect ratios by cross-multiplying: a bitmap wider than the bounds
            	// fills the width and its height scales, otherwise the height fills; integer
            	// division rounds the scaled side down.
            	if (nBmpW * nBoundH > nBmpH * nBoundW)
	            {
	                nDestAreaW = nBoundW;
	                nDestAreaH = (nBoundW * nBmpH) / nBmpW;
	            }
	            else
	            {
	                nDestAreaH = nBoundH;
	                nDestAreaW = (nBoundH * nBmpW) / nBmpH;
	            }
            }
            
            // Centred within bounds and shifted by bounds.left and bounds.top, so bounds must be
            // set before this call.
            int nOffX = ((nBoundW - nDestAreaW) >> 1) + bounds.left;
            int nOffY = ((nBoundH - nDestAreaH) >> 1) + bounds.top;
            drawRect.set(nOffX, nOffY, nOffX + nDestAreaW, nOffY + nDestAreaH);
    	}

    	void draw(Canvas canvas)
    	{
    		if (bitmap != null)
    		{
    			// Only the current frame moves vertically.
    			int nOffX = -offsetX;
    			int nOffY = (position == 0) ? -offsetY : 0;
                Rect rc = new Rect(drawRect);
                
                // The previous frame sits one screen width left of the current bounds, and the
                // next starts at their right edge. Unzoomed, with offsetX -300 after a 300 px drag
                // right, the previous frame is translated to -780 and shows the right 300 px of
                // its area.
                if (position == 1)
                	nOffX += (currentFrame.bounds.left - screenWidth);
                else if (position == 2)
                	nOffX += currentFrame.bounds.right;
                
                // restoreToCount undoes the translation, so the next frame draws on an
                // untranslated canvas.
                int nCount = canvas.getSaveCount();
            	canvas.save();
            	if (nOffX != 0 || nOffY != 0)
            		canvas.translate(nOffX, nOffY);
            	
                canvas.drawBitmap(bitmap, null, rc, paint);
                canvas.restoreToCount(nCount);
    		}
    	}
    }
    
    public ZoomGallery(Context context)
    {
        this(context, null);
    }

    public ZoomGallery(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The render thread is created in surfaceCreated, not here.
        running = true;
        redrawRequested = true;
        selectIndex = 0;
        offsetX = 0;
        offsetY = 0;

        initView(context);
    }
    
    public synchronized void setAdapter(BaseGalleryAdapter adapter) {
		this.adapter = adapter;
		this.selectIndex = 0;
    	this.offsetX = 0;
    	this.offsetY = 0;
    	// Only the current frame is cleared; the previous and next keep their old bitmaps until
    	// the frames are reloaded.
    	currentFrame.setBitmap(null);
		requestRedraw();
	}

    public void setSelectedChangeListener(OnSelectedChangeListener l)
    {
    	this.selectedChangeListener = l;
    }
    
    public int getSelectIndex()
    {
    	return this.selectIndex;
    }
    
    public int selectAt(int nIdx)
    {
    	// Does not notify the listener; returns the clamped index.
    	return updateSelection(nIdx, false, true);
    }
    
    /**
     * Synchronized with drawFrame so frames are not swapped mid-draw. The index is clamped to
     * 0..count-1: 7 with 5 items becomes 4. With no items it is 0 and every frame is emptied.
     * setBitmap also resets each frame to zoom 1.
     */
    private synchronized int updateSelection(int nIdx, boolean notify, boolean redraw)
    {
    	// Reads the adapter directly, so one must be set first.
    	selectIndex = Math.max(Math.min(nIdx, adapter.getCount() - 1), 0);
    	offsetX = 0;
    	offsetY = 0;
    	
    	currentFrame.setBitmap(selectIndex < adapter.getCount() ? adapter.getBitmap(selectIndex) : null);
    	prevFrame.setBitmap(selectIndex > 0 ? adapter.getBitmap(selectIndex - 1) : null);
    	nextFrame.setBitmap(selectIndex < adapter.getCount() - 1 ? adapter.getBitmap(selectIndex + 1) : null);

        if (redraw)
        	requestRedraw();
        
        if (notify) {
        	notifySelectedChanged();
        }
        
        return selectIndex;
    }

    private void initView(Context context)
    {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        
        currentFrame = new GalleryFrame(0);
        prevFrame = new GalleryFrame(1);
        nextFrame = new GalleryFrame(2);

        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        setFocusable(true);

        scroller = new MyScroller(context);
    }
    
    private void notifySelectedChanged()
    {
    	// drawFrame also selects, on the render thread, so the listener runs from the UI thread's queue.
    	final int nIndex = selectIndex;
    	// nIndex is copied so the listener gets this selection even if it changes before the post
    	// runs.
    	post(new Runnable() {
    		@Override
    		public void run() {
    			if (selectedChangeListener != null)
    				selectedChangeListener.onSelectedChanged(ZoomGallery.this, nIndex);
    		}
    	});
    }

    public void zoomIn()
    {
    	if (currentFrame.zoomIn())
    	{
    		requestRedraw();
    	}
    }

    public void zoomOut()
    {
    	if (currentFrame.zoomOut())
    	{
    		// Offsets go back to 0 so the zoomed-out image is drawn at its centred drawRect.
    		offsetX = 0;
        	offsetY = 0;
    		requestRedraw();
    	}
    }
    
    private void requestRedraw()
    {
    	// Before surfaceCreated there is no thread and the request is dropped; the flag is set
    	// under the thread's monitor so run() cannot miss it between its check and its wait.
    	if (renderThread != null)
		{
			synchronized (renderThread)
			{
				redrawRequested = true;
				renderThread.notifyAll();
			}
		}
    }

    public void stopRendering()
    {
    	// The waiting thread wakes, finds running false and exits; a thread must already have been
    	// started by surfaceCreated.
    	running = false;
    	
    	synchronized (renderThread)
		{
			renderThread.notifyAll();
		}
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        boolean handled = false;

        if (event != null) {
        	// getAction is not masked, so pointer and cancel events fall to default and return
        	// false without reaching the scroller.
        	switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                	touchScrolled = false;
                    break;
                    
                case MotionEvent.ACTION_UP:
                	break;
                	
                case MotionEvent.ACTION_MOVE:
                	// Keeps a parent from taking over a drag once it moves.
                	if (getParent() != null)
                		getParent().requestDisallowInterceptTouchEvent(true);
                	break;
                	
                default:
                    return handled;
            }

            handled = scroller.handleTouch(event);
            // An event the scroller did not handle still counts as handled after a scroll or fling
            // in this gesture.
            if (!handled) handled = touchScrolled || super.onTouchEvent(event);
        }

        return handled;
    }


	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		screenWidth = width;
        screenHeight = height;
        // Example: a width of 1080 gives a threshold of 360.
        edgeThreshold = screenWidth / 3;
        
        // The layouts depend on the screen size, so each frame is recomputed.
        currentFrame.updateLayout();
        prevFrame.updateLayout();
        nextFrame.updateLayout();
		        
        requestRedraw();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		redrawRequested = true;
		running = true;
		// A new thread is started for each surface; the previous one ends when surfaceDestroyed
		// clears running.
		renderThread = new Thread(this);
		renderThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		stopRendering();
	}

	@Override
	public void run()
	{
		while (running)
		{
			synchronized (renderThread)
			{
                // Waits only when nothing is pending; a request made during a draw causes another
                // pass without waiting.
                if (!redrawRequested)
                {
                    try
                    {
                        renderThread.wait();
                    }
                    catch (Exception e) { }
                }
                redrawRequested = false;
            }
			
			// stopRendering wakes the wait, so running is checked again before drawing.
			if (!running)
				break;
			
			drawFrame();
		}
	}
    
	private synchronized void drawFrame()
	{
        // lockCanvas returns null when the surface is not available, and then nothing is drawn.
        Canvas canvas = surfaceHolder.lockCanvas();

        if ((surfaceHolder != null) && (canvas != null))
        {
        	if (needsFrameUpdate)
        	{
        		currentFrame.setBitmap(adapter.getBitmap(selectIndex));
        		prevFrame.setBitmap(this.selectIndex > 0 ? adapter.getBitmap(selectIndex - 1) : null);
            	nextFrame.setBitmap(this.selectIndex < adapter.getCount() - 1 ? adapter.getBitmap(selectIndex + 1) : null);
            	needsFrameUpdate = false;
        	}
        	
        	// Fills the whole surface with the black paint, clearing the last frame.
        	canvas.drawRect(0, 0, screenWidth, screenHeight, paint);

            if (adapter == null || adapter.getCount() <= 0)
            {
                surfaceHolder.unlockCanvasAndPost(canvas);
                return;
            }
            
            // nIndex is read before any clamping, and it decides which neighbours are drawn.
            int nIndex = selectIndex;
            if (nIndex < 0)
            {
            	updateSelection(0, true, false);
            }
            else if (nIndex >= adapter.getCount())
            {
            	updateSelection(adapter.getCount() - 1, true, false);
            }
            
            // setAdapter empties the current frame and loads no bitmaps, so the first draw after it
            // fills the frames here.
            if (currentFrame.bitmap == null)
            {
        		updateSelection(nIndex, true, false);
            }

            currentFrame.draw(canvas);
            // Neighbours are drawn only where they exist: none before the first item and none
            // after the last.
            if (nIndex > 0)
            	prevFrame.draw(canvas);
            if (nIndex < adapter.getCount() - 1)
            	nextFrame.draw(canvas);
            
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    private MyScroller scroller;
    /**
     * Turns gestures into offset changes and animates the snap after a release. Its Handler is
     * built with no Looper argument, so it runs on the thread that constructed the view.
     */
    public class MyScroller
    {
        private Scroller scroller;
        private Context context;
        private GestureDetector gestureDetector;
        private int lastScrollX;

        /**
         * Message kinds: an animation stepped as snapMessage calls snapToItem when done, and one
         * stepped as settleMessage calls adjustAfterScroll.
         */
        private final int snapMessage = 0;
        private final int settleMessage = 1;
        
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                scroller.computeScrollOffset();
                int currX = scroller.getCurrX();
                // The Scroller runs from 0 to snapOffset and offsetX falls by each step, so
                // offsetX ends snapOffset lower than where it started.
                int diffX = lastScrollX - currX;

                lastScrollX = currX;
                if (diffX != 0)
                {
                    // Once snapOffset is beyond one screen width either way, it is clamped and the
                    // animation stops where it is.
                    if (snapOffset > screenWidth)
                    {
                    	snapOffset = screenWidth;
                        stopScroll();
                    }
                    else if (snapOffset < -screenWidth)
                    {
                    	snapOffset = -screenWidth;
                        stopScroll();
                    }
                }

                offsetX += diffX;
                
                // Within a pixel of the end, the Scroller is forced to finish so the message loop
                // ends.
                if (Math.abs(currX - scroller.getFinalX()) < 1)
                {
                    currX = scroller.getFinalX();
                    scroller.forceFinished(true);
                }

                if (!scroller.isFinished())
                {
                    // Posts the same kind again for the next step.
                    handler.sendEmptyMessage(msg.what);
                }
                else
                {
                    if (msg.what == snapMessage)
                        snapToItem();
                    else
                        adjustAfterScroll();
                }
                
                // Redraws only when the offset moved.
                if (diffX != 0)
                    requestRedraw();
            }
        };

        public MyScroller(Context context)
        {
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
                {
                	touchScrolled = true;
                	
                    // distanceX is positive when the finger moves left, which moves the images
                    // left; the horizontal drag has no bound here.
                    offsetX += distanceX;
                    
                    // Vertical panning happens only when zoomed, and only while the image's top
                    // stays above the screen top (dragging down) or its bottom stays below the
                    // screen bottom (dragging up).
                    if (currentFrame.zoomLevel > 1)
                    {
	                    int nTopY = currentFrame.bounds.top - offsetY;
	                    int nBottomY = currentFrame.bounds.bottom - offsetY;
	                    
	                    if (distanceY < 0 && nTopY - distanceY < 0)
	                    	offsetY += distanceY;
	                    else if (distanceY > 0 && nBottomY - distanceY > screenHeight)
	                    	offsetY += distanceY;
                    }
                    
                    requestRedraw();

                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
                {
                	touchScrolled = true;
                	
                    // Gaps between the screen edges and the current image's bounds after the drag;
                    // a positive value means the image no longer covers that edge.
                    int nLeftSpace = currentFrame.bounds.left - offsetX;
                    int nRightSpace = screenWidth - currentFrame.bounds.right + offsetX;

                    // Four cases: a small left gap, or any left gap at the first item, snaps back
                    // to the left edge; the same on the right at the last item; a left gap of at
                    // least edgeThreshold moves to the previous item; and one on the right moves
                    // to the next. With width 1080, bounds.left 0 and offsetX -400, the gap of 400
                    // is at least 360, snapOffset is 680, offsetX ends at -1080 and
                    // adjustAfterScroll selects the previous item.
                    if (nLeftSpace > 0 && (nLeftSpace < edgeThreshold || selectIndex <= 0))
                    {
                        snapOffset = offsetX - currentFrame.bounds.left;
                    }
                    else if (nRightSpace > 0 && (nRightSpace < edgeThreshold || selectIndex >= adapter.getCount() - 1))
                    {
                        snapOffset = nRightSpace;
                    }
                    else if (nLeftSpace >= edgeThreshold && selectIndex > 0)
                    {
                        snapOffset = screenWidth - nLeftSpace;
                    }
                    else if (nRightSpace >= edgeThreshold && selectIndex < adapter.getCount() - 1)
                    {
                    	snapOffset = nRightSpace - screenWidth;
                    }
                    else
                    {
                        // No gap on either side, as when a zoomed image is panned within the
                        // screen: the fling is not consumed.
                        return false;
                    }

                    snapToItem();

                    return true;
                }
            });

            gestureDetector.setIsLongpressEnabled(false);  

            scroller = new Scroller(context);
            this.context = context;
        }

        public void startScroll(int distance, int duration)
        {
            scroller.forceFinished(true);
            lastScrollX = 0;
            // The scroll starts from 0, so lastScrollX is reset too; a duration of 0 means 400 ms.
            scroller.startScroll(0, 0, distance, 0, duration != 0 ? duration : 400);
            sendMessage(snapMessage);
            markScrolling();
        }

        public void stopScroll()
        {
            scroller.forceFinished(true);
        }

        public boolean handleTouch(MotionEvent event)
        {
            boolean handled = true;
            // With no items, nothing is handled.
            if (adapter == null || adapter.getCount() <= 0)
            {
                handled = false;
            }
            else if (!gestureDetector.onTouchEvent(event))
            {
                // Reached only when the detector did not consume the event; a plain release
                // without a fling snaps below.
                switch (event.getAction())
            	{
                case MotionEvent.ACTION_DOWN:
                    handled = false;
                    break;
                    
                case MotionEvent.ACTION_MOVE:
                	handled = false;
                	break;
                	
                default:
                    if (event.getAction() == MotionEvent.ACTION_UP)
                    {
                        // Same four cases and numbers as onFling.
                        int nLeftSpace = currentFrame.bounds.left - offsetX;
                        int nRightSpace = screenWidth - currentFrame.bounds.right + offsetX;

                        if (nLeftSpace > 0 && (nLeftSpace < edgeThreshold || selectIndex <= 0))
                        {
                            snapOffset = offsetX - currentFrame.bounds.left;
                        }
                        else if (nRightSpace > 0 && (nRightSpace < edgeThreshold || selectIndex >= adapter.getCount() - 1))
                        {
                            snapOffset = nRightSpace;
                        }
                        else if (nLeftSpace >= edgeThreshold && selectIndex > 0)
                        {
                            snapOffset = screenWidth - nLeftSpace;
                        }
                        else if (nRightSpace >= edgeThreshold && selectIndex < adapter.getCount() - 1)
                        {
                        	snapOffset = nRightSpace - screenWidth;
                        }
                        else
                        {
                            handled = false;
                            break;
                        }

                        snapToItem();
                    }
                }
            }

            return handled;
        }

        private void sendMessage(int message)
        {
            removeMessages();
            handler.sendEmptyMessage(message);
        }

        private void removeMessages()
        {
            handler.removeMessages(snapMessage);
            handler.removeMessages(settleMessage);
        }

        private void snapToItem()
        {
            if (Math.abs(snapOffset) > 1)
            {
                // Distances of 1 px or less are not animated.
                startScroll(snapOffset, 0);
            }
            // Sent after startScroll, this replaces its queued snapMessage, so the animation is
            // stepped as settleMessage and ends in adjustAfterScroll.
            sendMessage(settleMessage);
        }

        private void markScrolling()
        {
            if (!snapPending)
            {
                snapPending = true;
            }
        }

        void adjustAfterScroll()
        {
        	// snapOffset is cleared only after an animation started by startScroll.
        	if (snapPending)
            {
            	snapOffset = 0;
            	snapPending = false;
            }
            
            int nLeftSpace = currentFrame.bounds.left - offsetX;
            int nRightSpace = screenWidth - currentFrame.bounds.right + offsetX;

            // A left gap past edgeThreshold with a previous item selects that item and resets the
            // offsets; otherwise offsetX jumps to bounds.left, closing the gap at once.
            if (nLeftSpace > 0)
            {
            	if (nLeftSpace > edgeThreshold && selectIndex > 0)
            	{
            		updateSelection(selectIndex - 1, true, false);
            		offsetX = 0;
                	offsetY = 0;
            	}
            	else
            	{
            		offsetX = currentFrame.bounds.left;
            	}
            }
            else if (nRightSpace > 0)
            {
            	// Moves to the next item the same way; a smaller right gap is left as it is.
            	if (nRightSpace > edgeThreshold && selectIndex < adapter.getCount() - 1)
				{
            		updateSelection(selectIndex + 1, true, false);
            		offsetX = 0;
                	offsetY = 0;
				}
            }
        }
    }
}
