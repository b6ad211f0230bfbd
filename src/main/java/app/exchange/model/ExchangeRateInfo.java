/*
 * Holds a rate quote as five strings copied from the constructor: transfer amount, send currency,
 * rate, payout amount and payout currency; the other four arguments are not stored.
 */
package app.exchange.model;

public final class ExchangeRateInfo {
    public String amount;
    public String exchangeRate;
    public String payoutAmount;
    public String payoutCurrency;
    public String sendCurrency;

    public ExchangeRateInfo(String Transfer_Amount, String SendCCY, String EXCHANGE_RATE, String PAYOUTAMT, String PAYOUTCURRENCY, String PremiumRate, String Fee_Discount, String Bonus_Type, String PromotionCode) {
        this.amount = Transfer_Amount;
        this.sendCurrency = SendCCY;
        this.exchangeRate = EXCHANGE_RATE;
        this.payoutAmount = PAYOUTAMT;
        this.payoutCurrency = PAYOUTCURRENCY;
    }
}
