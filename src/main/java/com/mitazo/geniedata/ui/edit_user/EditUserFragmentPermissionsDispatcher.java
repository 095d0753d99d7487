/*
 * Puts EditUserFragment.onCardPermission behind the storage and camera permissions. The check
 * method calls it at once if all three are already held. If a rationale should be shown, it hands
 * the fragment a request object to decide with; otherwise it asks the system directly. The
 * fragment must forward its results to onRequestPermissionsResult, which calls onCardPermission
 * only when every result was granted.
 */
package com.mitazo.geniedata.ui.edit_user;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class EditUserFragmentPermissionsDispatcher {
  /**
   * The request code that onRequestPermissionsResult matches; results with any other code are
   * ignored.
   */
  private static final int REQUEST_ONCARDPERMISSION = 0;

  private static final String[] PERMISSION_ONCARDPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private EditUserFragmentPermissionsDispatcher() {
  }

  static void onCardPermissionWithPermissionCheck(EditUserFragment target) {
    FragmentActivity requireActivity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(requireActivity, PERMISSION_ONCARDPERMISSION)) {
      target.onCardPermission();
    } else {
      // On the rationale path the fragment decides, and it can later call proceed to make the same
      // request.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONCARDPERMISSION)) {
        target.onShowCardPermission(new EditUserFragmentOnCardPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_ONCARDPERMISSION, REQUEST_ONCARDPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(EditUserFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONCARDPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onCardPermission();
      }
      break;
      default:
      break;
    }
  }

  private static final class EditUserFragmentOnCardPermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so that a pending request does not keep a destroyed fragment alive. Once the
     * fragment is collected, proceed does nothing.
     */
    private final WeakReference<EditUserFragment> weakTarget;

    private EditUserFragmentOnCardPermissionPermissionRequest(EditUserFragment target) {
      this.weakTarget = new WeakReference<EditUserFragment>(target);
    }

    @Override
    public void proceed() {
      EditUserFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_ONCARDPERMISSION, REQUEST_ONCARDPERMISSION);
    }

    @Override
    public void cancel() {
    }
  }
}
