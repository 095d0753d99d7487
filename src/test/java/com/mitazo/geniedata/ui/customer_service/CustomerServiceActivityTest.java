package com.mitazo.geniedata.ui.customer_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.request.SendMsgBodyRequestBean;
import com.mitazo.geniedata.http.RetrofitService;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.ui.main.mine.MineFragment;
import com.mitazo.geniedata.ui.main.mine.MineTest;
import com.mitazo.geniedata.ui.web_socket.JWebSocketClientService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;

public class CustomerServiceActivityTest extends MineTest {

    /**
     * Id of the customer-service account; it is the recipient in the send call of the banner test.
     */
    private static final String SERVICE = "6948dde08ecb8064997f40290b2d13e7";
    /**
     * The same fixed reply follows every message the user sends.
     */
    private static final String REPLY = "您好，精灵客服已收到您的消息，稍后为您解答。";
    private ActivityController<MainActivity> main;
    private ServiceController<JWebSocketClientService> socket;

    @Test
    public void twoMessagesEachAnsweredLiveOnTheDrawnList() {
        CustomerServiceActivity activity = openChat().get();
        assertEquals("精灵客服", ((TextView) activity.findViewById(R.id.include_header_title)).getText().toString());
        RecyclerView rv = recycler(activity);
        // Rows 0 to 3 come from history, with row 3 the last of them, so the first new message
        // lands at position 4.
        waitFor(() -> "您委托的项目已有进展，请查看委托联系".equals(shown(rv, 3)));

        // each message shows at the end, then the stand-in's reply over the WebSocket under it
        send(activity, "你好");
        // Waiting on the reply at 5 also means the message at 4 has already been drawn.
        waitFor(() -> REPLY.equals(shown(rv, 5)));
        assertEquals("你好", shown(rv, 4));
        // a blank message is not sent: it stays in the box
        send(activity, "   ");
        assertEquals("   ", ((EditText) activity.findViewById(R.id.customer_input)).getText().toString());
        // After the blank attempt added no row, this message goes to 6 and its reply to 7.
        send(activity, "在吗");
        waitFor(() -> REPLY.equals(shown(rv, 7)));
        assertEquals("在吗", shown(rv, 6));
        // Row 6 holds the user's own message, which uses view type 1.
        assertEquals(1, rv.findViewHolderForAdapterPosition(6).getItemViewType());
        // the list is at its end: the last row drawn is the footer under the reply
        assertEquals(9, rv.getAdapter().getItemCount());
        assertEquals(8, ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition());
    }

    @Test
    public void productCardFromADetailIsSentOnceAfterHistory() {
        // A different user, 10003, is used so that earlier messages do not mix into this history.
        login("10003", "0", true);
        SendMsgBodyRequestBean card = new SendMsgBodyRequestBean();
        card.setType(1);
        card.setTicket("pd_xinghe");
        card.setName("星河机器人");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerServiceActivity.class)
                .putExtra("custom_request", card);
        CustomerServiceActivity activity = Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup().get();
        RecyclerView rv = recycler(activity);
        // The card is the only message, so the size is exactly 1; size returns -1 until the
        // adapter exists.
        waitFor(() -> size(rv) == 1);
        assertEquals(3, adapter(rv).getItem(0).getItemType());

        // A second launch with the same intent must not send the card again. History still holds
        // just the one message, and it carries the product ticket.
        CustomerServiceActivity again = Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup().get();
        RecyclerView history = recycler(again);
        waitFor(() -> size(history) == 1);
        assertTrue(adapter(history).getItem(0).getMsg().contains("pd_xinghe"));
    }

    @Test
    public void aReplyWithTheChatClosedShowsTheBannerThatOpensTheChat() {
        MainActivity activity = startMain().get();
        waitFor(() -> "王投资".equals(SprefUtils.loadUserName(activity))); // getUser saved the unread count (1, the chat's)
        ShadowChoreographer.setPaused(true); // the banner's 5 s show-and-hide animation waits
        // a message the user sent before (the app's own call); the stand-in answers over the WebSocket
        RetrofitService.getInstance().getApiService().send("10002", SERVICE, "你好", 0).blockingFirst();
        View decor = activity.getWindow().getDecorView();
        // The banner is added to the window's decor view, not to the activity's content, so it is
        // looked up there.
        waitFor(() -> decor.findViewById(R.id.main_tv) != null);
        assertEquals(REPLY, ((TextView) decor.findViewById(R.id.main_tv)).getText().toString());
        // The unread count goes from 1 to 2 with the reply, and the banner and the tab badge must
        // agree.
        assertEquals("2条未读消息", ((TextView) decor.findViewById(R.id.top_right)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.msg_unread)).getText().toString());
        decor.findViewById(R.id.card_view).performClick();
        assertEquals(CustomerServiceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * 10002 on the main screen, with the chat connection MainActivity starts (Robolectric does not run
     * started services, so it is created here); MainActivity binds its client id to the user (Msg/bind).
     */
    private ActivityController<MainActivity> startMain() {
        login("10002", "0", true);
        // Both flags are saved before MainActivity is built, the same way EditUserActivityTest
        // does before opening it.
        SprefUtils.saveIsAgree(RuntimeEnvironment.getApplication(), true);
        SprefUtils.saveIsSelectPrefer(RuntimeEnvironment.getApplication(), true);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        socket = Robolectric.buildService(JWebSocketClientService.class).create();
        // The test goes on only after the service has sent this broadcast, so the connection
        // exists before any message is sent.
        waitFor(() -> broadcast("com.xch.servicecallback.content"));
        // Work posted to the main thread during start-up runs here, before the screen is used.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Mine → 在线客服 opens the chat, drawn. */
    private ActivityController<CustomerServiceActivity> openChat() {
        startMain();
        ((ViewGroup) main.get().findViewById(R.id.main_bottom)).getChildAt(4).performClick();
        waitFor(() -> fragment(main.get(), MineFragment.class) != null && fragment(main.get(), MineFragment.class).getView() != null);
        RecyclerView tools = fragment(main.get(), MineFragment.class).getView().findViewById(R.id.tool_rv);
        waitFor(() -> tools.getAdapter() != null);
        // Item 10 of the tools list is 在线客服.
        item(tools, 10).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // MainActivity goes to the background, as when the chat opens over it.
        main.pause().stop();
        return Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup();
    }

    @After
    public void closeSocket() {
        // socket is null when a test never called startMain. Destroying the service keeps its
        // connection from carrying into the next test.
        if (socket != null) {
            socket.destroy();
        }
    }

    /** Types and taps 发送, then lets the screen draw as a device does. */
    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.customer_input)).setText(text);
        chat.findViewById(R.id.customer_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the drawn row at the adapter position, null when it is not drawn. */
    private static String shown(RecyclerView rv, int position) {
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        TextView text = holder == null ? null : holder.itemView.findViewById(R.id.tv_chatcontent);
        // A row that exists but is hidden also yields null, so a wait cannot pass on a bubble that
        // is not visible.
        return text == null || !text.isShown() ? null : text.getText().toString();
    }

    /**
     * True once any broadcast with this action has been sent from the application.
     */
    private static boolean broadcast(String action) {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    private static CustomerServiceAdapter adapter(RecyclerView rv) {
        return (CustomerServiceAdapter) rv.getAdapter();
    }

    private static int size(RecyclerView rv) {
        // The value is -1 before the adapter is set, so a wait for a size of 0 or more cannot pass
        // early.
        return rv.getAdapter() == null ? -1 : adapter(rv).getData().size();
    }
}
