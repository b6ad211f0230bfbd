/*
 * Four payment methods, each with a display label that toString returns instead of the constant's
 * name, so Credit_to_account prints as "Bank Transfer".
 */
package app.billpay.tasks;

public enum PaymentMethod {
    Credit_to_account("Bank Transfer"),
    Bills_Payment("Bills Payment"),
    Cash_Collection("Cash Pay"),
    Home_Delivery("HOME DELIVERY");

    public String label;

    PaymentMethod(String pay) {
        this.label = pay;
    }

    @Override
    public String toString() {
        return label;
    }
}
