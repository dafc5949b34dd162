// Small working replacement for the com.lzj.sidebar library's index bar: holds a SideBarSortView,
// tells its listener the letter touched or dragged over, and marks the letter of the list's scroll position.
package com.lzj.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SideBarLayout extends FrameLayout {
    private final SideBarSortView sortView;
    private OnSideBarLayoutListener listener;
    private String touched;

    public interface OnSideBarLayoutListener {
        void onSideBarScrollUpdateItem(String word);
    }

    public SideBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        sortView = new SideBarSortView(context);
        addView(sortView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSideBarLayout(OnSideBarLayoutListener listener) {
        this.listener = listener;
    }

    public void OnItemScrollUpdateText(String word) {
        sortView.setSelected(word);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            touched = null;
            return true;
        }
        String letter = sortView.letterAt(event.getY());
        if (letter != null && !letter.equals(touched)) {
            touched = letter;
            sortView.setSelected(letter);
            if (listener != null) {
                listener.onSideBarScrollUpdateItem(letter);
            }
        }
        return true;
    }
}
