/*
 * Carries a u_name and u_password pair as a serializable bean. Each getter returns the stored
 * field and each setter replaces it without checks, so either value reads null until it is set.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;

public class CaBindPostBean extends BaseBean implements Serializable {
    private String u_name;
    private String u_password;

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getU_password() {
        return u_password;
    }

    public void setU_password(String u_password) {
        this.u_password = u_password;
    }
}
