package backoffice;

import java.util.Map;

/** The back office's KYC documents. */
final class Kyc implements Methods {
    private final BackOffice office;

    Kyc(BackOffice office) {
        this.office = office;
    }

    @Override
    public String answer(String method, Map<String, String> request) {
        return null;
    }
}
