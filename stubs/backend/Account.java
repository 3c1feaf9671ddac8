/*
 * Part of the backend stand-in: one user's state, keyed by mobile number.
 */
package backend;

public class Account {
    public final String mobile;
    public String token;
    public String avatar = "";

    Account(String mobile) {
        this.mobile = mobile;
    }
}
