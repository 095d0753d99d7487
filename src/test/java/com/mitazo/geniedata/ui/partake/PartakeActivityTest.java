/*
 * Checks that the deal-participant screen, opened with the product ticket pd_xiaoyu in the
 * "partake_ticket" extra, loads four participants into its list.
 */
package com.mitazo.geniedata.ui.partake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class PartakeActivityTest extends AppTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void dealParticipantsListed() {
        Intent intent = new Intent(app, PartakeActivity.class).putExtra("partake_ticket", "pd_xiaoyu");
        PartakeActivity activity = Robolectric.buildActivity(PartakeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // SmartRefreshLayout.autoRefresh runs after a delay
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The wait only asks for a non-empty list, so a wrong count fails the exact assertion
        // below instead of timing out.
        waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(4, adapter.getData().size());
    }
}
