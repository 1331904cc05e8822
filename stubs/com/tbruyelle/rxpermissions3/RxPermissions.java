// Stand-in for RxPermissions 3 (com.github.tbruyelle:rxpermissions, not served by any registry).
// Asks through the activity's own permission API (its ActivityResultRegistry with
// RequestMultiplePermissions) and reports each permission as granted or denied, with the
// activity's shouldShowRequestPermissionRationale.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Observable;

/**
 * Unlike the library, which adds a headless fragment to the activity and waits for its result,
 * each subscription here registers a new ActivityResultRegistry entry under its own key and
 * unregisters it when the answer arrives; if every permission is already granted, no dialog is
 * shown and all are emitted as granted.
 */
public class RxPermissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private FragmentActivity activity() {
        return activity != null ? activity : fragment.requireActivity();
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits one Permission per name, in the order asked, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> {
            final FragmentActivity host = activity();
            final List<String> unrequested = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) unrequested.add(permission);
            }
            if (unrequested.isEmpty()) {
                for (String permission : permissions) emitter.onNext(new Permission(permission, true));
                emitter.onComplete();
                return;
            }
            final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<String[]> launcher = host.getActivityResultRegistry().register(
                    "rx_permissions#" + NEXT_KEY.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> result) -> {
                        if (holder[0] != null) holder[0].unregister();
                        for (String permission : permissions) {
                            boolean granted = isGranted(permission)
                                    || Boolean.TRUE.equals(result.get(permission));
                            emitter.onNext(new Permission(permission, granted, !granted
                                    && ActivityCompat.shouldShowRequestPermissionRationale(host, permission)));
                        }
                        emitter.onComplete();
                    });
            holder[0] = launcher;
            launcher.launch(unrequested.toArray(new String[0]));
        });
    }

    /** Emits a single Permission that is granted only if every one asked was granted. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            StringBuilder names = new StringBuilder();
            boolean granted = true;
            boolean rationale = false;
            for (Permission p : list) {
                if (names.length() > 0) names.append(", ");
                names.append(p.name);
                granted &= p.granted;
                rationale |= p.shouldShowRequestPermissionRationale;
            }
            return new Permission(names.toString(), granted, rationale);
        }).toObservable();
    }
}
