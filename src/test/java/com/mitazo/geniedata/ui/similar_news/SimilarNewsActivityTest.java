/*
 * Starts SimilarNewsActivity for an agency ticket, passing the ticket and the news type as intent
 * extras. It then advances the main looper so the delayed auto-refresh fires and checks that three
 * news rows load.
 */
package com.mitazo.geniedata.ui.similar_news;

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

public class SimilarNewsActivityTest extends AppTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void agencyNewsListed() {
        Intent intent = new Intent(app, SimilarNewsActivity.class)
                .putExtra("similar_news_ticket", "ag_xinghe").putExtra("similar_news_type", "similar_news_agency");
        SimilarNewsActivity activity = Robolectric.buildActivity(SimilarNewsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // SmartRefreshLayout.autoRefresh runs after a delay
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The one-second idle only starts the load and the data arrives later, so the test polls
        // for a non-zero count before the exact check.
        waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The count is exact, so one extra or one missing row for this ticket fails here.
        assertEquals(3, adapter.getData().size());
    }
}
