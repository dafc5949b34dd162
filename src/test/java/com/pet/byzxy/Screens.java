package com.pet.byzxy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

/** Walks the app as a user does: taps, then opens the screen that the tap started. */
class Screens {
    static MainActivity home() {
        // setup drives the screen through create, start and resume, so views and listeners are
        // ready.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // getNextStartedActivity consumes the intent, so each started screen can be followed only
        // once. If nothing started, getComponent throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Opens a list from the home screen: R.id.linearLayout_cat, _dog or _colletion. */
    static SelectActivity list(int entry) {
        MainActivity home = home();
        home.findViewById(entry).performClick();
        return follow(home, SelectActivity.class);
    }

    /** The row of the list whose text is the given one, or null. */
    static View row(Activity list, String text) {
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        // Only rows attached to the RecyclerView are searched, so a row scrolled out of view gives
        // null.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            TextView name = child.findViewById(R.id.tv_text_name);
            if (name != null && name.getText().toString().equals(text)) {
                return child;
            }
        }
        return null;
    }

    static DetailActivity detail(int entry, String breed) {
        SelectActivity list = list(entry);
        // Throws if the breed is not among the visible rows.
        row(list, breed).performClick();
        return follow(list, DetailActivity.class);
    }
}
