/*
 * Holds a list of rows, each with food_name, company_name and product_adress strings that pass
 * through unchanged.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MyAttentionCompanyFoodListBean extends BaseBean implements Serializable {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested, so a row can exist without an outer bean.
     */
    public static class RowsBean extends BaseBean implements Serializable {
        private String food_name;
        private String company_name;
        /**
         * The field and its accessors share the spelling product_adress. Renaming the field
         * changes its Java serialization name, and renaming the accessors changes the bean
         * property name.
         */
        private String product_adress;

        public String getFood_name() {
            return food_name;
        }

        public void setFood_name(String food_name) {
            this.food_name = food_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getProduct_adress() {
            return product_adress;
        }

        public void setProduct_adress(String product_adress) {
            this.product_adress = product_adress;
        }
    }
}
