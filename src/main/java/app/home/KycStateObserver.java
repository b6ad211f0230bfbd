/*
 * Watches the KYC status request and keeps the stored KYC flags and the fragment's copy in step
 * with the server response. When the returned completion value differs from the fragment's, it
 * writes both flags to LoginPreferences, updates the fragment and recreates the activity so the
 * screen is rebuilt. Errors show a snackbar, and the loading dialog closes in both handled
 * statuses.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ScrollView;

import kotlin.jvm.internal.Intrinsics;

import app.common.ApiResult;
import app.ids.ViewIds;
import app.network.AppUtilsKt;
import app.remit.soap.KycResponse;

import androidx.lifecycle.Observer;
import kotlin.text.StringsKt;

public final class KycStateObserver<T> implements Observer {
    public final HomeFragment fragment;

    public KycStateObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // A non-ApiResult value throws ClassCastException here; a null value, or one with a null
        // status, is skipped.
        ApiResult result = (ApiResult) value;
        if (result != null && result.status != null) {
            int ordinal = result.status.ordinal();
            if (ordinal == 0) {
                Object kyc = result.data;
                if (kyc != null && (kyc instanceof KycResponse)) {
                    Activity activity = this.fragment.getActivity();
                    // A fragment with no activity throws a null-pointer exception before any
                    // preference is read.
                    if (activity != null) {
                        // These keys are shared with anything else
                        // that reads LoginPreferences.
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE);
                        // Store the new KYC state and reload the screen when it changed
                        if (!StringsKt.equals(this.fragment.kycCompleted, ((KycResponse) kyc).kycCompleted, false)) {
                            // The comparison is case-sensitive and treats two nulls as equal, so
                            // "abc" against "ABC" counts as a change, while null against null does
                            // not.
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            Intrinsics.checkExpressionValueIsNotNull(editor, "prefs.edit()");
                            editor.putString("isKycRequested", ((KycResponse) kyc).isKycRequested);
                            editor.putString("KYC_Completed", ((KycResponse) kyc).kycCompleted);
                            // The field is updated before the recreate, so the current fragment
                            // holds the new value until it is rebuilt.
                            this.fragment.kycCompleted = ((KycResponse) kyc).kycCompleted;
                            // apply writes to disk in the background, but the in-memory
                            // preferences already hold the new values when recreate runs.
                            editor.apply();
                            Activity activity1 = this.fragment.getActivity();
                            if (activity1 != null) {
                                activity1.recreate();
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                // Runs on every success: when the value is unchanged, and when the payload is null
                // or not a KycResponse.
                this.fragment.loadingDialog.dismiss();
            } else if (ordinal == 1) {
                Context context = this.fragment.getContext();
                if (context != null) {
                    Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                    // A null message is shown as the text "null".
                    String message = String.valueOf(result.message);
                    ScrollView parentLayoutHome = (ScrollView) this.fragment.findCachedViewById(ViewIds.parentLayoutHome);
                    AppUtilsKt.showErrorSnackbar(context, parentLayoutHome, message);
                    this.fragment.loadingDialog.dismiss();
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
