/*
 * One referral row of status, name, email, date and sno strings; the constructor also takes
 * progessState and balance but stores neither.
 */
package app.referral.model;

public final class ReferralItem {
    public String status;
    public String name;
    public String email;
    public String date;
    public String sno;


    public ReferralItem(String status, String name, String email, String date, String sno, String progessState, String balance) {
        this.status = status;
        this.name = name;
        this.email = email;
        this.date = date;
        this.sno = sno;
    }
}
