package app.kyc.ui;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtilsKt {
    /**
     * True only when every permission check returns PERMISSION_GRANTED; an empty list also gives true.
     */
    public static final boolean hasPermissions(Context context, String... permissions) {
        if (context != null) {
            for (String permission : permissions) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }
}
