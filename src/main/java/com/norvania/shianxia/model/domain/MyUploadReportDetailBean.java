/*
 * Holds one report detail: a name, a PicsBean list, and a list of ProcessBean steps. Each step has
 * name, status, time and tips text and its own PicsBean list. The methods only store and return
 * fields.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MyUploadReportDetailBean extends BaseBean implements Serializable {
    private String name;
    /**
     * Named pic here, with accessors getPic and setPic, while the nested steps use pics. Code that
     * copies between the two must map the names.
     */
    private List<PicsBean> pic;
    /**
     * Null until set, and the order is as given.
     */
    private List<ProcessBean> process;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PicsBean> getPic() {
        return pic;
    }

    public void setPic(List<PicsBean> pic) {
        this.pic = pic;
    }

    public List<ProcessBean> getProcess() {
        return process;
    }

    public void setProcess(List<ProcessBean> process) {
        this.process = process;
    }

    /**
     * Has the same fields as the ProcessBean in MyUploadFoodDetailBean but is a distinct type, so
     * lists of the two are not interchangeable.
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
