/*
 * Holds a list of code1 and name1 string pairs. Every getter returns the stored value and every
 * setter replaces it without checks.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FoodTypeListBean extends BaseBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so pairs can be created and serialized apart from an outer list bean.
     */
    public static class DataBean extends BaseBean implements Serializable {
        private String code1;
        private String name1;

        public String getCode1() {
            return code1;
        }

        public void setCode1(String code1) {
            this.code1 = code1;
        }

        public String getName1() {
            return name1;
        }

        public void setName1(String name1) {
            this.name1 = name1;
        }
    }
}
