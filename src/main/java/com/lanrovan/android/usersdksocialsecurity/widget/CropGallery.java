/*
 * Shows one bitmap from an adapter behind a full-width crop band whose height is the adapter's
 * ratio times the view width, lets the user drag, pinch or step-zoom it, and saves the part under
 * the band to a file. A background render thread waits on its own Thread object as a monitor and
 * redraws whenever markDirty sets the dirty flag. Touch, zoom and scroll animation only change the
 * offsets and scale, then call markDirty. GalleryFrame holds the bitmap, zoom scale and the
 * rectangles it is drawn into. MyScroller turns gestures into offset changes and animates the
 * image back to the band or view edges after a release. createSnapShot maps the band back into
 * bitmap pixels using the same offsets and destination rectangle that drawing uses.
 */
package com.lanrovan.android.usersdksocialsecurity.widget;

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
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.jalvotra.multimediamanager.ImageUtil;
import com.lanrovan.android.usersdksocialsecurity.R;

public class CropGallery extends SurfaceView implements SurfaceHolder.Callback,
		Runnable {
	/**
	 * Finger down sets DRAG, a second finger sets ZOOM, and lifting a second finger sets
	 * ZOOM_OVER, which swallows the remaining moves until the gesture ends.
	 */
	public final static int TOUCH_MODE_NONE = 0;
	public final static int TOUCH_MODE_DRAG = 1;
	public final static int TOUCH_MODE_ZOOM = 2;
	public final static int TOUCH_MODE_ZOOM_OVER = 3;

	/**
	 * The render loop reads both flags; mIsDirty is set under the render thread's monitor so a
	 * wake-up is not lost.
	 */
	private boolean mIsAlive = true;
	private boolean mIsDirty = true;
	/**
	 * When set, the next draw fetches the bitmap again from the adapter, which also resets the
	 * zoom to a fit.
	 */
	private boolean mIsDataChanged;
	/**
	 * Set when an animated scroll starts and cleared by finishScrolling, which then also zeroes
	 * mScrollingOffsetX.
	 */
	private boolean mIsScrollingPerformed;
	private int mWidth;
	private int mHeight;
	private Thread mRenderer;
	private SurfaceHolder mSurfaceHolder = null;
	private Paint mPaint;
	private Rect mStrokeRect;
	private Paint mStrokePaint;
	private Paint mShadowPaint;
	private CropAdapter mAdapter;
	private GalleryFrame mCurFrame;
	private MyScroller mScroller;
	/**
	 * 裁剪框高度
	 */
	private int mFrameHeight;

	// 本次滚动开始的偏移量
	private int mScrollingOffsetX;
	/**
	 * Distances worked out by preJustify that justify animates; the animation step subtracts its
	 * progress, so the offsets change by minus these values.
	 */
	private int mScrollingOffsetY;
	// 当前拖动偏移量
	private int mXOffset = 0;
	/**
	 * Drawing translates by the negated offsets, so a positive mXOffset moves the image left;
	 * createSnapShot adds them back to find the crop origin.
	 */
	private int mYOffset = 0;

	/**
	 * getRatio gives the band height as a fraction of the view width; getItem is read on the first
	 * draw and after forceRedraw.
	 */
	public interface CropAdapter {
		public float getRatio();

		public Bitmap getItem();
	}

	public CropGallery(final Context context) {
		this(context, null);
	}

	public CropGallery(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 设置适配器
	 * 
	 * @param adapter
	 */
	public void setAdapter(final CropAdapter adapter) {
		mAdapter = adapter;
		mXOffset = 0;
		mYOffset = 0;
		// A surface laid out before the adapter has a frame of height 0 until it is worked out here.
		recalcStrokeRect();
		markDirty();
	}

	/**
	 * 设置画笔，内外边界等
	 * 
	 * @param context
	 */
	private void init(final Context context) {
		// Paints the black background and is also the paint GalleryFrame draws the bitmap with.
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.BLACK);

		mStrokePaint = new Paint();
		mStrokePaint.setAntiAlias(true);
		mStrokePaint.setStyle(Paint.Style.STROKE);
		mStrokePaint.setColor(Color.WHITE);
		mStrokePaint.setStrokeWidth(2);

		// Fills the strips above and below the band.
		mShadowPaint = new Paint();
		mShadowPaint.setAntiAlias(true);
		mShadowPaint.setStyle(Paint.Style.FILL);
		mShadowPaint.setColor(context.getResources().getColor(
				R.color.lr_crop_gallery_bg));

		// Only a centre frame is made, and zoomIn and zoomOut act only at that position.
		mCurFrame = new GalleryFrame(GalleryFrame.POS_CENTER);

		// These callbacks start and stop the render thread.
		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);

		setFocusable(true);

		mScroller = new MyScroller(context);
	}

	public void onZoomIn() {
		if (mCurFrame.zoomIn()) {
			markDirty();
		}
	}

	/**
	 * Offsets go back to 0 so the smaller image is recentred.
	 */
	public void onZoomOut() {
		if (mCurFrame.zoomOut()) {
			mXOffset = 0;
			mYOffset = 0;
			markDirty();
		}
	}

	/**
	 * The bitmap is fetched on the render thread in Draw, not here.
	 */
	public void forceRedraw() {
		mIsDataChanged = true;
		markDirty();
	}

	/**
	 * Before surfaceCreated there is no thread, so this does nothing; surfaceCreated sets mIsDirty
	 * itself so the first draw still happens.
	 */
	private void markDirty() {
		if (mRenderer != null) {
			synchronized (mRenderer) {
				mIsDirty = true;
				mRenderer.notifyAll();
			}
		}
	}

	/**
	 * 获得裁剪框高度
	 *
	 * @return
     */
	private int getFrameHeight() {
		// Cached once positive until the next surfaceChanged. It needs mWidth and the adapter's
		// ratio, so it stays 0 and is retried until surfaceChanged has run and an adapter is set.
		// Ratio 0.63 at width 1000 gives 630.
		if(mFrameHeight <= 0 && mAdapter != null)  {
			mFrameHeight = (int)(mAdapter.getRatio() * mWidth);
		}
		return mFrameHeight;
	}

	/**
	 * Clearing the flag before notifying makes run leave its loop right after waking, without a
	 * final draw.
	 */
	public void onDestroy() {
		mIsAlive = false;
		synchronized (mRenderer) {
			mRenderer.notifyAll();
		}
	}

	public void onPause() {

	}

	public void onResume() {
		markDirty();
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		boolean handled = false;
		if (event == null) {
			return handled;
		}

		// Masking drops the pointer index so POINTER_DOWN and POINTER_UP match for any finger.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mTouchMode = TOUCH_MODE_DRAG;
			break;
		// 第一个点松开或者拖动取消
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mTouchMode = TOUCH_MODE_NONE;
			// A zero distance makes the next pinch only record its starting spread, so the scale
			// does not jump.
			mLastDistance = 0;
			break;
		// 拖动，第二个按下可能跳过，所以要谨防Exception
		case MotionEvent.ACTION_MOVE:
			if (getParent() != null) {
				// Keeps an enclosing scrolling parent from taking the moves away from the image.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (mTouchMode == TOUCH_MODE_ZOOM) {
				calculateDistanceChange(event);
				handled = true;
			} else if (mTouchMode == TOUCH_MODE_ZOOM_OVER) {
				handled = true;
			}
			break;
		// 第二个点按下
		case MotionEvent.ACTION_POINTER_DOWN:
			mTouchMode = TOUCH_MODE_ZOOM;
			handled = true;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			mTouchMode = TOUCH_MODE_ZOOM_OVER;
			handled = true;
			break;
		default:
			return handled;
		}

		if (!handled) {
			// Reached for DOWN, UP, CANCEL and for moves outside pinch modes; DOWN is always
			// consumed so later moves keep arriving.
			handled = mScroller.onTouchEvent(event);
			//需要消费事件
			if (handled || mTouchMode == TOUCH_MODE_DRAG) {
				handled = true;
			} else {
				handled = super.onTouchEvent(event);
			}
		}

		return handled;
	}

	private int mTouchMode;

	/**
	 * 上一次touch事件两点之间的距离
	 */
	private float mLastDistance = 0;

	/**
	 * 计算双指距离，更新显示
	 *
	 * @param event
	 *            touch事件
	 */
	private void calculateDistanceChange(final MotionEvent event) {
		// The first move of a pinch only records the spread. Otherwise, with a 1080x1920 view
		// (diagonal about 2203), fingers spreading 110 px further add 110/2203*2, about 0.1, to
		// the scale.
		float nXDis = event.getX(0) - event.getX(1);
		float nYDis = event.getY(0) - event.getY(1);

		float xDistance = (float) Math.sqrt(nXDis * nXDis + nYDis * nYDis);
		if ((mLastDistance != 0) && (xDistance != 0 && nXDis != 0 && nYDis != 0)) {
			mCurFrame.mZoomScale += ((xDistance - mLastDistance) / Math
					.sqrt(mWidth * mWidth + mHeight * mHeight)) * 2;
			// Scales 0 and 1 are read by recalcBoundary as a request to fit the screen, so a pinch
			// landing on them is nudged off.
			if ((mCurFrame.mZoomScale == 0) || (mCurFrame.mZoomScale == 1)) {
				mCurFrame.mZoomScale += 0.001;
			}

			// recalcBoundary caps the scale at 4 and falls back to a fit at or below the last fit
			// scale.
			mCurFrame.recalcBoundary();
			markDirty();
		}

		mLastDistance = xDistance;
	}

	@Override
	public void surfaceChanged(final SurfaceHolder holder, final int format,
			final int width, final int height) {
		mWidth = width;
		mHeight = height;
		// The frame height follows the width, so it is worked out again for the new size.
		mFrameHeight = 0;
		// The boundary is rebuilt for the new screen size before the band.
		mCurFrame.recalcBoundary();
		recalcStrokeRect();
		markDirty();
	}

	@Override
	public void surfaceCreated(final SurfaceHolder holder) {
		// A fresh thread is started for each surface; with mIsDirty true its first pass draws
		// without waiting.
		mIsDirty = true;
		mIsAlive = true;
		mRenderer = new Thread(this);
		mRenderer.start();
	}

	@Override
	public void surfaceDestroyed(final SurfaceHolder holder) {
		onDestroy();
	}

	@Override
	public void run() {
		// The flag is cleared inside the lock and drawing happens outside it, so a markDirty
		// during Draw sets it again and causes one more pass.
		while (mIsAlive) {
			synchronized (mRenderer) {
				if (!mIsDirty) {
					try {
						mRenderer.wait();
					} catch (Exception ex) {
						// pass
					}
				}
				mIsDirty = false;
			}
			if (mIsAlive) {
				Draw();
			} else {
				break;
			}
		}
	}

	/**
	 * 计算裁剪框范围
	 */
	private void recalcStrokeRect() {
		// The band spans the full width and is centred vertically: height 1920 and band 630 give
		// top 645 and bottom 1275.
		if(mStrokeRect == null) {
			mStrokeRect = new Rect();
		}

		mStrokeRect.left = 0;
		mStrokeRect.top = (mHeight - getFrameHeight()) / 2;
		mStrokeRect.bottom = mHeight - mStrokeRect.top;
		mStrokeRect.right = mWidth;
	}

	/**
	 * Layers are drawn in order: black background, bitmap, band outline, then shadows above and
	 * below the band; with no adapter only the outline is drawn.
	 */
	private synchronized void Draw() {
		Canvas canvas = mSurfaceHolder.lockCanvas();
		if (mSurfaceHolder != null && canvas != null) {
			if (mIsDataChanged) {
				mCurFrame.setBitmap(mAdapter.getItem());
				mIsDataChanged = false;
			}

			if (mStrokeRect == null) {
				recalcStrokeRect();
			}

			canvas.drawRect(0, 0, mWidth, mHeight, mPaint);

			if (mAdapter == null) {
				canvas.drawRect(mStrokeRect, mStrokePaint);
				mSurfaceHolder.unlockCanvasAndPost(canvas);
				return;
			}

			// The first draw with an adapter loads the bitmap lazily.
			if (mCurFrame.mBitmap == null) {
				mCurFrame.setBitmap(mAdapter.getItem());
			}

			mCurFrame.draw(canvas);


			canvas.drawRect(mStrokeRect, mStrokePaint);

			// 裁剪框外部上下阴影
			canvas.drawRect(mStrokeRect.left, 0, mStrokeRect.right,
					mStrokeRect.top, mShadowPaint);
			canvas.drawRect(mStrokeRect.left, mStrokeRect.bottom,
					mStrokeRect.right, mHeight, mShadowPaint);

			mSurfaceHolder.unlockCanvasAndPost(canvas);
		}

	}

	/**
	 * 将目标图片存入文件
	 *
	 * @param filePath
	 *            文件路径
	 */
	public void createSnapShot(String filePath) {
		// Screen positions are scaled by bitmap size over destination size. With band top 645,
		// height 630, destination top 300 and height 1200, bitmap height 2400 and mYOffset 0,
		// startTop is (645-300)*2400/1200 = 690 and objHeight is 630*2400/1200 = 1260.
		Bitmap bitmap = mCurFrame.mBitmap;

		int nBitmapHeight = bitmap.getHeight();
		int nBitmapWidth = bitmap.getWidth();
		int startLeft = (mXOffset - mCurFrame.mDestArea.left) * nBitmapWidth
				/ (mCurFrame.mDestArea.right - mCurFrame.mDestArea.left);
		int startTop = ((mHeight - getFrameHeight()) / 2 - mCurFrame.mDestArea.top + mYOffset)
				* nBitmapHeight
				/ (mCurFrame.mDestArea.bottom - mCurFrame.mDestArea.top);
		int objWidth = mWidth * nBitmapWidth
				/ (mCurFrame.mDestArea.right - mCurFrame.mDestArea.left);
		int objHeight = getFrameHeight() * nBitmapHeight
				/ (mCurFrame.mDestArea.bottom - mCurFrame.mDestArea.top);

		// Negative starts go to 0; a region that would pass the right or bottom edge restarts at
		// 0, so createBitmap stays inside the bitmap.
		if (startLeft < 0) {
			startLeft = 0;
		}

		if (startTop < 0) {
			startTop = 0;
		}

		// 溢出右侧，调整到左边接近边界
		if (Math.min(objWidth, nBitmapWidth) + startLeft > nBitmapWidth) {
			startLeft = 0;
		}

		if (Math.min(objHeight, nBitmapHeight) + startTop > nBitmapHeight) {
			startTop = 0;
		}

		// 裁剪
		Bitmap snapBitmap = Bitmap.createBitmap(mCurFrame.mBitmap, startLeft,
				startTop, Math.min(objWidth, nBitmapWidth),
				Math.min(objHeight, nBitmapHeight), null, false);
		ImageUtil.saveBitmap(snapBitmap, filePath);
	}

	/**
	 * Reads the outer view's size, offsets and paint directly, so its rectangles depend on
	 * surfaceChanged having set mWidth and mHeight.
	 */
	private class GalleryFrame {
		static final int POS_CENTER = 0;
		static final int POS_LEFT = 1;
		static final int POS_RIGHT = 2;

		/**
		 * Position gates zooming and shifts drawing sideways; after a fit, mZoomScale holds the
		 * fit scale, and 0 or 1 asks for a new fit.
		 */
		private int mPosition;
		// image 缩放的因子
		private float mZoomScale = 1;

		/**
		 * 自适应屏幕时候的缩放因子
		 */
		private float mFitScreenScale = -1;
		/**
		 * Null until Draw fetches it from the adapter, and recalcBoundary does nothing while it is
		 * null.
		 */
		private Bitmap mBitmap;
		/**
		 * 不可超出的区域
		 */
		Rect mBoundary;

		/**
		 * bitmap 在 mBoundary中显示的区域， this is where the source is drawn
		 */
		Rect mDestArea;

		GalleryFrame(final int position) {
			this(position, null);
		}

		GalleryFrame(final int position, final Bitmap bitmap) {
			mPosition = position;
			mBitmap = bitmap;
			mBoundary = new Rect();
			mDestArea = new Rect();
			recalcBoundary();
		}

		/**
		 * A scale of 1 sends recalcBoundary down its fit branch.
		 */
		void setBitmap(final Bitmap bitmap) {
			mBitmap = bitmap;
			mZoomScale = 1;
			recalcBoundary();
		}

		/**
		 * Doubles the scale and refuses at or above 4; zoomOut halves it and refuses at or below
		 * 1.
		 */
		boolean zoomIn() {
			if (mPosition != POS_CENTER) {
				return false;
			}
			if (mZoomScale >= 4) {
				return false;
			}
			mZoomScale = mZoomScale * 2;
			recalcBoundary();
			return true;
		}

		boolean zoomOut() {
			if (mPosition != POS_CENTER) {
				return false;
			}
			if (mZoomScale <= 1) {
				return false;
			}
			mZoomScale = mZoomScale / 2;
			recalcBoundary();
			return true;
		}

		/**
		 * A scale above 4 is set to 4 and the rectangles from the last pass are kept.
		 */
		void recalcBoundary() {
			if (mBitmap == null) {
				return;
			}

			if (mZoomScale > 4) {
				mZoomScale = 4;
			} else if (mZoomScale != 0 && mZoomScale <= mFitScreenScale) {
				// At or below the last fit the fit is worked out again, for the current size and
				// bitmap, through the scale-0 branch below.
				mZoomScale = 0;
				recalcBoundary();
			} else {

				int nScreenW = mWidth;
				int nScreenH = mHeight;
				int nBmpW = mBitmap.getWidth();
				int nBmpH = mBitmap.getHeight();

				boolean nIsOver = true;
				// The boundary is the larger of the scaled bitmap and the screen, centred. With a
				// 1080x1920 screen, a 1000x1500 bitmap and scale 2, it is (-460,-540,1540,2460),
				// and the destination fills it.
				if (mPosition == POS_CENTER && mZoomScale != 1 && mZoomScale != 0) {
					// 图片大于屏幕 or 图片小于屏幕
					if ((nBmpW * mZoomScale > nScreenW)
							|| (nBmpH * mZoomScale > nScreenH)) {
						nIsOver = true;
					} else {
						// An image smaller than the screen keeps its scaled size and is centred
						// inside the screen-sized boundary.
						nIsOver = false;
					}

					float nW = Math.max(nBmpW * mZoomScale, nScreenW);
					float nH = Math.max(nBmpH * mZoomScale, nScreenH);
					float nOffX = (nScreenW - nW) / 2;
					float nOffY = (nScreenH - nH) / 2;

					mBoundary.set((int) nOffX, (int) nOffY, (int) (nOffX + nW),
							(int) (nOffY + nH));

					calcDestArea(nBmpW * mZoomScale, nBmpH * mZoomScale, nW, nH,
							nIsOver);
				} else {
					// Fit scale is the smaller ratio: 1080/1000 = 1.08 against 1920/1500 = 1.28
					// gives 1.08, and the destination is 1080x1620 with top 150.
					mZoomScale = Math.min((float) nScreenW / nBmpW,
							(float) nScreenH / nBmpH);
					// Kept so a later pinch at or below it snaps back to a fit.
					mFitScreenScale = mZoomScale;

					mBoundary.set(0, 0, nScreenW, nScreenH);
					
					calcDestArea(nBmpW, nBmpH, nScreenW, nScreenH, true);
				}
			}
		}

		/**
		 * With nCheck the size keeps the bitmap's aspect and touches the bound on its tighter
		 * side; comparing cross products avoids dividing. The result is centred in the bound and
		 * moved by the boundary's top-left.
		 */
		void calcDestArea(final float nBmpW, final float nBmpH,
				final float nBoundW, final float nBoundH, final boolean nCheck) {
			float nDestAreaW = nBmpW;
			float nDestAreaH = nBmpH;
			if (nCheck) {
				if (nBmpW * nBoundH > nBmpH * nBoundW) {
					nDestAreaH = nBoundW * nBmpH / nBmpW;
					nDestAreaW = nBoundW;
				} else {
					nDestAreaW = nBoundH * nBmpW / nBmpH;
					nDestAreaH = nBoundH;
				}
			}

			float nOffX = (nBoundW - nDestAreaW) / 2 + mBoundary.left;
			float nOffY = (nBoundH - nDestAreaH) / 2 + mBoundary.top;

			mDestArea.set((int) nOffX, (int) nOffY,
					(int) (nOffX + nDestAreaW), (int) (nOffY + nDestAreaH));
		}

		/**
		 * Save and restore keep this translation from moving the band and shadows drawn
		 * afterwards.
		 */
		void draw(final Canvas canvas) {
			if (mBitmap == null) {
				return;
			}
			// Rect comes to this location
			int nOffX = -mXOffset;

			int nOffY = 0;

			if (mPosition == POS_CENTER) {
				nOffY = -mYOffset;
			}

			Rect rc = new Rect(mDestArea);

			/**
			 * 居左的情况
			 */
			if (mPosition == POS_LEFT) {
				nOffX += (mCurFrame.mBoundary.left - mWidth);
			/**
			 * 居右的情况
			 */
			} else if (mPosition == POS_RIGHT) {
				nOffX += mCurFrame.mBoundary.right;
			}

			int nSaveCount = canvas.getSaveCount();
			canvas.save();

			if (nOffX != 0 || nOffY != 0) {
				canvas.translate(nOffX, nOffY);
			}

			// A null source rectangle draws the whole bitmap scaled into rc.
			canvas.drawBitmap(mBitmap, null, rc, mPaint);

			canvas.restoreToCount(nSaveCount);
		}
	}

	/**
	 * 自实现滚动控制类
	 * 
	 */
	public class MyScroller {
		/**
		 * justify animates only when a target exceeds 1 px, and an animation stops once it is
		 * within 1 px of its end.
		 */
		public static final int MIN_DELTA_FOR_SCROLLING = 1;

		private static final int SCROLLING_DURATION = 400;

		@SuppressWarnings("deprecation")
		private GestureDetector mGestureDetector;
		private Scroller mScroller;
		private int mLastScrollX;
		private int mLastScrollY;
		private Context mContext;

		/**
		 * A finished SCROLL chain leads to justify; a finished JUSTIFY chain leads to
		 * finishScrolling.
		 */
		private final int MESSAGE_SCROLL = 0;
		private final int MESSAGE_JUSTIFY = 1;

		@SuppressWarnings("deprecation")
		public MyScroller(final Context context) {
			mGestureDetector = new GestureDetector(context,
					new GestureDetector.SimpleOnGestureListener() {
						// distanceX is the previous position minus the current one, so a finger
						// moving left raises mXOffset and the image follows it.
						@Override
						public boolean onScroll(final MotionEvent e1,
								final MotionEvent e2,
								final float distanceX, final float distanceY) {
							mTouchMode = TOUCH_MODE_NONE;
							mXOffset += distanceX;
							mYOffset += distanceY;
							markDirty();
							return true;
						}

						// Velocity is ignored; a fling only starts the snap-back when the image is
						// out of range.
						@Override
						public boolean onFling(final MotionEvent e1,
								final MotionEvent e2, final float velocityX,
								final float velocityY) {
							mTouchMode = TOUCH_MODE_NONE;
							boolean needJustify = preJustify();
							if (needJustify) {
								justify();
								return true;
							}
							return false;
						}
					});
			// With long press off, a finger held still and then moved still produces scroll
			// events.
			mGestureDetector.setIsLongpressEnabled(false);
			mScroller = new Scroller(context);
			mContext = context;
		}

		/**
		 * 判断是否需要调整
		 * 
		 * @return true 说明需要调整至边界
		 */
		private boolean preJustify() {
			boolean isNeed = false;

			// X、Y 方向是否需要调整
			boolean adjustX = true;
			boolean adjustY = true;

			// offset > bundary
			int nTopSpace = mCurFrame.mDestArea.top - mYOffset
					- (mHeight - getFrameHeight()) / 2;
			int nBottomSpace = (mHeight - mCurFrame.mDestArea.bottom) + mYOffset
					- (mHeight - getFrameHeight()) / 2;
			if (nTopSpace > 0) {
				mScrollingOffsetY = -nTopSpace;
			} else if (nBottomSpace > 0) {
				mScrollingOffsetY = nBottomSpace;
			} else {
				adjustY = false;
				mScrollingOffsetY = 0;
			}

			// offset > bundary + width
			int nLeftSpace = mCurFrame.mBoundary.left - mXOffset;
			int nRightSpace = (mWidth - mCurFrame.mBoundary.right) + mXOffset;
			if (nLeftSpace > 0) {
				mScrollingOffsetX = mXOffset - mCurFrame.mBoundary.left;
			} else if (nRightSpace > 0) {
				mScrollingOffsetX = nRightSpace;
			} else {
				adjustX = false;
			}

			if (adjustX || adjustY) {
				isNeed = true;
			}

			return isNeed;
		}

		/**
		 * Set interpolator
		 * @param interpolator
		 */
		public void setInterpolator(final Interpolator interpolator) {
			mScroller.forceFinished(true);
			mScroller = new Scroller(mContext, interpolator);
		}

		/**
		 * Scroll 
		 * @param distanceX
		 * @param distanceY
		 * @param time
		 */
		public void scroll(final int distanceX, final int distanceY,
				final int time) {
			mScroller.forceFinished(true);
			mLastScrollX = 0;
			mLastScrollY = 0;
			mScroller.startScroll(0, 0, distanceX, distanceY,
					time != 0 ? time : SCROLLING_DURATION);
			setNextMessage(MESSAGE_SCROLL);
			startScrolling();
		}

		public void stopScrolling() {
			mScroller.forceFinished(true);
		}

		/**
		 * On touch event
		 */
		public boolean onTouchEvent(final MotionEvent event) {
			boolean handled = false;

			if(mAdapter != null) {
				if (mGestureDetector.onTouchEvent(event)) {
					handled = true;
				} else {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_MOVE:
						break;
					default:
						if (event.getAction() == MotionEvent.ACTION_UP) {
							boolean needJustify = preJustify();
							if (!needJustify) {
								break;
							}
							justify();
						}
						handled = true;
						break;
					}
				}
			}
			return handled;
		}

		/**
		 * Each message advances the Scroller, adds the movement since the last step to the offsets
		 * with the sign flipped, and posts itself again until the Scroller finishes.
		 */
		private Handler animationHandler = new Handler() {
			@Override
			public void handleMessage(final Message msg) {
				mScroller.computeScrollOffset();
				int curX = mScroller.getCurrX();
				int curY = mScroller.getCurrY();

				int deltaX = mLastScrollX - curX;
				mLastScrollX = curX;
				if (deltaX != 0) {
					// During movement, a stored target beyond one view size is capped at that size
					// and the animation stopped.
					if (mScrollingOffsetX > mWidth) {
						mScrollingOffsetX = mWidth;
						stopScrolling();
					} else if (mScrollingOffsetX < -mWidth) {
						mScrollingOffsetX = -mWidth;
						stopScrolling();
					}
				}
				mXOffset += deltaX;
				// Y 滚动量
				int deltaY = mLastScrollY - curY;
				mLastScrollY = curY;
				if (deltaY != 0) {
					if (mScrollingOffsetY > mHeight) {
						mScrollingOffsetY = mHeight;
						stopScrolling();
					} else if (mScrollingOffsetY < -mHeight) {
						mScrollingOffsetY = -mHeight;
						stopScrolling();
					}
				}

				mYOffset += deltaY;

				// Within 1 px of the end, the animation is forced to finish so no further step is
				// posted.
				if (Math.abs(curX - mScroller.getFinalX()) < MIN_DELTA_FOR_SCROLLING
						&& Math.abs(curY - mScroller.getFinalY()) < MIN_DELTA_FOR_SCROLLING) {
					mScroller.getFinalX();
					mScroller.getFinalY();
					mScroller.forceFinished(true);
				}

				if (!mScroller.isFinished()) {
					animationHandler.sendEmptyMessage(msg.what);
				} else if (msg.what == MESSAGE_SCROLL) {
					justify();
				} else {
					finishScrolling();
				}

				if (deltaX != 0 || deltaY != 0) {
					markDirty();
				}
			}
		};

		/**
		 * Set next message
		 */
		private void setNextMessage(final int message) {
			// Clearing first keeps a single message chain running.
			clearMessages();
			animationHandler.sendEmptyMessage(message);
		}

		/**
		 * Clear all messages
		 */
		private void clearMessages() {
			animationHandler.removeMessages(MESSAGE_SCROLL);
			animationHandler.removeMessages(MESSAGE_JUSTIFY);
		}

		/**
		 * setNextMessage removes the SCROLL message that scroll queued, so the animation runs
		 * under MESSAGE_JUSTIFY and its end calls finishScrolling instead of justify again.
		 */
		private void justify() {

			if (Math.abs(mScrollingOffsetX) > MIN_DELTA_FOR_SCROLLING
					|| Math.abs(mScrollingOffsetY) > MIN_DELTA_FOR_SCROLLING) {
				scroll(mScrollingOffsetX, mScrollingOffsetY, 0);
			}
			setNextMessage(MESSAGE_JUSTIFY);
		}

		private void startScrolling() {
			if (!mIsScrollingPerformed) {
				mIsScrollingPerformed = true;
			}
		}

		/**
		 * 滚动结束，判断是否位于边界外
		 */
		void finishScrolling() {
			if (mIsScrollingPerformed) {
				mScrollingOffsetX = 0;
				mIsScrollingPerformed = false;
			}

			int nLeftSpace = mCurFrame.mBoundary.left - mXOffset;
			if (nLeftSpace > 0) {
				mXOffset = mCurFrame.mBoundary.left;
			}
		}
	}

}
