/*
 * Holds one row of the transaction list as 16 immutable strings, stored as given, with three of
 * them under new names.
 */
package app.transaction.soap;

/**
 * One row of GetTransactionDetailList as the home screen lists it. The constructor takes the
 * values in the order TransactionListTask reads them; cid, Branch_Code and Tranno are kept as
 * customerNo, agentBranchCode and tranNo, the names the detail screen's extras come from.
 */
public final class TransactionItem {
    public final String status;
    public final String customerNo;
    public final String transStatus;
    public final String pStatus;
    public final String tranNo;
    public final String pinNo;
    public final String date;
    public final String receiverName;
    public final String receiveAmt;
    public final String receiveCcy;
    public final String sendAmt;
    public final String sendCcy;
    public final String paymentType;
    public final String payMethod;
    public final String agentBranchCode;
    public final String promotionDiscount;

    /**
     * The parameter order is not the field order: status comes first, cid second and tranno fifth,
     * so callers must follow the parameters rather than the fields. For example, the value read
     * from Tranno goes in fifth position and ends up in tranNo, and the value read from
     * Branch_Code goes in fifteenth and ends up in agentBranchCode.
     */
    public TransactionItem(String status, String cid, String transStatus, String pStatus, String tranno, String pinNo,
                           String date, String receiverName, String receiveAmt, String receiveCcy, String sendAmt,
                           String sendCcy, String paymentType, String payMethod, String branchCode, String promotionDiscount) {
        this.status = status;
        this.customerNo = cid;
        this.transStatus = transStatus;
        this.pStatus = pStatus;
        this.tranNo = tranno;
        this.pinNo = pinNo;
        this.date = date;
        this.receiverName = receiverName;
        this.receiveAmt = receiveAmt;
        this.receiveCcy = receiveCcy;
        this.sendAmt = sendAmt;
        this.sendCcy = sendCcy;
        this.paymentType = paymentType;
        this.payMethod = payMethod;
        this.agentBranchCode = branchCode;
        this.promotionDiscount = promotionDiscount;
    }
}
