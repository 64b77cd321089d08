/*
 * Holds a list of supermarket records, each a nested DataBean with a name, province, address,
 * coordinates and two counts. The outer bean has no paging fields, only the data list. The
 * coordinates are doubles, while the counts are kept as text.
 */
package com.norvania.shianxia.model.domain.periphery;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SuperMarketAroundListBean extends BaseBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends BaseBean implements Serializable {
        private String supermarket;
        private String province;
        private String address;
        /**
         * Primitive doubles default to 0.0, so a record whose coordinates were never set reads as
         * the point 0, 0 and cannot be told apart from a real point there.
         */
        private double latitude;
        private double longitude;
        /**
         * The upper-case field names are kept as they are, and the accessors follow them, giving
         * getQUALIFIED_COUNT and setQUALIFIED_COUNT.
         */
        private String QUALIFIED_COUNT;
        /**
         * Both counts are strings, so adding qualified and unqualified needs parsing first, and
         * either may be null.
         */
        private String UNQUALIFIED_COUNT;

        public String getSupermarket() {
            return supermarket;
        }

        public void setSupermarket(String supermarket) {
            this.supermarket = supermarket;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getQUALIFIED_COUNT() {
            return QUALIFIED_COUNT;
        }

        public void setQUALIFIED_COUNT(String QUALIFIED_COUNT) {
            this.QUALIFIED_COUNT = QUALIFIED_COUNT;
        }

        public String getUNQUALIFIED_COUNT() {
            return UNQUALIFIED_COUNT;
        }

        public void setUNQUALIFIED_COUNT(String UNQUALIFIED_COUNT) {
            this.UNQUALIFIED_COUNT = UNQUALIFIED_COUNT;
        }
    }
}
