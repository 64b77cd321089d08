/*
 * Carries one detail record: a UrlinfoBean with url, source and reason text, and a list of
 * ProcessBean steps. Each step has name, status, time and tips text and its own PicsBean list. All
 * members are plain accessors with no logic, so list order is whatever the setter was given.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MyRecommendDetailBean extends BaseBean implements Serializable {
    private UrlinfoBean urlinfo;
    /**
     * Null until setProcess runs, so callers that iterate it need a null check. An empty list
     * simply yields no iterations.
     */
    private List<ProcessBean> process;

    public UrlinfoBean getUrlinfo() {
        return urlinfo;
    }

    public void setUrlinfo(UrlinfoBean urlinfo) {
        this.urlinfo = urlinfo;
    }

    public List<ProcessBean> getProcess() {
        return process;
    }

    public void setProcess(List<ProcessBean> process) {
        this.process = process;
    }

    public static class UrlinfoBean extends BaseBean implements Serializable {
        private String url;
        private String source;
        private String reason;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }

    /**
     * Has the same fields as the ProcessBean classes nested in MyUploadFoodDetailBean,
     * MyUploadReportDetailBean and MyWishDetailBean, yet it is a separate type. A List of one
     * cannot be assigned to a List of another without copying each item.
     */
    public static class ProcessBean extends BaseBean implements Serializable {
        private String name;
        private String status;
        private String time;
        private String tips;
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
