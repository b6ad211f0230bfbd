/*
 * Holds the logged-in customer as one immutable, serializable snapshot. Every field is a final
 * String copied straight from the constructor with no parsing or checks, so values such as
 * kycCompleted or isEnable keep the text the login answer gave, and null arguments stay null.
 * Because it is Serializable, the whole object can go into an Intent extra.
 */
package app.model;

import java.io.Serializable;

/**
 * The logged-in customer as the login answer gives it. It travels to the Dashboard as the "User"
 * extra.
 */
public final class CustomerDetails implements Serializable {
    public final String customerId;
    public final String firstName;
    public final String lastName;
    public final String middleName;
    public final String email;
    public final String gender;
    /**
     * senderCountry, nativeCountry and sendCountryCode are three separate values; none is derived
     * from another here.
     */
    public final String senderCountry;
    public final String nativeCountry;
    public final String agentCode;
    public final String agentBranchCode;
    public final String isEnable;
    public final String currencyType;
    public final String sendCountryCode;
    public final String apiAgentCode;
    public final String apiUserId;
    public final String inviteCode;
    public final String kycCompleted;
    public final String processId;
    public final String acceptEmail;
    public final String acceptSms;
    public final String acceptTelephone;
    public final String acceptOptOut;
    public final String electronicDeliverDocument;
    /**
     * acceptEmail1, acceptSms1 and acceptTelephone1 are separate from acceptEmail, acceptSms and
     * acceptTelephone and are filled from their own constructor arguments.
     */
    public final String acceptEmail1;
    public final String acceptSms1;
    public final String acceptTelephone1;
    public final String message;
    public final String kycRequested;
    public final String shareableLink;

    /**
     * All 29 parameters are Strings taken by position in field order, so two swapped arguments
     * still compile and land in the wrong fields; callers must keep to this exact order.
     */
    public CustomerDetails(String customerId, String firstName, String lastName, String middleName, String email, String gender,
            String senderCountry, String nativeCountry, String agentCode, String agentBranchCode, String isEnable, String currencyType,
            String sendCountryCode, String apiAgentCode, String apiUserId, String inviteCode, String kycCompleted, String processId,
            String acceptEmail, String acceptSms, String acceptTelephone, String acceptOptOut, String electronicDeliverDocument,
            String acceptEmail1, String acceptSms1, String acceptTelephone1, String message, String kycRequested, String shareableLink) {
        // Only plain assignments are made; since every field is final and String is immutable, no
        // screen holding this object can change what another screen reads.
        this.customerId = customerId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.middleName = middleName;
        this.email = email;
        this.gender = gender;
        this.senderCountry = senderCountry;
        this.nativeCountry = nativeCountry;
        this.agentCode = agentCode;
        this.agentBranchCode = agentBranchCode;
        this.isEnable = isEnable;
        this.currencyType = currencyType;
        this.sendCountryCode = sendCountryCode;
        this.apiAgentCode = apiAgentCode;
        this.apiUserId = apiUserId;
        this.inviteCode = inviteCode;
        this.kycCompleted = kycCompleted;
        this.processId = processId;
        this.acceptEmail = acceptEmail;
        this.acceptSms = acceptSms;
        this.acceptTelephone = acceptTelephone;
        this.acceptOptOut = acceptOptOut;
        this.electronicDeliverDocument = electronicDeliverDocument;
        this.acceptEmail1 = acceptEmail1;
        this.acceptSms1 = acceptSms1;
        this.acceptTelephone1 = acceptTelephone1;
        this.message = message;
        this.kycRequested = kycRequested;
        this.shareableLink = shareableLink;
    }
}
