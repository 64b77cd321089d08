/*
 * Holds a list of categories, each with an id, a name and its own list of BannerBean items from
 * the common library's banner widget package.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class IndexCategoriesBean extends BaseBean implements Serializable {
    private List<CategoryBean> category;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public static class CategoryBean extends BaseBean implements Serializable {
        private String id;
        private String name;
        /**
         * Written with the fully qualified name rather than an import. Serializing a category with
         * a non-null list needs each BannerBean to be serializable at runtime.
         */
        private List<com.norvania.commonlib.widget.banner.BannerBean> list;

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

        public List<com.norvania.commonlib.widget.banner.BannerBean> getList() {
            return list;
        }

        public void setList(List<com.norvania.commonlib.widget.banner.BannerBean> list) {
            this.list = list;
        }
    }
}
