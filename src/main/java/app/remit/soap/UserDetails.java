/*
 * Mutable holder for a user's request, name, contact and address strings. The constructor keeps
 * seventeen of its twenty-seven string arguments, each one blanked when its mask bit is set, and
 * drops the other ten. The eight profile fields start as empty strings and change only by direct
 * assignment to the public fields.
 */
package app.remit.soap;

public final class UserDetails {
    public String agentCode;
    public String userId;
    public String flag;
    public String language;
    public String customerId;
    public String signature;

    public String firstName;
    public String middleName;
    public String lastName;
    public String email;
    public String phone;
    public String mobile;
    public String address;
    public String city;
    public String province;
    public String postalCode;
    public String country;
    // The profile screen's fields, which the constructor does not take.
    public String dob = "", gender = "", nationality = "", zipCode = "", state = "", occupation = "", how = "", occupationOther = "";

    public UserDetails(String skippedFirst, String skippedSecond, String agentCode, String userId, String flag, String language, String customerId, String signature,
                       String skippedBeforeFirstName, String firstName, String middleName, String lastName, String email, String phone, String mobile,
                       final String address, String city, final String province, String skippedAfterProvinceFirst, String skippedAfterProvinceSecond,
                       String skippedAfterProvinceThird, String postalCode, String country, String skippedTrailingFirst, String skippedTrailingSecond,
                       String skippedTrailingThird, String skippedTrailingFourth, int defaultMask){
        // A set bit in defaultMask (bit n for argument n) replaces that argument with an empty string
        this.agentCode = (defaultMask & 0x4) != 0 ? "" : agentCode;
        // For example, a mask of 0x8 | 0x1000 = 0x1008 blanks userId and email and keeps every
        // other argument as passed, including any null. A mask of zero keeps all of them.
        this.userId = (defaultMask & 0x8) != 0 ? "" : userId;
        this.flag = (defaultMask & 0x10) != 0 ? "" : flag;
        this.language = (defaultMask & 0x20) != 0 ? "" : language;
        this.customerId = (defaultMask & 0x40) != 0 ? "" : customerId;
        this.signature = (defaultMask & 0x80) != 0 ? "" : signature;
        this.firstName = (defaultMask & 0x200) != 0 ? "" : firstName;
        this.middleName = (defaultMask & 0x400) != 0 ? "" : middleName;
        this.lastName = (defaultMask & 0x800) != 0 ? "" : lastName;
        this.email = (defaultMask & 0x1000) != 0 ? "" : email;
        this.phone = (defaultMask & 0x2000) != 0 ? "" : phone;
        this.mobile = (defaultMask & 0x4000) != 0 ? "" : mobile;
        this.address = (defaultMask & 0x8000) != 0 ? "" : address;
        this.city = (defaultMask & 0x10000) != 0 ? "" : city;
        this.province = (defaultMask & 0x20000) != 0 ? "" : province;
        // Bits 18 to 20 belong to the dropped arguments before postal code, so postal code and
        // country use bits 21 and 22. Bits 0, 1, 8 and 23 to 26 likewise affect nothing.
        this.postalCode = (defaultMask & 0x200000) != 0 ? "" : postalCode;
        this.country = (defaultMask & 0x400000) != 0 ? "" : country;
    }
}
