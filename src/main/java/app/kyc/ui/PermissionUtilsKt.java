package app.kyc.ui;

import android.content.Context;

public final class PermissionUtilsKt {
    /**
     * True only when every permission check returns 0 (granted); an empty list also gives true.
     */
    public static final boolean hasPermissions(Context context, String... permissions) {
        if (context != null) {
            for (String permission : permissions) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != 0) {
                    return false;
                }
            }
        }

        return true;
    }
}
