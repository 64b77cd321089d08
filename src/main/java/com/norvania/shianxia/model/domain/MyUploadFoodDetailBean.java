/*
 * Holds one food item's detail: text fields for name, code, brand, unit, company, certificate code
 * and address, a PicsBean list, and a list of ProcessBean steps. Each step has name, status, time
 * and tips text and its own PicsBean list. No method derives or checks anything: each setter
 * replaces one field and each getter returns it.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MyUploadFoodDetailBean extends BaseBean implements Serializable {
    private String food_name;
    /**
     * Held as text, so a value such as "0012" keeps its leading zeros.
     */
    private String code;
    private String brand;
    private String unit;
    private String company_name;
    private String certificate_code;
    private String address;
    /**
     * The outer pics list and each step's pics list are separate fields, and filling one does not
     * fill the other.
     */
    private List<PicsBean> pics;
    /**
     * Steps are kept in the order the setter received them; nothing here sorts them by time.
     */
    private List<ProcessBean> process;

    public String getFood_name() {
        return food_name;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCertificate_code() {
        return certificate_code;
    }

    public void setCertificate_code(String certificate_code) {
        this.certificate_code = certificate_code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }

    public List<ProcessBean> getProcess() {
        return process;
    }

    public void setProcess(List<ProcessBean> process) {
        this.process = process;
    }

    /**
     * A separate type from the identically shaped ProcessBean classes of the other detail beans.
     * Its tips field is a single String, not a list.
     */
    public static class ProcessBean extends BaseBean implements Serializable {
        private String name;
        private String status;
        private String time;
        private String tips;
        private List<PicsBean> pics;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public List<PicsBean> getPics() {
            return pics;
        }

        public void setPics(List<PicsBean> pics) {
            this.pics = pics;
        }
    }
}
