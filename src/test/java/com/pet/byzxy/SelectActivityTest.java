/*
 * Robolectric tests for the list screen. They cover the cat list grouped under initial letters,
 * the dog list's side index jumping to a letter, the favourites list going from empty to filled on
 * return, and a recycled row keeping only its latest picture. The picture test serves PNGs from a
 * local HTTP server, where one response is held back until the test releases it.
 */
package com.pet.byzxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.PetService;
import com.lzj.sidebar.SideBarSortView;
import com.pet.byzxy.adapter.PetListAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {

    /** The rows of the list as shown: a header's letter, or a breed's name. */
    private static List<String> rows(SelectActivity list) {
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        // This reads the screen's own entry list, where each header entry has a null name and
        // shows its letter.
        for (com.pet.byzxy.entity.List item : list.typeList) {
            rows.add(item.getName() == null ? item.getPinYin() : item.getName());
        }
        // This checks that the adapter shows exactly the entries read above, no more and no fewer.
        assertEquals(rows.size(), recyclerView.getAdapter().getItemCount());
        return rows;
    }

    @Test
    public void catListIsSortedUnderInitialsAndOpensTheBreed() {
        SelectActivity cats = Screens.list(R.id.linearLayout_cat);
        assertEquals("宠物猫咪", ((TextView) cats.findViewById(R.id.text_toolbar_title)).getText().toString());
        // Each breed follows the header of its initial, and the letters appear in alphabetical
        // order.
        assertEquals(List.of("B", "布偶猫", "波斯猫", "M", "缅因猫", "美国短毛猫", "X", "暹罗猫", "Y", "英国短毛猫"), rows(cats));
        // Child 0 is the first header row, so its letter view has to read "B".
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
        // 19 is the 9 header letters plus 10 dog breeds, which is the 16 shipped breeds minus the
        // 6 cats.
        assertEquals(19, rows.size());
        // mList is static, so the screen's setting is read here directly.
        assertArrayEquals(new String[]{"B", "C", "D", "H", "J", "K", "L", "S", "T"}, SideBarSortView.mList);
        assertNotNull(Screens.row(dogs, "边境牧羊犬"));
        assertNull("dogs only", Screens.row(dogs, "布偶猫"));

        View sidebar = dogs.findViewById(R.id.sidebar);
        // This repeats the sidebar's cell height: the smaller of 20dp and the height divided by
        // the nine letters. A y of 4.5 cells is the middle of index 4, which is "J" in B, C, D, H,
        // J.
        float cell = Math.min(20 * dogs.getResources().getDisplayMetrics().density, sidebar.getHeight() / 9f);
        long now = SystemClock.uptimeMillis();
        sidebar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, sidebar.getWidth() / 2f, cell * 4.5f, 0));
        // Two seconds of simulated time let any scroll the touch posted run to completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView recyclerView = dogs.findViewById(R.id.recyclerView);
        assertEquals(rows.indexOf("J"), ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void favouritesShowEmptyThenReloadOnReturn() {
        MainActivity home = Screens.home();
        home.findViewById(R.id.linearLayout_colletion).performClick();
        // The controller is kept so the test can later drive this screen's lifecycle itself.
        ActivityController<SelectActivity> controller =
                Robolectric.buildActivity(SelectActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        SelectActivity favourites = controller.get();
        assertEquals("我的收藏", ((TextView) favourites.findViewById(R.id.text_toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.tv_text_nodata).getVisibility());
        assertEquals(View.GONE, favourites.findViewById(R.id.relativelayout_list).getVisibility());

        // The favourite is written while the screen is stopped, so only the reload on restart and
        // resume can make it appear.
        controller.pause().stop();
        new PetService(favourites).updateCollectByName("柴犬", 1);
        controller.restart().resume();
        assertEquals(View.GONE, favourites.findViewById(R.id.tv_text_nodata).getVisibility());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.relativelayout_list).getVisibility());
        // One favourite gives its header "C" and then the breed.
        assertEquals(List.of("C", "柴犬"), rows(favourites));
    }

    /** Width of the picture a row shows once the main thread has run what was posted, 0 for none. */
    private static int pictureWidth(PetListAdapter.ViewHolder row) throws InterruptedException {
        // A real sleep lets the background download move forward, and idling then runs whatever it
        // posted to the main thread.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        BitmapDrawable picture = (BitmapDrawable) row.image_pic.getDrawable();
        return picture == null ? 0 : picture.getBitmap().getWidth();
    }

    @Test
    public void recycledRowShowsOnlyItsOwnPicture() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // "/slow" gets a 2×2 PNG that waits for the latch, and any other path gets a 1×1 PNG
            // at once, so the bitmap width shows which picture reached the row.
            int size = exchange.getRequestURI().getPath().equals("/slow") ? 2 : 1;
            try {
                if (size == 2) release.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", png);
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                png.writeTo(body);
            }
        });
        // A pool is used because the default executor runs handlers on the server's one dispatcher
        // thread, where the blocked slow request would also hold up the fast one.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // The two cats' picture URLs are changed before the list opens, so its rows load from
            // this server.
            SQLiteDatabase db = new PetService(RuntimeEnvironment.getApplication()).openDatabase();
            db.execSQL("update pettype set pic=? where name=?", new Object[]{base + "/slow", "布偶猫"});
            db.execSQL("update pettype set pic=? where name=?", new Object[]{base + "/fast", "波斯猫"});
            db.close();

            SelectActivity cats = Screens.list(R.id.linearLayout_cat);
            RecyclerView recyclerView = cats.findViewById(R.id.recyclerView);
            PetListAdapter adapter = (PetListAdapter) recyclerView.getAdapter();
            // Position 1 is the first breed row, since position 0 is the "B" header.
            PetListAdapter.ViewHolder row = adapter.createViewHolder(recyclerView, adapter.getItemViewType(1));
            cats.addContentView(row.itemView, row.itemView.getLayoutParams());
            // The row shows 布偶猫, then is recycled for 波斯猫 while 布偶猫's picture is still on its way.
            adapter.bindViewHolder(row, rows(cats).indexOf("布偶猫"));
            adapter.bindViewHolder(row, rows(cats).indexOf("波斯猫"));
            // This polls up to 100 times, each at least 50 ms apart, until the fast 1×1 picture
            // arrives.
            for (int i = 0; i < 100 && pictureWidth(row) == 0; i++) ;
            assertEquals(1, pictureWidth(row));
            // The slow picture is released only after the fast one is shown, so the stale result
            // arrives last.
            release.countDown();
            // This polls up to 20 times and stops early if the width changes from 1.
            for (int i = 0; i < 20 && pictureWidth(row) == 1; i++) ;
            assertEquals("布偶猫's late picture stays out", 1, pictureWidth(row));
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
