package com.mitazo.geniedata.ui.mine_order;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.ui.main.mine.MineTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MineOrderActivityTest extends MineTest {

    @Test
    public void myOrdersAreListed() {
        login("10003", "2", true);
        MineOrderActivity activity = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        RecyclerView rv = recycler(activity);
        waitFor(() -> rv.getAdapter() != null && ((MineOrderAdapter) rv.getAdapter()).getData().size() == 1);
        assertEquals("1年SVIP会员", ((TextView) item(rv, 0).findViewById(R.id.order_title_tv)).getText().toString());
        assertEquals("4999.00", ((TextView) item(rv, 0).findViewById(R.id.order_money_value)).getText().toString());
    }
}
