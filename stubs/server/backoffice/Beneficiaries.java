package backoffice;

import java.util.Map;

/** The back office's the receivers of each customer (ReceiverManage). */
final class Beneficiaries implements Methods {
    private final BackOffice office;

    Beneficiaries(BackOffice office) {
        this.office = office;
    }

    @Override
    public String answer(String method, Map<String, String> request) {
        return null;
    }
}
