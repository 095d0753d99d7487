/*
 * Starts TeamMemberActivity for a product ticket with the product team type, and advances the main
 * looper one second so the delayed auto-refresh starts the load. It then checks that four team
 * members are listed.
 */
package com.mitazo.geniedata.ui.team_member;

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

public class TeamMemberActivityTest extends AppTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void productTeamListed() {
        Intent intent = new Intent(app, TeamMemberActivity.class)
                .putExtra("team_member_ticket", "pd_xiaoyu").putExtra("team_member_type", "team_member_type_product");
        TeamMemberActivity activity = Robolectric.buildActivity(TeamMemberActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // SmartRefreshLayout.autoRefresh runs after a delay
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The test polls until rows arrive and then asserts the exact count, so a wrong but
        // non-zero count fails at the assertion rather than at the wait.
        waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(4, adapter.getData().size());
    }
}
