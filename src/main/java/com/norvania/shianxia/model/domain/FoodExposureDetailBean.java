/*
 * Pairs one food_info record with an ordered process list. food_info holds a report type string,
 * food name, address, description and pictures, while each process entry holds a name, status,
 * time, tips and its own pictures. Both nested types hold PicsBean lists, so one picture type
 * serves the food and every process step.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FoodExposureDetailBean extends BaseBean implements Serializable {
    private FoodInfoBean food_info;
    /**
     * The list order is whatever the setter or deserialization supplied, and nothing sorts it by
     * time, which is only a plain string.
     */
    private List<ProcessBean> process;

    public FoodInfoBean getFood_info() {
        return food_info;
    }

    public void setFood_info(FoodInfoBean food_info) {
        this.food_info = food_info;
    }

    public List<ProcessBean> getProcess() {
        return process;
    }

    public void setProcess(List<ProcessBean> process) {
        this.process = process;
    }

    /**
     * Static nested, so it can be built and serialized without an outer bean.
     */
    public static class FoodInfoBean extends BaseBean implements Serializable {
        private String report_type_str;
        private String food_name;
        private String address;
        private String food_desc;
        /**
         * Java serialization of this bean with a non-null pics list succeeds only if every
         * PicsBean element is serializable at runtime.
         */
        private List<PicsBean> pics;

        public String getReport_type_str() {
            return report_type_str;
        }

        public void setReport_type_str(String report_type_str) {
            this.report_type_str = report_type_str;
        }

        public String getFood_name() {
            return food_name;
        }

        public void setFood_name(String food_name) {
            this.food_name = food_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getFood_desc() {
            return food_desc;
        }

        public void setFood_desc(String food_desc) {
            this.food_desc = food_desc;
        }

        public List<PicsBean> getPics() {
            return pics;
        }

        public void setPics(List<PicsBean> pics) {
            this.pics = pics;
        }
    }

    public static class ProcessBean extends BaseBean implements Serializable {
        private String name;
        private String status;
        /**
         * Held as text that the bean neither parses nor validates, so any format the supplier used
         * passes straight through.
         */
        private String time;
        private String tips;
        /**
         * This list is separate from FoodInfoBean.pics, and each process entry keeps its own list
         * reference.
         */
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
