/*
 * Holds the customer's profile and KYC state as strings, all given to the constructor. The body
 * adds aliases that copy chosen constructor values under shorter names; for example, memberId
 * equals customerId and mobile equals mobileNumber. Being vals set at construction, an alias never
 * diverges from its source. signature is always empty.
 */
package app.remit.soap

/** The customer's profile and KYC state as GetUserInfo answers it. Some readers use shorter names. */
class KycResponse(
    @JvmField val customerId: String,
    @JvmField val customerFirstName: String,
    @JvmField val customerLastName: String,
    @JvmField val customerEmail: String,
    @JvmField val occupation: String,
    @JvmField val occupationOther: String,
    @JvmField val dateOfBirth: String,
    @JvmField val gender: String,
    @JvmField val nationality: String,
    @JvmField val idType: String,
    @JvmField val idNumber: String,
    @JvmField val how: String,
    @JvmField val addressLine1: String,
    @JvmField val addressLine2: String,
    @JvmField val city: String,
    @JvmField val state: String,
    @JvmField val postCode: String,
    @JvmField val phone: String,
    @JvmField val mobileNumber: String,
    @JvmField val buildingNumber: String,
    @JvmField val isKycRequested: String,
    @JvmField val kycCompleted: String
) {
    @JvmField val memberId: String = customerId
    @JvmField val firstName: String = customerFirstName
    @JvmField val lastName: String = customerLastName
    @JvmField val email: String = customerEmail
    /**
     * Takes only addressLine1; addressLine2, city, state and buildingNumber stay in their own
     * fields.
     */
    @JvmField val address: String = addressLine1
    @JvmField val postalCode: String = postCode
    @JvmField val mobile: String = mobileNumber
    @JvmField val signature: String = ""
}
