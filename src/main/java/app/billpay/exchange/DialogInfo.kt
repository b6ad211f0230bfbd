package app.billpay.exchange

/**
 * The answer to a successful CustomerSignUp, in the order ExchangeRequestTask reads it: the
 * server's message and the new customer's details.
 */
data class DialogInfo(
    @JvmField val message: String?,
    @JvmField val customerId: String?,
    @JvmField val senderName: String?,
    @JvmField val email: String?,
    @JvmField val inviteCode: String?,
    @JvmField val pid: String?,
    @JvmField val loginId: String?,
    @JvmField val iso2: String?,
    @JvmField val countryName: String?,
    @JvmField val id: String?,
    @JvmField val firstName: String?,
    @JvmField val lastName: String?
)
