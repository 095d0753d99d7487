/*
 * Guards the fragment's card action behind storage read, storage write and camera permissions. If
 * all are held, onCardPermissionWithPermissionCheck runs the action at once; otherwise it shows
 * the fragment's rationale or asks the system directly. The fragment must forward its permission
 * results to onRequestPermissionsResult, which reruns the action only when the request code
 * matches and the grant results pass verification.
 */
package com.mitazo.geniedata.ui.register;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class RegisterFragmentPermissionsDispatcher {
  /**
   * Tags this request so its result can be told apart; results carrying any other code fall to the
   * default branch and are ignored.
   */
  private static final int REQUEST_ONCARDPERMISSION = 5;

  private static final String[] PERMISSION_ONCARDPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private RegisterFragmentPermissionsDispatcher() {
  }

  static void onCardPermissionWithPermissionCheck(RegisterFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_ONCARDPERMISSION)) {
      target.onCardPermission();
    } else {
      // When a rationale should be shown, the fragment gets a request object and decides whether
      // to go on to the system prompt.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONCARDPERMISSION)) {
        target.onShowCardPermission(new RegisterFragmentOnCardPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_ONCARDPERMISSION, REQUEST_ONCARDPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(RegisterFragment target, int requestCode,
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

  private static final class RegisterFragmentOnCardPermissionPermissionRequest implements PermissionRequest {
    /**
     * A weak reference keeps a pending rationale from holding the fragment alive; proceed does
     * nothing once the fragment is gone.
     */
    private final WeakReference<RegisterFragment> weakTarget;

    private RegisterFragmentOnCardPermissionPermissionRequest(RegisterFragment target) {
      this.weakTarget = new WeakReference<RegisterFragment>(target);
    }

    @Override
    public void proceed() {
      RegisterFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_ONCARDPERMISSION, REQUEST_ONCARDPERMISSION);
    }

    @Override
    public void cancel() {
    }
  }
}
