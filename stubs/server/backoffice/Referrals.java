package backoffice;

import java.util.Map;

/** The back office's referrals, re-invites and the wallet. */
final class Referrals implements Methods {
    private final BackOffice office;

    Referrals(BackOffice office) {
        this.office = office;
    }

    @Override
    public String answer(String method, Map<String, String> request) {
        return null;
    }
}
