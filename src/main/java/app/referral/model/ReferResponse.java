/*
 * Carries a referral result between screens as a Parcelable. writeToParcel writes the five strings
 * in field order, and CREATOR reads them back in that same order through the five-argument
 * constructor, so the two lists must always change together.
 */
package app.referral.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The server's answer to a referral: its message and title, and for a new referral the customer
 * and the two addresses. It travels to the success screen as the "success" extra.
 */
public final class ReferResponse implements Parcelable {
    public final String message;
    public final String title;
    public final String customerId;
    public final String senderEmail;
    public final String receiverEmail;

    public ReferResponse(String message, String title) {
        // Fills the three referral-detail fields with "", so they are never null when this
        // constructor is used.
        this(message, title, "", "", "");
    }

    public ReferResponse(String message, String title, String customerId, String senderEmail, String receiverEmail) {
        this.message = message;
        this.title = title;
        this.customerId = customerId;
        this.senderEmail = senderEmail;
        this.receiverEmail = receiverEmail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(message);
        out.writeString(title);
        out.writeString(customerId);
        out.writeString(senderEmail);
        out.writeString(receiverEmail);
    }

    public static final Creator<ReferResponse> CREATOR = new Creator<ReferResponse>() {
        @Override
        public ReferResponse createFromParcel(Parcel in) {
            // Java evaluates these arguments left to right, so the reads line up with the order of
            // the writes above.
            return new ReferResponse(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public ReferResponse[] newArray(int size) {
            return new ReferResponse[size];
        }
    };

    @Override
    public String toString() {
        // Joins the title and message; for example, "Done" and "Sent" give "Done: Sent".
        return title + ": " + message;
    }
}
