/*
 * Covers investor certification: the MineRegister status page, the RegisterActivity form and the
 * RegisterDetail review list. The first test follows a refused user from the status page through a
 * new application (picking an institution from SearchAuditActivity, uploading a card photo,
 * confirming an email code) and back to a status that is under review. The second test checks the
 * form's field rules and the certify dialog shown on a 703 answer. Started-for-result activities
 * are driven by hand: the test builds the picker from the captured intent and hands its result
 * back with receiveResult. Clicks go through click, which lets the main looper go idle first.
 */
package com.mitazo.geniedata.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.base.fragment.BaseFragment;
import com.mitazo.geniedata.base.presenter.BaseBean;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.stub.server.AccountEndpoints;
import com.mitazo.geniedata.ui.mine_register.MineRegisterActivity;
import com.mitazo.geniedata.ui.register_detail.RegisterDetailActivity;
import com.mitazo.geniedata.ui.search_audit.SearchAuditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class RegisterActivityTest extends AppTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void refusedInvestorAppliesAgainAndSeesTheReview() throws Exception {
        // User 10003 is the account whose earlier application was refused.
        SprefUtils.saveUserId(app, "10003");
        Activity mine = Robolectric.buildActivity(MineRegisterActivity.class).setup().get();
        waitFor(() -> "认证未通过".contentEquals(text(mine, R.id.register_investor_type)));
        click(mine, R.id.register_investor_bottom);
        Intent form = shadowOf(mine).getNextStartedActivity();
        // The apply button passes the audit code "3" to the form; the form then loads the name
        // already on record, which the test waits for.
        assertEquals("3", form.getStringExtra("register_audit_code"));
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, form).setup().get();
        waitFor(() -> "李创业".contentEquals(text(activity, R.id.register_name_value)));

        click(activity, R.id.register_product_value);
        // The institution field starts SearchAuditActivity for a result; the captured intent is
        // both used to build that screen and handed back with its result.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        SearchAuditActivity search = Robolectric.buildActivity(SearchAuditActivity.class, pick.intent).setup().get();
        RecyclerView tips = search.findViewById(R.id.recycler_view);
        waitFor(() -> search.findViewById(R.id.search_input) != null);
        ((EditText) search.findViewById(R.id.search_input)).setText("红");
        // One typed character yields two tips, and the count is checked through the adapter
        // because rows exist only after a layout pass.
        waitFor(() -> tips.getAdapter() != null && tips.getAdapter().getItemCount() == 2);
        layout(tips).getChildAt(0).performClick();
        // Picking a tip finishes the search with result code 1004, and that code and result intent
        // are passed back to the form as they are.
        assertEquals(1004, shadowOf(search).getResultCode());
        shadowOf(activity).receiveResult(pick.intent, 1004, shadowOf(search).getResultIntent());
        assertEquals("红杉中国", ((RegisterSelectView) activity.findViewById(R.id.register_product_value)).getText());

        // Card, email code and the right code must all be in place before submit passes; the right
        // code is read from AccountEndpoints.sentCode for that address.
        uploadCard(activity);
        sendEmailCode(activity, "li@startup.example");
        ((EditText) activity.findViewById(R.id.register_code_value)).setText(AccountEndpoints.sentCode("li@startup.example"));
        click(activity, R.id.register_submit);
        // On success the form finishes itself, so isFinishing marks a completed submit.
        waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // A new status page is built for the same user and now shows the application as under
        // review.
        Activity again = Robolectric.buildActivity(MineRegisterActivity.class).setup().get();
        waitFor(() -> "审核中".contentEquals(text(again, R.id.register_investor_type)));
        click(again, R.id.register_investor_detail);
        RegisterDetailActivity detail = Robolectric.buildActivity(RegisterDetailActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        RecyclerView steps = detail.findViewById(R.id.recycler_view);
        // The review list is waited on for more than two items, then laid out so its header views
        // are filled before the texts are read.
        waitFor(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() > 2);
        layout(steps);
        assertEquals("正在审核中", text(detail, R.id.register_header_type));
        assertEquals("姓名：李创业", text(detail, R.id.register_header_name));
    }

    @Test
    public void formRulesWrongEmailCodeAndTheCertifyDialog() throws Exception {
        SprefUtils.saveUserId(app, "10003");
        // The form is opened directly with audit type "pioneer" and code "2", without the status
        // page.
        Intent form = new Intent(app, RegisterActivity.class)
                .putExtra("register_audit_type", "pioneer").putExtra("register_audit_code", "2");
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, form).setup().get();
        waitFor(() -> "李创业".contentEquals(text(activity, R.id.register_name_value)));

        ((EditText) activity.findViewById(R.id.register_email_value)).setText("li@startup");
        click(activity, R.id.register_email_get);
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        assertNull(AccountEndpoints.sentCode("li@startup"));
        // Submitting without an email code stops at that field's toast.
        click(activity, R.id.register_submit);
        assertEquals("请填写邮箱验证码", ShadowToast.getTextOfLatestToast());

        uploadCard(activity);
        sendEmailCode(activity, "li2@startup.example");
        String code = AccountEndpoints.sentCode("li2@startup.example");
        ((EditText) activity.findViewById(R.id.register_code_value)).setText(code.equals("000000") ? "111111" : "000000");
        click(activity, R.id.register_submit);
        waitFor(() -> "邮箱验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the form open.
        assertTrue(!activity.isFinishing());

        // a 703 answer anywhere shows the certify dialog, which leads to the certification page
        BaseFragment fragment = (BaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        fragment.onErrorCode(new BaseBean(703, "请先完成认证"));
        ShadowDialog.getLatestDialog().findViewById(R.id.register_bottom).performClick();
        assertEquals(MineRegisterActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The card photo picked as PictureSelector hands it back; waits for the upload. */
    private void uploadCard(RegisterActivity activity) throws Exception {
        // Storage and camera permissions are granted before the upload click, so the click starts
        // the picker for a result.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(activity, R.id.register_image_tv);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // A small file is written to the cache directory and handed back as the picked photo.
        File photo = new File(app.getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x00, (byte) 0xFF, (byte) 0xD9});
        }
        // Path and real path both point to the same file, and the list goes under
        // PictureConfig.EXTRA_RESULT_SELECTION with RESULT_OK.
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // The upload shows a dialog, so the helper returns once that latest dialog has closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Fills the email and asks for a code, waiting for the send-success toast so the code can be
     * read from AccountEndpoints.
     */
    private void sendEmailCode(RegisterActivity activity, String email) {
        ((EditText) activity.findViewById(R.id.register_email_value)).setText(email);
        click(activity, R.id.register_email_get);
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** ButterKnife takes one click per main-looper turn: let the turn end first. */
    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /**
     * Returns "" when the view is absent, so waitFor can poll a screen whose views are not there
     * yet without a null pointer.
     */
    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * Measures exactly 1000 by 2000 and lays out, so the RecyclerView creates and binds child
     * views that tests can click or read.
     */
    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }
}
