package app.beneficiary.network;

import app.beneficiary.ResponseInfo;
import h.z.c.i;

import java.util.ArrayList;

public final class BeneficiaryList {
    public final ArrayList<ResponseInfo> benefList;

    /**
     * A null list ends construction with an exception; the given list is kept as is, not copied.
     */
    public BeneficiaryList(ArrayList<ResponseInfo> arrayList) {
        if (arrayList != null) {
            this.benefList = arrayList;
        } else {
            i.a("benefList");
            throw null;
        }
    }
}
