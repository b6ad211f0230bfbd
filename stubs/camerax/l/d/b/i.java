package l.d.b;

import android.util.Size;

/* Stand-in for CameraX 1.0.0-alpha (androidx.camera:camera-core), under the R8 names the app uses: the PreviewOutput implementation. */
public final class i implements s2.e {
    public final Size b_5;

    public i(Size size) {
        this.b_5 = size;
    }
}
