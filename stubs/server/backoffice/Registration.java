package backoffice;

import java.util.Map;

/** The back office's sign-up and the postal-code look-up. */
final class Registration implements Methods {
    private final BackOffice office;

    Registration(BackOffice office) {
        this.office = office;
    }

    @Override
    public String answer(String method, Map<String, String> request) {
        return null;
    }
}
