/*
 * Gates StockFragment's card action behind storage and camera permissions.
 * onCardPermissionWithPermissionCheck runs onCardPermission at once when all three are held;
 * otherwise it hands the fragment a request object for its rationale, or asks the system directly.
 * The fragment then has to pass its results to onRequestPermissionsResult, which runs the action
 * only when the grants succeed.
 */
package com.mitazo.geniedata.ui.main.exchange.stock;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class StockFragmentPermissionsDispatcher {
  /**
   * Used by both the direct request and proceed(), so results from either path reach the same
   * switch case.
   */
  private static final int REQUEST_ONCARDPERMISSION = 6;

  private static final String[] PERMISSION_ONCARDPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private StockFragmentPermissionsDispatcher() {
  }

  static void onCardPermissionWithPermissionCheck(StockFragment target) {
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_ONCARDPERMISSION)) {
      target.onCardPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONCARDPERMISSION)) {
        target.onShowCardPermission(new StockFragmentOnCardPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_ONCARDPERMISSION, REQUEST_ONCARDPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(StockFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONCARDPERMISSION:
          // A denial does nothing further; the user has to trigger the check again.
          if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onCardPermission();
      }
        break;
      default:
        break;
    }
  }

  private static final class StockFragmentOnCardPermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep the fragment alive; proceed() drops the
     * request if the fragment was collected.
     */
    private final WeakReference<StockFragment> weakTarget;

    private StockFragmentOnCardPermissionPermissionRequest(StockFragment target) {
      this.weakTarget = new WeakReference<StockFragment>(target);
    }

    @Override
    public void proceed() {
      StockFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_ONCARDPERMISSION, REQUEST_ONCARDPERMISSION);
    }

    @Override
    public void cancel() {
    }
  }
}
