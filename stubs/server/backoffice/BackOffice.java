package backoffice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the app's back office: a SOAP 1.1 service at /MobileAPIV3/webservice.asmx on
 * loopback, answering the app's methods from its own data (backoffice.properties) and checking
 * each request's SIGNATURE as the app makes it. Start it on its own with
 * {@code java -cp target/classes backoffice.BackOffice [port]}.
 */
public final class BackOffice {
    public static final String PATH = "/MobileAPIV3/webservice.asmx";
    private final HttpServer server;
    final Properties data = new Properties();
    final Accounts accounts;
    final Catalogue catalogue;
    final Registration registration;
    final Profile profile;
    final Rates rates;
    final Beneficiaries beneficiaries;
    final Transfers transfers;
    final Transactions transactions;
    final Kyc kyc;
    final Referrals referrals;
    private final Map<String, Integer> calls = new java.util.concurrent.ConcurrentHashMap<>();

    public BackOffice(int port) throws IOException {
        // The shared data, then each part's own file where it has one.
        for (String name : new String[] {"backoffice", "registration", "profile", "rates", "beneficiaries", "transfers", "transactions", "kyc", "referrals"}) {
            try (InputStream in = BackOffice.class.getResourceAsStream(name + ".properties")) {
                if (in != null) {
                    data.load(in);
                }
            }
        }
        accounts = new Accounts(data);
        catalogue = new Catalogue(data);
        registration = new Registration(this);
        profile = new Profile(this);
        rates = new Rates(this);
        beneficiaries = new Beneficiaries(this);
        transfers = new Transfers(this);
        transactions = new Transactions(this);
        kyc = new Kyc(this);
        referrals = new Referrals(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        BackOffice backOffice = new BackOffice(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("Back office at " + backOffice.url() + " (run the app with -Dwelvevik.baseUrl=" + backOffice.url() + ")");
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code that the back office mailed to this address, or null. */
    public String sentCode(String email) {
        return accounts.sentCode(email);
    }

    /** What the back office keeps of a customer (its fields by name), or null. */
    public Map<String, String> customer(String customerId) {
        return accounts.customers.get(customerId);
    }

    /** The receivers it keeps, by ReceiverID. */
    public Map<String, Map<String, String>> receivers() {
        return beneficiaries.receivers;
    }

    /** Every transaction it keeps, newest first. */
    public java.util.List<Map<String, String>> transactions() {
        return transactions.all;
    }

    /** The KYC documents that the customer sent last (their images as Base64, by field), or null. */
    public Map<String, String> documentsOf(String customerId) {
        return kyc.documents.get(customerId);
    }

    /** The customer's referrals. */
    public java.util.List<Map<String, String>> referralsOf(String customerId) {
        return referrals.of(customerId);
    }

    /** Whether the customer has a session open. */
    public boolean loggedIn(String customerId) {
        return accounts.loggedIn(customerId);
    }

    /** How many requests of the method it has answered. */
    public int calls(String method) {
        return calls.getOrDefault(method, 0);
    }

    /** Publishes a new app version; older apps are told to update. */
    public void setLatestVersion(String version, boolean mandatory) {
        data.setProperty("app.version", version);
        data.setProperty("app.mandatory", mandatory ? "Y" : "N");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        int status = 200;
        try {
            Element call = body(exchange.getRequestBody().readAllBytes());
            Map<String, String> request = new LinkedHashMap<>();
            for (Node node = call.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node instanceof Element) {
                    request.put(node.getLocalName(), node.getTextContent());
                }
            }
            answer = envelope(call.getLocalName(), answer(call.getLocalName(), request));
        } catch (Exception e) {
            status = 500;
            answer = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
                    + "<faultcode>soap:Server</faultcode><faultstring>" + escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Element body(byte[] xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
        Node body = document.getDocumentElement().getElementsByTagNameNS("*", "Body").item(0);
        for (Node node = body.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return (Element) node;
            }
        }
        throw new IllegalArgumentException("Empty SOAP body");
    }

    /** The result element's content: flat fields, or rows for a list. */
    String answer(String method, Map<String, String> request) {
        calls.merge(method, 1, Integer::sum);
        if (!signed(request)) {
            return fields("CODE", "1001", "MESSAGE", "Invalid signature");
        }
        if (!data.getProperty("agent." + request.get("AGENT_CODE") + ".user", "").equals(request.get("USER_ID"))) {
            return fields("CODE", "1002", "MESSAGE", "Invalid agent or user");
        }
        switch (method) {
            case "CheckAppVersion":
                return checkAppVersion(request);
            case "GetBranchInfo":
                return branchInfo(request);
            case "GetEXRate":
                return exchangeRate(request);
            case "CustomerLogin":
                return accounts.login(request);
            case "GetUserInfo":
                return accounts.userInfo(request);
            case "CustomerLogOut":
                return accounts.logout(request);
            case "ForgotPassword":
                return accounts.forgotPassword(request);
            case "GetCatalogue":
                return catalogue.answer(request, accounts);
            default:
                for (Methods part : new Methods[] {registration, profile, rates, beneficiaries, transfers, transactions, kyc, referrals}) {
                    String answer = part.answer(method, request);
                    if (answer != null) {
                        return answer;
                    }
                }
                throw new IllegalArgumentException("Unknown method " + method);
        }
    }

    /** The SHA-256 (upper-case hex) of every value in the order sent, then the shared key. */
    private boolean signed(Map<String, String> request) {
        StringBuilder signed = new StringBuilder();
        request.forEach((name, value) -> {
            if (!name.equals("SIGNATURE")) {
                signed.append(value);
            }
        });
        signed.append(data.getProperty("signature.key"));
        return sha256Hex(signed.toString()).equals(request.get("SIGNATURE"));
    }

    private String checkAppVersion(Map<String, String> request) {
        if (compareVersions(request.get("Version"), data.getProperty("app.version")) >= 0) {
            return fields("CODE", "0", "MESSAGE", "Up to date", "MANDATORY", "N");
        }
        return fields("CODE", "1", "MESSAGE", data.getProperty("app.message"), "MANDATORY", data.getProperty("app.mandatory"));
    }

    private String branchInfo(Map<String, String> request) {
        String code = data.getProperty("agent." + request.get("AGENT_CODE") + ".branch");
        String[] branch = branch(data, code);
        return fields("CODE", "0", "MESSAGE", "Success", "BRANCHCODECHAR", branch[0], "AGENTBRANCHCODE", code, "AGENTDETAILID", branch[1],
                "SEND_COUNTRY", branch[2], "SEND_COUNTRY_CODE", branch[3], "CURRENCY_TYPE", branch[4]);
    }

    /** CALC_BY "c": the amount is what is sent; "p": what is paid out. */
    private String exchangeRate(Map<String, String> request) {
        String[] branch = branch(data, request.get("Agent_Branch_Code"));
        if (branch == null) {
            return fields("CODE", "1003", "MESSAGE", "Unknown branch");
        }
        String sendCurrency = branch[4];
        String payoutCurrency = request.get("PAYOUTCURRENCY");
        String rate = data.getProperty("rate." + sendCurrency + "." + payoutCurrency);
        if (rate == null) {
            return fields("CODE", "1004", "MESSAGE", "No rate for " + sendCurrency + " to " + payoutCurrency);
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.get("Transfer_amount"));
        } catch (NumberFormatException e) {
            return fields("CODE", "1005", "MESSAGE", "Invalid amount");
        }
        BigDecimal exchangeRate = new BigDecimal(rate);
        boolean byPayout = "p".equals(request.get("CALC_BY"));
        BigDecimal send = byPayout ? amount.divide(exchangeRate, 2, RoundingMode.HALF_UP) : amount.setScale(2, RoundingMode.HALF_UP);
        BigDecimal payout = byPayout ? amount.setScale(2, RoundingMode.HALF_UP) : amount.multiply(exchangeRate).setScale(2, RoundingMode.HALF_UP);
        return fields("CODE", "0", "MESSAGE", "Success", "Transfer_Amount", send.toPlainString(), "SendCCY", sendCurrency,
                "EXCHANGE_RATE", rate, "PAYOUTAMT", payout.toPlainString(), "PAYOUTCURRENCY", payoutCurrency,
                "PremiumRate", "0", "Fee_Discount", "0", "Bonus_Type", "", "PromotionCode", "");
    }

    /** A sending branch's fields (BRANCHCODECHAR|AGENTDETAILID|SEND_COUNTRY|SEND_COUNTRY_CODE|CURRENCY_TYPE), or null. */
    static String[] branch(Properties data, String code) {
        String branch = code == null ? null : data.getProperty("branch." + code);
        return branch == null ? null : branch.split("\\|", -1);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int difference = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }

    /** Name and value pairs as elements. */
    static String fields(String... pairs) {
        StringBuilder xml = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            xml.append('<').append(pairs[i]).append('>').append(escape(pairs[i + 1])).append("</").append(pairs[i]).append('>');
        }
        return xml.toString();
    }

    private static String envelope(String method, String result) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<" + method + "Response xmlns=\"WebServices\"><" + method + "Result>" + result + "</" + method + "Result></"
                + method + "Response></soap:Body></soap:Envelope>";
    }

    static String sha256Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
