/*
 * Runs a logged-in user's feedback form end to end. It grants storage and camera permissions,
 * opens the photo picker from the grid's first cell and returns one small temp file as the picker
 * result. It waits for the upload to turn the file into an http address, then types a description
 * and submits. The feedback list must then show the new entry first, with the same text and image
 * address. The second test submits an empty form and expects a toast, with the form left open.
 */
package com.mitazo.geniedata.ui.add_feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mitazo.geniedata.R;
import com.mitazo.geniedata.data.bean.response.GetFeedbackListResponseBean;
import com.mitazo.geniedata.ui.feed_back.FeedBackActivity;
import com.mitazo.geniedata.ui.feed_back.FeedBackAdapter;
import com.mitazo.geniedata.ui.main.mine.MineTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

public class AddFeedActivityTest extends MineTest {

    @Test
    public void newFeedbackWithAPhotoShowsInMyList() throws Exception {
        login("10002", "0", true);
        // Granted before the picker opens, so opening it does not stop on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AddFeedActivity activity = Robolectric.buildActivity(AddFeedActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.add_feed_rv) != null);
        RecyclerView photos = activity.findViewById(R.id.add_feed_rv);
        // PictureSelector ignores a second open within 800 ms of the clock (one may have run before)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // While no photo is chosen, cell 0 opens the picker. The intent it starts is kept so the
        // result can be addressed to it.
        item(photos, 0).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();

        // A temp file is the picked photo. LocalMedia is given only its real path.
        File photo = File.createTempFile("screen", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getAbsolutePath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        // putIntentResult packs the list in the form the picker returns. The activity's result
        // handler therefore reads it as a real choice.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        AddFeedAdapter adapter = (AddFeedAdapter) photos.getAdapter();
        // Waiting for two entries covers the upload finishing. Entry 0 must be a loopback http
        // address rather than the temp file's path.
        waitFor(() -> adapter.getData().size() == 2);
        assertTrue(adapter.getData().get(0).startsWith("http://127.0.0.1:"));

        ((EditText) activity.findViewById(R.id.add_feed_et)).setText("导出邮件收不到");
        activity.findViewById(R.id.error_button).performClick();
        activity.findViewById(R.id.submit_commit).performClick();
        // Submitting answers after a request, so the test polls until the activity finishes and
        // then checks the result code it set, 100.
        waitFor(activity::isFinishing);
        assertEquals(100, shadowOf(activity).getResultCode());

        FeedBackActivity list = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        RecyclerView rv = recycler(list);
        // Three entries, and the assertions below show the new one comes first.
        waitFor(() -> rv.getAdapter() != null && ((FeedBackAdapter) rv.getAdapter()).getData().size() == 3);
        GetFeedbackListResponseBean.ListBean mine = ((FeedBackAdapter) rv.getAdapter()).getItem(0);
        assertEquals("导出邮件收不到", mine.getDesc());
        // The listed image equals the address the upload produced, so the photo reached the saved
        // feedback.
        assertEquals(adapter.getData().get(0), mine.getImg().get(0));
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        login("10002", "0", true);
        AddFeedActivity activity = Robolectric.buildActivity(AddFeedActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.submit_commit) != null);
        // No text is entered. The prompt toast is checked without waiting, and the activity must
        // stay open.
        activity.findViewById(R.id.submit_commit).performClick();
        assertEquals("请输入反馈的问题", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
