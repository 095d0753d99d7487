/*
 * Checks that the export-record screen lists the signed-in user's records. After the inherited
 * login helper runs for user 10002, the list must reach two rows, with the expected title in the
 * first row and the expected export id in the second.
 */
package com.mitazo.geniedata.ui.mine_export;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.ui.main.mine.MineTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MineExportActivityTest extends MineTest {

    @Test
    public void myExportRecordsAreListed() {
        login("10002", "0", true);
        MineExportActivity activity = Robolectric.buildActivity(MineExportActivity.class).setup().get();
        RecyclerView rv = recycler(activity);
        // The adapter is attached and filled after setup returns, so the test waits for exactly
        // two rows before reading any row view.
        waitFor(() -> rv.getAdapter() != null && ((MineExportAdapter) rv.getAdapter()).getData().size() == 2);
        assertEquals("产品库", ((TextView) item(rv, 0).findViewById(R.id.export_item_title)).getText().toString());
        assertEquals("EX202612050002", ((TextView) item(rv, 1).findViewById(R.id.export_id_value)).getText().toString());
    }
}
