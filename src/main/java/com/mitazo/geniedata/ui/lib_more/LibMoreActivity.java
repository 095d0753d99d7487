/*
 * Lists every library as a four-column grid and opens the matching screen on tap. initView builds
 * a fixed list of DiscoverBean entries and hands it to a DiscoverAdapter. The click listener
 * passes the tapped entry's title resource id to onLibraryClick, which maps that id to an
 * activity. Adding a library needs both a list entry and a switch case, because an entry without a
 * case does nothing when tapped.
 */
package com.mitazo.geniedata.ui.lib_more;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.activity.BaseAppCompatActivity;
import com.mitazo.geniedata.ui.active_library.ActiveLibraryActivity;
import com.mitazo.geniedata.ui.agency_library.AgencyLibraryActivity;
import com.mitazo.geniedata.ui.business_library.BusinessLibraryActivity;
import com.mitazo.geniedata.ui.event_library.EventLibraryActivity;
import com.mitazo.geniedata.ui.fa_library.FaLibraryActivity;
import com.mitazo.geniedata.ui.field.FieldActivity;
import com.mitazo.geniedata.ui.main.discover.DiscoverAdapter;
import com.mitazo.geniedata.ui.main.discover.DiscoverBean;
import com.mitazo.geniedata.ui.person_library.PersonLibraryActivity;
import com.mitazo.geniedata.ui.product_library.ProductLibraryActivity;
import com.mitazo.geniedata.ui.ranking.RankingActivity;
import com.mitazo.geniedata.ui.report_library.ReportLibraryActivity;
import com.mitazo.geniedata.ui.unicorn_library.UnicornLibraryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现 - 更多：全部数据库入口（含发现页九宫格没有的独角兽库、活跃库）
 */
public class LibMoreActivity extends BaseAppCompatActivity {
    @BindView(R.id.include_header_title)
    TextView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @OnClick(R.id.include_header_back)
    void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lib_more;
    }

    @Override
    protected void initView() {
        setImmerseLayout();
        titleView.setText("全部数据库");
        // Insertion order is grid order: eleven entries over four columns give rows of four, four
        // and three.
        List<DiscoverBean> mItemList = new ArrayList<>();
        mItemList.add(new DiscoverBean(R.string.library_product, R.mipmap.library_product));
        mItemList.add(new DiscoverBean(R.string.library_agency, R.mipmap.library_agency));
        mItemList.add(new DiscoverBean(R.string.library_person, R.mipmap.library_person));
        mItemList.add(new DiscoverBean(R.string.library_event, R.mipmap.library_event));
        mItemList.add(new DiscoverBean(R.string.library_report, R.mipmap.library_report));
        mItemList.add(new DiscoverBean(R.string.library_fa, R.mipmap.library_fa));
        mItemList.add(new DiscoverBean(R.string.library_album, R.mipmap.library_album));
        mItemList.add(new DiscoverBean(R.string.library_race, R.mipmap.library_race));
        mItemList.add(new DiscoverBean(R.string.library_business, R.mipmap.library_business));
        mItemList.add(new DiscoverBean(R.string.library_unicorn, R.mipmap.library_unicorn));
        mItemList.add(new DiscoverBean(R.string.library_active, R.mipmap.library_active));
        DiscoverAdapter adapter = new DiscoverAdapter();
        // The title string id doubles as the entry's key, so no separate type field is needed;
        // getItem(i) reads whatever list the adapter holds at tap time.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onLibraryClick(adapter.getItem(i).getTitle()));
        adapter.setNewInstance(mItemList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Nothing to load here: all entries are local and built in initView.
     */
    @Override
    protected void initData() {

    }

    /**
     * 与发现页 DiscoverFragment.onAdapterClick 相同的跳转
     */
    private void onLibraryClick(int title) {
        // Keys on the same resource ids added in initView; an unmatched id reaches default and
        // starts nothing.
        switch (title) {
            case R.string.library_product://产品库
                // Each case starts its activity with a bare Intent and no extras, so every target
                // screen must work without arguments.
                startActivity(new Intent(this, ProductLibraryActivity.class));
                break;
            case R.string.library_agency://机构库
                startActivity(new Intent(this, AgencyLibraryActivity.class));
                break;
            case R.string.library_person://人物库
                startActivity(new Intent(this, PersonLibraryActivity.class));
                break;
            case R.string.library_event://事件库
                startActivity(new Intent(this, EventLibraryActivity.class));
                break;
            case R.string.library_report://报告库
                startActivity(new Intent(this, ReportLibraryActivity.class));
                break;
            case R.string.library_fa://FA库
                startActivity(new Intent(this, FaLibraryActivity.class));
                break;
            // Names do not line up here: the album entry opens RankingActivity and the race entry
            // below opens FieldActivity, so match on the string id, not on the class name.
            case R.string.library_album://榜单库
                startActivity(new Intent(this, RankingActivity.class));
                break;
            case R.string.library_race://赛道库
                startActivity(new Intent(this, FieldActivity.class));
                break;
            case R.string.library_business://工商库
                startActivity(new Intent(this, BusinessLibraryActivity.class));
                break;
            case R.string.library_unicorn://独角兽库
                startActivity(new Intent(this, UnicornLibraryActivity.class));
                break;
            case R.string.library_active://活跃库
                startActivity(new Intent(this, ActiveLibraryActivity.class));
                break;
            // Reached only by an id missing above, for example a new list entry added without its
            // own case.
            default:
                break;
        }
    }
}
