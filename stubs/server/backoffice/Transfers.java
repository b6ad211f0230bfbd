package backoffice;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The back office's transfers (SendMoney, SendMoneyConfirm). SendMoney prices an order for one
 * of the customer's receivers (the rate of the branch's currency to the payout currency, the fee
 * of transfers.properties, the wallet amount taken off) and keeps it as a transaction awaiting
 * payment; SendMoneyConfirm pays it by online bank. Both answer flat fields.
 */
final class Transfers implements Methods {
    private final BackOffice office;
    private final SecureRandom random = new SecureRandom();
    /** Orders placed, by order number (sno); each is its transaction. */
    private final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
    private int next = 7001;

    Transfers(BackOffice office) {
        this.office = office;
    }

    @Override
    public synchronized String answer(String method, Map<String, String> request) {
        switch (method) {
            case "SendMoney":
                return send(request);
            case "SendMoneyConfirm":
                return confirm(request);
            default:
                return null;
        }
    }

    private String send(Map<String, String> request) {
        Map<String, String> customer = office.accounts.customers.get(request.get("customer_sno"));
        if (customer == null) {
            return BackOffice.fields("CODE", "1040", "MESSAGE", "Unknown customer");
        }
        Map<String, String> receiver = office.beneficiaries.get(request.get("receiver_sno"));
        if (receiver == null || !request.get("customer_sno").equals(receiver.get("Sender_sno"))) {
            return BackOffice.fields("CODE", "1041", "MESSAGE", "Unknown beneficiary");
        }
        String branchCode = customer.get("agent_branch_code");
        String[] branch = BackOffice.branch(office.data, branchCode);
        String sendCurrency = branch[4];
        String payoutCurrency = request.get("ReceiveCCY").trim();
        String rate = office.data.getProperty("rate." + sendCurrency + "." + payoutCurrency);
        if (rate == null) {
            return BackOffice.fields("CODE", "1042", "MESSAGE", "No rate for " + sendCurrency + " to " + payoutCurrency);
        }
        BigDecimal exchangeRate = new BigDecimal(rate);
        boolean byPayout = "p".equals(request.get("CALC_BY"));
        BigDecimal send;
        BigDecimal payout;
        BigDecimal wallet;
        try {
            BigDecimal amount = new BigDecimal(request.get(byPayout ? "Receive_Amount" : "Send_Amount").trim());
            send = byPayout ? amount.divide(exchangeRate, 2, RoundingMode.HALF_UP) : amount.setScale(2, RoundingMode.HALF_UP);
            payout = byPayout ? amount.setScale(2, RoundingMode.HALF_UP) : amount.multiply(exchangeRate).setScale(2, RoundingMode.HALF_UP);
            String walletAmount = request.get("Wallet_Amount").trim();
            wallet = new BigDecimal(walletAmount.isEmpty() ? "0" : walletAmount).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BackOffice.fields("CODE", "1005", "MESSAGE", "Invalid amount");
        }
        if (send.signum() <= 0) {
            return BackOffice.fields("CODE", "1005", "MESSAGE", "Please enter the amount to send");
        }
        if (request.get("Purpose_of_Remit").trim().isEmpty()) {
            return BackOffice.fields("CODE", "1043", "MESSAGE", "Please select the purpose of the transfer");
        }
        if (wallet.compareTo(new BigDecimal(customer.getOrDefault("Wallet", "0"))) > 0) {
            return BackOffice.fields("CODE", "1044", "MESSAGE", "The wallet holds less than " + wallet.toPlainString());
        }
        BigDecimal fee = fee(sendCurrency, send);
        if (fee == null) {
            return BackOffice.fields("CODE", "1008", "MESSAGE", "The amount is below the minimum");
        }
        BigDecimal total = send.add(fee).subtract(wallet).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
        String deliveryMethod = request.get("paymentType").isEmpty() ? Beneficiaries.paymentType(receiver) : request.get("paymentType");
        boolean bank = deliveryMethod.equals("Bank Transfer");
        String location = request.get("payout_location_id");
        String locationName = bank ? receiver.get("Bank_name") : locationName(location);
        String sla = bank ? "Credited to the account within one banking day after payment."
                : "Ready for pick up at any " + locationName + " branch after payment.";

        String sno = String.valueOf(next++);
        String tranno = "TX" + sno;
        String processId = "PR" + (100000 + random.nextInt(900000));
        String now = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.US).format(new Date());
        String payMethod = office.data.getProperty("transfer.paymethod." + request.get("Payment_Mode_ID"), request.get("Payment_Mode_ID"));
        Map<String, String> transaction = new LinkedHashMap<>();
        String[] fields = {"Tranno", tranno, "cid", request.get("customer_sno"), "Branch_Code", branchCode, "PINNO", "", "DATE", now,
                "STATUS", "Unpaid", "TransStatus", "Awaiting Payment", "PStatus", "Unpaid", "ReceiverID", request.get("receiver_sno"),
                "ReceiverName", Beneficiaries.name(receiver), "ReceiverLastName", receiver.get("Lastname"), "ReceiverCountry", receiver.get("Country"),
                "SendAmount", send.toPlainString(), "sendCCY", sendCurrency, "receiveAmt", payout.toPlainString(), "receiveCCY", payoutCurrency,
                "ExRate", rate, "TransferFee", fee.toPlainString(), "PromotionDiscount", "0.00", "PromotionPremiumRate", "",
                "wallet_discount", wallet.toPlainString(), "paymentType", bank ? "Credit to Account" : deliveryMethod, "payMethod", payMethod,
                "PaidBy", payMethod, "paidCType", sendCurrency, "rBankName", locationName, "rBankBranch", bank ? receiver.get("Bank_branch") : "",
                "BankAccountNumber", bank ? receiver.get("Bank_acc_no") : request.get("Subscriber_Number"), "payout_location_name", locationName,
                "ReceiverAddress", request.get("ReceiverAddress"), "Delivery_Address", request.get("ReceiverAddress"), "SLA_Message", sla,
                "Purpose_of_Remit", request.get("Purpose_of_Remit"), "TotalPay", total.toPlainString(), "ProcessID", processId, "sno", sno};
        for (int i = 0; i < fields.length; i += 2) {
            transaction.put(fields[i], fields[i + 1] == null ? "" : fields[i + 1]);
        }
        orders.put(sno, transaction);
        office.transactions.add(transaction);
        return BackOffice.fields("CODE", "0", "MESSAGE", "Success", "sno", sno, "process_id", processId, "agentID", request.get("AGENT_CODE"),
                "amount", send.toPlainString(), "paymentType", deliveryMethod, "calc_mode", byPayout ? "p" : "c", "sendercountry", branch[2],
                "sendercurrency", sendCurrency, "receivercountry", receiver.get("Country"), "receivercurrency", payoutCurrency,
                "tranfer_amount", send.toPlainString(), "servicecharge", fee.toPlainString(), "collect_amount", total.toPlainString(),
                "payoutamount", payout.toPlainString(), "customer_rate", rate, "customer_sno", request.get("customer_sno"), "create_ts", now,
                "tranno", tranno, "receiver_sno", request.get("receiver_sno"), "Branch_Code", branchCode,
                "Deposit_Mode_ID", request.get("Payment_Mode_ID"), "payout_agent_id", request.get("payout_agent_id"),
                "Promotion_Code", request.get("Promotion_Code"), "Purpose_of_Remit", request.get("Purpose_of_Remit"), "discount_fee", "0.00",
                "premium_rate", "0.0000", "payout_location_id", location, "Purpose_of_Remit_other", request.get("Purpose_of_Remit_Other"),
                "Subscriber_Number", request.get("Subscriber_Number"), "SLA_Message", sla, "wallet_discount", wallet.toPlainString(),
                "ReceiverBank", transaction.get("rBankName"), "ReceiverBranch", transaction.get("rBankBranch"),
                "ReceiverAccount", transaction.get("BankAccountNumber"), "Delivery_Address", transaction.get("Delivery_Address"));
    }

    /** Pays an order by online bank: the transaction is paid and gets its PIN; the wallet amount is spent. */
    private String confirm(Map<String, String> request) {
        Map<String, String> order = orders.get(request.get("orderreference"));
        if (order == null || !order.get("cid").equals(request.get("customer_sno")) || !order.get("ReceiverID").equals(request.get("receiver_sno"))) {
            return BackOffice.fields("STATUS", "1045", "MESSAGE", "Unknown order");
        }
        if (!order.get("STATUS").equals("Unpaid")) {
            return BackOffice.fields("STATUS", "1046", "MESSAGE", "The order has already been paid");
        }
        Map<String, String> customer = office.accounts.customers.get(order.get("cid"));
        BigDecimal wallet = new BigDecimal(customer.getOrDefault("Wallet", "0")).subtract(new BigDecimal(order.get("wallet_discount")));
        customer.put("Wallet", wallet.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.put("STATUS", "Paid");
        order.put("TransStatus", order.get("paymentType").equals("Credit to Account") ? "Processing" : "Available for Pickup");
        order.put("PINNO", "PIN" + (1000000 + random.nextInt(9000000)));
        return BackOffice.fields("STATUS", "0", "MESSAGE", "Your transfer has been paid", "Tranno", order.get("Tranno"),
                "CustomerID", order.get("cid"), "Pinno", order.get("PINNO"));
    }

    /** The fee of the highest tier of the currency's table that the amount reaches, or null below the lowest. */
    private BigDecimal fee(String currency, BigDecimal amount) {
        BigDecimal fee = null;
        for (String tier : office.data.getProperty("transfer.fee." + currency, "").split("\\|")) {
            String[] step = tier.split(":");
            if (step.length == 2 && amount.compareTo(new BigDecimal(step[0])) >= 0) {
                fee = new BigDecimal(step[1]).setScale(2, RoundingMode.HALF_UP);
            }
        }
        return fee;
    }

    /** The name of a payout location (GetCatalogue "PLOC") or bank ("BNK") by its id. */
    private String locationName(String id) {
        for (String flag : new String[] {"PLOC", "BNK"}) {
            for (String entry : office.data.getProperty("catalogue." + flag, "").split("\\|")) {
                String[] item = entry.split(":", 2);
                if (item.length == 2 && item[0].equals(id)) {
                    return item[1];
                }
            }
        }
        return "";
    }
}
