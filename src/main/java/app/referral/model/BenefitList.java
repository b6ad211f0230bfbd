/*
 * Wraps a list of ReferralItem entries, keeping the passed list reference itself as benefits.
 */
package app.referral.model;

import java.util.ArrayList;

public final class BenefitList {
    public final ArrayList<ReferralItem> benefits;

    public BenefitList(ArrayList<ReferralItem> benefList) {
        this.benefits = benefList;
    }
}
