package backoffice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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

    @Override
    public String answer(String method, Map<String, String> request) {
        return null;
    }
}
