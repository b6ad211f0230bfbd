package app.sendmoney.confirm;

import android.content.DialogInterface;

import app.common.ApiResult;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final OrderResultObserver observer;

    public DialogDismissListener(OrderResultObserver observer, ApiResult apiResult) {
        this.observer = observer;
    }

    /**
     * Closes the dialog first, then makes the same fragment.getLf().a(false, false) call the
     * observer's exits make.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.observer.fragment.getLf().a(false, false);
    }
}
