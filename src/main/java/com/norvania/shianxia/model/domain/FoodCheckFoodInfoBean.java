/*
 * Models a list of data entries, each describing one food with names, codes, origin strings, an
 * image pair, qualified and unqualified counts and a list of test items. Data comes in only
 * through the setters or deserialization and goes out through the getters, and nothing is computed
 * or checked. DataBean is also the type of FoodCheckResultBean's extBean, so changing its fields
 * changes both payloads.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FoodCheckFoodInfoBean extends BaseBean implements Serializable {
    /**
     * Null until set, and the setter keeps the caller's list rather than a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested type, so instances can be created, handed to other beans and serialized
     * without an outer FoodCheckFoodInfoBean.
     */
    public static class DataBean extends BaseBean implements Serializable {
        private String food_name;
        private String certificate_code;
        private String barcode;
        private String good_name;
        private String food_types;
        private String standard;
        private String company_name;
        private String province;
        private String city;
        /**
         * A nested object, so when food_image is null getFood_image returns null and callers must
         * check it before reading pic1 or pic2.
         */
        private FoodImageBean food_image;
        /**
         * Both counts are plain ints that default to 0, and nothing keeps them in step with the
         * size of the test list.
         */
        private int qualified_count;
        private int unqualified_count;
        /**
         * Java serialization of a DataBean with a non-null test list needs the list and each
         * FoodCheckTestBean in it to be serializable at runtime, or writeObject throws
         * NotSerializableException.
         */
        private List<FoodCheckTestBean> test;

        public String getFood_name() {
            return food_name;
        }

        public void setFood_name(String food_name) {
            this.food_name = food_name;
        }

        public String getCertificate_code() {
            return certificate_code;
        }

        public void setCertificate_code(String certificate_code) {
            this.certificate_code = certificate_code;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getGood_name() {
            return good_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public String getFood_types() {
            return food_types;
        }

        public void setFood_types(String food_types) {
            this.food_types = food_types;
        }

        public String getStandard() {
            return standard;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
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

        public FoodImageBean getFood_image() {
            return food_image;
        }

        public void setFood_image(FoodImageBean food_image) {
            this.food_image = food_image;
        }

        public int getQualified_count() {
            return qualified_count;
        }

        public void setQualified_count(int qualified_count) {
            this.qualified_count = qualified_count;
        }

        public int getUnqualified_count() {
            return unqualified_count;
        }

        public void setUnqualified_count(int unqualified_count) {
            this.unqualified_count = unqualified_count;
        }

        public List<FoodCheckTestBean> getTest() {
            return test;
        }

        public void setTest(List<FoodCheckTestBean> test) {
            this.test = test;
        }

        /**
         * Nested two levels deep and static, so an instance needs neither a DataBean nor an outer
         * bean to exist.
         */
        public static class FoodImageBean extends BaseBean implements Serializable {
            private String pic1;
            private String pic2;

            public String getPic1() {
                return pic1;
            }

            public void setPic1(String pic1) {
                this.pic1 = pic1;
            }

            public String getPic2() {
                return pic2;
            }

            public void setPic2(String pic2) {
                this.pic2 = pic2;
            }
        }
    }
}
