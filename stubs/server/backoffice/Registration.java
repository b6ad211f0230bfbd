package backoffice;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * The back office's sign-up and the postal-code look-up. CustomerSignUp with Flag "e" checks that
 * an email is free, any other flag but "upopt" (marketing consents, see Profile) signs a customer
 * up, who can then log in. AddressLookUp with Flag "s" lists the addresses of a postal code, "a"
 * gives one address by its ID (addresses from registration.properties).
 */
final class Registration implements Methods {
    /** How the back office keeps dates, as GetUserInfo answers them. */
    static final String DATE = "MM/dd/yyyy hh:mm:ss a";
    private final BackOffice office;

    Registration(BackOffice office) {
        this.office = office;
    }

    @Override
    public String answer(String method, Map<String, String> request) {
        if (method.equals("CustomerSignUp") && !"upopt".equals(request.get("Flag"))) {
            return "e".equals(request.get("Flag")) ? checkEmail(request.get("Customer_Email")) : signUp(request);
        }
        if (method.equals("AddressLookUp")) {
            return "a".equals(request.get("Flag")) ? address(request.get("AddressID")) : addresses(request.get("ZipCode"));
        }
        return null;
    }

    private String checkEmail(String email) {
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return BackOffice.fields("CODE", "1030", "MESSAGE", "Please give a valid email");
        }
        if (office.accounts.customerId(email) != null) {
            return BackOffice.fields("CODE", "1031", "MESSAGE", "This email is already registered");
        }
        return BackOffice.fields("CODE", "0", "MESSAGE", "This email is available");
    }

    private String signUp(Map<String, String> request) {
        String check = checkEmail(request.get("Customer_Email"));
        if (!check.contains("<CODE>0</CODE>")) {
            return check;
        }
        String password = office.accounts.decrypt(request.get("Customer_Password"));
        if (password == null || password.length() < 8) {
            return BackOffice.fields("CODE", "1032", "MESSAGE", "The password must have at least 8 characters");
        }
        for (String name : new String[] {"Customer_FirstName", "Customer_LastName", "DateOfBirth", "Gender", "Nationality", "Zipcode",
                "Build_no", "Add1", "City", "Country", "Mobile", "Occupation", "How"}) {
            if (request.get(name) == null || request.get(name).trim().isEmpty()) {
                return BackOffice.fields("CODE", "1033", "MESSAGE", name + " is required");
            }
        }
        String birth = date(request.get("DateOfBirth"));
        if (birth == null) {
            return BackOffice.fields("CODE", "1034", "MESSAGE", "Invalid date of birth");
        }
        String branch = request.get("Agent_Branch_Code");
        if (BackOffice.branch(office.data, branch) == null) {
            return BackOffice.fields("CODE", "1035", "MESSAGE", "Unknown sending country");
        }
        int next = 1001;
        for (String id : office.accounts.customers.keySet()) {
            if (id.matches("\\d+")) {
                next = Math.max(next, Integer.parseInt(id) + 1);
            }
        }
        String id = String.valueOf(next);
        String first = request.get("Customer_FirstName").trim();
        String invite = first.toUpperCase(Locale.ROOT).replaceAll("[^A-Z]", "") + id;
        Map<String, String> customer = new LinkedHashMap<>();
        customer.put("Email", request.get("Customer_Email").trim());
        customer.put("Password", password);
        customer.put("CustomerFirstName", first);
        customer.put("CustomerMiddleName", request.getOrDefault("Customer_MiddleName", "").trim());
        customer.put("CustomerLastName", request.get("Customer_LastName").trim());
        customer.put("Gender", request.get("Gender"));
        customer.put("SenderCountry", request.get("Country"));
        customer.put("CustomerNativeCountry", request.get("Nationality"));
        customer.put("agent_branch_code", branch);
        customer.put("customer_invite_code", invite);
        customer.put("KYC_completed", "n");
        customer.put("isKycRequested", "n");
        for (String[] consent : new String[][] {{"Accept_Email", "Accept_Email"}, {"Accept_Sms", "Accept_Sms"},
                {"Accept_Telephone", "Accept_Telephone"}, {"Accept_Opt_Out", "Accept_Opt_Out"},
                {"Electronic_Deliver_Document", "Electronic_Deliver_Document"}, {"Accept_Email1", "ACCEPT_EMAIL1"},
                {"Accept_Sms1", "ACCEPT_SMS1"}, {"Accept_Telephone1", "ACCEPT_TELEPHONE1"}}) {
            customer.put(consent[0], yesNo(request.get(consent[1])));
        }
        customer.put("DateOfBirth", birth);
        customer.put("Nationality", request.get("Nationality"));
        customer.put("Occupation", request.get("Occupation"));
        customer.put("Occupation_Other", request.getOrDefault("occupation_other", ""));
        customer.put("How", request.get("How"));
        customer.put("IdType", request.getOrDefault("IdType", ""));
        customer.put("IdNumber", "");
        customer.put("BuildingNumber", request.get("Build_no"));
        customer.put("AddressLine1", request.get("Add1"));
        customer.put("AddressLine2", request.getOrDefault("Add2", ""));
        customer.put("City", request.get("City"));
        customer.put("State", request.getOrDefault("State", ""));
        customer.put("PostCode", request.get("Zipcode"));
        customer.put("Phone", request.getOrDefault("Phone", ""));
        customer.put("MobileNumber", request.get("Mobile"));
        office.accounts.customers.put(id, customer);
        String name = first + " " + customer.get("CustomerLastName");
        return BackOffice.fields("CODE", "0", "MESSAGE", "Welcome " + name + ", your account is ready. Please log in.", "CustomerID", id,
                "SenderName", name, "Email", customer.get("Email"), "InviteCode", invite, "PID", id, "LoginID", customer.get("Email"),
                "ISO2", request.get("ISO2"), "CountryName", request.get("Country"), "Id", id, "FirstName", first,
                "Lastname", customer.get("CustomerLastName"));
    }

    static String yesNo(String value) {
        return "y".equalsIgnoreCase(value) ? "y" : "n";
    }

    /** A date as the app sends it (year-month-day, or the back office's own form) in the back office's form, or null. */
    static String date(String value) {
        for (String pattern : new String[] {"yyyy-M-d", DATE}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            try {
                return new SimpleDateFormat(DATE, Locale.US).format(format.parse(value.trim()));
            } catch (ParseException | NullPointerException e) {
                // try the next form
            }
        }
        return null;
    }

    /** address.<ID>=postal code|building name|building number|address line 1|address line 2|city */
    private String[] addressData(String id) {
        String address = id == null ? null : office.data.getProperty("address." + id);
        return address == null ? null : address.split("\\|", -1);
    }

    private static String postalCode(String code) {
        return code == null ? "" : code.replaceAll("\\s", "").toUpperCase(Locale.ROOT);
    }

    private String addresses(String zipCode) {
        List<String[]> rows = new ArrayList<>();
        for (String name : new TreeSet<>(office.data.stringPropertyNames())) {
            if (name.startsWith("address.")) {
                String id = name.substring(8);
                String[] address = addressData(id);
                if (!postalCode(zipCode).isEmpty() && postalCode(address[0]).equals(postalCode(zipCode))) {
                    String building = (address[1] + " " + address[2]).trim();
                    rows.add(new String[] {"ID", id, "Type", "Address", "Text", building + ", " + address[3],
                            "Description", address[5] + ", " + address[0]});
                }
            }
        }
        if (rows.isEmpty()) {
            return failure("1036", "No address found for this postal code");
        }
        return Catalogue.list(rows);
    }

    private String address(String id) {
        String[] address = addressData(id);
        if (address == null) {
            return failure("1037", "Address not found");
        }
        return "<Table>" + BackOffice.fields("CODE", "0", "MESSAGE", "Success", "BuildingName", address[1], "BuildingNumber", address[2],
                "AddressLine1", address[3], "AddressLine2", address[4], "City", address[5], "Highlight", "") + "</Table>";
    }

    /** A failed look-up: the row carries the message under both names that the app reads. */
    private static String failure(String code, String message) {
        return "<Table>" + BackOffice.fields("CODE", code, "MESSAGE", message, "Message", message) + "</Table>";
    }
}
