package b.f.a.c.y;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import app.util.ImageUtils;

/** The form helpers of app.util.ImageUtils under the name that R8 gave them in the first commit's code. */
public final class v {
    private v() {
    }

    public static String a(TextInputLayout layout) {
        return ImageUtils.getText(layout);
    }

    public static void a(TextInputLayout layout, String text) {
        ImageUtils.setText(layout, text);
    }

    public static void a(Fragment current, Fragment next, int containerId) {
        ImageUtils.replaceFragment(current, next, containerId);
    }
}
