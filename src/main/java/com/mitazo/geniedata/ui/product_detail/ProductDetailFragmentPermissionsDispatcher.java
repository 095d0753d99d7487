/*
 * Runs the fragment's onCutClick only once storage read and write permissions are held, asking for
 * them with request code 4 when they are missing. onCutClickWithPermissionCheck either calls
 * onCutClick at once, hands the fragment a PermissionRequest so it can show a rationale, or
 * requests directly. The fragment must forward its permission result to
 * onRequestPermissionsResult, which runs onCutClick after a grant.
 */
package com.mitazo.geniedata.ui.product_detail;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ProductDetailFragmentPermissionsDispatcher {
    private static final int REQUEST_ONCUTCLICK = 4;
    private static final String[] PERMISSION_ONCUTCLICK = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private ProductDetailFragmentPermissionsDispatcher() {
    }

    static void onCutClickWithPermissionCheck(ProductDetailFragment target) {
        FragmentActivity activity = target.requireActivity();
        if(PermissionUtils.hasSelfPermissions(activity, PERMISSION_ONCUTCLICK)) {
            target.onCutClick();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONCUTCLICK)) {
            target.onShowCutPermission(new ProductDetailFragmentPermissionsDispatcher.ProductDetailFragmentOnCutClickPermissionRequest(target));
        } else {
            // The literal 4 equals REQUEST_ONCUTCLICK and must stay equal to the case below, or
            // grants would never reach onCutClick.
            target.requestPermissions(PERMISSION_ONCUTCLICK, 4);
        }

    }

    static void onRequestPermissionsResult(ProductDetailFragment target, int requestCode, int[] grantResults) {
        switch(requestCode) {
        case 4:
            // Runs onCutClick only when every entry in grantResults is granted; a partial grant
            // does nothing.
            if(PermissionUtils.verifyPermissions(grantResults)) {
                target.onCutClick();
            }
        default:
        }
    }

    private static final class ProductDetailFragmentOnCutClickPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a rationale left open does not keep a destroyed fragment alive; proceed
         * then returns without requesting.
         */
        private final WeakReference<ProductDetailFragment> weakTarget;

        private ProductDetailFragmentOnCutClickPermissionRequest(ProductDetailFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            ProductDetailFragment target = this.weakTarget.get();
            if(target == null) {
                return;
            } else {
                target.requestPermissions(ProductDetailFragmentPermissionsDispatcher.PERMISSION_ONCUTCLICK, 4);
            }
        }

        public void cancel() {
        }
    }
}
