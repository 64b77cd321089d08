/*
 * SignResult subtype for request code 1014; SignResultParser copies the user name, phone and ID
 * card number into it from the Intent's user extras.
 */
package cn.org.bjca.signet.result;

public class UserSignResult extends SignResult {

    private String userName;
    private String idCardNumber;
    private String phoneNumber;

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
