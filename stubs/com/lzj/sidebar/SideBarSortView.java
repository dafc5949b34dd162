// Small working replacement for the com.lzj.sidebar library's letter column:
// draws the letters of mList from the top down and marks the selected one.
package com.lzj.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class SideBarSortView extends View {
    public static String[] mList = {};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxCell;
    private String selected;

    public SideBarSortView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        maxCell = 20 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float cell() {
        return Math.min(maxCell, (float) getHeight() / Math.max(1, mList.length));
    }

    /** The letter drawn at the height y, or null below the last one. */
    String letterAt(float y) {
        int index = (int) (y / cell());
        return index >= 0 && index < mList.length ? mList[index] : null;
    }

    void setSelected(String letter) {
        selected = letter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cell();
        for (int i = 0; i < mList.length; i++) {
            paint.setColor(mList[i].equalsIgnoreCase(selected) ? Color.RED : Color.DKGRAY);
            canvas.drawText(mList[i], getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
        }
    }
}
