package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2, served by no registry):
 * {@code isGranted} tells whether a permission is granted, {@code requestEach} asks for the
 * permissions (through the RxPermissions 1 stand-in) and emits one {@link Permission} each, in
 * order.
 */
public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this(fragment.getActivity());
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return new com.tbruyelle.rxpermissions.RxPermissions(activity).results(permissions).flatMap(granted -> {
            List<Permission> each = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                each.add(new Permission(granted[i], !granted[i] && activity.shouldShowRequestPermissionRationale(permissions[i])));
            }
            return Observable.from(each);
        });
    }
}
