/*
 * Shows the detail screen for one pet. The selected entry arrives as a serializable intent extra,
 * and its name is used to look up a full record through PetService. initView then fills the text
 * fields and rating bars from that record. The toolbar's collection label toggles between two
 * texts and writes the matching 0 or 1 collect flag back through the service by name. The picture
 * is downloaded on a background thread and posted to the image view.
 */
package com.pet.byzxy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.db.PetService;
import com.flyjingfish.shapeimageviewlib.ShapeImageView;
import com.pet.byzxy.entity.List;
import com.pet.byzxy.entity.Result;
import com.tad.AdUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DetailActivity extends AppCompatActivity {

    ShapeImageView image_pic;
    TextView text_name, text_nation, text_life, text_price, text_message, text_feed, text_relative, text_pick, text_toolbar_title, text_toolbar_collection;
    RatingBar ratingbar_sticky, ratingbar_shout, ratingbar_friendly, ratingbar_lint, ratingbar_beauty, ratingbar_odour, ratingbar_saliva, ratingbar_active;
    PetService service;
    /**
     * Entry passed in by the caller; only its name and collect flag are read here.
     */
    List typeDetail;
    /**
     * Full record looked up by name. When it is null, initView leaves every detail view at its
     * layout default.
     */
    Result result;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        back(toolbar);

        AdUtils adUtils = new AdUtils(this,R.id.bannerContainer);
        adUtils.bannerInit();
        adUtils.popInit();

        // The caller must supply this extra, because its name is read on the next line.
        typeDetail = (List) getIntent().getSerializableExtra("typeDetail");

        name  = typeDetail.getName();
        text_toolbar_title = findViewById(R.id.text_toolbar_title);
        text_toolbar_collection = findViewById(R.id.text_toolbar_collection);
        text_toolbar_title.setText(name);

        service = new PetService(this);
        // Must run before initView, which reads result.
        result = service.getPetByName(name);

        // The starting label comes from the passed entry's flag, not from the looked-up record: 0
        // shows the uncollected text, and any other value shows the collected one.
        if(typeDetail.getIsCollect()==0){
            text_toolbar_collection.setText("收藏");
        }else{
           text_toolbar_collection.setText("已收藏");
        }

        text_toolbar_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label text itself holds the toggle state, so these strings must match the
                // ones set in onCreate exactly. The uncollected label flips to collected and
                // stores 1; otherwise the label flips back and stores 0.
                if(text_toolbar_collection.getText().equals("收藏")){
                    text_toolbar_collection.setText("已收藏");
                    service.updateCollectByName(name,1);
                }else{
                    text_toolbar_collection.setText("收藏");
                    service.updateCollectByName(name,0);
                }
            }
        });

        // Runs last, so the toolbar and result are already set.
        initView();
    }

    public void initView() {
        image_pic = findViewById(R.id.image_pic);
        text_name = findViewById(R.id.text_name);
        text_nation = findViewById(R.id.text_nation);
        text_life = findViewById(R.id.text_life);
        text_price = findViewById(R.id.text_price);
        text_message = findViewById(R.id.text_message);
        text_feed = findViewById(R.id.text_feed);
        text_relative = findViewById(R.id.text_relative);
        text_pick = findViewById(R.id.text_pick);
        ratingbar_sticky = findViewById(R.id.ratingbar_sticky);
        ratingbar_shout = findViewById(R.id.ratingbar_shout);
        ratingbar_friendly = findViewById(R.id.ratingbar_friendly);
        ratingbar_lint = findViewById(R.id.ratingbar_lint);
        ratingbar_beauty = findViewById(R.id.ratingbar_beauty);
        ratingbar_odour = findViewById(R.id.ratingbar_odour);
        ratingbar_saliva = findViewById(R.id.ratingbar_saliva);
        ratingbar_active = findViewById(R.id.ratingbar_active);
        if (result != null) {
            // getPic is dereferenced, so the record's picture must be non-null; an empty string
            // skips the download.
            if (!result.getPic().equals("")) {
                loadBitmap(result.getPic(), image_pic);
            }
            // Combines the two names as name(engname), so a name A with English name B displays
            // A(B).
            String str_name = null;

            if (result.getName() != null) {
                str_name = result.getName();
            }
            if (result.getEngname() != null) {
                str_name =  str_name+"(" +result.getEngname()+")" ;
            }

            text_name.setText(str_name);
            // Missing plain-text fields fall back to a placeholder text.
            if (result.getNation() != null) {
                text_nation.setText(result.getNation());
            }else{
                text_nation.setText("暂无数据");
            }
            if (result.getLife() != null) {
                text_life.setText(result.getLife());
            }else{
                text_life.setText("暂无数据");
            }
            if (result.getPrice() != null) {
                text_price.setText(result.getPrice());
            }else{
                text_price.setText("暂无数据");
            }
            // Ratings are set from the record without any null check.
            ratingbar_sticky.setRating(result.getSticky());
            ratingbar_shout.setRating(result.getShout());
            ratingbar_friendly.setRating(result.getFriendly());
            ratingbar_lint.setRating(result.getLint());
            ratingbar_beauty.setRating(result.getBeauty());
            ratingbar_odour.setRating(result.getOdour());
            ratingbar_saliva.setRating(result.getSaliva());
            ratingbar_active.setRating(result.getActive());
            // These long fields hold HTML markup and are rendered through Html.fromHtml; missing
            // ones show the placeholder.
            if (result.getMessage() != null) {
                text_message.setText(Html.fromHtml(result.getMessage()));
            }else {
                text_message.setText("暂无数据");
            }

            if (result.getFeed() != null) {
                text_feed.setText(Html.fromHtml(result.getFeed()));
            }else {
                text_feed.setText("暂无数据");
            }

            if (result.getRelative() != null) {
                text_relative.setText(Html.fromHtml(result.getRelative()));
            }else {
                text_relative.setText("暂无数据");
            }

            if (result.getPick() != null) {
                // Logs the raw markup at error level before rendering it.
                Log.e("-->",result.getPick());
                text_pick.setText(Html.fromHtml(result.getPick()));
            }else {
                text_pick.setText("暂无数据");
            }
        }
    }

    /**
     * Sends a GET on a new thread, since Android forbids network access on the main thread, and
     * decodes the response body into a Bitmap.
     */
    private void loadBitmap(String image_url, ImageView imageView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(image_url);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Both connect and read give up after 8 seconds, raising an IOException that
                    // is only printed.
                    conn.setReadTimeout(8000);
                    conn.setConnectTimeout(8000);
                    conn.setRequestMethod("GET");
                    // decodeStream returns null for data it cannot decode, and the posted call
                    // then clears the image.
                    final Bitmap bitmap = BitmapFactory.decodeStream(conn.getInputStream());
                    // Views may only be touched on the UI thread, so the bitmap is handed over
                    // through post.
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Nothing is inflated, so the toolbar shows no menu items.
        return true;
    }
    protected void back(Toolbar toolbar){
        // Makes the toolbar's navigation button act like the system back key.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }
}
