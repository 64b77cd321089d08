/*
 * Models the detail of one supermarket as a tree of nested data holders. The outer bean has name,
 * status, address and message, a list of DataBean entries and a separately attached score bean.
 * Each DataBean carries location and qualified and unqualified counts plus a list of
 * YpmxfoListBean entries, and each of those holds one HcczInfoBean and a list of JyxminfoListBean
 * entries. Every level only stores and returns references. A reader walks data, then YpmxfoList,
 * then JyxminfoList, checking each list for null since none is initialised here.
 */
package com.norvania.shianxia.model.domain.periphery;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Within this file only the outer class extends BaseBean, while the nested types implement
 * Serializable alone. Whatever BaseBean adds is therefore present at the top level only.
 */
public class SuperMarketDetailBean extends BaseBean implements Serializable {

    private String name;
    private String status;
    private String address;
    private String msg;
    private List<DataBean> data;
    /**
     * Holds a SuperMarketScoreBean attached through setScoreBean, separate from the list data, and
     * stays null until then.
     */
    private SuperMarketScoreBean scoreBean;

    public SuperMarketScoreBean getScoreBean() {
        return scoreBean;
    }

    public void setScoreBean(SuperMarketScoreBean scoreBean) {
        this.scoreBean = scoreBean;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getAddress() {
        return address;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested and Serializable. Every type reachable from the outer bean must implement
     * Serializable, or serializing a bean whose fields hold that type throws
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String address;
        private String last_test_time;
        private String province;
        /**
         * Both counts are Strings, so adding "3" and "2" needs parsing first, because string
         * concatenation would give "32".
         */
        private String qualified_count;
        private String supermarket;
        private String unqualified_count;
        /**
         * Kept next to address as a separate field, and neither getter falls back to the other.
         */
        private String addressX;
        /**
         * The field name starts with a capital letter, while its accessors getYpmxfoList and
         * setYpmxfoList imply the JavaBeans property ypmxfoList. Field-based and accessor-based
         * tools therefore see different names, and renaming either side changes which one they
         * find.
         */
        private List<YpmxfoListBean> YpmxfoList;

        public String getAddress() {
            return address;
        }

        public String getLast_test_time() {
            return last_test_time;
        }

        public String getProvince() {
            return province;
        }

        public String getQualified_count() {
            return qualified_count;
        }

        public String getSupermarket() {
            return supermarket;
        }

        public String getUnqualified_count() {
            return unqualified_count;
        }

        public String getAddressX() {
            return addressX;
        }

        public List<YpmxfoListBean> getYpmxfoList() {
            return YpmxfoList;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLast_test_time(String last_test_time) {
            this.last_test_time = last_test_time;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setQualified_count(String qualified_count) {
            this.qualified_count = qualified_count;
        }

        public void setSupermarket(String supermarket) {
            this.supermarket = supermarket;
        }

        public void setUnqualified_count(String unqualified_count) {
            this.unqualified_count = unqualified_count;
        }

        public void setAddressX(String addressX) {
            this.addressX = addressX;
        }

        public void setYpmxfoList(List<YpmxfoListBean> YpmxfoList) {
            this.YpmxfoList = YpmxfoList;
        }

        public static class YpmxfoListBean implements Serializable {

            private String cybh;
            private String cyid;
            private String gghm;
            private String spdl;
            private String spmc;
            private String spxl;
            private String scrq;
            /**
             * A single object rather than a list, null until setHcczInfo runs.
             */
            private HcczInfoBean hcczInfo;
            /**
             * Uses the same capitalised field naming as YpmxfoList in DataBean, with the same
             * split between the field name and the accessor-derived property jyxminfoList.
             */
            private List<JyxminfoListBean> JyxminfoList;

            public String getCybh() {
                return cybh;
            }

            public String getCyid() {
                return cyid;
            }

            public String getGghm() {
                return gghm;
            }

            public String getSpdl() {
                return spdl;
            }

            public String getSpmc() {
                return spmc;
            }

            public String getSpxl() {
                return spxl;
            }

            public String getScrq() {
                return scrq;
            }

            public HcczInfoBean getHcczInfo() {
                return hcczInfo;
            }

            public List<JyxminfoListBean> getJyxminfoList() {
                return JyxminfoList;
            }

            public void setCybh(String cybh) {
                this.cybh = cybh;
            }

            public void setCyid(String cyid) {
                this.cyid = cyid;
            }

            public void setGghm(String gghm) {
                this.gghm = gghm;
            }

            public void setSpdl(String spdl) {
                this.spdl = spdl;
            }

            public void setSpmc(String spmc) {
                this.spmc = spmc;
            }

            public void setSpxl(String spxl) {
                this.spxl = spxl;
            }

            public void setScrq(String scrq) {
                this.scrq = scrq;
            }

            public void setHcczInfo(HcczInfoBean hcczInfo) {
                this.hcczInfo = hcczInfo;
            }

            public void setJyxminfoList(List<JyxminfoListBean> JyxminfoList) {
                this.JyxminfoList = JyxminfoList;
            }

            /**
             * Four text fields with no behaviour: each getter returns what its setter last stored.
             */
            public static class HcczInfoBean implements Serializable {

                private String zhenggaicuoshi;
                private String jibenxinxi;
                private String qitaqingk;
                private String chufaqingkuan;

                public String getZhenggaicuoshi() {
                    return zhenggaicuoshi;
                }

                public String getJibenxinxi() {
                    return jibenxinxi;
                }

                public String getQitaqingk() {
                    return qitaqingk;
                }

                public String getChufaqingkuan() {
                    return chufaqingkuan;
                }

                public void setZhenggaicuoshi(String zhenggaicuoshi) {
                    this.zhenggaicuoshi = zhenggaicuoshi;
                }

                public void setJibenxinxi(String jibenxinxi) {
                    this.jibenxinxi = jibenxinxi;
                }

                public void setQitaqingk(String qitaqingk) {
                    this.qitaqingk = qitaqingk;
                }

                public void setChufaqingkuan(String chufaqingkuan) {
                    this.chufaqingkuan = chufaqingkuan;
                }
            }

            /**
             * Leaf of the tree: four text fields, none holding a list or nested object, so
             * serializing it ends the walk.
             */
            public static class JyxminfoListBean implements Serializable {

                private String bianzhun;
                private String jiance;
                private String reason;
                private String xiangmu;

                public String getBianzhun() {
                    return bianzhun;
                }

                public String getJiance() {
                    return jiance;
                }

                public String getReason() {
                    return reason;
                }

                public String getXiangmu() {
                    return xiangmu;
                }

                public void setBianzhun(String bianzhun) {
                    this.bianzhun = bianzhun;
                }

                public void setJiance(String jiance) {
                    this.jiance = jiance;
                }

                public void setReason(String reason) {
                    this.reason = reason;
                }

                public void setXiangmu(String xiangmu) {
                    this.xiangmu = xiangmu;
                }
            }
        }
    }
}
