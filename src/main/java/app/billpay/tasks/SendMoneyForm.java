/*
 * Holds one send-money form: twenty-three positional values fixed at construction, plus named
 * string fields that all start as "" and are set afterwards. The constructor takes twenty-nine
 * strings and an int bit mask. A value whose bit is set is stored as "" and the passed string is
 * dropped. The six extra arguments are never stored in any field.
 */
package app.billpay.tasks;

public final class SendMoneyForm {
    /**
     * These fields hold the constructor's value arguments, or "" where the mask bit is set; a null
     * passed with its bit clear stays null.
     */
    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String value5;
    public String value6;
    public String value7;
    public String value8;
    public String value9;
    public String value10;
    public String value11;
    public String value12;
    public String value13;
    public String value14;
    public String value15;
    public String value16;
    public String value17;
    public String value18;
    public String value19;
    public String value20;
    public String value21;
    public String value22;
    public String value23;

    // The values the send-money steps fill in and the SendMoney order sends, by name. Each starts
    // as "", like a defaulted argument, so it can be sent and signed before a step sets it.
    public String agentBranchCode = "";
    public String payoutCountry = "";
    public String beneficiaryId = "";
    public String receiverName = "";
    public String receiverMobile = "";
    public String paymentMethod = "";
    public String relationship = "";
    public String deliveryMethod = "";
    public String deliveryMethodName = "";
    public String subscriberNumber = "";
    public String address = "";
    public String city = "";
    public String province = "";
    public String mobileNumber = "";
    public String accountNumber = "";
    public String bankName = "";
    public String bankCode = "";
    public String bankId = "";
    public String payoutLocationId = "";
    public String payoutLocationName = "";
    public String sendAmount = "";
    public String receiveAmount = "";
    public String receiveCurrency = "";
    public String calcBy = "";
    public String promotionCode = "";
    public String walletAmount = "";
    public String purposeOfRemit = "";
    public String purposeOfRemitOther = "";
    public String paymentModeId = "";
    public String paymentType = "";
    public String payoutType = "";
    public String customerSno = "";
    public String receiverSno = "";
    public String payoutAgentId = "";

    // Each set bit of defaultsMask (bit n for the n-th argument) makes that argument fall back to "".
    public SendMoneyForm(String extra1, String extra2, String extra3, String value1, String value2, String value3,
            String value4, String value5, String value6, String value7, String value8, String value9,
            String value10, String value11, String value12, String value13, String value14, String value15,
            String extra4, String value16, String extra5, String extra6, String value17, String value18,
            String value19, String value20, String value21, String value22, String value23, int defaultsMask) {
        // Mask bits follow argument positions counted from zero, so value1, the fourth argument,
        // is bit 3 (0x8). Bits 0–2, 18, 20 and 21 belong to extra1–extra6 and are never tested.
        // Example: mask 0x18 stores "" in value1 and value2 and keeps every other value as passed.
        this.value1 = (defaultsMask & 0x8) != 0 ? "" : value1;
        this.value2 = (defaultsMask & 0x10) != 0 ? "" : value2;
        this.value3 = (defaultsMask & 0x20) != 0 ? "" : value3;
        this.value4 = (defaultsMask & 0x40) != 0 ? "" : value4;
        this.value5 = (defaultsMask & 0x80) != 0 ? "" : value5;
        this.value6 = (defaultsMask & 0x100) != 0 ? "" : value6;
        this.value7 = (defaultsMask & 0x200) != 0 ? "" : value7;
        this.value8 = (defaultsMask & 0x400) != 0 ? "" : value8;
        this.value9 = (defaultsMask & 0x800) != 0 ? "" : value9;
        this.value10 = (defaultsMask & 0x1000) != 0 ? "" : value10;
        this.value11 = (defaultsMask & 0x2000) != 0 ? "" : value11;
        this.value12 = (defaultsMask & 0x4000) != 0 ? "" : value12;
        this.value13 = (defaultsMask & 0x8000) != 0 ? "" : value13;
        this.value14 = (defaultsMask & 0x10000) != 0 ? "" : value14;
        this.value15 = (defaultsMask & 0x20000) != 0 ? "" : value15;
        // value16 is the twentieth argument, so it takes bit 19 (0x80000), skipping bit 18
        // (0x40000), which is extra4's position.
        this.value16 = (defaultsMask & 0x80000) != 0 ? "" : value16;
        // value17 is at argument index 22, so bits 20 and 21 (extra5, extra6) are skipped and
        // value17 to value23 use 0x400000 up to 0x10000000.
        this.value17 = (defaultsMask & 0x400000) != 0 ? "" : value17;
        this.value18 = (defaultsMask & 0x800000) != 0 ? "" : value18;
        this.value19 = (defaultsMask & 0x1000000) != 0 ? "" : value19;
        this.value20 = (defaultsMask & 0x2000000) != 0 ? "" : value20;
        this.value21 = (defaultsMask & 0x4000000) != 0 ? "" : value21;
        this.value22 = (defaultsMask & 0x8000000) != 0 ? "" : value22;
        this.value23 = (defaultsMask & 0x10000000) != 0 ? "" : value23;
    }
}
