package backoffice;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The back office's referrals, re-invites and the wallet: Refer (a customer invites a friend by
 * e-mail), PromotionCode "prg" (the customer's referrals) and "re" (invite a referral again). The
 * wallet balance is GetCatalogue "BLC" (customer.<id>.Wallet). Data:
 * referral.<sno>=customer|name|email|date|status|progress|amount.
 */
final class Referrals implements Methods {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private final BackOffice office;
    /** The referrals by sno, in order. */
    final TreeMap<Integer, Map<String, String>> all = new TreeMap<>();

    Referrals(BackOffice office) {
        this.office = office;
        for (String name : office.data.stringPropertyNames()) {
            if (name.matches("referral\\.\\d+")) {
                String[] referral = office.data.getProperty(name).split("\\|", -1);
                add(Integer.parseInt(name.substring(9)), referral[0], referral[1], referral[2], referral[3], referral[4], referral[5], referral[6]);
            }
        }
    }

    private void add(int sno, String customer, String name, String email, String date, String status, String progress, String amount) {
        Map<String, String> referral = new LinkedHashMap<>();
        referral.put("customer", customer);
        referral.put("Referal", name);
        referral.put("ReceiverEmail", email);
        referral.put("InviteDate", date);
        referral.put("STATUS", status);
        referral.put("ReferralProgress", progress);
        referral.put("Amount", amount);
        all.put(sno, referral);
    }

    /** The customer's referrals, oldest first. */
    synchronized List<Map<String, String>> of(String customerId) {
        List<Map<String, String>> found = new ArrayList<>();
        all.forEach((sno, referral) -> {
            if (referral.get("customer").equals(customerId)) {
                found.add(referral);
            }
        });
        return found;
    }

    @Override
    public synchronized String answer(String method, Map<String, String> request) {
        switch (method) {
            case "Refer":
                return refer(request);
            case "PromotionCode":
                return "re".equals(request.get("Flag")) ? reinvite(request) : history(request);
            default:
                return null;
        }
    }

    /** Flat answer: STATUS, Message, Title and the addresses. */
    private String refer(Map<String, String> request) {
        String customerId = request.get("CustomerId");
        Map<String, String> customer = office.accounts.customers.get(customerId);
        String name = request.get("ReceiverName").trim();
        String email = request.get("ReceiverEmail").trim();
        if (customer == null) {
            return BackOffice.fields("STATUS", "1020", "Message", "Unknown customer");
        }
        if (name.isEmpty()) {
            return BackOffice.fields("STATUS", "1040", "Message", "Enter the name of your friend");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return BackOffice.fields("STATUS", "1041", "Message", "Enter a valid email address");
        }
        if (office.accounts.customerId(email) != null) {
            return BackOffice.fields("STATUS", "1042", "Message", email + " already has an account");
        }
        for (Map<String, String> referral : of(customerId)) {
            if (referral.get("ReceiverEmail").equalsIgnoreCase(email)) {
                return BackOffice.fields("STATUS", "1043", "Message", "You have already invited " + email);
            }
        }
        int sno = all.isEmpty() ? 1 : all.lastKey() + 1;
        add(sno, customerId, name, email, LocalDate.now().format(DATE), "Pending", "Invited", "0.00");
        return BackOffice.fields("STATUS", "0", "Message", "Your invitation has been sent to " + email + ".", "Title", "Invitation sent",
                "CustomerID", customerId, "SenderEmail", customer.get("Email"), "ReceiverEmail", email);
    }

    /** "prg": one row per referral of the customer; none answers 4016. */
    private String history(Map<String, String> request) {
        if (!office.accounts.customers.containsKey(request.get("Customer_ID"))) {
            return Catalogue.failure("1020", "Unknown customer");
        }
        List<String[]> rows = new ArrayList<>();
        all.forEach((sno, referral) -> {
            if (referral.get("customer").equals(request.get("Customer_ID"))) {
                rows.add(new String[] {"STATUS", referral.get("STATUS"), "Referal", referral.get("Referal"), "ReceiverEmail", referral.get("ReceiverEmail"),
                        "InviteDate", referral.get("InviteDate"), "sno", String.valueOf(sno), "ReferralProgress", referral.get("ReferralProgress"),
                        "Amount", referral.get("Amount")});
            }
        });
        return rows.isEmpty() ? Catalogue.failure("4016", "You have not referred anyone yet.") : Catalogue.list(rows);
    }

    /** "re": sends the invitation of referral Sno again, unless the friend has joined. */
    private String reinvite(Map<String, String> request) {
        Map<String, String> referral = request.get("Sno").matches("\\d+") ? all.get(Integer.parseInt(request.get("Sno"))) : null;
        if (referral == null) {
            return "<Table>" + BackOffice.fields("STATUS", "1044", "MESSAGE", "Unknown referral") + "</Table>";
        }
        if (referral.get("STATUS").equals("Joined")) {
            return "<Table>" + BackOffice.fields("STATUS", "1045", "MESSAGE", referral.get("Referal") + " has already joined") + "</Table>";
        }
        referral.put("InviteDate", LocalDate.now().format(DATE));
        return "<Table>" + BackOffice.fields("STATUS", "0", "MESSAGE", "We have sent your invitation to " + referral.get("ReceiverEmail") + " again.",
                "TITLE", "Invitation sent") + "</Table>";
    }
}
