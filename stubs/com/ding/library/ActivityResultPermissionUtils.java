/*
 * Replacement for the com.ding.library permission and activity-result helper, which no registry
 * serves here. It works with a plain android.app.Activity: a headless platform Fragment asks for the
 * permissions or starts the activity and hands the answer to the listener.
 */
package com.ding.library;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;

public class ActivityResultPermissionUtils {

    public static Request requestPermissions(Activity activity, String... permissions) {
        return new Request(activity, permissions, null);
    }

    public static Request startActivityForResult(Activity activity, Intent intent) {
        return new Request(activity, null, intent);
    }

    public static class Request {
        private final Activity activity;
        private final String[] permissions;
        private final Intent intent;

        Request(Activity activity, String[] permissions, Intent intent) {
            this.activity = activity;
            this.permissions = permissions;
            this.intent = intent;
        }

        public void permissions(Listener.PermissionResultListener listener) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    start(new HolderFragment(), listener, null);
                    return;
                }
            }
            listener.permissionGranted();
        }

        public void activityResult(Listener.ResultListener listener) {
            start(new HolderFragment(), null, listener);
        }

        private void start(HolderFragment fragment, Listener.PermissionResultListener permissionListener, Listener.ResultListener resultListener) {
            fragment.permissions = permissions;
            fragment.intent = intent;
            fragment.permissionListener = permissionListener;
            fragment.resultListener = resultListener;
            activity.getFragmentManager().beginTransaction().add(fragment, "ActivityResultPermissionUtils").commitAllowingStateLoss();
        }
    }

    /** Asks once it is attached, answers, and removes itself. */
    public static class HolderFragment extends Fragment {
        String[] permissions;
        Intent intent;
        Listener.PermissionResultListener permissionListener;
        Listener.ResultListener resultListener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent != null) {
                startActivityForResult(intent, 1);
            } else if (permissions != null) {
                requestPermissions(permissions, 2);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            remove();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionListener.permissionDenied(permissions[i], shouldShowRequestPermissionRationale(permissions[i]));
                    return;
                }
            }
            permissionListener.permissionGranted();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            remove();
            if (resultCode == Activity.RESULT_OK) {
                resultListener.onResult(data);
            } else {
                resultListener.onCancel();
            }
        }

        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
