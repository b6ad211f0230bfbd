/*
 * Shows a full-screen, non-cancelable progress overlay as a dialog fragment. onCreateDialog
 * prepares the window and blocks cancelling. onCreateView supplies the inflated layout as content.
 * onStart runs once the dialog exists; it clears the window background and stretches the window to
 * match its parent, so the layout covers the screen over a transparent backdrop.
 */
package progress;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

import welvevik.com.R;

import androidx.fragment.app.DialogFragment;

public final class ProgressDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        if (inflater != null) {
            // attachToRoot is false because the dialog fragment attaches the returned view itself.
            return inflater.inflate(R.layout.layout_progess_doc_item, container, false);
        }
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        throw null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkExpressionValueIsNotNull(dialog, "super.onCreateDialog(savedInstanceState)");
        Window window = dialog.getWindow();
        if (window != null) {
            // Window features must be requested before the dialog gets its content, which is why
            // this is done here and not in onStart. With setCancelable(false), back presses and
            // outside touches no longer close it, so the owner must dismiss the fragment.
            window.requestFeature(1);
            this.setCancelable(false);
            return dialog;
        }

        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Fully transparent, so only the inflated layout is visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Window layoutWindow = dialog.getWindow();
                if (layoutWindow != null) {
                    // The layout is applied here, after super.onStart(), and not when the dialog is built.
                    layoutWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    return;
                }

                Intrinsics.throwNpe();
                throw null;
            }

            Intrinsics.throwNpe();
            throw null;
        }
    }

}
