/*
 * Combines several result parts into one serializable bean: a hasFoodInfo flag, two int markers
 * isLikeFood and isLikeCompany, a nested ResultBean of product details, and an extBean that reuses
 * FoodCheckFoodInfoBean.DataBean. Each part is set and read on its own, and nothing ties
 * hasFoodInfo to whether extBean is null, so callers must check both. The setters keep the given
 * references, so one DataBean can be shared with a FoodCheckFoodInfoBean list.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FoodCheckResultBean extends BaseBean implements Serializable {
    private boolean hasFoodInfo;
    /**
     * Both markers are ints that default to 0, not booleans. Their getters use the getIs prefix,
     * which the JavaBeans introspector reads as properties named isLikeFood and isLikeCompany.
     */
    private int isLikeFood;
    private int isLikeCompany;
    private ResultBean result;
    /**
     * Typed as the nested DataBean of FoodCheckFoodInfoBean, so changes to that class's fields
     * change what this bean carries and serializes.
     */
    private FoodCheckFoodInfoBean.DataBean extBean;

    /**
     * This boolean getter uses the is prefix, which gives the bean property the name hasFoodInfo.
     */
    public boolean isHasFoodInfo() {
        return hasFoodInfo;
    }

    public void setHasFoodInfo(boolean hasFoodInfo) {
        this.hasFoodInfo = hasFoodInfo;
    }

    public int getIsLikeFood() {
        return isLikeFood;
    }

    public void setIsLikeFood(int isLikeFood) {
        this.isLikeFood = isLikeFood;
    }

    public int getIsLikeCompany() {
        return isLikeCompany;
    }

    public void setIsLikeCompany(int isLikeCompany) {
        this.isLikeCompany = isLikeCompany;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public FoodCheckFoodInfoBean.DataBean getExtBean() {
        return extBean;
    }

    public void setExtBean(FoodCheckFoodInfoBean.DataBean extBean) {
        this.extBean = extBean;
    }

    /**
     * Static nested product record, in which every field is a string except imageLink, which is a
     * list of strings.
     */
    public static class ResultBean extends BaseBean implements Serializable {
        private String productName;
        private String brandNameInformation;
        private String barcode;
        private String keyword;
        private String specifications;
        private String partyContactName;
        private String partyContactAddress;
        private String gpcCategoryCode;
        /**
         * Null until set. The setter keeps the caller's list, and serializing this bean needs that
         * list's implementation to be serializable.
         */
        private List<String> imageLink;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getBrandNameInformation() {
            return brandNameInformation;
        }

        public void setBrandNameInformation(String brandNameInformation) {
            this.brandNameInformation = brandNameInformation;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public String getPartyContactName() {
            return partyContactName;
        }

        public void setPartyContactName(String partyContactName) {
            this.partyContactName = partyContactName;
        }

        public String getPartyContactAddress() {
            return partyContactAddress;
        }

        public void setPartyContactAddress(String partyContactAddress) {
            this.partyContactAddress = partyContactAddress;
        }

        public String getGpcCategoryCode() {
            return gpcCategoryCode;
        }

        public void setGpcCategoryCode(String gpcCategoryCode) {
            this.gpcCategoryCode = gpcCategoryCode;
        }

        public List<String> getImageLink() {
            return imageLink;
        }

        public void setImageLink(List<String> imageLink) {
            this.imageLink = imageLink;
        }
    }
}
