/*
 * Checks that a name and avatar edited on EditUserActivity reach the 我的 tab of MainActivity. The
 * test stores the agreement and preference flags and user 10001, then starts MainActivity and
 * opens the edit screen from the header. It changes the name, feeds an avatar back through a faked
 * picker result, and saves. Finally it cycles MainActivity's lifecycle and checks the refreshed
 * title and the stored avatar path.
 */
package com.mitazo.geniedata.ui.edit_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mitazo.geniedata.AppTest;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.SprefUtils;
import com.mitazo.geniedata.ui.main.MainActivity;
import com.mitazo.geniedata.view.BottomView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class EditUserActivityTest extends AppTest {

    @Test
    public void editedNameAndAvatarShowOnMine() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        SprefUtils.saveIsAgree(app, true);
        SprefUtils.saveIsSelectPrefer(app, true);
        SprefUtils.saveUserId(app, "10001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        BottomView bottom = main.findViewById(R.id.main_bottom);
        // Child 4 of the bottom bar is the 我的 tab, whose header title shows the loaded user name.
        bottom.getChildAt(4).performClick();
        TextView title = main.findViewById(R.id.header_title);
        waitFor(() -> "精灵用户".contentEquals(title.getText()));

        main.findViewById(R.id.header_iv).performClick();
        // The header avatar click is expected to start EditUserActivity; that same intent builds
        // the screen, so any extras it carries reach it.
        Intent edit = shadowOf(main).getNextStartedActivity();
        EditUserActivity activity = Robolectric.buildActivity(EditUserActivity.class, edit).setup().get();
        EditText name = activity.findViewById(R.id.register_name_value);
        waitFor(() -> "精灵用户".contentEquals(name.getText()));
        name.setText("小精灵");

        // Storage and camera permissions are granted before the avatar click, which the next line
        // expects to start an activity for result.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        activity.findViewById(R.id.register_image_iv).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File photo = new File(app.getCacheDir(), "avatar.jpg");
        // A small file written into the cache dir is used as the picked photo; the LocalMedia
        // points both its path and real path at it.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x00, 0x11, (byte) 0xFF, (byte) 0xD9});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Delivers the one-item selection back to the activity as a RESULT_OK reply to the
        // captured picker intent, under the picture library's selection extra key.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // A dialog shows while the avatar is handled, and the test waits until the latest dialog
        // is no longer showing before saving.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // The header's last text view saves the edit; the activity finishing and the 编辑成功 toast
        // together show the save went through.
        activity.findViewById(R.id.include_header_last_tv).performClick();
        waitFor(activity::isFinishing);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());

        // The test relies on this pause-to-resume cycle of MainActivity to refresh the 我的 tab with
        // the new name.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> "小精灵".contentEquals(title.getText()));
        // The stored avatar URL must contain the upload path built from user id 10001.
        assertTrue(SprefUtils.loadUserAvatar(app).contains("Upload/card/10001_1_avatar.jpg"));
    }
}
