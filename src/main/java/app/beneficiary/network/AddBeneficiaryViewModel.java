/*
 * Builds and sends the signed ReceiverManage request for a beneficiary whose details sit in one
 * mutable BeneficiaryData. Screens fill formData through getFormData, then call submitReceiver
 * with the agent code and user id. That call copies every form field into a SOAP request and joins
 * the same values in a fixed order with a key. It hashes the joined values into a SIGNATURE
 * property and hands the request to a BeneficiaryRequestTask on the shared network executor. Any
 * form field except bankId that is still null makes the call throw before the task is queued.
 */
package app.beneficiary.network;

import android.app.Application;

import app.common.ApiResult;
import app.common.SingleLiveEvent;
import app.network.AppUtilsKt;
import app.network.concurrent.AppExecutors;
import kotlin.jvm.internal.Intrinsics;

import org.ksoap2.serialization.SoapObject;

/**
 * As an AndroidViewModel it survives configuration changes of its screen, so formData keeps what
 * was entered across them.
 */
public final class AddBeneficiaryViewModel extends androidx.lifecycle.AndroidViewModel {
    /**
     * Starts with every default applied. 67108863 is 2^26 - 1, so all 26 bits of the defaults mask
     * are set, which gives langCode "en" and an empty string in every other stored field. A fresh
     * view model can therefore be submitted without null errors even if no field was filled in.
     */
    public BeneficiaryData formData = new BeneficiaryData(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 67108863);
    public final String tag = "AddBeneficiaryViewModel";
    /**
     * Single-delivery event typed for ApiResult values; nothing in this class posts to it, while
     * the request task receives this view model in its constructor.
     */
    public final SingleLiveEvent<ApiResult<Object>> result = new SingleLiveEvent<>();

    /**
     * Returns the same object submitReceiver reads, so edits made through it are what the next
     * request sends.
     */
    public final BeneficiaryData getFormData() {
        return formData;
    }

    public AddBeneficiaryViewModel(Application application) {
        super(application);
        // A null application is rejected with a thrown exception.
        if (application == null) {
            Intrinsics.checkNotNullParameter(application, "application");
            throw null;
        }
    }

    /**
     * Both arguments are required, and each null one throws with its parameter name. They go into
     * the request and open the signature, while everything else comes from formData as it is at
     * the moment of the call.
     */
    public final void submitReceiver(String agentCode, String userId) {
        if (agentCode == null) {
            Intrinsics.checkNotNullParameter(agentCode, "agentCode");
            throw null;
        }
        if (userId == null) {
            Intrinsics.checkNotNullParameter(userId, "userID");
            throw null;
        }
        // Twenty-six properties go in before SIGNATURE: the two arguments, then each form field
        // under its service name. A null field is added here without complaint; the null checks
        // only come later, while the signature is built.
        SoapObject soapObject = new SoapObject("WebServices", "ReceiverManage");
        soapObject.addProperty("AGENT_CODE", agentCode);
        soapObject.addProperty("USER_ID", userId);
        soapObject.addProperty("Lang_Code", this.formData.langCode);
        soapObject.addProperty("Flag", this.formData.flag);
        soapObject.addProperty("Receiver_sno", this.formData.receiverSno);
        soapObject.addProperty("Sender_sno", this.formData.senderSno);
        soapObject.addProperty("Firstname", this.formData.firstName);
        soapObject.addProperty("Lastname", this.formData.lastName);
        soapObject.addProperty("IdType", this.formData.idType);
        soapObject.addProperty("IdNumber", this.formData.idNumber);
        soapObject.addProperty("Relation", this.formData.relation);
        soapObject.addProperty("Address_1", this.formData.address);
        soapObject.addProperty("City", this.formData.city);
        soapObject.addProperty("State", this.formData.state);
        soapObject.addProperty("Zipcode", this.formData.zipcode);
        soapObject.addProperty("Country", this.formData.country);
        soapObject.addProperty("Mobile", this.formData.mobile);
        soapObject.addProperty("Phone", this.formData.phone);
        soapObject.addProperty("Email", this.formData.email);
        // Bank_id is sent as its own property and is also folded into signature slot 19.
        soapObject.addProperty("Bank_id", this.formData.bankId);
        soapObject.addProperty("Bank_name", this.formData.bankName);
        soapObject.addProperty("Bank_branch", this.formData.bankBranch);
        soapObject.addProperty("Bank_acc_no", this.formData.bankAccountNo);
        soapObject.addProperty("Created_by", this.formData.createdBy);
        soapObject.addProperty("Date_Of_Birth", this.formData.dateOfBirth);
        soapObject.addProperty("Middlename", this.formData.middleName);
        // The signature covers the request values (without the bank id) followed by the signing key.
        String[] signatureParts = new String[26];
        // agentCode and userId were already checked non-null above, so these slots are filled
        // without a further test.
        signatureParts[0] = agentCode;
        signatureParts[1] = userId;
        BeneficiaryData beneficiaryData = this.formData;
        String value = beneficiaryData.langCode;
        // Each field is tested in turn, and only a non-null one moves the walk one level deeper.
        // The first null field leaves through its matching throwNpe below, so no signature is
        // computed and no task is queued.
        if (value != null) {
            signatureParts[2] = value;
            value = beneficiaryData.flag;
            if (value != null) {
                signatureParts[3] = value;
                value = beneficiaryData.receiverSno;
                if (value != null) {
                    signatureParts[4] = value;
                    value = beneficiaryData.senderSno;
                    if (value != null) {
                        signatureParts[5] = value;
                        value = beneficiaryData.firstName;
                        if (value != null) {
                            signatureParts[6] = value;
                            value = beneficiaryData.lastName;
                            if (value != null) {
                                signatureParts[7] = value;
                                value = beneficiaryData.idType;
                                if (value != null) {
                                    signatureParts[8] = value;
                                    value = beneficiaryData.idNumber;
                                    if (value != null) {
                                        signatureParts[9] = value;
                                        value = beneficiaryData.relation;
                                        if (value != null) {
                                            signatureParts[10] = value;
                                            value = beneficiaryData.address;
                                            if (value != null) {
                                                signatureParts[11] = value;
                                                value = beneficiaryData.city;
                                                if (value != null) {
                                                    signatureParts[12] = value;
                                                    value = beneficiaryData.state;
                                                    if (value != null) {
                                                        signatureParts[13] = value;
                                                        value = beneficiaryData.zipcode;
                                                        if (value != null) {
                                                            signatureParts[14] = value;
                                                            value = beneficiaryData.country;
                                                            if (value != null) {
                                                                signatureParts[15] = value;
                                                                value = beneficiaryData.mobile;
                                                                if (value != null) {
                                                                    signatureParts[16] = value;
                                                                    value = beneficiaryData.phone;
                                                                    if (value != null) {
                                                                        signatureParts[17] = value;
                                                                        value = beneficiaryData.email;
                                                                        if (value != null) {
                                                                            signatureParts[18] = value;
                                                                            value = beneficiaryData.bankName;
                                                                            if (value != null) {
                                                                                // The bank id is concatenated directly in front of
                                                                                // the bank name with no separator: id "12" and name
                                                                                // "ABC" give "12ABC". A null id would appear as the
                                                                                // text "null".
                                                                                signatureParts[19] = beneficiaryData.bankId + value;
                                                                                value = beneficiaryData.bankBranch;
                                                                                if (value != null) {
                                                                                    signatureParts[20] = value;
                                                                                    value = beneficiaryData.bankAccountNo;
                                                                                    if (value != null) {
                                                                                        signatureParts[21] = value;
                                                                                        value = beneficiaryData.createdBy;
                                                                                        if (value != null) {
                                                                                            signatureParts[22] = value;
                                                                                            value = beneficiaryData.dateOfBirth;
                                                                                            if (value != null) {
                                                                                                signatureParts[23] = value;
                                                                                                value = beneficiaryData.middleName;
                                                                                                if (value != null) {
                                                                                                    signatureParts[24] = value;
                                                                                                    signatureParts[25] = "YOUR_SIGNATURE_KEY";
                                                                                                    // The signature is the last property added, after
                                                                                                    // all the values it covers.
                                                                                                    soapObject.addProperty("SIGNATURE", AppUtilsKt.hashConcatenated(signatureParts));
                                                                                                    // The request runs on the network executor, so this
                                                                                                    // method returns before any reply; the task gets
                                                                                                    // this view model, the request and the method name
                                                                                                    // ReceiverManage.
                                                                                                    AppExecutors.getInstance().networkExecutor.execute(new BeneficiaryRequestTask(this, soapObject, "ReceiverManage"));
                                                                                                    return;
                                                                                                }
                                                                                                // Reached when middleName is null. Each throwNpe
                                                                                                // further down belongs to the check one level
                                                                                                // further out, up to the last one, which is reached
                                                                                                // when langCode is null.
                                                                                                Intrinsics.throwNpe();
                                                                                                throw null;
                                                                                            }
                                                                                            Intrinsics.throwNpe();
                                                                                            throw null;
                                                                                        }
                                                                                        Intrinsics.throwNpe();
                                                                                        throw null;
                                                                                    }
                                                                                    Intrinsics.throwNpe();
                                                                                    throw null;
                                                                                }
                                                                                Intrinsics.throwNpe();
                                                                                throw null;
                                                                            }
                                                                            Intrinsics.throwNpe();
                                                                            throw null;
                                                                        }
                                                                        Intrinsics.throwNpe();
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwNpe();
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwNpe();
                                                                throw null;
                                                            }
                                                            Intrinsics.throwNpe();
                                                            throw null;
                                                        }
                                                        Intrinsics.throwNpe();
                                                        throw null;
                                                    }
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
