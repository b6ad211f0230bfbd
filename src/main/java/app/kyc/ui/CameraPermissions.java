/*
 * Holds the one runtime permission, camera access, that must be granted before the camera can be
 * used.
 */
package app.kyc.ui;

public final class CameraPermissions {
    public static final String[] REQUIRED_PERMISSIONS;

    static {
        REQUIRED_PERMISSIONS = new String[]{"android.permission.CAMERA"};
    }
}
