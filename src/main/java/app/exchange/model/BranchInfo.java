/*
 * Keeps only the agent branch code from its constructor arguments; the other five are not stored.
 */
package app.exchange.model;

public final class BranchInfo {
    public String branchCode;

    public BranchInfo(String BRANCHCODECHAR, String AGENTBRANCHCODE, String AGENTDETAILID, String SEND_COUNTRY, String SEND_COUNTRY_CODE, String CURRENCY_TYPE) {
        this.branchCode = AGENTBRANCHCODE;
    }
}
