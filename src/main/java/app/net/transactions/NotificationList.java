/*
 * Wraps the caller's ArrayList of NotificationItem without copying it, so later changes are shared
 * by both holders; a null list throws.
 */
package app.net.transactions;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class NotificationList {
    public final ArrayList<NotificationItem> items;

    public NotificationList(ArrayList<NotificationItem> nList) {
        if (nList != null) {
            this.items = nList;
        } else {
            Intrinsics.checkNotNullParameter(nList, "nList");
            throw null;
        }
    }
}
