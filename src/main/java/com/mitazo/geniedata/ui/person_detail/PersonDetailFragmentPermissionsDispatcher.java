/*
 * Runs the fragment's cut action only while both storage read and write permissions are granted.
 * The check method calls the action directly when both are held. Otherwise it shows the fragment's
 * rationale or asks the system. The fragment has to pass its permission result to
 * onRequestPermissionsResult, so that a grant under request code 3 runs the action.
 */
package com.mitazo.geniedata.ui.person_detail;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PersonDetailFragmentPermissionsDispatcher {
  private static final int REQUEST_ONCUTCLICK = 3;

  private static final String[] PERMISSION_ONCUTCLICK = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private PersonDetailFragmentPermissionsDispatcher() {
  }

  static void onCutClickWithPermissionCheck(PersonDetailFragment target) {
    FragmentActivity targetActivity = target.requireActivity();
    // Both permissions must be held; holding only one still leads to the request path.
    if (PermissionUtils.hasSelfPermissions(targetActivity, PERMISSION_ONCUTCLICK)) {
      target.onCutClick();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONCUTCLICK)) {
        // The rationale hook receives a request object: its proceed asks the system, and its
        // cancel does nothing.
        target.onShowCutPermission(new PersonDetailFragmentOnCutClickPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_ONCUTCLICK, REQUEST_ONCUTCLICK);
      }
    }
  }

  static void onRequestPermissionsResult(PersonDetailFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONCUTCLICK:
      // Any denied entry in grantResults leaves the action unrun, with no further callback.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onCutClick();
      }
      break;
        default:
      break;
    }
  }

  private static final class PersonDetailFragmentOnCutClickPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so that a pending rationale does not keep a closed fragment alive; proceed does
     * nothing once the fragment is gone.
     */
    private final WeakReference<PersonDetailFragment> weakTarget;

    private PersonDetailFragmentOnCutClickPermissionRequest(PersonDetailFragment target) {
      this.weakTarget = new WeakReference<PersonDetailFragment>(target);
    }

    @Override
    public void proceed() {
      PersonDetailFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_ONCUTCLICK, REQUEST_ONCUTCLICK);
    }

    @Override
    public void cancel() {
    }
  }
}
