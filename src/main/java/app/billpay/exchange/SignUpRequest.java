/*
 * A mutable holder: every field is public, the single constructor fills all 43 sent fields at
 * once, and the named accessors are thin aliases onto them. So a value written through
 * setPostalCode is the same one read from zipCode. The constructor takes two masks because 43
 * fields exceed the 32 bits of one int: the first covers agentCode through acceptOptOut, and the
 * second covers electronicDeliverDocument through additionalInfo. optOutOther is not set by the
 * constructor.
 */
package app.billpay.exchange;

/**
 * The sign-up form that the registration steps fill in and SignUpViewModel sends as CustomerSignUp.
 * Every field starts as an empty string. The steps also use the names of the form's fields
 * (postal code, building, street, county...): those accessors read and write the request fields
 * that carry them.
 */
public final class SignUpRequest {
    public String agentCode;
    public String userId;
    public String flag;
    public String email;
    public String password;
    public String firstName;
    public String lastName;
    public String middleName;
    public String dateOfBirth;
    public String gender;
    public String nationality;
    public String idType;
    public String zipCode;
    public String buildingNo;
    public String address1;
    public String address2;
    public String city;
    public String state;
    public String country;
    public String mobile;
    public String phone;
    public String occupation;
    public String occupationOther;
    public String income;
    public String howHeard;
    public String isEnabled;
    public String agentBranchCode;
    public String iso2;
    public String acceptEmail;
    public String acceptSms;
    public String acceptTelephone;
    public String acceptOptOut;
    public String electronicDeliverDocument;
    public String customerId;
    /**
     * acceptSms1, acceptEmail1 and acceptTelephone1 are fields of their own, not aliases of
     * acceptSms, acceptEmail and acceptTelephone, and each has its own mask bit.
     */
    public String acceptSms1;
    public String acceptEmail1;
    public String acceptTelephone1;
    public String version;
    public String mobileOs;
    /**
     * Also read by getCallingCodeType, so writing this field changes the phone hint.
     */
    public String mobilePlaceholder;
    public String systemCode;
    public String serviceName;
    public String additionalInfo;
    /** Not sent: the marketing-preference screen clears it with the opt-out. */
    public String optOutOther;

    /** Each set bit of the masks (bits 0-31 of the first, 0-10 of the second) replaces the matching argument with an empty string. */
    public SignUpRequest(String agentCode, String userId, String flag, String email, String password, String firstName, String lastName, String middleName, String dateOfBirth, String gender, String nationality, String idType, String zipCode, String buildingNo, String address1, String address2, String city, String state, String country, String mobile, String phone, String occupation, String occupationOther, String income, String howHeard, String isEnabled, String agentBranchCode, String iso2, String acceptEmail, String acceptSms, String acceptTelephone, String acceptOptOut, String electronicDeliverDocument, String customerId, String acceptSms1, String acceptEmail1, String acceptTelephone1, String version, String mobileOs, String mobilePlaceholder, String systemCode, String serviceName, String additionalInfo, int defaults, int defaults2) {
        // Bit n of defaults has the value 2 to the n. For example, defaults = 9 (8 + 1) blanks
        // agentCode and email and keeps userId, flag and the rest. An argument of null whose bit
        // is clear is stored as null, not as "".
        this.agentCode = (defaults & 1) != 0 ? "" : agentCode;
        this.userId = (defaults & 2) != 0 ? "" : userId;
        this.flag = (defaults & 4) != 0 ? "" : flag;
        this.email = (defaults & 8) != 0 ? "" : email;
        this.password = (defaults & 16) != 0 ? "" : password;
        this.firstName = (defaults & 32) != 0 ? "" : firstName;
        this.lastName = (defaults & 64) != 0 ? "" : lastName;
        this.middleName = (defaults & 128) != 0 ? "" : middleName;
        this.dateOfBirth = (defaults & 256) != 0 ? "" : dateOfBirth;
        this.gender = (defaults & 512) != 0 ? "" : gender;
        this.nationality = (defaults & 1024) != 0 ? "" : nationality;
        this.idType = (defaults & 2048) != 0 ? "" : idType;
        this.zipCode = (defaults & 4096) != 0 ? "" : zipCode;
        this.buildingNo = (defaults & 8192) != 0 ? "" : buildingNo;
        this.address1 = (defaults & 16384) != 0 ? "" : address1;
        this.address2 = (defaults & 32768) != 0 ? "" : address2;
        this.city = (defaults & 65536) != 0 ? "" : city;
        this.state = (defaults & 131072) != 0 ? "" : state;
        this.country = (defaults & 262144) != 0 ? "" : country;
        this.mobile = (defaults & 524288) != 0 ? "" : mobile;
        this.phone = (defaults & 1048576) != 0 ? "" : phone;
        this.occupation = (defaults & 2097152) != 0 ? "" : occupation;
        this.occupationOther = (defaults & 4194304) != 0 ? "" : occupationOther;
        this.income = (defaults & 8388608) != 0 ? "" : income;
        this.howHeard = (defaults & 16777216) != 0 ? "" : howHeard;
        this.isEnabled = (defaults & 33554432) != 0 ? "" : isEnabled;
        this.agentBranchCode = (defaults & 67108864) != 0 ? "" : agentBranchCode;
        this.iso2 = (defaults & 134217728) != 0 ? "" : iso2;
        this.acceptEmail = (defaults & 268435456) != 0 ? "" : acceptEmail;
        this.acceptSms = (defaults & 536870912) != 0 ? "" : acceptSms;
        this.acceptTelephone = (defaults & 1073741824) != 0 ? "" : acceptTelephone;
        // Bit 31 is the int's sign bit, hence Integer.MIN_VALUE. A mask of -1 sets all 32 bits and
        // blanks every field from agentCode to acceptOptOut.
        this.acceptOptOut = (defaults & Integer.MIN_VALUE) != 0 ? "" : acceptOptOut;
        // The second mask starts again at bit 0 for the remaining 11 fields. A value of 2047
        // blanks them all, and bits above 10 have no effect.
        this.electronicDeliverDocument = (defaults2 & 1) != 0 ? "" : electronicDeliverDocument;
        this.customerId = (defaults2 & 2) != 0 ? "" : customerId;
        this.acceptSms1 = (defaults2 & 4) != 0 ? "" : acceptSms1;
        this.acceptEmail1 = (defaults2 & 8) != 0 ? "" : acceptEmail1;
        this.acceptTelephone1 = (defaults2 & 16) != 0 ? "" : acceptTelephone1;
        this.version = (defaults2 & 32) != 0 ? "" : version;
        this.mobileOs = (defaults2 & 64) != 0 ? "" : mobileOs;
        this.mobilePlaceholder = (defaults2 & 128) != 0 ? "" : mobilePlaceholder;
        this.systemCode = (defaults2 & 256) != 0 ? "" : systemCode;
        this.serviceName = (defaults2 & 512) != 0 ? "" : serviceName;
        this.additionalInfo = (defaults2 & 1024) != 0 ? "" : additionalInfo;
    }

    /**
     * Only a getter exists; country is written through the field or the constructor.
     */
    public String getCountry() {
        return country;
    }

    public String getUserId() {
        return userId;
    }

    public String getPostalCode() {
        return zipCode;
    }

    /**
     * Overwrites zipCode directly, so a value passed to the constructor is replaced, not merged.
     */
    public void setPostalCode(String value) {
        this.zipCode = value;
    }

    public String getBuilding() {
        return buildingNo;
    }

    public void setBuilding(String value) {
        this.buildingNo = value;
    }

    /**
     * Street names 1 and 2 are address1 and address2; nothing splits or joins the two lines.
     */
    public String getStreetName1() {
        return address1;
    }

    public void setStreetName1(String value) {
        this.address1 = value;
    }

    public String getStreetName2() {
        return address2;
    }

    public void setStreetName2(String value) {
        this.address2 = value;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String value) {
        this.city = value;
    }

    /**
     * County is stored in state, so setCounty overwrites any state value set before it.
     */
    public String getCounty() {
        return state;
    }

    public void setCounty(String value) {
        this.state = value;
    }

    public String getMobileNo() {
        return mobile;
    }

    public void setMobileNo(String value) {
        this.mobile = value;
    }

    /**
     * Phone and mobile are separate fields; setPhoneNo does not touch mobile.
     */
    public String getPhoneNo() {
        return phone;
    }

    public void setPhoneNo(String value) {
        this.phone = value;
    }

    /**
     * Only setters exist for systemCode and serviceName; reads go through the public fields.
     */
    public void setSystemCode(String value) {
        this.systemCode = value;
    }

    public void setServiceName(String value) {
        this.serviceName = value;
    }

    /**
     * Request type and action both read flag, so setRequestType also changes which stream
     * ExchangeRequestTask reports to.
     */
    public String getRequestType() {
        return flag;
    }

    public void setRequestType(String value) {
        this.flag = value;
    }

    /**
     * Opt-out is acceptOptOut. These accessors never touch optOutOther.
     */
    public String getOptOut() {
        return acceptOptOut;
    }

    public void setOptOut(String value) {
        // Sets acceptOptOut only; optOutOther has to be cleared separately.
        this.acceptOptOut = value;
    }

    /** The calling code shown as the phone hint: the mobile placeholder of the chosen country. */
    public String getCallingCodeType() {
        return mobilePlaceholder;
    }

    /** The action ExchangeRequestTask reports by: the request's flag. */
    public String getAction() {
        return flag;
    }
}
