/*
 * Transaction number and pin pair; the three-argument constructor does not store customerId, and
 * the no-argument one sets both fields to "".
 */
package app.billpay.tasks;

public final class TransferInfo {
    public String tranno, pinNo;

    public TransferInfo(String tranno, String customerId, String pinNo) {
        this.tranno = tranno;
        this.pinNo = pinNo;
    }

    public TransferInfo() {
        this.tranno = "";
        this.pinNo = "";
    }
}
