package backoffice;

import java.util.Map;

/** The back office's the customer's profile, password and marketing consents. */
final class Profile implements Methods {
    private final BackOffice office;

    Profile(BackOffice office) {
        this.office = office;
    }

    @Override
    public String answer(String method, Map<String, String> request) {
        return null;
    }
}
