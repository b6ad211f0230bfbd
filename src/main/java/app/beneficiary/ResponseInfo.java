package app.beneficiary;

public final class ResponseInfo {
    public final String code;
    public final String message;
    public final String type;
    public final String detail;
    // The same values under the names the list screens read: the receiver id, name and country.
    public final String receiverId;
    public final String sno;
    public final String name;
    public final String country;

    /**
     * Nine values are accepted, but only code, message, type and detail are kept.
     */
    public ResponseInfo(String code, String message, String type,
                        String result, String lang, String detail,
                        String sdate, String remark, String sn) {
        this.code = code;
        this.message = message;
        this.type = type;
        this.detail = detail;
        this.receiverId = this.sno = code;
        this.name = message;
        this.country = type;
    }

    /**
     * Every field is an empty string.
     */
    public ResponseInfo(){
        this("","","","","","","","","");
    }
}
