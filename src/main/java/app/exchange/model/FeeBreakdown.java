/*
 * Keeps service fee, total pay and send currency from the constructor; the other four arguments
 * are not stored.
 */
package app.exchange.model;

public final class FeeBreakdown {
    public String sendCurrency;
    public String serviceFee;
    public String totalPay;

    public FeeBreakdown(String PaymentMode, String SendAmount, String ServiceFee, String TotalPay, String SendCCY, String deposit_type_id, String Discount) {
        this.serviceFee = ServiceFee;
        this.totalPay = TotalPay;
        this.sendCurrency = SendCCY;
    }
}
