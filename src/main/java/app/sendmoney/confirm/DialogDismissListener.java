package app.sendmoney.confirm;

import android.content.DialogInterface;

import app.common.ApiResult;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final ConfirmationObserver observer;

    public DialogDismissListener(ConfirmationObserver observer, ApiResult apiResult) {
        this.observer = observer;
    }

    /**
     * Closes the dialog first, then makes the same fragment.getLf().dismiss() call the
     * observer's exits make.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.observer.getFragment().getLf().dismiss();
    }
}
