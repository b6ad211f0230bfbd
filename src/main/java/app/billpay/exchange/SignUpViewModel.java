/*
 * Holds the sign-up form in formData and, when submitSignUp is called, turns it into a
 * CustomerSignUp SOAP request. The password is encrypted with AesCipher, each form value is added
 * as a named property, and a SIGNATURE property is computed from the same values in the same order
 * plus a fixed key. The request then runs as an ExchangeRequestTask on the shared network
 * executor. That task is handed this view model, whose overridden getters expose formData, the tag
 * and the two SingleLiveEvent channels. Every signed field of formData must be non-null before
 * submitSignUp is called, because a null in the password or in any signed field throws and nothing
 * is queued.
 */
package app.billpay.exchange;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.jvm.internal.Intrinsics;

import org.ksoap2.serialization.SoapObject;

import app.common.ApiResult;
import app.common.SingleLiveEvent;
import app.network.AesCipher;
import app.network.concurrent.AppExecutors;
import app.network.AppUtilsKt;

/**
 * The four overrides below implement ExchangePresenter. submitSignUp passes this object to
 * ExchangeRequestTask, so the task can reach the form and the result channels through those
 * methods.
 */
public final class SignUpViewModel extends AndroidViewModel implements ExchangePresenter {
    /**
     * Set to "SignUpViewModel" in the constructor and returned unchanged by getTag.
     */
    public final String tag;

    /**
     * Created once in the constructor and never reassigned, so observers attached to it stay
     * attached to the same instance for the view model's whole life.
     */
    public final SingleLiveEvent<ApiResult<Object>> signUpResult;
    /**
     * Unlike signUpResult this field is not final and can be reassigned from outside.
     * getStateResult returns whichever instance is current when it is called, while existing
     * observers keep the instance they subscribed to.
     */
    public SingleLiveEvent<ApiResult<Object>> stateLiveData;
    /**
     * The form being filled in: screens write its public fields and submitSignUp reads them. It is
     * public and mutable, and it must be complete before submission.
     */
    public SignUpRequest formData;

    public SignUpViewModel(Application application) {
        // super runs before the null check below, so a null application is handed to
        // AndroidViewModel before this class rejects it.
        super(application);
        if (application != null) {
            this.tag = "SignUpViewModel";
            this.signUpResult = new SingleLiveEvent<>();
            this.stateLiveData = new SingleLiveEvent<>();
            // Starts the form with null for every object argument; the two trailing int arguments
            // are passed to SignUpRequest as they stand.
            this.formData = new SignUpRequest(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, -1, 2047);
            return;
        }
        // Only reached when application is null. The Kotlin check always throws here, naming the
        // parameter, so the throw null after it never runs and no object with unassigned final
        // fields is returned.
        Intrinsics.checkNotNullParameter(null, "application");
        throw null;
    }

    // ExchangeRequestTask answers the email check ("e") and "upopt" on stateLiveData, the full
    // sign-up on signUpResult.
    @Override
    public SignUpRequest getRequestData() {
        // Returns the same formData object the view model holds, so whoever reads it sees later
        // edits to its fields.
        return formData;
    }

    @Override
    public SingleLiveEvent<ApiResult<Object>> getStateResult() {
        // Read at call time, so it reflects any reassignment of stateLiveData.
        return stateLiveData;
    }

    @Override
    public SingleLiveEvent<ApiResult<Object>> getSignUpResult() {
        return signUpResult;
    }

    @Override
    public String getTag() {
        return tag;
    }

    /**
     * Builds and sends the sign-up request in three stages: password encryption, one SOAP property
     * per form value, then the SIGNATURE over those same values. Values are null-checked only
     * while the signature is filled, after every property has already been added. The first null
     * found, starting with the password, throws before the task is queued, so a partial form never
     * leaves the device. The method returns as soon as the task is handed to the executor; the
     * reply arrives later.
     */
    public final void submitSignUp() {
        // The password is the first value checked, so a missing password fails before any
        // SoapObject is created.
        String password = this.formData.password;
        if (password != null) {
            // Encrypted once, and the same ciphertext is used both as Customer_Password and as
            // signature slot 5, so the sent value and the signed value are identical.
            String encryptedPassword = AesCipher.encrypt(password, "YOUR_ENCRYPTION_KEY");
            // ksoap2 namespace and method name. The same method name, CustomerSignUp, is also the
            // label passed to ExchangeRequestTask further down.
            SoapObject soapObject = new SoapObject("WebServices", "CustomerSignUp");

            // Properties are added in exactly the order the signature slots are filled below:
            // AGENT_CODE is slot 0 and Mobile_OS is slot 39. Adding, removing or moving a property
            // here needs the matching change in signatureParts.
            soapObject.addProperty("AGENT_CODE", this.formData.agentCode);
            soapObject.addProperty("USER_ID", this.formData.userId);
            // Fixed language code. Slot 2 of the signature repeats the same literal, so changing
            // one without the other makes the two disagree.
            soapObject.addProperty("Lang_code", "en");
            soapObject.addProperty("Flag", this.formData.flag);
            soapObject.addProperty("Customer_Email", this.formData.email);
            // Only the encrypted value is sent; the plain password never goes into the SOAP
            // object.
            soapObject.addProperty("Customer_Password", encryptedPassword);
            // From here to Mobile_OS each property is read straight from formData. A null value is
            // still added here, and it is the signature stage that rejects it.
            soapObject.addProperty("Customer_FirstName", this.formData.firstName);
            soapObject.addProperty("Customer_LastName", this.formData.lastName);
            soapObject.addProperty("Customer_MiddleName", this.formData.middleName);
            soapObject.addProperty("DateOfBirth", this.formData.dateOfBirth);
            soapObject.addProperty("Gender", this.formData.gender);
            soapObject.addProperty("Nationality", this.formData.nationality);
            soapObject.addProperty("IdType", this.formData.idType);
            soapObject.addProperty("Zipcode", this.formData.zipCode);
            soapObject.addProperty("Build_no", this.formData.buildingNo);
            soapObject.addProperty("Add1", this.formData.address1);
            soapObject.addProperty("Add2", this.formData.address2);
            soapObject.addProperty("City", this.formData.city);
            soapObject.addProperty("State", this.formData.state);
            soapObject.addProperty("Country", this.formData.country);
            soapObject.addProperty("Mobile", this.formData.mobile);
            soapObject.addProperty("Phone", this.formData.phone);
            soapObject.addProperty("Occupation", this.formData.occupation);
            soapObject.addProperty("occupation_other", this.formData.occupationOther);
            soapObject.addProperty("Income", this.formData.income);
            soapObject.addProperty("How", this.formData.howHeard);
            // IsEnabled, like the Accept flags below, is a String in formData and is signed as
            // text.
            soapObject.addProperty("IsEnabled", this.formData.isEnabled);
            soapObject.addProperty("Agent_Branch_Code", this.formData.agentBranchCode);
            soapObject.addProperty("ISO2", this.formData.iso2);
            // The four Accept values here and the three numbered ones at ACCEPT_SMS1 onward are
            // separate fields, each signed in its own slot (29 to 32 and 35 to 37).
            soapObject.addProperty("Accept_Email", this.formData.acceptEmail);
            soapObject.addProperty("Accept_Sms", this.formData.acceptSms);
            soapObject.addProperty("Accept_Telephone", this.formData.acceptTelephone);
            soapObject.addProperty("Accept_Opt_Out", this.formData.acceptOptOut);
            soapObject.addProperty("Electronic_Deliver_Document", this.formData.electronicDeliverDocument);
            // CustomerID is sent and signed in slot 34, so it must be non-null even on sign-up. An
            // empty string passes the check and is signed as an empty part.
            soapObject.addProperty("CustomerID", this.formData.customerId);
            soapObject.addProperty("ACCEPT_SMS1", this.formData.acceptSms1);
            soapObject.addProperty("ACCEPT_EMAIL1", this.formData.acceptEmail1);
            soapObject.addProperty("ACCEPT_TELEPHONE1", this.formData.acceptTelephone1);
            // Version and Mobile_OS are the last two properties, matching signature slots 38 and
            // 39.
            soapObject.addProperty("Version", this.formData.version);
            soapObject.addProperty("Mobile_OS", this.formData.mobileOs);

            // The signature covers the request values in order, followed by the shared secret
            SignUpRequest request = formData;
            // 41 slots: indexes 0 to 39 mirror the 40 properties added above, in the same order,
            // and index 40 holds the key. With one value missing, the slot count would no longer
            // line up.
            String[] signatureParts = new String[41];

            // Each value is read again from the same formData object and null-checked before it
            // takes its slot. The checks nest, so the first null met, in property order, decides
            // which else branch throws.
            String agentCode = request.agentCode;
            if (agentCode != null) {
                // Slot 0, sent as AGENT_CODE.
                signatureParts[0] = agentCode;
                String userId = request.userId;
                if (userId != null) {
                    // Slot 1, sent as USER_ID.
                    signatureParts[1] = userId;
                    // Slot 2 takes the language literal directly, so no null check is needed at
                    // this depth.
                    signatureParts[2] = "en";
                    String flag = request.flag;
                    if (flag != null) {
                        // Slot 3, sent as Flag.
                        signatureParts[3] = flag;
                        String email = request.email;
                        if (email != null) {
                            // Slot 4, sent as Customer_Email.
                            signatureParts[4] = email;
                            // Slot 5 takes the ciphertext from the top of the method; the password
                            // was already null-checked there.
                            signatureParts[5] = encryptedPassword;
                            String firstName = request.firstName;
                            if (firstName != null) {
                                // Slot 6, the first of the name fields, sent as
                                // Customer_FirstName.
                                signatureParts[6] = firstName;
                                String lastName = request.lastName;
                                if (lastName != null) {
                                    signatureParts[7] = lastName;
                                    String middleName = request.middleName;
                                    // middleName must be non-null as well. An empty string is not
                                    // null, so it passes and is signed as an empty part.
                                    if (middleName != null) {
                                        signatureParts[8] = middleName;
                                        String dateOfBirth = request.dateOfBirth;
                                        if (dateOfBirth != null) {
                                            // Slot 9. The date of birth is signed exactly as
                                            // stored in formData, with no reformatting.
                                            signatureParts[9] = dateOfBirth;
                                            String gender = request.gender;
                                            if (gender != null) {
                                                signatureParts[10] = gender;
                                                String nationality = request.nationality;
                                                if (nationality != null) {
                                                    signatureParts[11] = nationality;
                                                    String idType = request.idType;
                                                    if (idType != null) {
                                                        // Slot 12, sent as IdType.
                                                        signatureParts[12] = idType;
                                                        String zipCode = request.zipCode;
                                                        if (zipCode != null) {
                                                            signatureParts[13] = zipCode;
                                                            String buildingNo = request.buildingNo;
                                                            if (buildingNo != null) {
                                                                signatureParts[14] = buildingNo;
                                                                String address1 = request.address1;
                                                                if (address1 != null) {
                                                                    // Slots 13 to 18 cover the address values, in the
                                                                    // same order as Zipcode through State above.
                                                                    signatureParts[15] = address1;
                                                                    String address2 = request.address2;
                                                                    // address2 is required to be non-null too; an empty
                                                                    // string passes.
                                                                    if (address2 != null) {
                                                                        signatureParts[16] = address2;
                                                                        String city = request.city;
                                                                        if (city != null) {
                                                                            signatureParts[17] = city;
                                                                            String state = request.state;
                                                                            if (state != null) {
                                                                                signatureParts[18] = state;
                                                                                String country = request.country;
                                                                                if (country != null) {
                                                                                    // Slot 19, sent as Country.
                                                                                    signatureParts[19] = country;
                                                                                    String mobile = request.mobile;
                                                                                    if (mobile != null) {
                                                                                        // Slot 20, sent as Mobile.
                                                                                        signatureParts[20] = mobile;
                                                                                        String phone = request.phone;
                                                                                        if (phone != null) {
                                                                                            // Slot 21. phone is checked like every other field,
                                                                                            // so a form with a mobile number but a null phone
                                                                                            // still throws.
                                                                                            signatureParts[21] = phone;
                                                                                            String occupation = request.occupation;
                                                                                            if (occupation != null) {
                                                                                                signatureParts[22] = occupation;
                                                                                                String occupationOther = request.occupationOther;
                                                                                                // occupationOther is required to be non-null here as
                                                                                                // well; an empty string satisfies the check.
                                                                                                if (occupationOther != null) {
                                                                                                    signatureParts[23] = occupationOther;
                                                                                                    String income = request.income;
                                                                                                    if (income != null) {
                                                                                                        // Slot 24, sent as Income.
                                                                                                        signatureParts[24] = income;
                                                                                                        String howHeard = request.howHeard;
                                                                                                        if (howHeard != null) {
                                                                                                            // Slot 25, sent as How.
                                                                                                            signatureParts[25] = howHeard;
                                                                                                            String isEnabled = request.isEnabled;
                                                                                                            if (isEnabled != null) {
                                                                                                                // Slot 26, sent as IsEnabled.
                                                                                                                signatureParts[26] = isEnabled;
                                                                                                                String agentBranchCode = request.agentBranchCode;
                                                                                                                if (agentBranchCode != null) {
                                                                                                                    signatureParts[27] = agentBranchCode;
                                                                                                                    String iso2 = request.iso2;
                                                                                                                    if (iso2 != null) {
                                                                                                                        // Slot 28, sent as ISO2, comes after the branch
                                                                                                                        // code, matching the property order.
                                                                                                                        signatureParts[28] = iso2;
                                                                                                                        String acceptEmail = request.acceptEmail;
                                                                                                                        if (acceptEmail != null) {
                                                                                                                            // Slots 29 to 32 hold the four Accept values in
                                                                                                                            // property order.
                                                                                                                            signatureParts[29] = acceptEmail;
                                                                                                                            String acceptSms = request.acceptSms;
                                                                                                                            if (acceptSms != null) {
                                                                                                                                signatureParts[30] = acceptSms;
                                                                                                                                String acceptTelephone = request.acceptTelephone;
                                                                                                                                if (acceptTelephone != null) {
                                                                                                                                    signatureParts[31] = acceptTelephone;
                                                                                                                                    String acceptOptOut = request.acceptOptOut;
                                                                                                                                    if (acceptOptOut != null) {
                                                                                                                                        signatureParts[32] = acceptOptOut;
                                                                                                                                        String electronicDeliverDocument = request.electronicDeliverDocument;
                                                                                                                                        if (electronicDeliverDocument != null) {
                                                                                                                                            // Slot 33, sent as Electronic_Deliver_Document.
                                                                                                                                            signatureParts[33] = electronicDeliverDocument;
                                                                                                                                            String customerId = request.customerId;
                                                                                                                                            if (customerId != null) {
                                                                                                                                                signatureParts[34] = customerId;
                                                                                                                                                String acceptSms1 = request.acceptSms1;
                                                                                                                                                if (acceptSms1 != null) {
                                                                                                                                                    // Slots 35 to 37 hold the numbered Accept values,
                                                                                                                                                    // after CustomerID.
                                                                                                                                                    signatureParts[35] = acceptSms1;
                                                                                                                                                    String acceptEmail1 = request.acceptEmail1;
                                                                                                                                                    if (acceptEmail1 != null) {
                                                                                                                                                        signatureParts[36] = acceptEmail1;
                                                                                                                                                        String acceptTelephone1 = request.acceptTelephone1;
                                                                                                                                                        if (acceptTelephone1 != null) {
                                                                                                                                                            signatureParts[37] = acceptTelephone1;
                                                                                                                                                            String version = request.version;
                                                                                                                                                            if (version != null) {
                                                                                                                                                                // Slot 38, sent as Version.
                                                                                                                                                                signatureParts[38] = version;
                                                                                                                                                                String mobileOs = request.mobileOs;
                                                                                                                                                                if (mobileOs != null) {
                                                                                                                                                                    // Slot 39 is the last form value; at this depth all
                                                                                                                                                                    // 39 checked values are non-null.
                                                                                                                                                                    signatureParts[39] = mobileOs;
                                                                                                                                                                    // Slot 40 is the key, appended after all 40 form
                                                                                                                                                                    // values. It is signed but never added as a property
                                                                                                                                                                    // of its own.
                                                                                                                                                                    signatureParts[40] = "YOUR_SIGNATURE_KEY";
                                                                                                                                                                    // SIGNATURE is the last property added, after every
                                                                                                                                                                    // value it covers. AppUtilsKt.hashConcatenated
                                                                                                                                                                    // receives all 41 parts, none of them null at this
                                                                                                                                                                    // point.
                                                                                                                                                                    soapObject.addProperty("SIGNATURE", AppUtilsKt.hashConcatenated(signatureParts));

                                                                                                                                                                    // Queues the request on the shared network executor
                                                                                                                                                                    // and returns at once. Only this innermost path
                                                                                                                                                                    // reaches this line, so the task runs only when
                                                                                                                                                                    // every checked value is non-null.
                                                                                                                                                                    AppExecutors.Companion.getInstance().networkExecutor.execute(new ExchangeRequestTask(this, soapObject, "CustomerSignUp"));
                                                                                                                                                                } else {
                                                                                                                                                                    // mobileOs is null: all properties except SIGNATURE
                                                                                                                                                                    // are on soapObject, but the method throws a
                                                                                                                                                                    // null-pointer exception and nothing is sent.
                                                                                                                                                                    Intrinsics.throwNpe();
                                                                                                                                                                    throw null;
                                                                                                                                                                }
                                                                                                                                                            } else {
                                                                                                                                                                // Reached when version is null.
                                                                                                                                                                Intrinsics.throwNpe();
                                                                                                                                                                throw null;
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            // Reached when acceptTelephone1 is null.
                                                                                                                                                            Intrinsics.throwNpe();
                                                                                                                                                            throw null;
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        // Reached when acceptEmail1 is null.
                                                                                                                                                        Intrinsics.throwNpe();
                                                                                                                                                        throw null;
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    // Reached when acceptSms1 is null.
                                                                                                                                                    Intrinsics.throwNpe();
                                                                                                                                                    throw null;
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                // Reached when customerId is null, for example on a
                                                                                                                                                // form that never set it.
                                                                                                                                                Intrinsics.throwNpe();
                                                                                                                                                throw null;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            // Reached when electronicDeliverDocument is null.
                                                                                                                                            Intrinsics.throwNpe();
                                                                                                                                            throw null;
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        // Reached when acceptOptOut is null.
                                                                                                                                        Intrinsics.throwNpe();
                                                                                                                                        throw null;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    // Reached when acceptTelephone is null.
                                                                                                                                    Intrinsics.throwNpe();
                                                                                                                                    throw null;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                // Reached when acceptSms is null.
                                                                                                                                Intrinsics.throwNpe();
                                                                                                                                throw null;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            // Reached when acceptEmail is null.
                                                                                                                            Intrinsics.throwNpe();
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        // Reached when iso2 is null.
                                                                                                                        Intrinsics.throwNpe();
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    // Reached when agentBranchCode is null.
                                                                                                                    Intrinsics.throwNpe();
                                                                                                                    throw null;
                                                                                                                }
                                                                                                            } else {
                                                                                                                // Reached when isEnabled is null.
                                                                                                                Intrinsics.throwNpe();
                                                                                                                throw null;
                                                                                                            }
                                                                                                        } else {
                                                                                                            // Reached when howHeard is null.
                                                                                                            Intrinsics.throwNpe();
                                                                                                            throw null;
                                                                                                        }
                                                                                                    } else {
                                                                                                        // Reached when income is null.
                                                                                                        Intrinsics.throwNpe();
                                                                                                        throw null;
                                                                                                    }
                                                                                                } else {
                                                                                                    // Reached when occupationOther is null, whatever
                                                                                                    // occupation is set.
                                                                                                    Intrinsics.throwNpe();
                                                                                                    throw null;
                                                                                                }
                                                                                            } else {
                                                                                                // Reached when occupation is null.
                                                                                                Intrinsics.throwNpe();
                                                                                                throw null;
                                                                                            }
                                                                                        } else {
                                                                                            // Reached when phone is null, even if mobile is set.
                                                                                            Intrinsics.throwNpe();
                                                                                            throw null;
                                                                                        }
                                                                                    } else {
                                                                                        // Reached when mobile is null.
                                                                                        Intrinsics.throwNpe();
                                                                                        throw null;
                                                                                    }
                                                                                } else {
                                                                                    // Reached when country is null.
                                                                                    Intrinsics.throwNpe();
                                                                                    throw null;
                                                                                }
                                                                            } else {
                                                                                // Reached when state is null.
                                                                                Intrinsics.throwNpe();
                                                                                throw null;
                                                                            }
                                                                        } else {
                                                                            // Reached when city is null.
                                                                            Intrinsics.throwNpe();
                                                                            throw null;
                                                                        }
                                                                    } else {
                                                                        // Reached when address2 is null.
                                                                        Intrinsics.throwNpe();
                                                                        throw null;
                                                                    }
                                                                } else {
                                                                    // Reached when address1 is null.
                                                                    Intrinsics.throwNpe();
                                                                    throw null;
                                                                }
                                                            } else {
                                                                // Reached when buildingNo is null.
                                                                Intrinsics.throwNpe();
                                                                throw null;
                                                            }
                                                        } else {
                                                            // Reached when zipCode is null.
                                                            Intrinsics.throwNpe();
                                                            throw null;
                                                        }
                                                    } else {
                                                        // Reached when idType is null.
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                } else {
                                                    // Reached when nationality is null.
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                            } else {
                                                // Reached when gender is null.
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                        } else {
                                            // Reached when dateOfBirth is null.
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                    } else {
                                        // Reached when middleName is null; slots 0 to 7 are
                                        // already filled, but the array is discarded with
                                        // soapObject.
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                } else {
                                    // Reached when lastName is null.
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            } else {
                                // Reached when firstName is null.
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            // Reached when email is null; the password has already been encrypted
                            // by this point.
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        // Reached when flag is null.
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    // Reached when userId is null.
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                // Reached when agentCode is null, the first signed value; no slot is filled before
                // this throw.
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            // Reached when the password is null: this throws before anything is encrypted or
            // built.
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
