/*
 * Carries the message text for the success dialog. The constructor keeps only the message and
 * drops its other four arguments.
 */
package app.kyc.ui;

public final class SuccessMessage {
    public String message;

    public SuccessMessage(String message, String title, String code, String status, String details) {
        this.message = message;
    }
}
