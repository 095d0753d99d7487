package com.mitazo.geniedata.ui.customer_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.data.bean.request.SendMsgBodyRequestBean;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.ui.main.home.HomeFragment;
import com.mitazo.geniedata.ui.main.mine.MineTest;
import com.mitazo.geniedata.ui.web_socket.JWebSocketClientService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

public class CustomerServiceActivityTest extends MineTest {

    private static final String SERVICE = "6948dde08ecb8064997f40290b2d13e7";

    @Test
    public void historySendAndLiveReply() {
        login("10002", "0", true);
        // resumed but not drawn: Robolectric's frames lay the list out between the two inserts (own
        // message, live reply) and trip the adapter's single footer view; the test reads the adapter
        CustomerServiceActivity activity = Robolectric.buildActivity(CustomerServiceActivity.class)
                .create().start().postCreate(null).resume().get();
        assertEquals("精灵客服", ((TextView) activity.findViewById(R.id.include_header_title)).getText().toString());
        RecyclerView rv = recycler(activity);
        waitFor(() -> size(rv) == 4);
        assertEquals("您委托的项目已有进展，请查看委托联系", adapter(rv).getItem(3).getMsg());
        // the chat connection (MainActivity starts it) opens while the chat is shown: the screen
        // gets the connection's client id and binds it to the user (Msg/bind)
        ServiceController<JWebSocketClientService> socket = Robolectric.buildService(JWebSocketClientService.class).create();
        waitFor(() -> broadcast("com.xch.servicecallback.content"));
        long bound = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > bound);

        ((EditText) activity.findViewById(R.id.customer_input)).setText("你好");
        activity.findViewById(R.id.customer_send).performClick();
        waitFor(() -> size(rv) == 6);
        assertEquals("你好", adapter(rv).getItem(4).getMsg());
        assertEquals(1, adapter(rv).getItem(4).getItemType());
        assertEquals("您好，精灵客服已收到您的消息，稍后为您解答。", adapter(rv).getItem(5).getMsg());
        assertEquals(0, adapter(rv).getItem(5).getItemType());
        assertTrue(broadcast("msg_count"));
        socket.destroy();
    }

    @Test
    public void productCardFromADetailIsSentOnceAfterHistory() {
        login("10003", "0", true);
        SendMsgBodyRequestBean card = new SendMsgBodyRequestBean();
        card.setType(1);
        card.setTicket("pd_xinghe");
        card.setName("星河机器人");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerServiceActivity.class)
                .putExtra("custom_request", card);
        CustomerServiceActivity activity = Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup().get();
        RecyclerView rv = recycler(activity);
        waitFor(() -> size(rv) == 1);
        assertEquals(3, adapter(rv).getItem(0).getItemType());

        CustomerServiceActivity again = Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup().get();
        RecyclerView history = recycler(again);
        waitFor(() -> size(history) == 1);
        assertTrue(adapter(history).getItem(0).getMsg().contains("pd_xinghe"));
    }

    @Test
    public void aChatMessageElsewhereShowsTheBannerThatOpensTheChat() {
        login("10002", "0", true);
        SprefUtils.saveIsAgree(RuntimeEnvironment.getApplication(), true);
        SprefUtils.saveIsSelectPrefer(RuntimeEnvironment.getApplication(), true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> fragment(main, HomeFragment.class) != null && fragment(main, HomeFragment.class).getView() != null);
        waitFor(() -> "王投资".equals(SprefUtils.loadUserName(main))); // getUser saved the unread count (1, the chat's)
        // what JWebSocketClientService broadcasts for a chat message
        main.sendBroadcast(new Intent("msg_count").setPackage(main.getPackageName()).putExtra("msg_content", "您委托的项目已有进展"));
        // the banner shows for 5 s; run the posted tasks one by one until the message is counted
        for (int i = 0; i < 100 && SprefUtils.loadUnReadCount(main) < 2; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        View banner = main.getWindow().getDecorView();
        assertEquals("您委托的项目已有进展", ((TextView) banner.findViewById(R.id.main_tv)).getText().toString());
        assertEquals("2条未读消息", ((TextView) banner.findViewById(R.id.top_right)).getText().toString());
        banner.findViewById(R.id.card_view).performClick();
        assertEquals(CustomerServiceActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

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
        return rv.getAdapter() == null ? -1 : adapter(rv).getData().size();
    }
}
