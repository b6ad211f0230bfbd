package backoffice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The back office's receivers of each customer (ReceiverManage). Each receiver is a map of the
 * fields that ReceiverManage is sent (Firstname, Lastname, Relation, Address_1, ..., Bank_name),
 * with Sender_sno the customer it belongs to; loaded from receiver.<ReceiverID>.<field>
 * (beneficiaries.properties). Flags: "s" lists the customer's receivers, "m" answers one, "i" adds,
 * "u" updates, "d" deletes, "ub" changes only the bank details.
 */
final class Beneficiaries implements Methods {
    /** The fields a receiver is sent with and kept under, besides Sender_sno. */
    private static final String[] FIELDS = {"Firstname", "Middlename", "Lastname", "IdType", "IdNumber", "Relation", "Address_1", "City",
            "State", "Zipcode", "Country", "Mobile", "Phone", "Email", "Bank_id", "Bank_name", "Bank_branch", "Bank_acc_no", "Created_by",
            "Date_Of_Birth"};
    private final BackOffice office;
    /** Receivers by ReceiverID. */
    final Map<String, Map<String, String>> receivers = new TreeMap<>();

    Beneficiaries(BackOffice office) {
        this.office = office;
        for (String name : office.data.stringPropertyNames()) {
            String[] key = name.split("\\.", 3);
            if (key[0].equals("receiver") && key.length == 3) {
                receivers.computeIfAbsent(key[1], id -> new LinkedHashMap<>()).put(key[2], office.data.getProperty(name));
            }
        }
    }

    /** The customer's receivers, by ReceiverID. */
    synchronized Map<String, Map<String, String>> of(String customerId) {
        Map<String, Map<String, String>> found = new TreeMap<>();
        receivers.forEach((id, receiver) -> {
            if (customerId.equals(receiver.get("Sender_sno"))) {
                found.put(id, receiver);
            }
        });
        return found;
    }

    synchronized Map<String, String> get(String receiverId) {
        return receivers.get(receiverId);
    }

    @Override
    public synchronized String answer(String method, Map<String, String> request) {
        if (!method.equals("ReceiverManage")) {
            return null;
        }
        String customerId = request.get("Sender_sno");
        String receiverId = request.get("Receiver_sno");
        Map<String, String> receiver = receivers.get(receiverId);
        String flag = request.get("Flag");
        if (flag.equals("ub")) {
            // The bank details of a receiver, from the send-money step; the bank's id is the
            // catalogue's code for the bank name when it has one.
            if (receiver == null) {
                return Catalogue.failure("1031", "Unknown beneficiary");
            }
            receiver.put("Bank_name", request.get("Bank_name"));
            receiver.put("Bank_id", bankId(request.get("Bank_name"), request.get("Bank_id")));
            receiver.put("Bank_branch", request.get("Bank_branch"));
            receiver.put("Bank_acc_no", request.get("Bank_acc_no"));
            return row("CODE", "0", "MESSAGE", "Bank details updated", "Bank_Name", receiver.get("Bank_name"), "Bank_Id", receiver.get("Bank_id"),
                    "Bank_Branch", receiver.get("Bank_branch"), "Bank_AccountNumber", receiver.get("Bank_acc_no"));
        }
        if (!office.accounts.customers.containsKey(customerId)) {
            return Catalogue.failure("1030", "Unknown customer");
        }
        if (!flag.equals("s") && !flag.equals("i") && (receiver == null || !customerId.equals(receiver.get("Sender_sno")))) {
            return Catalogue.failure("1031", "Unknown beneficiary");
        }
        switch (flag) {
            case "s": {
                List<String[]> rows = new ArrayList<>();
                of(customerId).forEach((id, each) -> rows.add(new String[] {"ReceiverID", id, "ReceiverName", name(each),
                        "ReceiverCountry", each.get("Country"), "CountyCode", countryCode(each.get("Country")), "PaymentType", paymentType(each),
                        "Bank_Name", each.get("Bank_name"), "Bank_AccountNumber", each.get("Bank_acc_no"), "Active", "Y",
                        "Txn_Count", transactions(customerId, id)}));
                return Catalogue.list(rows);
            }
            case "m":
                return row("CODE", "0", "MESSAGE", "Success", "Sender_Sno", customerId, "ReceiverID", receiverId, "ReceiverName", name(receiver),
                        "Receiver_Firstname", receiver.get("Firstname"), "Receiver_Lastname", receiver.get("Lastname"),
                        "ReceiverIDDescription", receiver.get("IdType"), "Receiver_City", receiver.get("City"), "Receiver_State", receiver.get("State"),
                        "ReceiverCountry", receiver.get("Country"), "Receiver_Phone", receiver.get("Phone"), "Receiver_Zipcode", receiver.get("Zipcode"),
                        "Create_Ts", receiver.get("Create_Ts"), "Create_By", receiver.get("Created_by"), "CountyCode", countryCode(receiver.get("Country")),
                        "ReceiverMobileNo", receiver.get("Mobile"), "PaymentType", paymentType(receiver), "Bank_Name", receiver.get("Bank_name"),
                        "Bank_Id", receiver.get("Bank_id"), "Bank_Branch", receiver.get("Bank_branch"), "Bank_AccountNumber", receiver.get("Bank_acc_no"),
                        "Relation", receiver.get("Relation"), "Receiver_Address", receiver.get("Address_1"), "Receiver_Email", receiver.get("Email"),
                        "Currency_Code", office.data.getProperty("payout.currency." + receiver.get("Country"), ""),
                        "Txn_Count", transactions(customerId, receiverId));
            case "i":
            case "u": {
                for (String required : new String[] {"Firstname", "Lastname", "Relation", "Address_1", "Country"}) {
                    if (request.getOrDefault(required, "").trim().isEmpty()) {
                        return Catalogue.failure("1032", required + " is required");
                    }
                }
                if (flag.equals("i")) {
                    receiverId = String.valueOf(receivers.keySet().stream().mapToInt(Integer::parseInt).max().orElse(5000) + 1);
                    receiver = new LinkedHashMap<>();
                    receiver.put("Sender_sno", customerId);
                    receiver.put("Create_Ts", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).format(new Date()));
                    receivers.put(receiverId, receiver);
                }
                for (String field : FIELDS) {
                    receiver.put(field, request.getOrDefault(field, ""));
                }
                return row("CODE", "0", "MESSAGE", flag.equals("i") ? "Beneficiary added successfully" : "Beneficiary updated successfully",
                        "ReceiverID", receiverId, "Receiver_Firstname", receiver.get("Firstname"), "Receiver_Email", receiver.get("Email"));
            }
            case "d":
                receivers.remove(receiverId);
                return row("CODE", "0", "MESSAGE", name(receiver) + " has been deleted", "ReceiverID", receiverId,
                        "Receiver_Firstname", receiver.get("Firstname"), "Receiver_Email", receiver.get("Email"));
            default:
                return Catalogue.failure("1015", "Unknown flag");
        }
    }

    private static String row(String... pairs) {
        return "<Table>" + BackOffice.fields(pairs) + "</Table>";
    }

    static String name(Map<String, String> receiver) {
        String middle = receiver.getOrDefault("Middlename", "");
        return receiver.get("Firstname") + (middle.isEmpty() ? "" : " " + middle) + " " + receiver.get("Lastname");
    }

    /** Paid into a bank account when it has a bank, otherwise picked up in cash (the delivery methods' codes, GetCatalogue "PTY"). */
    static String paymentType(Map<String, String> receiver) {
        return receiver.getOrDefault("Bank_name", "").isEmpty() ? "Cash Pay" : "Bank Transfer";
    }

    private String countryCode(String country) {
        for (String name : office.data.stringPropertyNames()) {
            if (name.startsWith("country.") && office.data.getProperty(name).startsWith(country + "|")) {
                return office.data.getProperty(name).split("\\|")[1];
            }
        }
        return "";
    }

    /** The catalogue's code of a bank (BNK) by its name, else the id given. */
    private String bankId(String bankName, String given) {
        for (String entry : office.data.getProperty("catalogue.BNK", "").split("\\|")) {
            String[] bank = entry.split(":", 2);
            if (bank.length == 2 && bank[1].equals(bankName)) {
                return bank[0];
            }
        }
        return given;
    }

    /** How many transfers the customer has sent to the receiver (by its id, or its name on older ones). */
    private String transactions(String customerId, String receiverId) {
        String name = name(receivers.get(receiverId));
        return String.valueOf(office.transactions.of(customerId).stream()
                .filter(t -> t.containsKey("ReceiverID") ? receiverId.equals(t.get("ReceiverID")) : name.equals(t.get("ReceiverName"))).count());
    }
}
