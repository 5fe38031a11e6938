/*
 * Stand-in for Permissive (not served by any registry): a Request checks its permissions and
 * calls the granted listener when all are held; otherwise a headless fragment asks for them and
 * passes the answer to the granted or the refused listener.
 */
package com.github.jksiezni.permissive;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class Permissive {

    public static class Request {
        private final String[] permissions;
        private PermissionsGrantedListener grantedListener;
        private PermissionsRefusedListener refusedListener;

        public Request(String... permissions) {
            this.permissions = permissions;
        }

        public Request whenPermissionsGranted(PermissionsGrantedListener listener) {
            grantedListener = listener;
            return this;
        }

        public Request whenPermissionsRefused(PermissionsRefusedListener listener) {
            refusedListener = listener;
            return this;
        }

        public void execute(Activity activity) {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                if (grantedListener != null) grantedListener.onPermissionsGranted(permissions);
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.request = this;
            fragment.missing = missing.toArray(new String[0]);
            activity.getFragmentManager().beginTransaction().add(fragment, "permissive").commit();
        }

        void onAnswer(String[] asked, int[] grantResults) {
            List<String> refused = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    refused.add(asked[i]);
                }
            }
            if (refused.isEmpty()) {
                if (grantedListener != null) grantedListener.onPermissionsGranted(permissions);
            } else if (refusedListener != null) {
                refusedListener.onPermissionsRefused(refused.toArray(new String[0]));
            }
        }
    }

    public static class RequestFragment extends Fragment {
        Request request;
        String[] missing;

        @Override
        public void onStart() {
            super.onStart();
            if (missing != null) requestPermissions(missing, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            missing = null;
            request.onAnswer(permissions, grantResults);
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
