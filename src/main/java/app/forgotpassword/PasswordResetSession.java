/*
 * Holds the user name, process id, email and customer id of a password reset. The no-argument
 * constructor sets all four to empty strings, not null.
 */
package app.forgotpassword;

public final class PasswordResetSession {
    public String userName;
    public String processId;
    public String email;
    public String customerId;

    public PasswordResetSession(String userName, String processId, String email, String customerId) {
        super();
        this.userName = userName;
        this.processId = processId;
        this.email = email;
        this.customerId = customerId;
    }

    public PasswordResetSession() {
        this("", "", "", "");
    }
}
