package app.sendmoney.confirm;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

/**
 * Focus handler for the amount to send (kind 0) and the amount to receive (kind 1).
 */
public final class FocusChangeListener implements OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus clears focus from the other amount field, so only one side is edited at a
        // time. Each side gets its own text watcher, once.
        if (this.kind == 0) {
            if (hasFocus) {
                ((EditText) this.fragment._$_findCachedViewById(ViewIds.amt_to_receive)).clearFocus();
                EditText sendField = (EditText) fragment._$_findCachedViewById(ViewIds.amt_to_sent);
                if (sendField == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                EditText sendTextField = (EditText) fragment._$_findCachedViewById(ViewIds.amt_to_sent);
                if (sendTextField == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                Editable sendText = sendTextField.getText();
                if (sendText == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                // Caret goes to the end so typing appends to the shown amount.
                sendField.setSelection(sendText.length());
                // One watcher per field: it is added on the first focus gain only.
                if (this.watcher == null) {
                    this.watcher = new SendAmountWatcher(fragment);
                    ((EditText) fragment._$_findCachedViewById(ViewIds.amt_to_sent)).addTextChangedListener(this.watcher);
                }
                this.fragment.observeExchangeRate();
            }
        } else if (this.kind == 1) {
            if (hasFocus) {
                ((EditText) this.fragment._$_findCachedViewById(ViewIds.amt_to_sent)).clearFocus();
                if (((EditText) fragment._$_findCachedViewById(ViewIds.amt_to_receive)).hasFocus() && this.watcher == null) {
                    this.watcher = new ReceiveAmountWatcher(fragment);
                    ((EditText) fragment._$_findCachedViewById(ViewIds.amt_to_receive)).addTextChangedListener(this.watcher);
                }

                this.fragment.observeExchangeRate();
            }
        } else {
            // Any other kind ends in a NullPointerException from throw null.
            throw null;
        }
    }

    public FocusChangeListener(int kind, SendMoneyInfoFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    // 0 = amount to send field, 1 = amount to receive field
    public final int kind;
    public final SendMoneyInfoFragment fragment;
    /** The watcher this listener added to its field, or null before the first focus gain. */
    public TextWatcher watcher;
}
