/*
 * Stand-in for RxPermissions 2's RxPermissions: requestEachCombined checks each permission with
 * ContextCompat.checkSelfPermission and emits one combined Permission (granted when all are granted, rationale when any
 * asks for it). Missing permissions are requested from Android through a headless fragment added to the activity,
 * and the combined answer is emitted from its onRequestPermissionsResult.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    // Unlike RxPermissions, a permission revoked by device policy is not reported
                    // as denied up front; it is requested like any other missing one.
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(new Permission(TextUtils.join(", ", permissions), true, false));
                    emitter.onComplete();
                } else {
                    fragment().request(permissions, missing.toArray(new String[0]), emitter);
                }
            }
        });
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** The headless fragment that asks Android for permissions and hands the answers to the waiting emitters. */
    public static class RxPermissionsFragment extends Fragment {
        /**
         * This fragment is not retained, unlike the library's, which calls
         * setRetainInstance(true), so a recreated fragment starts with empty maps and drops
         * answers to earlier requests.
         */
        private final Map<Integer, String[]> requested = new HashMap<>();
        private final Map<Integer, ObservableEmitter<Permission>> emitters = new HashMap<>();
        private int nextRequestCode = 1;

        void request(String[] all, String[] missing, ObservableEmitter<Permission> emitter) {
            int requestCode = nextRequestCode++;
            requested.put(requestCode, all);
            emitters.put(requestCode, emitter);
            requestPermissions(missing, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            String[] all = requested.remove(requestCode);
            ObservableEmitter<Permission> emitter = emitters.remove(requestCode);
            if (emitter == null) {
                return;
            }
            Map<String, Integer> results = new HashMap<>();
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                results.put(permissions[i], grantResults[i]);
            }
            boolean granted = true;
            boolean rationale = false;
            for (String permission : all) {
                // Those not asked for were granted already; an empty answer (a cancelled request) denies the rest.
                Integer result = results.get(permission);
                if (result == null ? ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED
                        : result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    rationale |= shouldShowRequestPermissionRationale(permission);
                }
            }
            emitter.onNext(new Permission(TextUtils.join(", ", all), granted, rationale));
            emitter.onComplete();
        }
    }
}
