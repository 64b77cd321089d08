/*
 * Holds a list of id and name string pairs. setList keeps the given list, and each ListBean field
 * reads null until it is set.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FoodExposureTypeListBean extends BaseBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean extends BaseBean implements Serializable {
        /**
         * The id is a string, so ids such as "01" and "1" stay distinct values.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
