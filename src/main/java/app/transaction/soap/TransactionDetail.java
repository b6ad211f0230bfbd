/*
 * Holds one transaction's details as 28 immutable strings. The constructor maps each parameter to
 * one field in order, renaming many of them, so the field a value lands in can differ from the
 * parameter it came from.
 */
package app.transaction.soap;

/**
 * The answer of GetTransactionDetail. The constructor takes the 28 values in the order
 * TransactionDetailTask reads them; the fields carry the names the detail screen shows them under.
 */
public final class TransactionDetail {
    public final String status;
    public final String transactionId;
    public final String referenceNo;
    public final String totalPayable;
    public final String senderCurrency;
    public final String receiveAmount;
    public final String receiveCurrency;
    public final String beneficiaryName;
    public final String receiverLastName;
    public final String receiverCountry;
    public final String payoutLocation;
    public final String slaMessage;
    public final String transactionDate;
    public final String transactionStatus;
    public final String exchangeRate;
    public final String deliveryMethod;
    public final String receiverAddress;
    public final String bankBranch;
    public final String defaultPayoutLocation;
    public final String promotionRate;
    public final String serviceFee;
    public final String discountOffer;
    public final String paymentMethod;
    public final String transferAmount;
    public final String paidCType;
    public final String accountNo;
    public final String walletDiscount;
    public final String address;

    /**
     * All parameters are String and positional, so an argument shifted by one still compiles and
     * fills the wrong fields; callers must keep exactly this order.
     */
    public TransactionDetail(String transStatus, String tranno, String pinno, String collectAmount, String collectCCY,
                             String payoutAmount, String payoutCCY, String receiverName, String receiverLastName,
                             String receiverCountry, String payoutLocation, String slaMessage, String transactionDate,
                             String transactionStatus, String exRate, String paymentType, String receiverAddress, String rBankBranch,
                             String rBankName, String premiumRate, String fee, String discount, String paidBy,
                             String sendAmount, String paidCType, String bankAccNumber, String walletDiscount,
                             String deliveryAddress) {
        this.status = transStatus;
        this.transactionId = tranno;
        this.referenceNo = pinno;
        // collectAmount becomes totalPayable, while sendAmount becomes transferAmount further
        // down, so the two amounts stay apart.
        this.totalPayable = collectAmount;
        this.senderCurrency = collectCCY;
        this.receiveAmount = payoutAmount;
        this.receiveCurrency = payoutCCY;
        // Only the receiver's first name goes into beneficiaryName; the last name stays separate
        // in receiverLastName.
        this.beneficiaryName = receiverName;
        this.receiverLastName = receiverLastName;
        this.receiverCountry = receiverCountry;
        this.payoutLocation = payoutLocation;
        this.slaMessage = slaMessage;
        this.transactionDate = transactionDate;
        this.transactionStatus = transactionStatus;
        this.exchangeRate = exRate;
        // paymentType becomes deliveryMethod, whereas paidBy becomes paymentMethod below, so the
        // word payment means different things on each side.
        this.deliveryMethod = paymentType;
        this.receiverAddress = receiverAddress;
        this.bankBranch = rBankBranch;
        // rBankName is kept as defaultPayoutLocation; no field carries the bank-name label.
        this.defaultPayoutLocation = rBankName;
        this.promotionRate = premiumRate;
        this.serviceFee = fee;
        this.discountOffer = discount;
        this.paymentMethod = paidBy;
        this.transferAmount = sendAmount;
        this.paidCType = paidCType;
        this.accountNo = bankAccNumber;
        this.walletDiscount = walletDiscount;
        // deliveryAddress becomes address, which stays apart from receiverAddress.
        this.address = deliveryAddress;
    }
}
