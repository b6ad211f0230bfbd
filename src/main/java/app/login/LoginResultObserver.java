/*
 * Acts on the login result in LoginActivity. On ordinal 0 with CustomerDetails as data, it saves
 * the customer's fields to the private LoginPreferences store. It then replaces the activity's
 * intent with one for Dashboard carrying the details, finishes the login screen and starts the
 * dashboard. On ordinal 1 it dismisses the progress fragment. It then shows either a forced update
 * dialog, when the message is "Update", or an error snackbar with the message. Null results, null
 * statuses, other ordinals and data of other types change nothing.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.welvevik.com.ui.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

import welvevik.com.ui.mainPage.Dashboard;

import app.ids.ViewIds;
import app.network.AppUtilsKt;
import app.common.ApiResult;
import app.model.CustomerDetails;
import kotlin.text.StringsKt;

public final class LoginResultObserver<T> implements Observer<T> {
    public final LoginActivity activity;

    @Override
    public final void onChanged(T t) {
        ApiResult result = (ApiResult) t;
        if (result != null) {
            ApiResult.ResultStatus resultStatus = result.status;
            if (resultStatus != null) {
                int ordinal = resultStatus.ordinal();
                if (ordinal == 0) {
                    Object data = result.data;
                    if (data != null) {
                        CustomerDetails details = (CustomerDetails) (data instanceof CustomerDetails ? data : null);
                        if (details != null) {
                            SharedPreferences sharedPref = this.activity.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
                            // The preferences object and, below, the editor are checked with
                            // Intrinsics, which throws rather than let a null through.
                            Intrinsics.checkExpressionValueIsNotNull(sharedPref, "this.getSharedPreference\u2026s\", Context.MODE_PRIVATE)");
                            SharedPreferences.Editor editor = sharedPref.edit();
                            Intrinsics.checkExpressionValueIsNotNull(editor, "sharedPref.edit()");
                            // Writes 28 string keys, whose exact names, such as "Accept_Email1"
                            // and "isKycRequested", are what readers of LoginPreferences must
                            // match. A null field removes that key instead of storing a value.
                            editor.putString("CustomerID", details.customerId);
                            editor.putString("AgentCode", details.agentCode);
                            editor.putString("KYC_Completed", details.kycCompleted);
                            editor.putString("ProcessID", details.processId);
                            editor.putString("CustomerFirstName", details.firstName);
                            editor.putString("CustomerLastName", details.lastName);
                            editor.putString("CustomerMiddleName", details.middleName);
                            editor.putString("Email", details.email);
                            editor.putString("Gender", details.gender);
                            editor.putString("SenderCountry", details.senderCountry);
                            editor.putString("CustomerNativeCountry", details.nativeCountry);
                            editor.putString("Agent_branch_code", details.agentBranchCode);
                            editor.putString("API_AGENT_CODE", details.apiAgentCode);
                            editor.putString("API_USER_ID", details.apiUserId);
                            editor.putString("Is_enable", details.isEnable);
                            editor.putString("CurrencyType", details.currencyType);
                            editor.putString("Send_CountryCode", details.sendCountryCode);
                            editor.putString("Customer_invite_code", details.inviteCode);
                            editor.putString("Accept_Email", details.acceptEmail);
                            editor.putString("Accept_Sms", details.acceptSms);
                            editor.putString("Accept_Telephone", details.acceptTelephone);
                            editor.putString("Accept_Opt_Out", details.acceptOptOut);
                            editor.putString("Electronic_Deliver_Document", details.electronicDeliverDocument);
                            editor.putString("Accept_Email1", details.acceptEmail1);
                            editor.putString("Accept_Sms1", details.acceptSms1);
                            editor.putString("Accept_Telephone1", details.acceptTelephone1);
                            editor.putString("isKycRequested", details.kycRequested);
                            editor.putString("ShareableLink", details.shareableLink);
                            // apply() updates the in-memory preferences at once and writes to disk
                            // in the background, so the dashboard can read the values right away.
                            editor.apply();
                            // setIntent replaces the activity's own intent, so each getIntent()
                            // below returns this Dashboard intent, not the one LoginActivity was
                            // started with.
                            this.activity.setIntent(new Intent(this.activity, Dashboard.class));
                            // The whole CustomerDetails object travels as the "User" extra
                            // alongside the copies stored in preferences.
                            this.activity.getIntent().putExtra("User", details);
                            this.activity.getIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            this.activity.getIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            this.activity.finish();
                            this.activity.startActivity(this.activity.getIntent());
                            // The progress fragment is dismissed last, after the dashboard has
                            // been requested.
                            this.activity.getProgressFragment().dismiss();
                        }
                    }
                } else if (ordinal == 1) {
                    AlertDialog.Builder alertDialog;
                    this.activity.getProgressFragment().dismiss();
                    // The match is case-sensitive: "update" goes to the snackbar branch, and so
                    // does a null message.
                    if (StringsKt.equals(result.message, "Update", false)) {
                        alertDialog = new AlertDialog.Builder(this.activity);
                        alertDialog.setCancelable(false);
                        // In the update case the dialog text comes from data, not from message,
                        // because message carries only the "Update" marker.
                        alertDialog.setMessage(String.valueOf(result.data));
                        alertDialog.setTitle("Important!!");
                        // The dialog is not cancelable and has only this button, so it can be left
                        // only through UpdateButtonListener.
                        alertDialog.setPositiveButton("Update", new UpdateButtonListener(this));
                        alertDialog.create().show();
                    } else {
                        AppUtilsKt.showErrorSnackbar(this.activity, this.activity.findCachedView(ViewIds.parentLayout), String.valueOf(result.message));
                    }
                }
            }
        }
    }

    public LoginResultObserver(LoginActivity activity) {
        super();
        this.activity = activity;
    }

}
