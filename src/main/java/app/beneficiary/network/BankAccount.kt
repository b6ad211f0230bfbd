/*
 * Each constructor parameter is copied into one or more public read-only fields, so the aliases
 * are fixed when the object is built and can never diverge. Kotlin callers use the default "" for
 * each parameter. Java callers cannot use defaults, so they use the secondary constructor, whose
 * mask chooses for each value between the passed argument and "". Every field is nullable, so a
 * null passed without its mask bit stays null.
 */
package app.beneficiary.network

/**
 * One receiver record as ReceiverManage answers it: the whole record for flag "m", or only the
 * four bank fields for "ub" (the others stay ""). Its readers name the same values in several
 * ways (detail screen, edit form, send-money steps), so each value is also kept under those names.
 */
class BankAccount(
    senderSno: String? = "",
    receiverId: String? = "",
    receiverName: String? = "",
    receiverFirstName: String? = "",
    receiverLastName: String? = "",
    receiverIdDescription: String? = "",
    receiverCity: String? = "",
    receiverState: String? = "",
    receiverCountry: String? = "",
    receiverPhone: String? = "",
    receiverZipcode: String? = "",
    createTs: String? = "",
    createBy: String? = "",
    countyCode: String? = "",
    receiverMobileNo: String? = "",
    paymentType: String? = "",
    Bank_Name: String? = "",
    Bank_Id: String? = "",
    Bank_Branch: String? = "",
    Bank_AccountNumber: String? = "",
    Relation: String? = "",
    receiverAddress: String? = "",
    receiverEmail: String? = "",
    currencyCode: String? = "",
    txnCount: String? = ""
) {
    @JvmField val senderSno: String? = senderSno
    @JvmField val receiverId: String? = receiverId
    /**
     * One parameter feeds receiverId and its three aliases, so all four always hold the same
     * string.
     */
    @JvmField val receiverNo: String? = receiverId
    @JvmField val beneficiaryId: String? = receiverId
    @JvmField val idNumber: String? = receiverId
    @JvmField val receiverName: String? = receiverName
    @JvmField val receiverFirstName: String? = receiverFirstName
    /**
     * firstName and lastName are the receiver's names, not the sender's.
     */
    @JvmField val firstName: String? = receiverFirstName
    @JvmField val receiverLastName: String? = receiverLastName
    @JvmField val lastName: String? = receiverLastName
    @JvmField val receiverIdDescription: String? = receiverIdDescription
    @JvmField val receiverCity: String? = receiverCity
    @JvmField val city: String? = receiverCity
    @JvmField val receiverState: String? = receiverState
    @JvmField val state: String? = receiverState
    /**
     * province is the state value, not a separate field.
     */
    @JvmField val province: String? = receiverState
    @JvmField val receiverCountry: String? = receiverCountry
    @JvmField val country: String? = receiverCountry
    /**
     * payoutCountry is the receiver's country.
     */
    @JvmField val payoutCountry: String? = receiverCountry
    @JvmField val receiverPhone: String? = receiverPhone
    @JvmField val phone: String? = receiverPhone
    @JvmField val telephone: String? = receiverPhone
    @JvmField val receiverZipcode: String? = receiverZipcode
    @JvmField val zipcode: String? = receiverZipcode
    @JvmField val postalCode: String? = receiverZipcode
    /**
     * createTs and createBy are kept exactly as received; the timestamp is not parsed.
     */
    @JvmField val createTs: String? = createTs
    @JvmField val createBy: String? = createBy
    @JvmField val countyCode: String? = countyCode
    @JvmField val receiverMobileNo: String? = receiverMobileNo
    @JvmField val mobile: String? = receiverMobileNo
    @JvmField val receiverMobile: String? = receiverMobileNo
    /**
     * Four fields hold the mobile number. receiverPhone is a separate value with its own aliases.
     */
    @JvmField val mobileNumber: String? = receiverMobileNo
    @JvmField val paymentType: String? = paymentType
    @JvmField val paymentMethod: String? = paymentType
    /**
     * The capitalised parameters map onto camelCase fields, so Bank_Name is read as bankName.
     */
    @JvmField val bankName: String? = Bank_Name
    @JvmField val bankId: String? = Bank_Id
    /**
     * bankCode carries Bank_Id, not a code of its own.
     */
    @JvmField val bankCode: String? = Bank_Id
    @JvmField val bankBranch: String? = Bank_Branch
    @JvmField val branch: String? = Bank_Branch
    @JvmField val bankAccountNo: String? = Bank_AccountNumber
    @JvmField val accountNo: String? = Bank_AccountNumber
    @JvmField val accountNumber: String? = Bank_AccountNumber
    @JvmField val relation: String? = Relation
    @JvmField val relationship: String? = Relation
    @JvmField val receiverAddress: String? = receiverAddress
    @JvmField val address: String? = receiverAddress
    @JvmField val receiverEmail: String? = receiverEmail
    @JvmField val email: String? = receiverEmail
    @JvmField val currencyCode: String? = currencyCode
    @JvmField val txnCount: String? = txnCount
    /**
     * history holds the transaction count as a string, not a list of transactions.
     */
    @JvmField val history: String? = txnCount

    /**
     * The form Java callers use: the 25 values in the order above, then a mask whose bit n puts
     * the default "" in place of value n (33554431 = all 25 bits gives an empty record).
     */
    constructor(
        senderSno: String?, receiverId: String?, receiverName: String?, receiverFirstName: String?,
        receiverLastName: String?, receiverIdDescription: String?, receiverCity: String?,
        receiverState: String?, receiverCountry: String?, receiverPhone: String?,
        receiverZipcode: String?, createTs: String?, createBy: String?, countyCode: String?,
        receiverMobileNo: String?, paymentType: String?, Bank_Name: String?, Bank_Id: String?,
        Bank_Branch: String?, Bank_AccountNumber: String?, Relation: String?,
        receiverAddress: String?, receiverEmail: String?, currencyCode: String?, txnCount: String?,
        defaults: Int
    ) : this(
        pick(senderSno, defaults, 0), pick(receiverId, defaults, 1), pick(receiverName, defaults, 2),
        pick(receiverFirstName, defaults, 3), pick(receiverLastName, defaults, 4),
        pick(receiverIdDescription, defaults, 5), pick(receiverCity, defaults, 6),
        pick(receiverState, defaults, 7), pick(receiverCountry, defaults, 8),
        pick(receiverPhone, defaults, 9), pick(receiverZipcode, defaults, 10),
        pick(createTs, defaults, 11), pick(createBy, defaults, 12), pick(countyCode, defaults, 13),
        pick(receiverMobileNo, defaults, 14), pick(paymentType, defaults, 15),
        pick(Bank_Name, defaults, 16), pick(Bank_Id, defaults, 17), pick(Bank_Branch, defaults, 18),
        pick(Bank_AccountNumber, defaults, 19), pick(Relation, defaults, 20),
        pick(receiverAddress, defaults, 21), pick(receiverEmail, defaults, 22),
        pick(currencyCode, defaults, 23), pick(txnCount, defaults, 24)
    )

    /**
     * Private, so the mask form can only be reached through the secondary constructor.
     */
    private companion object {
        // Tests bit n of the mask. For example, defaults = 6 (binary 110) blanks receiverId (bit
        // 1) and receiverName (bit 2) and keeps every other value as passed.
        fun pick(value: String?, defaults: Int, bit: Int): String? =
            if (defaults and (1 shl bit) != 0) "" else value
    }
}
