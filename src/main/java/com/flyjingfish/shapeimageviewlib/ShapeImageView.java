/*
 * An image view that clips whatever it draws to a rounded rectangle inside its padding, with 8dp
 * corners. onDraw rebuilds one reused path from the current size and padding, clips to it, lets
 * the image view draw, and then restores the canvas.
 */
package com.flyjingfish.shapeimageviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ShapeImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final float radius;

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At a density of 2.0 this gives a 16-pixel corner radius.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused on every frame, so without this reset each draw would add another
        // rectangle to the clip shape.
        path.reset();
        path.addRoundRect(ViewUtils.getViewPaddingLeft(this), getPaddingTop(),
                getWidth() - ViewUtils.getViewPaddingRight(this), getHeight() - getPaddingBottom(),
                radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
