package app.kyc.ui;

public final class CameraPermissions {
    /**
     * Only the camera permission is required here.
     */
    public static final String[] REQUIRED_PERMISSIONS;

    static {
        String[] CAMERA = {"android.permission.CAMERA"};
        REQUIRED_PERMISSIONS = CAMERA;
    }
}
