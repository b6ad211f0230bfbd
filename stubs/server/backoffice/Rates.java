package backoffice;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The back office's service fees and the rate calculators: GetServiceFee with flag "s" (the fee
 * and the total for an amount, from the fee table of the branch's currency) and flag "a" (the
 * payment methods). Data: fee.<currency>=from:fee|..., paymentmethod.<n>=id|name|label|image.
 */
final class Rates implements Methods {
    private final BackOffice office;

    Rates(BackOffice office) {
        this.office = office;
    }

    @Override
    public String answer(String method, Map<String, String> request) {
        if (!method.equals("GetServiceFee")) {
            return null;
        }
        switch (request.get("flag")) {
            case "s":
                return fee(request);
            case "a":
                return paymentMethods();
            default:
                return Catalogue.failure("1030", "Unknown flag " + request.get("flag"));
        }
    }

    /** One row: the fee of the highest tier the amount reaches, and the total to pay. */
    private String fee(Map<String, String> request) {
        String[] branch = BackOffice.branch(office.data, request.get("agent_branch_code"));
        if (branch == null) {
            return Catalogue.failure("1003", "Unknown branch");
        }
        String currency = branch[4];
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.get("transfer_amount").trim());
        } catch (NumberFormatException e) {
            return Catalogue.failure("1005", "Invalid amount");
        }
        if (amount.signum() <= 0) {
            return Catalogue.failure("1005", "Enter an amount to send");
        }
        String mode = request.get("PaymentMode");
        if (!mode.isEmpty() && paymentMethod(mode) == null) {
            return Catalogue.failure("1006", "Unknown payment method " + mode);
        }
        String table = office.data.getProperty("fee." + currency);
        if (table == null) {
            return Catalogue.failure("1007", "No fees for " + currency);
        }
        BigDecimal fee = null;
        for (String tier : table.split("\\|")) {
            String[] step = tier.split(":");
            if (amount.compareTo(new BigDecimal(step[0])) >= 0) {
                fee = new BigDecimal(step[1]);
            }
        }
        if (fee == null) {
            return Catalogue.failure("1008", "The amount is below the minimum");
        }
        BigDecimal send = amount.setScale(2, RoundingMode.HALF_UP);
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[] {"PaymentMode", mode, "SendAmount", send.toPlainString(), "ServiceFee", fee.setScale(2).toPlainString(),
                "TotalPay", send.add(fee).setScale(2).toPlainString(), "SendCCY", currency, "deposit_type_id", mode, "Discount", "0.00"});
        return Catalogue.list(rows);
    }

    /** Every payment method, one row each. */
    private String paymentMethods() {
        List<String[]> rows = new ArrayList<>();
        for (String name : new TreeSet<>(office.data.stringPropertyNames())) {
            if (name.startsWith("paymentmethod.")) {
                String[] method = office.data.getProperty(name).split("\\|", -1);
                rows.add(new String[] {"deposit_type_id", method[0], "deposit_type_value", method[1], "deposit_type_Label", method[2],
                        "deposit_type_image", method[3]});
            }
        }
        return Catalogue.list(rows);
    }

    private String[] paymentMethod(String id) {
        for (String name : office.data.stringPropertyNames()) {
            if (name.startsWith("paymentmethod.") && office.data.getProperty(name).startsWith(id + "|")) {
                return office.data.getProperty(name).split("\\|", -1);
            }
        }
        return null;
    }
}
