package backoffice;

import java.util.Map;

/**
 * The back office's side of the customer's profile, password and marketing consents: UpdateUser (flag "UN")
 * changes the details that GetUserInfo answers, EditUser (flag "p") changes the password once the
 * old one is given, CustomerSignUp with Flag "upopt" sets the marketing consents or opts out of all.
 */
final class Profile implements Methods {
    private final BackOffice office;

    Profile(BackOffice office) {
        this.office = office;
    }

    @Override
    public String answer(String method, Map<String, String> request) {
        switch (method) {
            case "UpdateUser":
                return updateUser(request);
            case "EditUser":
                return changePassword(request);
            case "CustomerSignUp":
                return "upopt".equals(request.get("Flag")) ? consents(request) : null;
            default:
                return null;
        }
    }

    /** The customer with this id whose email is this one, or null. */
    private Map<String, String> customer(String id, String email) {
        Map<String, String> customer = id == null ? null : office.accounts.customers.get(id);
        return customer != null && customer.get("Email").equalsIgnoreCase(String.valueOf(email).trim()) ? customer : null;
    }

    private String updateUser(Map<String, String> request) {
        Map<String, String> customer = customer(request.get("userid"), request.get("emailid"));
        if (!"UN".equals(request.get("flag")) || customer == null || !request.get("userid").equals(request.get("sno"))) {
            return BackOffice.fields("CODE", "1040", "MESSAGE", "Unknown customer");
        }
        String[][] fields = {{"CustomerFirstName", "firstname"}, {"CustomerLastName", "lastname"}, {"Gender", "gender"},
                {"PostCode", "zipcode"}, {"AddressLine1", "add1"}, {"City", "city"}, {"State", "state"}, {"MobileNumber", "mobile"},
                {"Occupation", "occupation"}};
        for (String[] field : fields) {
            if (request.get(field[1]) == null || request.get(field[1]).trim().isEmpty()) {
                return BackOffice.fields("CODE", "1041", "MESSAGE", field[1] + " is required");
            }
        }
        String birth = Registration.date(request.get("dob"));
        if (birth == null) {
            return BackOffice.fields("CODE", "1042", "MESSAGE", "Invalid date of birth");
        }
        for (String[] field : fields) {
            customer.put(field[0], request.get(field[1]).trim());
        }
        customer.put("DateOfBirth", birth);
        customer.put("Phone", request.getOrDefault("phone", ""));
        customer.put("Occupation_Other", "Others".equals(request.get("occupation")) ? request.getOrDefault("occupation_other", "") : "");
        if (!request.getOrDefault("nationality", "").isEmpty()) {
            customer.put("Nationality", request.get("nationality"));
            customer.put("CustomerNativeCountry", request.get("nationality"));
        }
        if (!request.getOrDefault("how", "").isEmpty()) {
            customer.put("How", request.get("how"));
        }
        return BackOffice.fields("CODE", "0", "MESSAGE", "Your profile has been updated");
    }

    private String changePassword(Map<String, String> request) {
        Map<String, String> customer = customer(request.get("customerid"), request.get("email"));
        if (!"p".equals(request.get("flag")) || customer == null) {
            return BackOffice.fields("CODE", "1043", "MESSAGE", "Unknown customer");
        }
        if (!customer.get("Password").equals(office.accounts.decrypt(request.get("oldpwd")))) {
            return BackOffice.fields("CODE", "1044", "MESSAGE", "Your old password is not correct");
        }
        String password = office.accounts.decrypt(request.get("newpwd"));
        if (password == null || password.length() < 8) {
            return BackOffice.fields("CODE", "1045", "MESSAGE", "The new password must have at least 8 characters");
        }
        customer.put("Password", password);
        return BackOffice.fields("CODE", "0", "MESSAGE", "Your password has been changed");
    }

    private String consents(Map<String, String> request) {
        Map<String, String> customer = office.accounts.customers.get(request.get("CustomerID"));
        if (customer == null) {
            return BackOffice.fields("CODE", "1046", "MESSAGE", "Unknown customer");
        }
        boolean optOut = "y".equalsIgnoreCase(request.get("Accept_Opt_Out"));
        String[][] consents = {{"Accept_Email", "Accept_Email"}, {"Accept_Sms", "Accept_Sms"}, {"Accept_Telephone", "Accept_Telephone"},
                {"Accept_Email1", "ACCEPT_EMAIL1"}, {"Accept_Sms1", "ACCEPT_SMS1"}, {"Accept_Telephone1", "ACCEPT_TELEPHONE1"}};
        for (String[] consent : consents) {
            customer.put(consent[0], optOut ? "n" : Registration.yesNo(request.get(consent[1])));
        }
        customer.put("Accept_Opt_Out", optOut ? "y" : "n");
        return BackOffice.fields("CODE", "0", "MESSAGE", optOut ? "You will no longer receive any marketing from us"
                : "Your marketing preferences have been updated");
    }
}
