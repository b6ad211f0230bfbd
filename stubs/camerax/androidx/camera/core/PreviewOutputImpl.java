package androidx.camera.core;

import android.util.Size;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core): the PreviewOutput implementation. */
public final class PreviewOutputImpl implements Preview.PreviewOutput {
    public final Size textureSize;

    public PreviewOutputImpl(Size size) {
        this.textureSize = size;
    }
}
