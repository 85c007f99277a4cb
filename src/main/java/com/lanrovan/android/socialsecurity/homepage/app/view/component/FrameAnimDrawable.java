package com.lanrovan.android.socialsecurity.homepage.app.view.component;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Draws one of its frames (drawable ids): a chosen one, or each in turn over duration ms while it
 * runs. With no frames it draws nothing.
 */
public class FrameAnimDrawable extends Drawable implements Animatable, Runnable {

    private final int duration;
    private final Drawable[] frames;
    private int current;
    private boolean running;

    public FrameAnimDrawable(int duration, int[] frameIds, Resources resources) {
        this.duration = duration;
        frames = new Drawable[frameIds.length];
        for (int i = 0; i < frameIds.length; i++) {
            frames[i] = resources.getDrawable(frameIds[i]);
        }
    }

    public void setFrame(int frame) {
        if (frames.length > 0) {
            current = Math.max(0, Math.min(frame, frames.length - 1));
            invalidateSelf();
        }
    }

    public void reset() {
        stop();
        setFrame(0);
    }

    @Override
    public void start() {
        if (!running && frames.length > 0) {
            running = true;
            scheduleSelf(this, SystemClock.uptimeMillis() + duration / frames.length);
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        setFrame((current + 1) % frames.length);
        if (running) {
            scheduleSelf(this, SystemClock.uptimeMillis() + duration / frames.length);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (frames.length > 0) {
            Drawable frame = frames[current];
            frame.setBounds(getBounds());
            frame.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        for (Drawable frame : frames) {
            frame.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (Drawable frame : frames) {
            frame.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
