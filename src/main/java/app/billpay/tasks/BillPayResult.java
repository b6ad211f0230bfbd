/*
 * The constructor takes all 43 answer fields by position and keeps 20 of them, each renamed to
 * what the screen calls it; the other 23 arguments are dropped. Every field is final, so the
 * object is a fixed snapshot of the answer. toString prints a one-line summary of the amounts and
 * methods, not every kept field.
 */
package app.billpay.tasks;

/**
 * The order that SendMoney created, as the confirmation step shows it. BillPayTask passes the 43
 * answer fields in the order of the response; only the ones the screen and the payment step read
 * are kept.
 */
public final class BillPayResult {
    public final String orderId;
    public final String processId;
    public final String deliveryMethod;
    public final String sendingCurrency;
    public final String receivingCurrency;
    public final String transferAmount;
    public final String serviceFee;
    public final String totalPayableAmount;
    public final String receivingAmount;
    public final String exchangeRate;
    public final String paymentMethod;
    public final String remittancePurpose;
    public final String discountOffer;
    public final String promotionRate;
    public final String subscriberNo;
    public final String slaMessage;
    public final String walletDiscount;
    public final String bankBranch;
    public final String accountNo;
    public final String address;

    /**
     * Every argument is a String, so two swapped arguments still compile and land in the wrong
     * field. The caller's order must follow this list exactly.
     */
    public BillPayResult(String sno, String processId, String agentId, String amount, String paymentType,
            String calcMode, String senderCountry, String senderCurrency, String receiverCountry,
            String receiverCurrency, String tranferAmount, String serviceCharge, String collectAmount,
            String payoutAmount, String customerRate, String customerSno, String createTs, String tranno,
            String apiStatus, String apiTokenId, String apiMerchantCode, String receiverSno, String branchCode,
            String depositModeId, String payoutAgentId, String promotionCode, String useFreeCoupon,
            String purposeOfRemit, String discountFee, String premiumRate, String discountShareExpenses,
            String payoutLocationId, String userIpAddress, String purposeOfRemitOther, String subscriberNumber,
            String createdBy, String remarks, String slaMessage, String walletDiscount, String receiverBank,
            String receiverBranch, String receiverAccount, String deliveryAddress) {
        // The order is referred to by its serial number until SendMoneyConfirm gives it a Tranno.
        this.orderId = sno;
        this.processId = processId;
        // The delivery method travels as the order's payment type ("Bank Transfer", ...).
        this.deliveryMethod = paymentType;
        this.sendingCurrency = senderCurrency;
        this.receivingCurrency = receiverCurrency;
        this.transferAmount = tranferAmount;
        this.serviceFee = serviceCharge;
        // What the customer pays: the amount collected, fee included.
        this.totalPayableAmount = collectAmount;
        // The amount the receiver gets, in receivingCurrency, shown next to the transfer amount in
        // sendingCurrency.
        this.receivingAmount = payoutAmount;
        this.exchangeRate = customerRate;
        // The payment method is the deposit mode id, not paymentType, which already went to
        // deliveryMethod.
        this.paymentMethod = depositModeId;
        this.remittancePurpose = purposeOfRemit;
        // discountFee and premiumRate are renamed to the screen's offer and promotion-rate labels.
        this.discountOffer = discountFee;
        this.promotionRate = premiumRate;
        this.subscriberNo = subscriberNumber;
        this.slaMessage = slaMessage;
        this.walletDiscount = walletDiscount;
        // The receiver's branch and account are kept, but receiverBank is dropped.
        this.bankBranch = receiverBranch;
        this.accountNo = receiverAccount;
        this.address = deliveryAddress;
    }

    @Override
    public String toString() {
        // Amounts print with their currencies, for example transferAmount=100 USD and
        // receivingAmount=5600 PHP. The remaining kept fields are left out.
        return "BillPayResult(orderId=" + orderId + ", processId=" + processId + ", deliveryMethod="
                + deliveryMethod + ", transferAmount=" + transferAmount + " " + sendingCurrency
                + ", receivingAmount=" + receivingAmount + " " + receivingCurrency + ", exchangeRate="
                + exchangeRate + ", serviceFee=" + serviceFee + ", totalPayableAmount=" + totalPayableAmount
                + ", paymentMethod=" + paymentMethod + ")";
    }
}
