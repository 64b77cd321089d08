/*
 * Write-only description of a user by name, id and type, with no version or transaction id.
 */
package cn.org.bjca.signet.message;

public class UserRequest {
    private String userName;
    private String userId;
    private String userType;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
