/*
 * Walks the message centre. The first test checks the unread badge of the customer-service row,
 * that this row opens the chat, and that the other row opens the push list, whose second entry
 * opens the article screen with its id. The second test opens the chat, lets its history load,
 * closes it, and then expects the message centre to show that row as read with no badge.
 */
package com.mitazo.geniedata.ui.mine_message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.ui.customer_service.CustomerServiceActivity;
import com.mitazo.geniedata.ui.main.mine.MineTest;
import com.mitazo.geniedata.ui.mine_push.MinePushActivity;
import com.mitazo.geniedata.ui.mine_push.MinePushAdapter;
import com.mitazo.geniedata.ui.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MineMessageActivityTest extends MineTest {

    @Test
    public void messageCentreOpensPushListAndItsArticle() {
        login("10002", "0", true);
        MineMessageActivity activity = Robolectric.buildActivity(MineMessageActivity.class).setup().get();
        RecyclerView rv = recycler(activity);
        waitFor(() -> rv.getAdapter() != null && ((MineMessageAdapter) rv.getAdapter()).getData().size() == 2);
        // Row 1 is the customer-service conversation, with one unread message at the start.
        assertEquals("1", ((TextView) item(rv, 1).findViewById(R.id.msg_unread)).getText().toString());
        item(rv, 1).performClick();
        assertEquals(CustomerServiceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Row 0 leads to the push list; its intent is kept so the push screen can be built from
        // the same extras.
        item(rv, 0).performClick();
        Intent push = shadowOf(activity).getNextStartedActivity();
        assertEquals(MinePushActivity.class.getName(), push.getComponent().getClassName());

        MinePushActivity pushActivity = Robolectric.buildActivity(MinePushActivity.class, push).setup().get();
        RecyclerView pushes = recycler(pushActivity);
        waitFor(() -> pushes.getAdapter() != null && ((MinePushAdapter) pushes.getAdapter()).getData().size() == 3);
        item(pushes, 1).performClick();
        Intent article = shadowOf(pushActivity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        // The article id travels in the "news_article_id" extra; the second push entry carries id
        // 1002.
        assertEquals("1002", article.getStringExtra("news_article_id"));
    }

    @Test
    public void leavingTheChatMarksItsMessagesRead() {
        login("10002", "0", true);
        CustomerServiceActivity chat = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        RecyclerView history = recycler(chat);
        // More than four history entries means the chat has finished loading before it is closed.
        waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() > 4);
        // Closing the chat is what must mark its messages read; without it the unread count below
        // would stay at 1.
        chat.finish();
        long read = System.currentTimeMillis() + 1000;
        // Lets one second of wall-clock time pass before the message centre is built again.
        waitFor(() -> System.currentTimeMillis() > read);

        MineMessageActivity activity = Robolectric.buildActivity(MineMessageActivity.class).setup().get();
        RecyclerView rv = recycler(activity);
        waitFor(() -> rv.getAdapter() != null && ((MineMessageAdapter) rv.getAdapter()).getData().size() == 2);
        // The row's unread value is checked on the data as well as on the view, where a zero count
        // hides the badge.
        assertEquals("0", ((MineMessageAdapter) rv.getAdapter()).getItem(1).getUnread());
        assertEquals(View.GONE, item(rv, 1).findViewById(R.id.msg_unread).getVisibility());
    }
}
