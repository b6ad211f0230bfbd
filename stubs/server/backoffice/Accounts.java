package backoffice;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The back office's customers: log in and out, and the password reset by a code sent by mail (the
 * stand-in keeps the mails it would send, see {@link #sentCode}).
 */
final class Accounts {
    private final Properties data;
    /** Customers by CustomerID, each a map of its fields. */
    final Map<String, Map<String, String>> customers = new LinkedHashMap<>();
    /** Open sessions: ProcessID to CustomerID. */
    private final Map<String, String> sessions = new LinkedHashMap<>();
    /** Password resets: ProcessID to {CustomerID, code, verified}. */
    private final Map<String, String[]> resets = new LinkedHashMap<>();
    private final Map<String, String> mails = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    Accounts(Properties data) {
        this.data = data;
        for (String name : data.stringPropertyNames()) {
            String[] key = name.split("\\.", 3);
            if (key[0].equals("customer")) {
                customers.computeIfAbsent(key[1], id -> new LinkedHashMap<>()).put(key[2], data.getProperty(name));
            }
        }
    }

    /** The last code mailed to this address, or null. */
    String sentCode(String email) {
        return mails.get(email.toLowerCase());
    }

    boolean loggedIn(String customerId) {
        return sessions.containsValue(customerId);
    }

    String customerId(String email) {
        for (Map.Entry<String, Map<String, String>> customer : customers.entrySet()) {
            if (customer.getValue().get("Email").equalsIgnoreCase(email.trim())) {
                return customer.getKey();
            }
        }
        return null;
    }

    /** The plain text of a password that the app encrypted. */
    String decrypt(String encrypted) {
        try {
            byte[] key = new byte[16];
            byte[] given = data.getProperty("aes.key").getBytes(StandardCharsets.UTF_8);
            System.arraycopy(given, 0, key, 0, Math.min(16, given.length));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    String login(Map<String, String> request) {
        if (!data.getProperty("app.mandatory").equals("N")
                && BackOffice.compareVersions(request.get("Version"), data.getProperty("app.version")) < 0) {
            return BackOffice.fields("CODE", "4078", "MESSAGE", "Please update the app to version " + data.getProperty("app.version") + " to log in.");
        }
        String id = customerId(request.get("Email"));
        Map<String, String> customer = id == null ? null : customers.get(id);
        if (customer == null || !customer.get("Password").equals(decrypt(request.get("Password")))) {
            return BackOffice.fields("CODE", "1010", "MESSAGE", "Invalid email or password");
        }
        String processId = "P" + (100000 + random.nextInt(900000));
        sessions.put(processId, id);
        String[] branch = BackOffice.branch(data, customer.get("agent_branch_code"));
        String agent = request.get("AGENT_CODE");
        StringBuilder answer = new StringBuilder(BackOffice.fields("CODE", "0", "MESSAGE", "Welcome " + customer.get("CustomerFirstName"),
                "CustomerID", id, "agentCode", agent, "is_enable", "y", "CurrencyType", branch[4], "Send_CountryCode", branch[3],
                "API_AGENT_CODE", agent, "API_USER_ID", request.get("USER_ID"), "ProcessID", processId,
                "ShareableLink", "https://invite.example/" + customer.get("customer_invite_code")));
        customer.forEach((name, value) -> {
            if (!name.equals("Password")) {
                answer.append(BackOffice.fields(name, value));
            }
        });
        return answer.toString();
    }

    /** GetUserInfo: the customer's profile and KYC state. */
    String userInfo(Map<String, String> request) {
        Map<String, String> customer = customers.get(request.get("customerid"));
        if (customer == null) {
            return BackOffice.fields("CODE", "1016", "MESSAGE", "Unknown customer");
        }
        StringBuilder answer = new StringBuilder(BackOffice.fields("CODE", "0", "MESSAGE", "Success", "CustomerID", request.get("customerid"),
                "CustomerEmail", customer.get("Email")));
        customer.forEach((name, value) -> {
            if (!name.equals("Password") && !name.equals("Email")) {
                answer.append(BackOffice.fields(name, value));
            }
        });
        return answer.toString();
    }

    String logout(Map<String, String> request) {
        if (!request.get("Customer_ID").equals(sessions.get(request.get("ProcessID")))) {
            return BackOffice.fields("CODE", "1011", "MESSAGE", "No such session");
        }
        sessions.remove(request.get("ProcessID"));
        return BackOffice.fields("CODE", "0", "MESSAGE", "You have been logged out");
    }

    /** Flag "ve" mails a code, "va" checks it, "u" sets the new password of a checked reset. */
    String forgotPassword(Map<String, String> request) {
        String processId = request.get("ProcessID");
        String[] reset = resets.get(processId);
        switch (request.get("Flag")) {
            case "ve": {
                String id = customerId(request.get("Email"));
                if (id == null) {
                    return BackOffice.fields("CODE", "1012", "MESSAGE", "No customer has this email");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                String newProcessId = "R" + (100000 + random.nextInt(900000));
                resets.put(newProcessId, new String[] {id, code, "n"});
                mails.put(request.get("Email").trim().toLowerCase(), code);
                // No mail is sent here: the code goes only to standard output and to mails, where
                // sentCode reads it back, unlike the real back office, which mails it to the
                // customer.
                System.out.println("Mail to " + request.get("Email") + ": your code is " + code);
                return BackOffice.fields("CODE", "0", "MESSAGE", "A code has been sent to your email", "ProcessID", newProcessId,
                        "Email", customers.get(id).get("Email"), "Customer_Sno", id);
            }
            case "va":
                if (reset == null || !reset[1].equals(request.get("OTP"))) {
                    return BackOffice.fields("CODE", "1013", "MESSAGE", "The code is not valid");
                }
                reset[2] = "y";
                return BackOffice.fields("CODE", "0", "MESSAGE", "Code accepted", "ProcessID", processId,
                        "Email", customers.get(reset[0]).get("Email"), "CustomerID", reset[0]);
            case "u": {
                String password = decrypt(request.get("Password"));
                if (reset == null || !reset[2].equals("y") || !reset[0].equals(request.get("Customer_Sno")) || password == null || password.isEmpty()) {
                    return BackOffice.fields("CODE", "1014", "MESSAGE", "The password could not be changed");
                }
                // The new password lives only in this in-memory map and is never written back to
                // the loaded properties, so it is lost when the process ends, unlike the real back
                // office, which keeps its customers.
                customers.get(reset[0]).put("Password", password);
                resets.remove(processId);
                return BackOffice.fields("CODE", "0", "MESSAGE", "Your password has been changed");
            }
            default:
                return BackOffice.fields("CODE", "1015", "MESSAGE", "Unknown flag");
        }
    }
}
