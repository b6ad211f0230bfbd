/*
 * Immutable title and body pair, stored as given with no null checks.
 */
package app.net.transactions;

public final class NotificationItem {
    public final String body;
    public final String title;

    public NotificationItem(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
