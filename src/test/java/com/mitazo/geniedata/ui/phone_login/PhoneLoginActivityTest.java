/*
 * Exercises phone-number login with SMS codes against the stub account endpoints. The first test
 * reaches login from the main screen's fifth tab, logs in a new number and expects the pending
 * message screen to open next. The second test checks that a short number is refused, that a wrong
 * code is refused, and that the right code logs in an existing account. It then checks that an
 * unknown stored user id sends the registration screen back to login.
 */
package com.mitazo.geniedata.ui.phone_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.stub.server.AccountEndpoints;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.ui.mine_message.MineMessageActivity;
import com.mitazo.geniedata.ui.mine_register.MineRegisterActivity;
import com.mitazo.geniedata.view.BottomView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PhoneLoginActivityTest extends AppTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void smsLoginOpensThePendingScreen() {
        // Agreement and preference flags are set first so the main screen opens without those
        // first-run prompts.
        SprefUtils.saveIsAgree(app, true);
        SprefUtils.saveIsSelectPrefer(app, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomView) main.findViewById(R.id.main_bottom)).getChildAt(4).performClick();
        waitFor(() -> main.findViewById(R.id.head_other3_ll) != null);
        main.findViewById(R.id.head_other3_ll).performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), login.getComponent().getClassName());

        PhoneLoginActivity activity = open(login);
        type(activity, R.id.phone_login_phone, "13900001234");
        click(activity, R.id.phone_code_get);
        waitFor(() -> "发送成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // The stub server keeps the last code sent to each number, so the test types the real
        // code.
        type(activity, R.id.phone_login_code, AccountEndpoints.sentCode("13900001234"));
        ((CheckBox) activity.findViewById(R.id.phone_login_check)).setChecked(true);
        assertEquals("登录", ((TextView) activity.findViewById(R.id.phone_login_button)).getText().toString());
        click(activity, R.id.phone_login_button);
        waitFor(activity::isFinishing);

        // The new number is registered as user 10004, and its default name ends with the number's
        // last four digits: 13900001234 gives "精灵用户1234".
        assertEquals("10004", SprefUtils.loadUserId(app));
        assertEquals("精灵用户1234", SprefUtils.loadUserName(app));
        // The message screen was the entry clicked before login, so it opens once login finishes.
        assertEquals(MineMessageActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codeRulesAndTheLoginGate() {
        PhoneLoginActivity activity = open(new Intent(app, PhoneLoginActivity.class));
        type(activity, R.id.phone_login_phone, "1380000");
        click(activity, R.id.phone_code_get);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The seven-digit number fails the format check before any request, so the server holds no
        // code for it.
        assertNull(AccountEndpoints.sentCode("1380000"));

        type(activity, R.id.phone_login_phone, "13800000001");
        click(activity, R.id.phone_code_get);
        waitFor(() -> "发送成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        String code = AccountEndpoints.sentCode("13800000001");
        ((CheckBox) activity.findViewById(R.id.phone_login_check)).setChecked(true);
        // Types a code that is sure to differ from the one sent: if the real code is 000000,
        // 111111 is typed instead.
        type(activity, R.id.phone_login_code, code.equals("000000") ? "111111" : "000000");
        click(activity, R.id.phone_login_button);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed code leaves no user stored.
        assertEquals("", SprefUtils.loadUserId(app));
        type(activity, R.id.phone_login_code, code);
        click(activity, R.id.phone_login_button);
        waitFor(activity::isFinishing);
        // 13800000001 belongs to the existing account 10001, so no new user is created.
        assertEquals("10001", SprefUtils.loadUserId(app));

        // an account the server no longer knows: its 702 opens the login page
        SprefUtils.saveUserId(app, "10099");
        MineRegisterActivity register = Robolectric.buildActivity(MineRegisterActivity.class).setup().get();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PhoneLoginActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds the login screen from the given intent and waits until its phone field can be found.
     */
    private PhoneLoginActivity open(Intent intent) {
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.phone_login_phone) != null);
        return activity;
    }

    /** ButterKnife takes one click per main-looper turn: let the turn end first. */
    private static void click(PhoneLoginActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /**
     * Sets the field's text directly, which triggers the same text-change handling as typing.
     */
    private static void type(PhoneLoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
