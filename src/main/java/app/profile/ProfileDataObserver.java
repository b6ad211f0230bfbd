package app.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevik.com.ui.profile.EditProfileActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import welvevik.com.R;

import androidx.lifecycle.Observer;

import app.common.ApiResult;
import app.ids.ViewIds;
import app.network.AppUtilsKt;
import app.remit.soap.KycResponse;
import app.remit.soap.UserDetails;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Fills the edit-profile screen from a KycResponse result and shows the message of a failed result
 * in an alert. Fields are filled in a fixed nested order, and the first null in that chain ends in
 * throw null, leaving the later fields untouched.
 */
public final class ProfileDataObserver<T> implements Observer {
    public final EditProfileActivity activity;

    public ProfileDataObserver(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override
    public void onChanged(Object apiResult) {
        ApiResult.ResultStatus resultStatus;
        int ordinal;
        ApiResult apiResult2 = (ApiResult) apiResult;
        // A null result or null status does nothing. Ordinal 0 takes the data branch, ordinal 1
        // shows the alert, and any other ordinal is ignored.
        if (apiResult2 != null && (resultStatus = apiResult2.status) != null && (ordinal = resultStatus.ordinal()) != 0) {
            if (ordinal == 1) {
                EditProfileActivity editProfileActivity = this.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(editProfileActivity);
                builder.setTitle("Alert");
                builder.setMessage(apiResult2.message);
                builder.setCancelable(false);
                // The only button just closes the alert, and the screen stays open.
                builder.setPositiveButton(editProfileActivity.getString(R.string.ok), DismissAlertListener.INSTANCE);
                builder.show();
                // This is the same call, with the same arguments, that ends the data branch, so
                // both outcomes finish with it.
                this.activity.getLf().dismiss();
            }
        } else if (apiResult2 != null && apiResult2.status != null) {
            Object obj = apiResult2.data;
            // A null or non-KycResponse payload skips every field update but still reaches the
            // getLf() call at the end.
            if (obj != null && (obj instanceof KycResponse)) {
                KycResponse kycResponse = (KycResponse) obj;
                // commit() writes synchronously, so the KYC flag is stored
                // before any view changes and stays stored even if the field chain below throws.
                SharedPreferences.Editor edit = this.activity.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).edit();
                Intrinsics.checkExpressionValueIsNotNull(edit, "prefs.edit()");
                edit.putString("KYC_Completed", kycResponse.kycCompleted);
                edit.commit();
                // The display name is "First Last", with each part passed through formatName. A
                // null first or last name reaches throw null before any view is set.
                StringBuilder sb = new StringBuilder();
                String str = kycResponse.firstName;
                if (str != null) {
                    sb.append(AppUtilsKt.formatName(str));
                    sb.append(" ");
                    String str2 = kycResponse.lastName;
                    if (str2 != null) {
                        sb.append(AppUtilsKt.formatName(str2));
                        String sb2 = sb.toString();
                        TextView textView = (TextView) this.activity._$_findCachedViewById(ViewIds.txt_profile1_name);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "txt_profile1_name");
                        textView.setText(sb2);
                        TextView textView2 = (TextView) this.activity._$_findCachedViewById(ViewIds.txt_profile1_memId);
                        Intrinsics.checkExpressionValueIsNotNull(textView2, "txt_profile1_memId");
                        textView2.setText(kycResponse.memberId);
                        TextView textView3 = (TextView) this.activity._$_findCachedViewById(ViewIds.txt_profile1_email);
                        Intrinsics.checkExpressionValueIsNotNull(textView3, "txt_profile1_email");
                        textView3.setText(kycResponse.email);
                        TextView textView4 = (TextView) this.activity._$_findCachedViewById(ViewIds.txt_profile1_country);
                        Intrinsics.checkExpressionValueIsNotNull(textView4, "txt_profile1_country");
                        // The country comes from the activity, not from the response.
                        textView4.setText(this.activity.senderCountry);
                        // An empty date of birth, or one in another pattern, fails to parse and
                        // leaves the date of birth blank; the other fields are still filled.
                        String valueOf = String.valueOf(kycResponse.dateOfBirth);
                        // Locale.US keeps parsing independent of the device language. For example,
                        // "03/15/1990 00:00:00 AM" parses and is shown as "1990-03-15" by the
                        // output pattern below.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a", Locale.US);
                        Date parse;
                        try {
                            parse = simpleDateFormat.parse(valueOf);
                        } catch (ParseException e) {
                            parse = null;
                        }
                        String format = parse != null ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(parse) : "";
                        if (format != null) {
                            Intrinsics.checkExpressionValueIsNotNull(format, "dateFormat.format(datt)");
                            TextView textView5 = (TextView) this.activity._$_findCachedViewById(ViewIds.txt_profile1_DOB);
                            Intrinsics.checkExpressionValueIsNotNull(textView5, "txt_profile1_DOB");
                            textView5.setText(format);
                            // Each remaining field passes through String.valueOf first, so a null
                            // value reaches formatValue as the text "null".
                            String mobile = AppUtilsKt.nullIfEmpty(String.valueOf(kycResponse.mobile));
                            TextInputLayout textInputLayout = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etMobileNo);
                            Intrinsics.checkExpressionValueIsNotNull(textInputLayout, "etMobileNo");
                            // getEditText() returns null when the layout holds no EditText. Each
                            // such case ends in throw null and stops the rest of the fields.
                            EditText editText = textInputLayout.getEditText();
                            if (editText != null) {
                                editText.setText(mobile);
                                String phone = AppUtilsKt.nullIfEmpty(String.valueOf(kycResponse.phone));
                                TextInputLayout textInputLayout2 = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etPhoneNo);
                                Intrinsics.checkExpressionValueIsNotNull(textInputLayout2, "etPhoneNo");
                                EditText editText2 = textInputLayout2.getEditText();
                                if (editText2 != null) {
                                    editText2.setText(phone);
                                    String gender = AppUtilsKt.nullIfEmpty(String.valueOf(kycResponse.gender));
                                    TextInputLayout textInputLayout3 = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etGender);
                                    Intrinsics.checkExpressionValueIsNotNull(textInputLayout3, "etGender");
                                    EditText editText3 = textInputLayout3.getEditText();
                                    if (editText3 != null) {
                                        editText3.setText(gender);
                                        String occupation = AppUtilsKt.nullIfEmpty(String.valueOf(kycResponse.occupation));
                                        // This "Others" check decides whether the free-text
                                        // occupation field shows. It must agree with the check in
                                        // OccupationSelectListener, or the field behaves
                                        // differently after loading than after a pick.
                                        if (StringsKt.equals(occupation, "Others", false)) {
                                            TextInputLayout textInputLayout4 = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etOccupationOther);
                                            Intrinsics.checkExpressionValueIsNotNull(textInputLayout4, "etOccupationOther");
                                            // The else branch uses GONE, not INVISIBLE, so the hidden
                                            // field takes no space.
                                            textInputLayout4.setVisibility(View.VISIBLE);
                                        } else {
                                            TextInputLayout textInputLayout5 = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etOccupationOther);
                                            Intrinsics.checkExpressionValueIsNotNull(textInputLayout5, "etOccupationOther");
                                            textInputLayout5.setVisibility(View.GONE);
                                        }
                                        TextInputLayout textInputLayout6 = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etOccupation);
                                        Intrinsics.checkExpressionValueIsNotNull(textInputLayout6, "etOccupation");
                                        EditText editText4 = textInputLayout6.getEditText();
                                        if (editText4 != null) {
                                            editText4.setText(occupation);
                                            // The free-text value is written even when its field
                                            // is hidden, so it stays in the form.
                                            String occupationOther = AppUtilsKt.nullIfEmpty(String.valueOf(kycResponse.occupationOther));
                                            TextInputLayout textInputLayout7 = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etOccupationOther);
                                            Intrinsics.checkExpressionValueIsNotNull(textInputLayout7, "etOccupationOther");
                                            EditText editText5 = textInputLayout7.getEditText();
                                            if (editText5 != null) {
                                                editText5.setText(occupationOther);
                                                String postalCode = AppUtilsKt.nullIfEmpty(String.valueOf(kycResponse.postalCode));
                                                TextInputLayout textInputLayout8 = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etPostalCode);
                                                Intrinsics.checkExpressionValueIsNotNull(textInputLayout8, "etPostalCode");
                                                EditText editText6 = textInputLayout8.getEditText();
                                                if (editText6 != null) {
                                                    editText6.setText(postalCode);
                                                    String address = AppUtilsKt.nullIfEmpty(String.valueOf(kycResponse.address));
                                                    TextInputLayout textInputLayout9 = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etAaddress1);
                                                    Intrinsics.checkExpressionValueIsNotNull(textInputLayout9, "etAaddress1");
                                                    EditText editText7 = textInputLayout9.getEditText();
                                                    if (editText7 != null) {
                                                        editText7.setText(address);
                                                        String city = AppUtilsKt.nullIfEmpty(String.valueOf(kycResponse.city));
                                                        TextInputLayout textInputLayout10 = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etCity);
                                                        Intrinsics.checkExpressionValueIsNotNull(textInputLayout10, "etCity");
                                                        EditText editText8 = textInputLayout10.getEditText();
                                                        if (editText8 != null) {
                                                            editText8.setText(city);
                                                            String state = AppUtilsKt.nullIfEmpty(String.valueOf(kycResponse.state));
                                                            TextInputLayout textInputLayout11 = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etState);
                                                            Intrinsics.checkExpressionValueIsNotNull(textInputLayout11, "etState");
                                                            EditText editText9 = textInputLayout11.getEditText();
                                                            if (editText9 != null) {
                                                                editText9.setText(state);
                                                                // These values go into the view model's shared
                                                                // UserDetails for the fields the form does not edit,
                                                                // which updateProfile sends back as they are (the
                                                                // raw dateOfBirth text included).
                                                                UserDetails userDetails = this.activity.getUserViewModel().userDetails;
                                                                userDetails.firstName = kycResponse.firstName;
                                                                userDetails.lastName = kycResponse.lastName;
                                                                userDetails.how = kycResponse.how;
                                                                if (this.activity != null) {
                                                                    userDetails.dob = kycResponse.dateOfBirth;
                                                                    userDetails.email = kycResponse.email;
                                                                } else {
                                                                    throw null;
                                                                }
                                                            } else {
                                                                Intrinsics.throwNpe();
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwNpe();
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            // Runs for every ordinal-0 result, including payloads that are not a KycResponse, but
            // is skipped if anything above throws.
            this.activity.getLf().dismiss();
        }
    }
}
