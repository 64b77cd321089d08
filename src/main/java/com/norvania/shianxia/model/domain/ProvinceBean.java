/*
 * Holds a province with its id, name and list of cities, each city a nested City with an id, name
 * and sortLetters. Together they form a two-level tree: one province owns many cities, and no City
 * field points back to its province.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ProvinceBean extends BaseBean implements Serializable {
    private String id;
    private String name;
    private List<City> cityList;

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

    public List<City> getCityList() {
        return cityList;
    }

    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }

    public static class City extends BaseBean implements Serializable {
        private String id;
        private String name;
        /**
         * Kept as given; nothing here derives it from name, so it stays null unless it is set.
         */
        private String sortLetters;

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

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }
    }
}
