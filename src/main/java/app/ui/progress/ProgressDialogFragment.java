/*
 * Shows a full-screen, transparent, title-less progress dialog that the user cannot dismiss.
 * onCreateDialog sets up the window before content is added, onCreateView supplies the layout, and
 * onStart resizes the shown window.
 */
package app.ui.progress;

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

public class ProgressDialogFragment extends androidx.fragment.app.DialogFragment {

    // Makes the dialog window transparent and full-screen.
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        // getDialog() is null when the fragment is used without a dialog, and nothing is adjusted
        // then.
        if(dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            if(window == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // Fully transparent, so only the inflated layout shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window = dialog.getWindow();
            if(window == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // This runs after super.onStart(), once the dialog and its window exist.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        } else {
            // attachToRoot is false because the DialogFragment puts the returned view into the
            // dialog itself.
            View view = inflater.inflate(R.layout.layout_progess_item, container, false);
            return view;
        }
    }

    // Dialog without a title that cannot be cancelled.
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkExpressionValueIsNotNull(dialog, "super.onCreateDialog(savedInstanceState)");
        Window window = dialog.getWindow();
        if(window == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            // requestFeature must be called before the dialog's content is set, which is why it
            // happens here, before the layout from onCreateView is attached.
            window.requestFeature(1);
            // With cancelling off, back presses and outside touches leave the dialog showing, so
            // the code that shows it must also dismiss it.
            this.setCancelable(false);
            return dialog;
        }
    }

    @Override
    public void onDestroyView() {
        // Adds nothing to the base behaviour.
        super.onDestroyView();
    }
}
