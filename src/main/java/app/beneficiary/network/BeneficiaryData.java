/*
 * Holds the values of one beneficiary form as public mutable strings that AddBeneficiaryViewModel
 * copies into its ReceiverManage request. The constructor takes one argument per field plus a bit
 * mask. Each set bit swaps the matching argument for a default: "en" for the language and an empty
 * string for the other stored fields. Extra getters and setters expose the contact fields under
 * other names and write through to the same fields.
 */
package app.beneficiary.network;

import app.network.ServiceConfig;

/**
 * Fields may be null when built without defaults or set to null later; submitReceiver needs all of
 * them except bankId to be non-null.
 */
public final class BeneficiaryData {
    public String address;
    public String bankAccountNo;
    public String bankBranch;
    public String bankId;
    public String bankName;
    public String city;
    public String country;
    public String createdBy;
    public String dateOfBirth;
    public String email;
    public String firstName;
    public String flag;
    public String idNumber;
    public String idType;
    public String langCode;
    public String lastName;
    public String middleName;
    public String mobile;
    public String phone;
    public String receiverSno;
    public String relation;
    public String senderSno;
    public String state;
    public String zipcode;

    /**
     * Each set bit of {@code defaults} replaces the matching argument with its default value.
     */
    public BeneficiaryData(String appCode, String identifier, String langCode, String flag, String receiverSno, String senderSno, String firstName, String lastName, String idType, String idNumber, String relation, String address, String city, String state, String zipcode, String country, String mobile, String phone, String email, String bankId, String bankName, String bankBranch, String bankAccountNo, String dateOfBirth, String middleName, String createdBy, int defaults) {
        // The defaults of the first two values are looked up but not kept.
        if ((defaults & 1) != 0) {
            ServiceConfig.getAppCode();
        }
        if ((defaults & 2) != 0) {
            ServiceConfig.getAppIdentifier();
        }
        // Bit n of the mask belongs to argument n counted from zero: 4 is bit 2 and so langCode,
        // and 33554432 is bit 25 and so createdBy, the last argument. For example, a mask of 68 (4
        // + 64) yields langCode "en" and firstName "", while the other fields keep their
        // arguments.
        langCode = (defaults & 4) != 0 ? "en" : langCode;
        // Every field after langCode falls back to an empty string rather than null.
        flag = (defaults & 8) != 0 ? "" : flag;
        receiverSno = (defaults & 16) != 0 ? "" : receiverSno;
        senderSno = (defaults & 32) != 0 ? "" : senderSno;
        firstName = (defaults & 64) != 0 ? "" : firstName;
        lastName = (defaults & 128) != 0 ? "" : lastName;
        idType = (defaults & 256) != 0 ? "" : idType;
        idNumber = (defaults & 512) != 0 ? "" : idNumber;
        relation = (defaults & 1024) != 0 ? "" : relation;
        address = (defaults & 2048) != 0 ? "" : address;
        city = (defaults & 4096) != 0 ? "" : city;
        state = (defaults & 8192) != 0 ? "" : state;
        zipcode = (defaults & 16384) != 0 ? "" : zipcode;
        country = (defaults & 32768) != 0 ? "" : country;
        mobile = (defaults & 65536) != 0 ? "" : mobile;
        phone = (defaults & 131072) != 0 ? "" : phone;
        email = (defaults & 262144) != 0 ? "" : email;
        // bankId defaults to "" like the rest, so a fully defaulted object sends an empty Bank_id.
        bankId = (defaults & 524288) != 0 ? "" : bankId;
        bankName = (defaults & 1048576) != 0 ? "" : bankName;
        bankBranch = (defaults & 2097152) != 0 ? "" : bankBranch;
        bankAccountNo = (defaults & 4194304) != 0 ? "" : bankAccountNo;
        dateOfBirth = (defaults & 8388608) != 0 ? "" : dateOfBirth;
        middleName = (defaults & 16777216) != 0 ? "" : middleName;
        createdBy = (defaults & 33554432) != 0 ? "" : createdBy;
        // Fields are written only after every default has been resolved, so each holds either its
        // argument or its default.
        this.langCode = langCode;
        this.flag = flag;
        this.receiverSno = receiverSno;
        this.senderSno = senderSno;
        this.firstName = firstName;
        this.lastName = lastName;
        this.idType = idType;
        this.idNumber = idNumber;
        this.relation = relation;
        this.address = address;
        this.city = city;
        this.state = state;
        this.zipcode = zipcode;
        this.country = country;
        this.mobile = mobile;
        this.phone = phone;
        this.email = email;
        this.bankId = bankId;
        this.bankName = bankName;
        this.bankBranch = bankBranch;
        this.bankAccountNo = bankAccountNo;
        this.dateOfBirth = dateOfBirth;
        this.middleName = middleName;
        this.createdBy = createdBy;
    }

    // Accessors under the names the contact step uses: the province is the state, the postal
    // code the zipcode, the telephone the phone and the country code the country.

    public void setCountryCode(String value) {
        this.country = value;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        this.address = value;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String value) {
        this.city = value;
    }

    public String getProvince() {
        return state;
    }

    public void setProvince(String value) {
        this.state = value;
    }

    public String getPostal() {
        return zipcode;
    }

    public void setPostal(String value) {
        this.zipcode = value;
    }

    public String getMobileNo() {
        return mobile;
    }

    public void setMobileNo(String value) {
        this.mobile = value;
    }

    public String getTelephone() {
        return phone;
    }

    public void setTelephone(String value) {
        this.phone = value;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String value) {
        this.email = value;
    }
}
