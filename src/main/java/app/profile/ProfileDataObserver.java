/*
 * Fills the EditProfileActivity form from the KYC profile fetch. An ApiResult with status ordinal
 * 1 shows a non-cancelable alert with its message. Ordinal 0 carrying a KycResponse stores the KYC
 * flag in preferences, fills the header text views and then the editable fields one by one, and
 * copies a few values into the view model's UserDetails. Both handled branches end by dismissing
 * getLf(), while a null result, a null status or another ordinal changes nothing. The steps run as
 * one fixed chain, so a failure partway leaves the later fields untouched.
 */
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

public final class ProfileDataObserver<T> implements Observer {
    /**
     * Owning screen; every view lookup, the preferences, senderCountry and the view model are all
     * reached through it.
     */
    public final EditProfileActivity activity;

    public ProfileDataObserver(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    /**
     * Called with each new ApiResult; the value is cast without a type check, so anything other
     * than an ApiResult or null throws ClassCastException.
     */
    @Override
    public void onChanged(Object value) {
        ApiResult.ResultStatus resultStatus;
        int ordinal;
        ApiResult result = (ApiResult) value;
        // Ordinal 0 fails this test and falls to the else branch, which repeats the null checks,
        // so a null result or status reaches neither branch; ordinals above 1 pass the test but
        // match no inner case.
        if (result != null && (resultStatus = result.status) != null && (ordinal = resultStatus.ordinal()) != 0) {
            if (ordinal == 1) {
                EditProfileActivity editProfileActivity = this.activity;
                // The activity is the dialog context; because setCancelable(false) is set, only
                // the OK button, through DismissAlertListener, closes the alert.
                AlertDialog.Builder builder = new AlertDialog.Builder(editProfileActivity);
                builder.setTitle("Alert");
                builder.setMessage(result.message);
                builder.setCancelable(false);
                builder.setPositiveButton(editProfileActivity.getString(R.string.ok), DismissAlertListener.INSTANCE);
                builder.show();
                // getLf() is dismissed after the alert is shown, and the form keeps whatever it
                // held before.
                this.activity.getLf().dismiss();
            }
        } else if (result != null && result.status != null) {
            // Success path. Data that is null or not a KycResponse skips all form work and goes
            // straight to the getLf() dismissal at the end.
            Object data = result.data;
            if (data != null && (data instanceof KycResponse)) {
                KycResponse kycResponse = (KycResponse) data;
                // commit() writes synchronously, so the KYC flag is stored
                // before any view changes and stays stored even if the field chain below throws.
                SharedPreferences.Editor editor = this.activity.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE).edit();
                // checkExpressionValueIsNotNull throws if edit() returned null, before anything is
                // written.
                Intrinsics.checkExpressionValueIsNotNull(editor, "prefs.edit()");
                // The kycCompleted text is stored as it arrives under KYC_Completed in the private
                // LoginPreferences file, replacing any earlier value; a null value removes the key
                // instead.
                editor.putString("KYC_Completed", kycResponse.kycCompleted);
                editor.commit();
                // Full name example: firstName "ANA" and lastName "LOPEZ" become formatName("ANA")
                // + " " + formatName("LOPEZ"), so exactly one space separates the two parts.
                StringBuilder sb = new StringBuilder();
                String firstName = kycResponse.firstName;
                // A null firstName or lastName throws NullPointerException before any view is
                // touched, and because the exception leaves onChanged, the getLf() dismissal at
                // the end is skipped as well.
                if (firstName != null) {
                    sb.append(AppUtilsKt.formatName(firstName));
                    sb.append(" ");
                    String lastName = kycResponse.lastName;
                    if (lastName != null) {
                        sb.append(AppUtilsKt.formatName(lastName));
                        String fullName = sb.toString();
                        // Each _$_findCachedViewById result is cast to the needed view type;
                        // checkExpressionValueIsNotNull throws if the id is not in the layout,
                        // which stops the chain at that field.
                        TextView nameView = (TextView) this.activity._$_findCachedViewById(ViewIds.txt_profile1_name);
                        Intrinsics.checkExpressionValueIsNotNull(nameView, "txt_profile1_name");
                        // The header TextViews are filled first, so they show the new name, member
                        // id, email and country even when a later editable field fails.
                        nameView.setText(fullName);
                        TextView memberIdView = (TextView) this.activity._$_findCachedViewById(ViewIds.txt_profile1_memId);
                        Intrinsics.checkExpressionValueIsNotNull(memberIdView, "txt_profile1_memId");
                        // memberId and email are shown as they arrive; setText with null shows
                        // empty text.
                        memberIdView.setText(kycResponse.memberId);
                        TextView emailView = (TextView) this.activity._$_findCachedViewById(ViewIds.txt_profile1_email);
                        Intrinsics.checkExpressionValueIsNotNull(emailView, "txt_profile1_email");
                        emailView.setText(kycResponse.email);
                        TextView countryView = (TextView) this.activity._$_findCachedViewById(ViewIds.txt_profile1_country);
                        Intrinsics.checkExpressionValueIsNotNull(countryView, "txt_profile1_country");
                        // The country shown comes from the activity's senderCountry, not from the
                        // KycResponse.
                        countryView.setText(this.activity.senderCountry);
                        // An empty date of birth, or one in another pattern, fails to parse and
                        // leaves the date of birth blank; the other fields are still filled.
                        String dateOfBirth = String.valueOf(kycResponse.dateOfBirth);
                        // Input pattern example: "03/15/1990 10:30:00 AM" parses, with Locale.US
                        // fixing the AM/PM marker; a null dateOfBirth reaches here as the text
                        // "null" from String.valueOf and fails like any other mismatch.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a", Locale.US);
                        // birthDate stays null on ParseException, which selects the empty string
                        // below.
                        Date birthDate;
                        try {
                            birthDate = simpleDateFormat.parse(dateOfBirth);
                        } catch (ParseException e) {
                            birthDate = null;
                        }
                        // The output pattern keeps only the date: the example above is shown as
                        // "1990-03-15", and the time part is dropped.
                        String shownDate = birthDate != null ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(birthDate) : "";
                        if (shownDate != null) {
                            Intrinsics.checkExpressionValueIsNotNull(shownDate, "dateFormat.format(datt)");
                            TextView dobView = (TextView) this.activity._$_findCachedViewById(ViewIds.txt_profile1_DOB);
                            Intrinsics.checkExpressionValueIsNotNull(dobView, "txt_profile1_DOB");
                            dobView.setText(shownDate);
                            // Each editable field follows the same steps. String.valueOf runs on
                            // the response value, turning a null into "null", nullIfEmpty runs on
                            // that result, and setText writes it into the EditText inside the
                            // TextInputLayout.
                            String mobile = AppUtilsKt.nullIfEmpty(String.valueOf(kycResponse.mobile));
                            TextInputLayout mobileField = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etMobileNo);
                            Intrinsics.checkExpressionValueIsNotNull(mobileField, "etMobileNo");
                            // If getEditText() returns null, NullPointerException is thrown here,
                            // so this field, every later one and the UserDetails copy are all left
                            // as they were.
                            EditText mobileText = mobileField.getEditText();
                            if (mobileText != null) {
                                mobileText.setText(mobile);
                                String phone = AppUtilsKt.nullIfEmpty(String.valueOf(kycResponse.phone));
                                TextInputLayout phoneField = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etPhoneNo);
                                Intrinsics.checkExpressionValueIsNotNull(phoneField, "etPhoneNo");
                                EditText phoneText = phoneField.getEditText();
                                if (phoneText != null) {
                                    phoneText.setText(phone);
                                    // Gender is written as plain text into its EditText, with no
                                    // list lookup or validation at this point.
                                    String gender = AppUtilsKt.nullIfEmpty(String.valueOf(kycResponse.gender));
                                    TextInputLayout genderField = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etGender);
                                    Intrinsics.checkExpressionValueIsNotNull(genderField, "etGender");
                                    EditText genderText = genderField.getEditText();
                                    if (genderText != null) {
                                        genderText.setText(gender);
                                        String occupation = AppUtilsKt.nullIfEmpty(String.valueOf(kycResponse.occupation));
                                        // Case-sensitive match (ignoreCase false): "Others" shows
                                        // etOccupationOther, while "others", "Other" or a null
                                        // occupation hide it.
                                        if (StringsKt.equals(occupation, "Others", false)) {
                                            TextInputLayout occupationOtherField = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etOccupationOther);
                                            Intrinsics.checkExpressionValueIsNotNull(occupationOtherField, "etOccupationOther");
                                            // The else branch uses GONE, not INVISIBLE, so the hidden
                                            // field takes no space.
                                            occupationOtherField.setVisibility(View.VISIBLE);
                                        } else {
                                            TextInputLayout occupationOtherField = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etOccupationOther);
                                            Intrinsics.checkExpressionValueIsNotNull(occupationOtherField, "etOccupationOther");
                                            occupationOtherField.setVisibility(View.GONE);
                                        }
                                        // Visibility is set before the occupation text, so the
                                        // extra field is already shown or hidden by the time both
                                        // texts are filled.
                                        TextInputLayout occupationField = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etOccupation);
                                        Intrinsics.checkExpressionValueIsNotNull(occupationField, "etOccupation");
                                        EditText occupationText = occupationField.getEditText();
                                        if (occupationText != null) {
                                            occupationText.setText(occupation);
                                            // occupationOther is written whether or not the field
                                            // is visible, so a hidden field can still hold the
                                            // stored value.
                                            String occupationOther = AppUtilsKt.nullIfEmpty(String.valueOf(kycResponse.occupationOther));
                                            TextInputLayout occupationOtherField = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etOccupationOther);
                                            Intrinsics.checkExpressionValueIsNotNull(occupationOtherField, "etOccupationOther");
                                            EditText occupationOtherText = occupationOtherField.getEditText();
                                            if (occupationOtherText != null) {
                                                occupationOtherText.setText(occupationOther);
                                                // Postal code, address, city and state are filled in
                                                // that order; a missing EditText in any one of them
                                                // stops the rest.
                                                String postalCode = AppUtilsKt.nullIfEmpty(String.valueOf(kycResponse.postalCode));
                                                TextInputLayout postalCodeField = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etPostalCode);
                                                Intrinsics.checkExpressionValueIsNotNull(postalCodeField, "etPostalCode");
                                                EditText postalCodeText = postalCodeField.getEditText();
                                                if (postalCodeText != null) {
                                                    postalCodeText.setText(postalCode);
                                                    String address = AppUtilsKt.nullIfEmpty(String.valueOf(kycResponse.address));
                                                    TextInputLayout addressField = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etAaddress1);
                                                    Intrinsics.checkExpressionValueIsNotNull(addressField, "etAaddress1");
                                                    EditText addressText = addressField.getEditText();
                                                    if (addressText != null) {
                                                        addressText.setText(address);
                                                        String city = AppUtilsKt.nullIfEmpty(String.valueOf(kycResponse.city));
                                                        TextInputLayout cityField = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etCity);
                                                        Intrinsics.checkExpressionValueIsNotNull(cityField, "etCity");
                                                        EditText cityText = cityField.getEditText();
                                                        if (cityText != null) {
                                                            cityText.setText(city);
                                                            String state = AppUtilsKt.nullIfEmpty(String.valueOf(kycResponse.state));
                                                            TextInputLayout stateField = (TextInputLayout) this.activity._$_findCachedViewById(ViewIds.etState);
                                                            Intrinsics.checkExpressionValueIsNotNull(stateField, "etState");
                                                            EditText stateText = stateField.getEditText();
                                                            if (stateText != null) {
                                                                stateText.setText(state);
                                                                // These values go into the view model's shared
                                                                // UserDetails for the fields the form does not edit,
                                                                // which updateProfile sends back as they are (the
                                                                // raw dateOfBirth text included).
                                                                UserDetails userDetails = this.activity.getUserViewModel().userDetails;
                                                                // Only firstName, lastName, how, dob and email are
                                                                // overwritten; every other UserDetails field keeps
                                                                // its earlier value, and the object is changed in
                                                                // place rather than replaced.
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
                                                                // Each of these else branches throws
                                                                // NullPointerException for the null it guards, and
                                                                // none of them reaches the getLf() dismissal.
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
            // Reached after a complete KYC fill or when the data is not a KycResponse, so getLf()
            // is dismissed once for each successful result that does not throw.
            this.activity.getLf().dismiss();
        }
    }
}
