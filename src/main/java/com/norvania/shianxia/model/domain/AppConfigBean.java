/*
 * Holds app configuration as three nested levels: the outer bean, a ConfigBean, and an AndroidBean
 * with version, update flag text, intro and upgrade URL. It has plain getters and setters and no
 * logic. Each level can be null, so a reader goes getConfig(), then getAndroid(), then a field,
 * checking each step.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;

public class AppConfigBean extends BaseBean implements Serializable {
    /**
     * Null until it is set, and then the only way into the nested values.
     */
    private ConfigBean config;

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public static class ConfigBean extends BaseBean implements Serializable {
        private AndroidBean android;

        public AndroidBean getAndroid() {
            return android;
        }

        public void setAndroid(AndroidBean android) {
            this.android = android;
        }

        /**
         * All four fields are strings; version is text, so version ordering needs parsing by the
         * caller.
         */
        public static class AndroidBean extends BaseBean implements Serializable {
            private String version;
            private String update;
            private String intro;
            /**
             * Stored as given, with no URL check.
             */
            private String upgrade_url;

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getUpdate() {
                return update;
            }

            public void setUpdate(String update) {
                this.update = update;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getUpgrade_url() {
                return upgrade_url;
            }

            public void setUpgrade_url(String upgrade_url) {
                this.upgrade_url = upgrade_url;
            }
        }
    }
}
