/*
 * Holds the details of one fetched report as nine independent text fields, such as food name,
 * report code, report path, and check and validation results. Nothing is derived or validated:
 * each setter overwrites one field and each getter returns it, or null if it was never set.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;

public class ReportFetchBean extends BaseBean implements Serializable {
    private String check_organizationName;
    /**
     * check_result and validate_result are both plain Strings, and this class gives no meaning to
     * their values. invalidate_reason is not cleared or checked when validate_result changes.
     */
    private String check_result;
    private String food_name;
    private String invalidate_reason;
    private String rainbowcode;
    private String report_code;
    /**
     * Returned as stored, and nothing here resolves or checks the path.
     */
    private String report_path;
    private String report_time;
    private String validate_result;

    public String getCheck_organizationName() {
        return check_organizationName;
    }

    public String getCheck_result() {
        return check_result;
    }

    public String getFood_name() {
        return food_name;
    }

    public String getInvalidate_reason() {
        return invalidate_reason;
    }

    public String getRainbowcode() {
        return rainbowcode;
    }

    public String getReport_code() {
        return report_code;
    }

    public String getReport_path() {
        return report_path;
    }

    public String getReport_time() {
        return report_time;
    }

    public String getValidate_result() {
        return validate_result;
    }

    public void setCheck_organizationName(String check_organizationName) {
        this.check_organizationName = check_organizationName;
    }

    public void setCheck_result(String check_result) {
        this.check_result = check_result;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }

    public void setInvalidate_reason(String invalidate_reason) {
        this.invalidate_reason = invalidate_reason;
    }

    public void setRainbowcode(String rainbowcode) {
        this.rainbowcode = rainbowcode;
    }

    public void setReport_code(String report_code) {
        this.report_code = report_code;
    }

    public void setReport_path(String report_path) {
        this.report_path = report_path;
    }

    public void setReport_time(String report_time) {
        this.report_time = report_time;
    }

    public void setValidate_result(String validate_result) {
        this.validate_result = validate_result;
    }
}
