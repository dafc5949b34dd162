/*
 * Tests that use Util's OkHttp fetch and its JSON conversion together with DBDao's inserts, plus
 * the count of breeds that PetService lists. The fetch test serves fixed JSON from a local server,
 * converts the reply, stores the result and reads the pet row back with plain SQL. A separate test
 * checks that unreadable input gives null instead of an exception.
 */
package com.pet.byzxy.httpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.db.DBDao;
import com.db.DBOpenHelper;
import com.db.PetService;
import com.pet.byzxy.entity.List;
import com.pet.byzxy.entity.Pet;
import com.pet.byzxy.entity.PetClass;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fetchedPetIsConvertedAndStored() throws Exception {
        byte[] json = ("{\"result\":{\"name\":\"苏格兰折耳猫\",\"engname\":\"Scottish Fold\",\"nation\":\"英国\","
                + "\"pic\":\"\",\"sticky\":4,\"active\":2,\"message\":\"<p>耳朵向前折。</p>\"}}").getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pet", exchange -> {
            exchange.sendResponseHeaders(200, json.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(json);
            }
        });
        server.start();
        // The future hands the body from OkHttp's callback thread to the test thread, and the
        // 10-second get makes a hang fail instead of blocking forever.
        CompletableFuture<String> fetched = new CompletableFuture<>();
        try {
            Util.sendOkHttpRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/pet", new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    fetched.completeExceptionally(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body in one go, so the response is used only once.
                    fetched.complete(response.body().string());
                }
            });
            // Conversion and storage run on the test thread, after the callback has finished.
            Pet pet = Util.convertPet(fetched.get(10, TimeUnit.SECONDS));
            new DBDao(context).addPet(pet.getResult());
        } finally {
            server.stop(0);
        }
        // The row is read back through the open helper with raw SQL, so the check covers the
        // stored columns and not just DBDao's own view. try-with-resources closes the cursor.
        try (Cursor row = DBOpenHelper.getInstance(context).getReadableDatabase()
                .rawQuery("select engname, nation, sticky, active, message from pet where name=?", new String[]{"苏格兰折耳猫"})) {
            assertTrue(row.moveToFirst());
            assertEquals("Scottish Fold", row.getString(0));
            assertEquals("英国", row.getString(1));
            assertEquals(4, row.getInt(2));
            assertEquals(2, row.getInt(3));
            assertEquals("<p>耳朵向前折。</p>", row.getString(4));
        }
    }

    @Test
    public void petClassIsConvertedAndStored() {
        PetClass petClass = Util.convertJsonStr("{\"list\":[{\"name\":\"苏格兰折耳猫\",\"pic\":\"\",\"type\":1,\"isCollect\":0}]}");
        List type = petClass.getList().get(0);
        // Only type and isCollect are checked back, with the type 1 and isCollect 0 given in the
        // JSON.
        new DBDao(context).add(type);
        try (Cursor row = DBOpenHelper.getInstance(context).getReadableDatabase()
                .rawQuery("select type, isCollect from pettype where name=?", new String[]{"苏格兰折耳猫"})) {
            assertTrue(row.moveToFirst());
            assertEquals(1, row.getInt(0));
            assertEquals(0, row.getInt(1));
        }
    }

    @Test
    public void unreadableJsonGivesNull() {
        // Plain text and a JSON array where an object is expected both give null.
        assertNull(Util.convertPet("not json"));
        assertNull(Util.convertJsonStr("[\"布偶猫\"]"));
    }

    @Test
    public void getTypesListsEveryShippedBreed() {
        java.util.List<List> types = new PetService(context).getTypes();
        // Each test gets a fresh data directory, so the breed added in the other test is not
        // counted. The 6 type-1 breeds match the six breeds that the cat list shows.
        assertEquals(16, types.size());
        assertEquals(6, types.stream().filter(type -> type.getType() == 1).count());
    }
}
