/*
 * Sends ReceiverManage requests that carry the sender, receiver and bank details, with every
 * personal field sent empty and the language fixed to "en". submitBeneficiary checks all ten
 * arguments, builds the request and a signature over the non-empty values, then queues it on the
 * network executor. Flags "m" and "ub" go to a BeneficiaryTask that also gets the flag; any other
 * flag goes to an ExchangeTask. None of the three events is posted to in this class.
 */
package app.beneficiary.network;

import android.app.Application;

import app.common.ApiResult;
import app.common.SingleLiveEvent;
import app.network.AppUtilsKt;
import app.network.concurrent.AppExecutors;
import kotlin.jvm.internal.Intrinsics;

import org.ksoap2.serialization.SoapObject;

public final class BeneficiaryViewModel extends androidx.lifecycle.AndroidViewModel {
    public final SingleLiveEvent<ApiResult<Object>> listResult = new SingleLiveEvent<>();
    public final SingleLiveEvent<ApiResult<Object>> result = new SingleLiveEvent<>();
    /**
     * Unlike the other two events this one is not final, so it can be replaced after construction.
     */
    public SingleLiveEvent<ApiResult<Object>> updateResult = new SingleLiveEvent<>();
    public final String tag = "BeneficiaryViewModel";

    public BeneficiaryViewModel(Application application) {
        super(application);
        if (application == null) {
            Intrinsics.checkNotNullParameter(application, "application");
            throw null;
        }
    }

    /**
     * Arguments are checked in parameter order, bankId last. The first null one throws with the
     * name given in its check, and nothing is built or sent.
     */
    public final void submitBeneficiary(String agentCode, String userId, String senderSno, String flag, String receiverSno, String createdBy, String bankName, String bankBranch, String bankAccountNo, String bankId) {
        if (agentCode == null) {
            Intrinsics.checkNotNullParameter(agentCode, "agentcode");
            throw null;
        } else if (userId == null) {
            Intrinsics.checkNotNullParameter(userId, "userid");
            throw null;
        } else if (senderSno == null) {
            Intrinsics.checkNotNullParameter(senderSno, "sender_sno");
            throw null;
        } else if (flag == null) {
            Intrinsics.checkNotNullParameter(flag, "flag");
            throw null;
        } else if (receiverSno == null) {
            Intrinsics.checkNotNullParameter(receiverSno, "receiver_sno");
            throw null;
        } else if (createdBy == null) {
            Intrinsics.checkNotNullParameter(createdBy, "created_by");
            throw null;
        } else if (bankName == null) {
            Intrinsics.checkNotNullParameter(bankName, "bank_name");
            throw null;
        } else if (bankBranch == null) {
            Intrinsics.checkNotNullParameter(bankBranch, "bank_branch");
            throw null;
        } else if (bankAccountNo == null) {
            Intrinsics.checkNotNullParameter(bankAccountNo, "bank_acno");
            throw null;
        } else if (bankId != null) {
            SoapObject soapObject = new SoapObject("WebServices", "ReceiverManage");
            soapObject.addProperty("AGENT_CODE", agentCode);
            soapObject.addProperty("USER_ID", userId);
            // The language is fixed to "en" here instead of coming from form data.
            soapObject.addProperty("Lang_Code", "en");
            soapObject.addProperty("Flag", flag);
            soapObject.addProperty("Receiver_sno", receiverSno);
            soapObject.addProperty("Sender_sno", senderSno);
            soapObject.addProperty("Firstname", "");
            soapObject.addProperty("Lastname", "");
            soapObject.addProperty("IdType", "");
            soapObject.addProperty("IdNumber", "");
            soapObject.addProperty("Relation", "");
            soapObject.addProperty("Address_1", "");
            soapObject.addProperty("City", "");
            soapObject.addProperty("State", "");
            soapObject.addProperty("Zipcode", "");
            soapObject.addProperty("Country", "");
            soapObject.addProperty("Mobile", "");
            soapObject.addProperty("Phone", "");
            soapObject.addProperty("Email", "");
            soapObject.addProperty("Bank_id", bankId);
            soapObject.addProperty("Bank_name", bankName);
            soapObject.addProperty("Bank_branch", bankBranch);
            soapObject.addProperty("Bank_acc_no", bankAccountNo);
            soapObject.addProperty("Created_by", createdBy);
            soapObject.addProperty("Date_Of_Birth", "");
            soapObject.addProperty("Middlename", "");
            // Only twelve parts are hashed: the ten arguments, "en" and the key, in property
            // order. The fields sent as empty strings are left out, and here the bank id is a
            // separate part from the bank name.
            soapObject.addProperty("SIGNATURE", AppUtilsKt.hashConcatenated(agentCode, userId, "en", flag, receiverSno, senderSno, bankId, bankName, bankBranch, bankAccountNo, createdBy, "YOUR_SIGNATURE_KEY"));
            // Modify ("m") and "ub" requests use the task that also receives the flag.
            if (flag.equals("m") || flag.equals("ub")) {
                AppExecutors.getInstance().networkExecutor.execute(new BeneficiaryTask(this, soapObject, "ReceiverManage", flag));
            } else {
                AppExecutors.getInstance().networkExecutor.execute(new ExchangeTask(this, soapObject, "ReceiverManage"));
            }
        } else {
            Intrinsics.checkNotNullParameter(bankId, "bankId");
            throw null;
        }
    }
}
