/*
 * Shows an alphabetically indexed list of pet entries loaded from PetService, with a letter
 * sidebar for jumping between groups. The intent extra "type" picks both the data set and the
 * toolbar title: 0 and 1 query by type id, and any other value lists collected entries. initTypes
 * reads the rows, tags each with the first letter of its pinyin name, and rebuilds typeList as
 * header rows followed by their entries. The adapter, the sidebar and the scroll listener all read
 * that same typeList. Tapping an entry opens DetailActivity with the row passed as a serializable
 * extra.
 */
package com.pet.byzxy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.Contant;
import com.db.PetService;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.listener.OnItemClickListener;
import com.lzj.sidebar.SideBarLayout;
import com.lzj.sidebar.SideBarSortView;
import com.pet.byzxy.adapter.PetListAdapter;
import com.tad.AdUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    SideBarLayout sideBarLayout;
    /**
     * Last scroll state reported by the RecyclerView, or -1 once an idle state has been handled;
     * it starts at 0, which equals SCROLL_STATE_IDLE.
     */
    int mScrollState;
    /**
     * Flattened rows shown by the adapter: a header row whose name is null and whose pinYin is an
     * uppercase letter, then the entries for that letter.
     */
    List<com.pet.byzxy.entity.List> typeList = new ArrayList<>();
    TextView tv_text_nodata;
    TextView text_toolbar_title;
    RelativeLayout relativelayout_list;
    /**
     * Kept from the intent for onRestart: 0 and 1 select a type id, and any other value selects
     * the collected list.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        AdUtils adUtils = new AdUtils(this, R.id.bannerContainer);
        adUtils.bannerInit();

        // Resets a shared static flag before this screen builds its list.
        Contant.ISHOTCHANGE = false;
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        back(toolbar);

        text_toolbar_title = findViewById(R.id.text_toolbar_title);
        // A missing extra defaults to 0, the same as the first list.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0)
            text_toolbar_title.setText("宠物猫咪");
        else if (type == 1)
            text_toolbar_title.setText("宠物狗狗");
        else
            text_toolbar_title.setText("我的收藏");

        // Views must be looked up before initTypes, which writes to them.
        initView();
        initTypes();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the collected list is reloaded on return, so its content follows the current
        // collect state in the database.
        if (type == 2) {
            initTypes();
        }
    }

    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        sideBarLayout = findViewById(R.id.sidebar);
        tv_text_nodata = findViewById(R.id.tv_text_nodata);
        relativelayout_list = findViewById(R.id.relativelayout_list);
    }

    protected void back(Toolbar toolbar) {

        toolbar.setNavigationOnClickListener(v -> onBackPressed());

    }

    public void initTypes() {
        // Cleared so that a reload from onRestart does not append a second copy of the groups.
        typeList.clear();
        PetService petService = new PetService(SelectActivity.this);
        List<com.pet.byzxy.entity.List> allLists = new ArrayList<>();
        List<com.pet.byzxy.entity.List> items = new ArrayList<>();
        // The mapping is crossed: type 0 queries type id 1 and type 1 queries type id 0.
        if (type == 0) {
            allLists = petService.getTypesByTypeId(1);
        } else if (type == 1) {
            allLists = petService.getTypesByTypeId(0);
        } else {
            allLists = petService.getTypesByIsCollect(1);
        }
        for (int i = 0; i < allLists.size(); i++) {
            com.pet.byzxy.entity.List typeDetail = allLists.get(i);
            try {
                // Takes the first character of the toneless pinyin, e.g. a name whose pinyin
                // begins "mao" gets "m"; if the conversion throws, the entry keeps its previous
                // pinYin value.
                typeDetail.setPinYin(PinyinHelper.convertToPinyinString(typeDetail.getName(), " ", PinyinFormat.WITHOUT_TONE).substring(0, 1));
            } catch (Exception e) {

            }
            items.add(typeDetail);
        }
        // With no rows, the list area is hidden and the empty-state text is shown instead.
        if (items.size() == 0) {
            tv_text_nodata.setVisibility(View.VISIBLE);
            relativelayout_list.setVisibility(View.GONE);
        } else {
            tv_text_nodata.setVisibility(View.GONE);
            relativelayout_list.setVisibility(View.VISIBLE);
        }
        // Sets the grouping order: "#" first, then A to Z. Only entries whose pinyin letter
        // matches one of these 27 strings end up in typeList.
        String[] indexLetters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        List<String> mSortList = new ArrayList<>();
        List<com.pet.byzxy.entity.List> tempList = new ArrayList<>();
        String tempString;
        // For each letter, scans every entry (27 passes over items) and keeps the matches in their
        // original order.
        for (int i = 0; i < indexLetters.length; i++) {
            tempList.clear();
            tempString = indexLetters[i].toLowerCase();
            for (int j = 0; j < items.size(); j++) {
                com.pet.byzxy.entity.List typeDetail = items.get(j);

                if (typeDetail.getPinYin().toLowerCase().equals(tempString)) {
                    tempList.add(typeDetail);
                }
            }
            // Letters with no entries get neither a header row nor a sidebar label. Example:
            // pinyin letters b, m, b give typeList [B, b1, b2, M, m1] and sidebar labels ["B",
            // "M"].
            if (tempList.size() > 0) {
                mSortList.add(tempString.toUpperCase());
                // The header row is left without a name; the adapter treats a null name as its
                // title view type.
                com.pet.byzxy.entity.List t = new com.pet.byzxy.entity.List();
                t.setPinYin(tempString.toUpperCase());
                typeList.add(t);
                for (int k = 0; k < tempList.size(); k++) {
                    typeList.add(tempList.get(k));
                }

            }
        }
        // Sidebar labels are set through a static field, so they carry only the letters that
        // actually have entries.
        SideBarSortView.mList = mSortList.toArray(new String[mSortList.size()]);
        PetListAdapter mAdapter = new PetListAdapter(SelectActivity.this, typeList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Only entry views have a click listener, so position points at an entry row,
                // never at a header.
                com.pet.byzxy.entity.List typeDetail = typeList.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("typeDetail", typeDetail);
                intent.putExtras(bundle);
                intent.setClass(SelectActivity.this, DetailActivity.class);
                startActivity(intent);
            }
        });
        final TopLinearSmoothScroller scroller = new TopLinearSmoothScroller(SelectActivity.this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SelectActivity.this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                super.smoothScrollToPosition(recyclerView, state, position);
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        };
        //将recyclerView的布局管理器设置成所写扩展的布局管理器，使用自带的滚动方式不能达到头部的高度
        recyclerView.setLayoutManager(mLayoutManager);

        sideBarLayout.setSideBarLayout(new SideBarLayout.OnSideBarLayoutListener() {
            @Override
            public void onSideBarScrollUpdateItem(String pinYin) {
                // The first matching row is the header, since each header is added before its
                // entries, so the list scrolls to the group's title.
                for (int i = 0; i < typeList.size(); i++) {
                    if (typeList.get(i).getPinYin().equalsIgnoreCase(pinYin)) {
                        recyclerView.smoothScrollToPosition(i);
                        break;
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every state change, including a new drag or fling, re-enables the sidebar update
                // in onScrolled.
                mScrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // -1 means the scroll has already ended and been handled, so later onScrolled
                // calls leave the sidebar highlight alone.
                if (mScrollState != -1) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = 0;
                    if (layoutManager instanceof LinearLayoutManager) {
                        firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    }
                    // Highlights the sidebar letter of the first visible row, whether it is a
                    // header or an entry.
                    sideBarLayout.OnItemScrollUpdateText(typeList.get(firstVisibleItemPosition).getPinYin());
                    if (mScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        // After the one update that happens while idle, further updates wait for
                        // the next state change.
                        mScrollState = -1;
                    }
                }
            }
        });
    }

    /**
     * Smooth scroller that aligns the target row's top with the top of the list, instead of
     * scrolling only until the row becomes visible.
     */
    public class TopLinearSmoothScroller extends LinearSmoothScroller {
        public TopLinearSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
