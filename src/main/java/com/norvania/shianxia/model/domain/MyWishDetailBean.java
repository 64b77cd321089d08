/*
 * Holds one wish item's detail as text fields: food and goods names, barcode, company, certificate
 * code, province, city, standard, a message, like and ranking counts, and a pdf value. It also
 * holds a list of ProcessBean steps and a list of TipsBean notes with type and content. No method
 * computes or validates anything: each setter replaces one field and each getter returns it. The
 * object is therefore only as complete as the setters that were called.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MyWishDetailBean extends BaseBean implements Serializable {
    private String food_name;
    private String good_name;
    /**
     * Held as text, so a barcode with leading zeros such as "0012345" keeps them; an int or long
     * would drop them.
     */
    private String barcode;
    private String company_name;
    private String certificate_code;
    private String province;
    private String city;
    private String standard;
    private String leavingmessage;
    /**
     * The counts are text, and compared as strings "9" sorts after "10". Parse them first: for
     * example, Integer.parseInt("10") gives 10.
     */
    private String like_nums;
    private String ranking_nums;
    /**
     * Only a string is held here; nothing in this class loads or checks what it names.
     */
    private String pdf;
    private List<ProcessBean> process;
    /**
     * Not related to ProcessBean.tips. This outer field is a List of TipsBean, while each step's
     * tips is a single String, so the two getters return different types.
     */
    private List<TipsBean> tips;

    public String getFood_name() {
        return food_name;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getLeavingmessage() {
        return leavingmessage;
    }

    public void setLeavingmessage(String leavingmessage) {
        this.leavingmessage = leavingmessage;
    }

    public String getLike_nums() {
        return like_nums;
    }

    public void setLike_nums(String like_nums) {
        this.like_nums = like_nums;
    }

    public String getRanking_nums() {
        return ranking_nums;
    }

    public void setRanking_nums(String ranking_nums) {
        this.ranking_nums = ranking_nums;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public List<ProcessBean> getProcess() {
        return process;
    }

    public void setProcess(List<ProcessBean> process) {
        this.process = process;
    }

    public List<TipsBean> getTips() {
        return tips;
    }

    public void setTips(List<TipsBean> tips) {
        this.tips = tips;
    }

    /**
     * Same shape as the ProcessBean of MyRecommendDetailBean and of the upload detail beans, but a
     * separate type, so code written for one does not accept the others.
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

    /**
     * Pairs a type string with content text. Type values are neither checked nor limited here, so
     * any string is accepted.
     */
    public static class TipsBean extends BaseBean implements Serializable {
        private String type;
        private String content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
