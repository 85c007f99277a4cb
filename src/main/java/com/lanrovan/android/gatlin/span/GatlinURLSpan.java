/*
 * Colors link text without an underline and ignores clicks, using a default color unless colors
 * are given. The span writes its URL and two colors to a Parcel, and CREATOR reads them back in
 * that same order to rebuild an equal span.
 */
package com.lanrovan.android.gatlin.span;

import android.graphics.Color;
import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

public class GatlinURLSpan extends URLSpan {
    private static final int LINK_COLOR = Color.parseColor("#507daf");
    /**
     * Stored and parcelled, but updateDrawState paints only color.
     */
    private int color;
    private int pressedColor;

    public GatlinURLSpan(String url) {
        this(url, LINK_COLOR, LINK_COLOR);
    }

    public GatlinURLSpan(String url, int color, int pressedColor) {
        super(url);
        this.color = color;
        this.pressedColor = pressedColor;
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getURL());
        dest.writeInt(color);
        dest.writeInt(pressedColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GatlinURLSpan> CREATOR = new Creator<GatlinURLSpan>() {
        public GatlinURLSpan createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        public GatlinURLSpan[] newArray(int size) {
            return newSpanArray(size);
        }

        public GatlinURLSpan readFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads match the write order: URL,
            // then color, then pressedColor.
            return new GatlinURLSpan(in.readString(), in.readInt(), in.readInt());
        }

        public GatlinURLSpan[] newSpanArray(int size) {
            // A negative size yields an empty array instead of throwing.
            return new GatlinURLSpan[Math.max(size, 0)];
        }
    };
}
