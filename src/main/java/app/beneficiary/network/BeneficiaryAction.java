/*
 * Maps each beneficiary action to the one-letter flag code that toString returns; Edit, Send and
 * View all share "m".
 */
package app.beneficiary.network;

public enum BeneficiaryAction {
    Edit("m"),
    Delete("d"),
    Add("i"),
    Normal("s"),
    Send("m"),
    Update("u"),
    View("m");

    public String code;

    BeneficiaryAction(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return this.code;
    }
}
