/*
 * Home screen that starts ads and analytics, then offers three entries that each open
 * SelectActivity with an integer type code. The options menu opens a privacy dialog or a feedback
 * screen. The back key must be pressed twice within two seconds to finish the activity.
 */
package com.pet.byzxy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.privacyview.PrivacyAgainUtil;
import com.tad.AdUtils;
import com.tad.FankuiActivity;
import com.tad.IdUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MainActivity extends AppCompatActivity {


    private long mExitTime;
    TextView text_toolbar_title;
    SharedPreferences userSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // When IdUtils.isVivo is set, the filing label is replaced with fixed text.
        if (IdUtils.isVivo) {
            TextView tv_icp = findViewById(R.id.tv_icp);
            tv_icp.setText("ICP备案：蜀ICP备2022015352号-28A");
        }
        // Tapping the filing row opens the filing lookup site through an ACTION_VIEW intent, which
        // the system hands to a browser.
        findViewById(R.id.rl_icp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setData(Uri.parse("https://beian.miit.gov.cn"));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent); //启动浏览器
            }
        });


        userSettings = getSharedPreferences("setting", Context.MODE_PRIVATE);


        AdUtils adUtils = new AdUtils(this,R.id.bannerContainer);
        adUtils.bannerInit();
        adUtils.popInit();

        // Starts analytics for the phone device type, then lets the SDK record page views
        // automatically.
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "O_CHANNEL",
                UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        text_toolbar_title = findViewById(R.id.text_toolbar_title);
        text_toolbar_title.setText("宠物大全");


        // Type codes sent to the list screen: the cat row sends 0, the dog row 1, and the
        // collection row 2.
        findViewById(R.id.linearLayout_cat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                forwardList(0);
            }
        });

        findViewById(R.id.linearLayout_dog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                forwardList(1);
            }
        });

        findViewById(R.id.linearLayout_colletion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                forwardList(2);
            }
        });
    }

    public void initData(int position) {
    }

    /**
     * Passes the code under the key "type" to SelectActivity.
     */
    public void forwardList(int type) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setClass(MainActivity.this, SelectActivity.class);
        startActivity(intent);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both ids are checked one after the other. The method always returns true, so no item
        // ever reaches the superclass handler.
        if (item.getItemId() == R.id.menu_yhxy) {
            PrivacyAgainUtil.showPrivacy(MainActivity.this);
        }
        if (item.getItemId() == R.id.menu_yhfk) {
            startActivity(new Intent(this, FankuiActivity.class));
        }
        return true;
    }

    //再次点击退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // mExitTime starts at 0, so the first press always shows the hint. A press more than
            // 2000 ms after the recorded time shows the hint and resets the time; a press within
            // the window finishes. Example: presses at 10000 and 11500 ms finish, while presses at
            // 10000 and 12500 ms show the hint again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Consumes the back key, so the default back handling never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
