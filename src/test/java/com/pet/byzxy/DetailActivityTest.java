/*
 * Robolectric tests for the breed detail screen, reached by tapping through home and list as a
 * user does. One test checks the fields, names and star ratings against the shipped data, and
 * checks that a breed with missing fields shows "暂无数据". The other toggles the favourite twice,
 * then checks the label, the favourites list, the database and that no database handle is left
 * open.
 */
package com.pet.byzxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.widget.RatingBar;
import android.widget.TextView;

import com.db.PetService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private static String text(DetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** How many database handles are open in this process. */
    private static int openDatabases() throws Exception {
        // getActiveDatabases is a hidden static method of the framework, so it is reached by
        // reflection and setAccessible, and it returns the open database instances as a list.
        Method active = SQLiteDatabase.class.getDeclaredMethod("getActiveDatabases");
        active.setAccessible(true);
        return ((List<?>) active.invoke(null)).size();
    }

    @Test
    public void detailShowsTheBreedAndNoDataWhereEmpty() {
        DetailActivity detail = Screens.detail(R.id.linearLayout_dog, "边境牧羊犬");
        assertEquals("边境牧羊犬(Border Collie)", text(detail, R.id.text_name));
        assertEquals("英国", text(detail, R.id.text_nation));
        assertEquals("12-15年", text(detail, R.id.text_life));
        assertEquals("1500-8000元", text(detail, R.id.text_price));
        assertEquals(4f, ((RatingBar) detail.findViewById(R.id.ratingbar_sticky)).getRating(), 0f);
        assertEquals(5f, ((RatingBar) detail.findViewById(R.id.ratingbar_active)).getRating(), 0f);
        assertEquals("边境牧羊犬被认为是最聪明的犬种。", text(detail, R.id.text_message).trim());

        // The test expects this breed to have an empty nation, price and text sections in the
        // shipped data, which exercises the fallback text.
        DetailActivity empty = Screens.detail(R.id.linearLayout_dog, "比格犬");
        assertEquals("比格犬(Beagle)", text(empty, R.id.text_name));
        for (int id : new int[]{R.id.text_nation, R.id.text_price, R.id.text_message, R.id.text_feed, R.id.text_relative, R.id.text_pick}) {
            assertEquals("暂无数据", text(empty, id));
        }
    }

    @Test
    public void collectToggleWritesTheFavourite() throws Exception {
        // The count is taken before the screen opens, so handles that were already open do not
        // break the final comparison.
        int open = openDatabases();
        DetailActivity detail = Screens.detail(R.id.linearLayout_cat, "布偶猫");
        TextView collect = detail.findViewById(R.id.text_toolbar_collection);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        assertEquals("已收藏", collect.getText().toString());
        // The favourites list is opened fresh from home, so finding the row there proves the click
        // was written to the database and did not just change the label.
        assertNotNull(Screens.row(Screens.list(R.id.linearLayout_colletion), "布偶猫"));

        collect.performClick();
        assertEquals("收藏", collect.getText().toString());
        // The empty result holds only because each test starts with no favourites, so the one
        // cleared here was the only one.
        assertTrue(new PetService(detail).getTypesByIsCollect(1).isEmpty());
        assertEquals("every handle is closed", open, openDatabases());
    }
}
