/*
 * Supplies only the content view of a progress dialog; ProgressDialogFragment sets up the dialog
 * around it.
 */
package app.ui.progress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import welvevik.com.R;

/**
 * ProgressDialogFragment's title-less, transparent, full-screen dialog, showing
 * layout_progess_circular_item.
 */
public final class LoadingFragment extends ProgressDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater fails here with a NullPointerException naming the parameter; the throw
        // after it is never reached.
        if(inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        // With attachToRoot false, the view is returned unattached and the dialog adds it.
        return inflater.inflate(R.layout.layout_progess_circular_item, container, false);
    }
}
