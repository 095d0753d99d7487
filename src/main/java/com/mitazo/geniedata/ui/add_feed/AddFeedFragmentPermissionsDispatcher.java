/*
 * Gates onCardPermission behind storage and camera permissions. The check call runs it at once
 * when all of them are held. It shows the fragment's rationale with a request object when the
 * system advises that, and otherwise asks the system directly. The fragment must forward its
 * permission results to onRequestPermissionsResult, so that a full grant under request code 0 runs
 * onCardPermission.
 */
package com.mitazo.geniedata.ui.add_feed;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AddFeedFragmentPermissionsDispatcher {

  private static final int REQUEST_ONCARDPERMISSION = 0;

  private static final String[] PERMISSION_ONCARDPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private AddFeedFragmentPermissionsDispatcher() {
  }

  static void onCardPermissionWithPermissionCheck(AddFeedFragment target) {
    FragmentActivity requireActivity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(requireActivity, PERMISSION_ONCARDPERMISSION)) {
      target.onCardPermission();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONCARDPERMISSION)) {
      target.onShowCardPermission(new AddFeedFragmentOnCardPermissionPermissionRequest(target));
    } else {
      target.requestPermissions(PERMISSION_ONCARDPERMISSION, REQUEST_ONCARDPERMISSION);
    }
  }

  static void onRequestPermissionsResult(AddFeedFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONCARDPERMISSION:
      // Any denied entry means onCardPermission is not called, and no denial callback runs.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onCardPermission();
      }
      break;
      default:
      break;
    }
  }

  private static final class AddFeedFragmentOnCardPermissionPermissionRequest implements PermissionRequest {

    /**
     * Held weakly so a pending rationale does not keep a destroyed fragment in memory; proceed
     * does nothing once the fragment has been collected.
     */
    private final WeakReference<AddFeedFragment> weakTarget;

    private AddFeedFragmentOnCardPermissionPermissionRequest(AddFeedFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      AddFeedFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_ONCARDPERMISSION, REQUEST_ONCARDPERMISSION);
    }

    @Override
    public void cancel() {
    }
  }
}
