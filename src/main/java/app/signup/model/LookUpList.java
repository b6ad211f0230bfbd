/*
 * Wraps a list of LookUpDetail items and keeps the caller's list object itself; the constructor
 * rejects null.
 */
package app.signup.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class LookUpList {
    public ArrayList<LookUpDetail> items;

    public LookUpList(ArrayList<LookUpDetail> lookUpList) {
        if (lookUpList != null) {
            this.items = lookUpList;
        } else {
            // A null list throws here, naming the parameter lookUpList.
            Intrinsics.checkNotNullParameter(null, "lookUpList");
            throw null;
        }
    }
}
