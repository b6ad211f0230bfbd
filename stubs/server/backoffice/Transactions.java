package backoffice;

import java.util.Map;

/** The back office's the customers' transactions: lists, filters and details. */
final class Transactions implements Methods {
    private final BackOffice office;

    Transactions(BackOffice office) {
        this.office = office;
    }

    @Override
    public String answer(String method, Map<String, String> request) {
        return null;
    }
}
