package com.pet.byzxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.PetService;
import com.lzj.sidebar.SideBarSortView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {

    /** The rows of the list as shown: a header's letter, or a breed's name. */
    private static List<String> rows(SelectActivity list) {
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (com.pet.byzxy.entity.List item : list.typeList) {
            rows.add(item.getName() == null ? item.getPinYin() : item.getName());
        }
        assertEquals(rows.size(), recyclerView.getAdapter().getItemCount());
        return rows;
    }

    @Test
    public void catListIsSortedUnderInitialsAndOpensTheBreed() {
        SelectActivity cats = Screens.list(R.id.linearLayout_cat);
        assertEquals("宠物猫咪", ((TextView) cats.findViewById(R.id.text_toolbar_title)).getText().toString());
        assertEquals(List.of("B", "布偶猫", "波斯猫", "M", "缅因猫", "美国短毛猫", "X", "暹罗猫", "Y", "英国短毛猫"), rows(cats));
        TextView header = ((RecyclerView) cats.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.text_py);
        assertEquals("B", header.getText().toString());

        Screens.row(cats, "波斯猫").performClick();
        DetailActivity detail = Screens.follow(cats, DetailActivity.class);
        assertEquals("波斯猫", ((TextView) detail.findViewById(R.id.text_toolbar_title)).getText().toString());
    }

    @Test
    public void dogListSidebarJumpsToTheTouchedInitial() {
        SelectActivity dogs = Screens.list(R.id.linearLayout_dog);
        assertEquals("宠物狗狗", ((TextView) dogs.findViewById(R.id.text_toolbar_title)).getText().toString());
        List<String> rows = rows(dogs);
        assertEquals(19, rows.size());
        assertArrayEquals(new String[]{"B", "C", "D", "H", "J", "K", "L", "S", "T"}, SideBarSortView.mList);
        assertNotNull(Screens.row(dogs, "边境牧羊犬"));
        assertNull("dogs only", Screens.row(dogs, "布偶猫"));

        View sidebar = dogs.findViewById(R.id.sidebar);
        float cell = Math.min(20 * dogs.getResources().getDisplayMetrics().density, sidebar.getHeight() / 9f);
        long now = SystemClock.uptimeMillis();
        sidebar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, sidebar.getWidth() / 2f, cell * 4.5f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView recyclerView = dogs.findViewById(R.id.recyclerView);
        assertEquals(rows.indexOf("J"), ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void favouritesShowEmptyThenReloadOnReturn() {
        MainActivity home = Screens.home();
        home.findViewById(R.id.linearLayout_colletion).performClick();
        ActivityController<SelectActivity> controller =
                Robolectric.buildActivity(SelectActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        SelectActivity favourites = controller.get();
        assertEquals("我的收藏", ((TextView) favourites.findViewById(R.id.text_toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.tv_text_nodata).getVisibility());
        assertEquals(View.GONE, favourites.findViewById(R.id.relativelayout_list).getVisibility());

        controller.pause().stop();
        new PetService(favourites).updateCollectByName("柴犬", 1);
        controller.restart().resume();
        assertEquals(View.GONE, favourites.findViewById(R.id.tv_text_nodata).getVisibility());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.relativelayout_list).getVisibility());
        assertEquals(List.of("C", "柴犬"), rows(favourites));
    }
}
