package backoffice;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The back office's transactions: lists, filters and details. Each transaction is a map of the
 * fields the app reads (Tranno, cid, STATUS, ...), loaded from transaction.<Tranno>.<field> and
 * added by {@link #add} when money is sent.
 */
final class Transactions implements Methods {
    private final BackOffice office;
    final List<Map<String, String>> all = new ArrayList<>();

    Transactions(BackOffice office) {
        this.office = office;
        Map<String, Map<String, String>> loaded = new LinkedHashMap<>();
        for (String name : new TreeSet<>(office.data.stringPropertyNames())) {
            String[] key = name.split("\\.", 3);
            if (key[0].equals("transaction")) {
                loaded.computeIfAbsent(key[1], tranno -> new LinkedHashMap<>(Map.of("Tranno", tranno))).put(key[2], office.data.getProperty(name));
            }
        }
        all.addAll(loaded.values());
    }

    /** Keeps a new transaction; it needs at least Tranno and cid (the customer). */
    synchronized void add(Map<String, String> transaction) {
        all.add(0, transaction);
    }

    /** The customer's transactions, newest first. */
    synchronized List<Map<String, String>> of(String customerId) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> transaction : all) {
            if (customerId.equals(transaction.get("cid"))) {
                found.add(transaction);
            }
        }
        return found;
    }

    /** The fields of a list row, in the order the app reads them. */
    private static final String[] ROW = {"STATUS", "cid", "TransStatus", "PStatus", "Tranno", "PINNO", "DATE", "ReceiverName",
            "receiveAmt", "receiveCCY", "SendAmount", "sendCCY", "paymentType", "payMethod", "Branch_Code", "PromotionDiscount"};
    /** The statuses that each filter flag of FilterTransactionDetailList stands for. */
    private static final Map<String, Set<String>> FILTERS = Map.of(
            "AWAITING_FG", Set.of("Awaiting Payment"),
            "PROCESSING_FG", Set.of("Processing"),
            "AVAILABLE_FG", Set.of("Available for Pickup", "Awaiting Bank Confirmation"),
            "DELIVERED_FG", Set.of("Claimed", "Credited", "Delivered"),
            "CANCELLED_FG", Set.of("Cancelled"));
    /** How many transactions the home screen's "latest" list (flag LTXN) holds. */
    private static final int LATEST = 5;

    @Override
    public String answer(String method, Map<String, String> request) {
        switch (method) {
            case "GetTransactionDetailList":
                return list(request);
            case "FilterTransactionDetailList":
                return filter(request);
            case "GetTransactionDetail":
                return detail(request);
            default:
                return null;
        }
    }

    /** Flag TXN: all the customer's transactions, newest first; LTXN: only the latest few. */
    private String list(Map<String, String> request) {
        String customerId = request.get("CustomerID");
        if (!office.accounts.customers.containsKey(customerId)) {
            return Catalogue.failure("1030", "Unknown customer");
        }
        List<Map<String, String>> found = of(customerId);
        found.sort(Comparator.comparing(Transactions::date).reversed());
        switch (request.get("Flag")) {
            case "TXN":
                return rows(found);
            case "LTXN":
                return rows(found.subList(0, Math.min(LATEST, found.size())));
            default:
                return Catalogue.failure("1031", "Unknown flag " + request.get("Flag"));
        }
    }

    /** The customer's transactions in the statuses flagged "y" (All_FG: every one), sorted a-d. */
    private String filter(Map<String, String> request) {
        String customerId = request.get("CustomerID");
        if (!office.accounts.customers.containsKey(customerId)) {
            return Catalogue.failure("1030", "Unknown customer");
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> transaction : of(customerId)) {
            boolean wanted = "y".equals(request.get("All_FG"));
            for (Map.Entry<String, Set<String>> filter : FILTERS.entrySet()) {
                wanted |= "y".equals(request.get(filter.getKey())) && filter.getValue().contains(transaction.get("TransStatus"));
            }
            if (wanted) {
                found.add(transaction);
            }
        }
        Comparator<Map<String, String>> byDate = Comparator.comparing(Transactions::date);
        Comparator<Map<String, String>> byAmount = Comparator.comparing(transaction -> amount(transaction, "SendAmount"));
        switch (request.get("SORT_FILTER_TYPE")) {
            case "a":
                found.sort(byDate.reversed());
                break;
            case "b":
                found.sort(byDate);
                break;
            case "c":
                found.sort(byAmount.reversed());
                break;
            case "d":
                found.sort(byAmount);
                break;
            default:
                return Catalogue.failure("1032", "Unknown sort " + request.get("SORT_FILTER_TYPE"));
        }
        return rows(found);
    }

    /** One transaction of the customer at the branch, with what it cost and what is paid out. */
    private String detail(Map<String, String> request) {
        Map<String, String> transaction = null;
        for (Map<String, String> candidate : of(request.get("Customer_sno"))) {
            if (candidate.get("Tranno").equals(request.get("Tranno")) && candidate.getOrDefault("Branch_Code", "").equals(request.get("agent_branch_code"))) {
                transaction = candidate;
            }
        }
        if (transaction == null) {
            return BackOffice.fields("CODE", "1033", "MESSAGE", "No such transaction");
        }
        BigDecimal collect = amount(transaction, "SendAmount").add(amount(transaction, "TransferFee"))
                .subtract(amount(transaction, "PromotionDiscount")).subtract(amount(transaction, "wallet_discount"));
        String[] names = {"TransStatus", "Tranno", "PINNO", "ReceiverName", "ReceiverLastName", "ReceiverCountry", "payout_location_name",
                "SLA_Message", "STATUS", "paymentType", "ReceiverAddress", "rBankBranch", "rBankName", "PromotionPremiumRate",
                "TransferFee", "PromotionDiscount", "PaidBy", "SendAmount", "paidCType", "BankAccountNumber", "wallet_discount", "Delivery_Address"};
        List<String> pairs = new ArrayList<>(List.of("CODE", "0", "MESSAGE", "Success", "CollectAmount", collect.toPlainString(),
                "CollectCCY", transaction.getOrDefault("sendCCY", ""), "PayoutAmount", transaction.getOrDefault("receiveAmt", ""),
                "PayoutCCY", transaction.getOrDefault("receiveCCY", ""), "TransactionDate", transaction.getOrDefault("DATE", ""),
                // The detail's rate is the sending currency paid for one unit of the receiving currency.
                "ExRate", BigDecimal.ONE.divide(amount(transaction, "ExRate"), 6, RoundingMode.HALF_UP).toPlainString()));
        for (String name : names) {
            pairs.add(name);
            pairs.add(transaction.getOrDefault(name, ""));
        }
        return BackOffice.fields(pairs.toArray(new String[0]));
    }

    private static String rows(List<Map<String, String>> transactions) {
        List<String[]> rows = new ArrayList<>();
        for (Map<String, String> transaction : transactions) {
            String[] row = new String[ROW.length * 2];
            for (int i = 0; i < ROW.length; i++) {
                row[2 * i] = ROW[i];
                row[2 * i + 1] = transaction.getOrDefault(ROW[i], "");
            }
            rows.add(row);
        }
        return Catalogue.list(rows);
    }

    private static BigDecimal amount(Map<String, String> transaction, String name) {
        String value = transaction.getOrDefault(name, "");
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static Date date(Map<String, String> transaction) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.US).parse(transaction.getOrDefault("DATE", ""));
        } catch (ParseException e) {
            return new Date(0);
        }
    }
}
