package backoffice;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

/**
 * GetCatalogue: the look-up lists of the app, by flag, from the data file. A list answers one
 * element per row, each row carrying CODE; an empty list answers CODE 4016.
 */
final class Catalogue {
    private final Properties data;

    Catalogue(Properties data) {
        this.data = data;
    }

    /** Rows of name/value pairs, as the list parsers read them. */
    static String list(List<String[]> rows) {
        if (rows.isEmpty()) {
            return failure("4016", "No data found");
        }
        StringBuilder xml = new StringBuilder();
        for (String[] row : rows) {
            // Every row carries CODE, and MESSAGE unless the row brings its own (the news does).
            boolean ownMessage = java.util.Arrays.asList(row).contains("MESSAGE");
            xml.append("<Table>").append(BackOffice.fields("CODE", "0")).append(ownMessage ? "" : BackOffice.fields("MESSAGE", "Success"))
                    .append(BackOffice.fields(row)).append("</Table>");
        }
        return xml.toString();
    }

    static String failure(String code, String message) {
        return "<Table>" + BackOffice.fields("CODE", code, "MESSAGE", message) + "</Table>" + BackOffice.fields("Message", message, "MESSAGE", message);
    }

    String answer(java.util.Map<String, String> request, Accounts accounts) {
        String flag = request.get("Flag");
        List<String[]> rows = new ArrayList<>();
        switch (flag) {
            case "wo":
                for (String name : new TreeSet<>(data.stringPropertyNames())) {
                    if (name.matches("branch\\.[^.]+")) {
                        String code = name.substring(7);
                        String[] branch = data.getProperty(name).split("\\|", -1);
                        rows.add(new String[] {"agent_branch_Code", code, "Country", branch[2], "Country_Code", branch[3],
                                "Country_Code_ISO2", data.getProperty(name + ".iso2"), "Mobile_placeholder", data.getProperty(name + ".mobile")});
                    }
                }
                return list(rows);
            case "PC":
                for (String name : new TreeSet<>(data.stringPropertyNames())) {
                    if (name.startsWith("country.")) {
                        String[] country = data.getProperty(name).split("\\|", -1);
                        rows.add(new String[] {"agent_branch_Code", "", "Country", country[0], "Country_Code", country[1],
                                "Country_Code_ISO2", country[2], "Mobile_placeholder", country[3]});
                    }
                }
                return list(rows);
            case "MSG":
                for (String name : new TreeSet<>(data.stringPropertyNames())) {
                    if (name.startsWith("news.")) {
                        String[] news = data.getProperty(name).split("\\|", 2);
                        rows.add(new String[] {"MESSAGE", news[1], "DATE", news[0]});
                    }
                }
                return list(rows);
            case "BLC": {
                java.util.Map<String, String> customer = accounts.customers.get(request.get("sender_sno"));
                if (customer == null) {
                    return failure("1020", "Unknown customer");
                }
                String[] branch = BackOffice.branch(data, customer.get("agent_branch_code"));
                rows.add(new String[] {"CurrencyType", branch[4], "AVAILABLEBALANCE", customer.getOrDefault("Wallet", "0.00")});
                return list(rows);
            }
            default: {
                String catalogue = data.getProperty("catalogue." + flag);
                if (catalogue == null) {
                    return failure("1021", "Unknown catalogue " + flag);
                }
                boolean banks = flag.equals("BNK") || flag.equals("PLOC");
                for (String entry : catalogue.split("\\|")) {
                    String[] item = entry.split(":", 2);
                    if (flag.equals("AMT")) {
                        rows.add(new String[] {"AMOUNT", item[1]});
                    } else {
                        rows.add(banks ? new String[] {"BankID", item[0], "BankName", item[1]} : new String[] {"DATA", item[0], "VALUE", item[1]});
                    }
                }
                return list(rows);
            }
        }
    }
}
