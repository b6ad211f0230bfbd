/*
 * Stateless dialog button handler that closes the clicked dialog; TransactionResultObserver uses
 * its shared INSTANCE for the error alert.
 */
package app.sendmoney.confirm;

import android.content.DialogInterface;

public final class SimpleDismissListener implements DialogInterface.OnClickListener {
	public static final SimpleDismissListener INSTANCE = new SimpleDismissListener();
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
