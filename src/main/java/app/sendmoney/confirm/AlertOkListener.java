/*
 * Stateless dialog button handler that dismisses the clicked dialog; one shared INSTANCE serves
 * every caller.
 */
package app.sendmoney.confirm;

import android.content.DialogInterface;

public final class AlertOkListener implements DialogInterface.OnClickListener {
	public static final AlertOkListener INSTANCE = new AlertOkListener();
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
