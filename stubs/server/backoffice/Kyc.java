package backoffice;

import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The back office's KYC documents: CustomerUploadImageV2 keeps the customer's identity document
 * and images and marks the customer's KYC as requested (isKycRequested=y), to be reviewed; a proof
 * of address sent on its own replaces the one kept for the customer.
 */
final class Kyc implements Methods {
    private static final String[] IMAGES = {"Selfie_Image", "FrontId_Image", "BackId_Image", "ProofOfAddress_Image"};
    private final BackOffice office;
    /** The last documents each customer sent, by CustomerID. */
    final Map<String, Map<String, String>> documents = new LinkedHashMap<>();

    Kyc(BackOffice office) {
        this.office = office;
    }

    @Override
    public String answer(String method, Map<String, String> request) {
        return method.equals("CustomerUploadImageV2") ? upload(request) : null;
    }

    private synchronized String upload(Map<String, String> request) {
        String id = request.get("CustomerID");
        Map<String, String> customer = office.accounts.customers.get(id);
        if (customer == null) {
            return BackOffice.fields("CODE", "1040", "MESSAGE", "Unknown customer");
        }
        if (Arrays.stream(IMAGES, 0, 3).allMatch(image -> request.getOrDefault(image, "").isEmpty())
                && request.getOrDefault("Customer_Id_Type", "").isEmpty()) {
            return residence(id, request.get("ProofOfAddress_Image"));
        }
        if ("y".equalsIgnoreCase(customer.get("KYC_completed"))) {
            return BackOffice.fields("CODE", "1041", "MESSAGE", "Your KYC is already completed");
        }
        String type = request.getOrDefault("Customer_Id_Type", "");
        if (!Arrays.asList(office.data.getProperty("catalogue.d", "").split("[|:]")).contains(type)) {
            return BackOffice.fields("CODE", "1042", "MESSAGE", "Unknown document type " + type);
        }
        if (request.getOrDefault("Customer_Id_Number", "").trim().isEmpty() || request.getOrDefault("Id_Issue_Country", "").trim().isEmpty()) {
            return BackOffice.fields("CODE", "1043", "MESSAGE", "The document number and the issuing country are required");
        }
        // A passport has no back side; every other document needs all four images.
        for (String image : IMAGES) {
            if (!(image.equals("BackId_Image") && type.toLowerCase().contains("passport")) && !picture(request.get(image))) {
                return BackOffice.fields("CODE", "1044", "MESSAGE", "Missing or unreadable image: " + image);
            }
        }
        Map<String, String> sent = new LinkedHashMap<>(request);
        sent.keySet().removeAll(Arrays.asList("AGENT_CODE", "USER_ID", "SIGNATURE"));
        documents.put(id, sent);
        customer.put("isKycRequested", "y");
        return BackOffice.fields("CODE", "0", "MESSAGE", office.data.getProperty("kyc.received"), "SenderCustomerID", id,
                "ImagePath", "kyc/" + id + "/", "Image_Category", "KYC", "Doc_Type", type);
    }

    /** The residence document alone: it is kept for the customer in place of the last one. */
    private String residence(String id, String image) {
        if (!picture(image)) {
            return BackOffice.fields("CODE", "1044", "MESSAGE", "Missing or unreadable image: ProofOfAddress_Image");
        }
        documents.computeIfAbsent(id, key -> new LinkedHashMap<>()).put("ProofOfAddress_Image", image);
        return BackOffice.fields("CODE", "0", "MESSAGE", office.data.getProperty("kyc.residence"), "SenderCustomerID", id,
                "ImagePath", "kyc/" + id + "/", "Image_Category", "ProofOfAddress", "Doc_Type", "");
    }

    /** Base64 of a PNG or JPEG image. */
    private static boolean picture(String base64) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64 == null ? "" : base64);
            boolean png = bytes.length > 8 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
            boolean jpeg = bytes.length > 3 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8;
            return png || jpeg;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
