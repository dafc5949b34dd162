/*
 * Resolves a view's physical left and right padding from its start and end padding, using the
 * default locale's layout direction rather than the view's own. When the start or end value that
 * applies is zero, the plain left or right padding is used instead. A separate helper replaces a
 * zero float with a default.
 */
package com.flyjingfish.shapeimageviewlib;

import android.os.Build;
import android.view.View;

import androidx.core.text.TextUtilsCompat;

import java.util.Locale;

public class ViewUtils {
    /**
     * In a right-to-left locale the left edge is the end side, so a non-zero end padding wins;
     * otherwise a non-zero start padding wins. Example: start 8, end 0, left 4 in a right-to-left
     * locale returns 4.
     */
    public static int getViewPaddingLeft(View view) {
        boolean toRightToLeft;
        // Below KitKat the locale is not queried and left-to-right is assumed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Locale locale = Locale.getDefault();
            toRightToLeft = TextUtilsCompat.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
        } else {
            toRightToLeft = false;
        }
        int pl = view.getPaddingStart();
        int pr = view.getPaddingEnd();
        int padding = view.getPaddingLeft();
        if (toRightToLeft) {
            if (pr != 0) {
                padding = pr;
            }
        } else {
            if (pl != 0) {
                padding = pl;
            }
        }
        return padding;
    }

    /**
     * Mirror of the left case: in a right-to-left locale a non-zero start padding maps to the
     * right edge, otherwise a non-zero end padding does.
     */
    public static int getViewPaddingRight(View view) {
        boolean toRightToLeft;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Locale locale = Locale.getDefault();
            toRightToLeft = TextUtilsCompat.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
        } else {
            toRightToLeft = false;
        }
        int pl = view.getPaddingStart();
        int pr = view.getPaddingEnd();
        int padding = view.getPaddingRight();
        if (toRightToLeft) {
            if (pl != 0) {
                padding = pl;
            }
        } else {
            if (pr != 0) {
                padding = pr;
            }
        }
        return padding;
    }

    /**
     * Zero counts as unset and returns def; any other value, negative included, is returned
     * unchanged.
     */
    public static float getRtlValue(float value,float def){
        return value == 0?def:value;
    }
}
