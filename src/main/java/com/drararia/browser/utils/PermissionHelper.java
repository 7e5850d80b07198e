/*
 * Requests Android runtime permissions and checks whether they are granted. addPermissions asks
 * the activity only for permissions not yet granted and keeps their names in a set until
 * removePermissions drops them. The static checks treat every permission as granted below Android
 * M, and as denied when the activity is null.
 */
package com.drararia.browser.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Android M Permission 辅助类
 */
public class PermissionHelper {

    /**
     * 声明了的权限
     */

    private final Set<String> requestedPermissions = new HashSet<>();

    /**
     * Passed to requestPermissions so the activity's result callback can tell these requests apart
     * from others by this code.
     */
    public static final int REQUEST_CODE = 1;

    private static PermissionHelper instance = null;

    /**
     * Created lazily on the first call; every later call returns that same instance.
     */
    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    public void addPermissions(Activity act, String[] permissions) {
        // Below Android M (API 23) there is no runtime request, and a null activity cannot ask, so
        // in both cases the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && act != null) {
            List<String> list = new ArrayList<>();
            // collect the permissions not granted yet, and ask the activity for them
            for (String permission : permissions) {
                if (!hasPermission(act, permission)) {
                    list.add(permission);
                }
            }
            // When every permission is already granted no dialog is shown; otherwise only the
            // missing ones are requested and remembered.
            if (!list.isEmpty()) {
                String[] requestPermissions = list.toArray(new String[list.size()]);
                requestedPermissions.addAll(list);
                act.requestPermissions(requestPermissions, REQUEST_CODE);
            }
        }
    }

    /**
     * Returns true below M, where permissions are granted at install; on M and later it needs a
     * non-null activity and a granted check.
     */
    public static boolean hasPermission(Activity act, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (act == null) {
                return false;
            }
            if (act.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasAllPermissions(Activity act, String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (act == null) {
                return false;
            } else {
                boolean all = true;
                for (String permission : permissions) {
                    // Using &= checks every permission instead of stopping at the first denial; an
                    // empty array leaves all true.
                    all &= act.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                }
                return all;
            }
        }
        return true;
    }

    public void removePermissions(String[] permissionList) {
        for (String permission : permissionList) {
            requestedPermissions.remove(permission);
        }
    }
}
