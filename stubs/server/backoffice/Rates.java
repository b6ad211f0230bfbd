package backoffice;

import java.util.Map;

/** The back office's service fees and the rate calculators. */
final class Rates implements Methods {
    private final BackOffice office;

    Rates(BackOffice office) {
        this.office = office;
    }

    @Override
    public String answer(String method, Map<String, String> request) {
        return null;
    }
}
