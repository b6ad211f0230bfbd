/*
 * Wraps one list of ResponseInfo and exposes it under three field names that all refer to the same
 * ArrayList, so a change made through one is seen through all; a null list throws.
 */
package app.beneficiary.network;

import app.beneficiary.ResponseInfo;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BeneficiaryList {
    public final ArrayList<ResponseInfo> benefList;
    // The same list under the names other screens read.
    public final ArrayList<ResponseInfo> beneficiaries;
    public final ArrayList<ResponseInfo> items;

    public BeneficiaryList(ArrayList<ResponseInfo> arrayList) {
        if (arrayList != null) {
            this.benefList = this.beneficiaries = this.items = arrayList;
        } else {
            Intrinsics.checkNotNullParameter(arrayList, "benefList");
            throw null;
        }
    }
}
