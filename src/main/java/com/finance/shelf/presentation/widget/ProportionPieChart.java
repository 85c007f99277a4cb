/*
 * Draws a ring chart for an integer percentage: a colored slice starting at the top and sweeping
 * clockwise, the rest of the circle in a second color, and a white disc over the middle that turns
 * the pie into a ring. The middle shows the value followed by a percent sign drawn with its own
 * paint. When the sweep is a nonzero multiple of 360 degrees, the whole ring takes the remainder
 * color and the configured label is shown instead. Geometry is recomputed from the view size on
 * every draw, and the setters invalidate so a new value or label appears on the next frame.
 */
package com.finance.shelf.presentation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.sdkfinanceshelf.R;

/**
 * Ring-shaped pie chart which displays a percentage value in its center.
 */
public class ProportionPieChart extends View {

    /**
     * Radius of the white center disc, set in updateBounds to four pixels less than half the view
     * width.
     */
    private float radius = 0;
    private int centerX = 0;
    private int centerY = 0;
    /**
     * Oval the arcs are drawn in; it spans the whole view, so a view that is not square gets an
     * elliptical ring.
     */
    private RectF bounds;

    //paints
    private Paint centerPaint;
    private Paint slicePaint;
    private Paint remainderPaint;
    private Paint valuePaint;
    private Paint percentPaint;
    private Paint labelPaint;

    //custom attrs
    private int proportionValue = 0;
    /**
     * Text drawn in the center only when the chart is drawn as a full ring.
     */
    private String nullProportionLabel = "";
    private float percentSize = 0;
    private float valueTextSize = 0;
    private float nullProportionLabelSize = 0;

    public ProportionPieChart(Context context) {
        super(context);
        initPaints();
    }

    public ProportionPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes missing from the layout fall back to the defaults passed below, which
        // getDimension returns as pixel values.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProportionPieChart, 0, 0);

        try {
            proportionValue = a.getInt(R.styleable.ProportionPieChart_proportionValue, 0);
            percentSize = a.getDimension(R.styleable.ProportionPieChart_percentSize, 10);
            valueTextSize = a.getDimension(R.styleable.ProportionPieChart_valueTextSize, 14);
            // getString returns null when the attribute is absent; the label is then kept empty.
            nullProportionLabel = a.getString(R.styleable.ProportionPieChart_nullProportionLabel);
            if (nullProportionLabel == null) {
                nullProportionLabel = "";
            }
            nullProportionLabelSize = a.getDimension(R.styleable.ProportionPieChart_nullProportionLabelSize, 12);
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            a.recycle();
        }
        // Paints are built after the attributes are read because they take their text sizes from
        // those fields.
        initPaints();
    }

    private void initPaints() {
        setLayerToSW(this);
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(getResources().getColor(R.color.sdk_finance_shelf_txt_toast_bg));
        valuePaint.setTextSize(valueTextSize);

        percentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        percentPaint.setColor(getResources().getColor(R.color.sdk_finance_shelf_txt_toast_bg));
        percentPaint.setTextSize(percentSize);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(getResources().getColor(R.color.sdk_finance_shelf_txt_desc_bg));
        labelPaint.setTextSize(nullProportionLabelSize);

        slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        slicePaint.setColor(getResources().getColor(R.color.sdk_finance_shelf_product_value));
        slicePaint.setStyle(Paint.Style.FILL);

        remainderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        remainderPaint.setColor(getResources().getColor(R.color.sdk_finance_shelf_txt_desc_bg));
        remainderPaint.setStyle(Paint.Style.FILL);

        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(Color.WHITE);
        centerPaint.setStyle(Paint.Style.FILL);

        // Allocated once here and refilled by updateBounds on every draw, so drawing creates no
        // new oval.
        bounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Recomputing the bounds on each draw keeps the chart matched to the current size without
        // tracking size changes.
        updateBounds();

        //1 percent is 3.6 degrees
        int angle = (proportionValue * 360) / 100;

        // The angle uses integer arithmetic and truncates: 25 gives 90 degrees, 33 gives 118
        // (11880 / 100), 100 gives 360. This branch is taken for 100 and for any value whose angle
        // is a nonzero multiple of 360, such as 200; a value of 0 goes to the slice branch with an
        // empty slice.
        if (angle != 0 && angle % 360 == 0) {
            //sweep entire thing
            canvas.drawArc(bounds, 0, 360, true, remainderPaint);
            //clear the center
            canvas.drawCircle(centerX, centerY, radius, centerPaint);
            //put label in center
            int textWidth = (int) labelPaint.measureText(nullProportionLabel);
            Rect textBounds = new Rect();
            // Only the first character is measured for height, and Math.min keeps the end index at
            // 0 for an empty label; the baseline sits half that height below center, and the label
            // is centered horizontally on its full width.
            labelPaint.getTextBounds(nullProportionLabel, 0, Math.min(1, nullProportionLabel.length()), textBounds);
            canvas.drawText(nullProportionLabel, centerX - (textWidth >> 1), centerY + (textBounds.height() >> 1), labelPaint);
        } else {
            //draw the slice
            canvas.drawArc(bounds, 270, angle, true, slicePaint);
            //draw the remainder of the circle
            canvas.drawArc(bounds, 270 + angle, 360 - angle, true, remainderPaint);
            //clear the center
            canvas.drawCircle(centerX, centerY, radius, centerPaint);

            // Height comes from the first digit only, while the width below covers the whole
            // number.
            Rect textBounds = new Rect();
            valuePaint.getTextBounds(String.valueOf(proportionValue), 0, 1, textBounds);
            int textWidth = (int) valuePaint.measureText(String.valueOf(proportionValue));
            int textHeight = textBounds.height();

            Rect percentBounds = new Rect();
            percentPaint.getTextBounds("%", 0, 1, percentBounds);
            int percentWidth = (int) percentPaint.measureText("%");
            int percentHeight = percentBounds.height();

            // The number and the percent sign are centered as one run: with a 40 px number and a
            // 10 px sign around a center of 100, xPos is 100 - 25 = 75 and the sign starts at 115.
            int xPos = centerX - ((percentWidth + textWidth) >> 1);
            // The baseline is lowered by half the shorter of the two glyph heights so the pair
            // sits near the vertical center.
            int yPos = centerY + (Math.min(textHeight, percentHeight) >> 1);

            //put text in center
            canvas.drawText(String.valueOf(proportionValue), xPos, yPos, valuePaint);
            // The sign starts where the number's measured width ends.
            canvas.drawText("%", xPos + textWidth, yPos, percentPaint);
        }
    }

    /**
     * Updates the bounds of the pie chart, including the center of the chart.
     */
    private void updateBounds() {
        int height = getHeight();
        int width = getWidth();
        // Halving by shift rounds down: a width of 201 gives a center of 100.
        centerX = width >> 1;
        centerY = height >> 1;
        bounds.set(0, 0, width, height);
        // The disc covers all but a 4 px band at the left and right edges of the oval, and that
        // band is the visible ring.
        radius = centerX - 4;
    }

    /**
     * Uses a software layer on Honeycomb and later, but not while rendering in the layout editor;
     * the version check guards setLayerType, which older platforms lack.
     */
    private void setLayerToSW(View v) {
        if (!v.isInEditMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private void setLayerToHW(View v) {
        if (!v.isInEditMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    public int getProportionValue() {
        return proportionValue;
    }

    /**
     * Any int is accepted; invalidate schedules a redraw with the new angle.
     */
    public void setProportionValue(int proportionValue) {
        this.proportionValue = proportionValue;
        invalidate();
    }

    public String getNullProportionLabel() {
        return nullProportionLabel;
    }

    /**
     * The label is measured with length() when the full ring is drawn, so it needs to be non-null
     * by then.
     */
    public void setNullProportionLabel(String nullProportionLabel) {
        this.nullProportionLabel = nullProportionLabel;
        invalidate();
    }
}
