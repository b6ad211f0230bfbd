package app.beneficiary;

public final class ResponseInfo {
    public final String code;
    public final String message;
    public final String type;
    public final String bankName;
    // The same values under the names the list screens read: the receiver id, name and country.
    public final String receiverId;
    public final String sno;
    public final String name;
    public final String country;

    /**
     * Nine values are accepted, but only code, message, type and bankName are kept.
     */
    public ResponseInfo(String receiverId, String receiverName, String receiverCountry,
                        String countyCode, String paymentType, String bankName,
                        String bankAccountNumber, String active, String txnCount) {
        this.code = receiverId;
        this.message = receiverName;
        this.type = receiverCountry;
        this.bankName = bankName;
        this.receiverId = this.sno = receiverId;
        this.name = receiverName;
        this.country = receiverCountry;
    }

    /**
     * Every field is an empty string.
     */
    public ResponseInfo(){
        this("","","","","","","","","");
    }
}
