package backoffice;

import java.util.Map;

/** The back office's sending money (SendMoney, SendMoneyConfirm). */
final class Transfers implements Methods {
    private final BackOffice office;

    Transfers(BackOffice office) {
        this.office = office;
    }

    @Override
    public String answer(String method, Map<String, String> request) {
        return null;
    }
}
