/*
 * Holds a roll list of entries, each with a pic string and a url string that pass through
 * unchanged.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class HomeBannerListBean extends BaseBean implements Serializable {
    private List<RollBean> roll;

    public List<RollBean> getRoll() {
        return roll;
    }

    public void setRoll(List<RollBean> roll) {
        this.roll = roll;
    }

    public static class RollBean extends BaseBean implements Serializable {
        private String pic;
        /**
         * Stored as plain text that nothing here checks for well-formedness, so callers that open
         * it must handle bad or null values.
         */
        private String url;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
