/*
 * Holds identity-card fields: name, gender, nation, birthday, address and ID number, all as
 * strings. Every field has a setter, but only name can be read back through these methods. The
 * rest stay write-only here.
 */
package cn.org.bjca.signet.helper.bean;

public class IdCardInfo {
    private String name;
    private String gender;
    private String nation;
    private String birthday;
    private String address;
    private String idNumber;

    public String getName() {
        return name;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
