package app.beneficiary.network

/** The answer to a successful ReceiverManage add, edit or delete: the server's message and the receiver's names. */
class AddBeneficiaryResult(
    @JvmField val message: String,
    @JvmField val firstName: String,
    @JvmField val email: String = "",
    @JvmField val lastName: String = ""
)
