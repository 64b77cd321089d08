/*
 * Groups several serializable holder types: the outer bean keeps a list of ListBean entries,
 * HeaderBean keeps a date string with int total and budget, AnalysisBean keeps four int scores
 * plus its own ListBean list, and Ext keeps a flat set of String values. ListBean links to an Ext
 * through extBean while also keeping a separate ext string, and nothing here parses one into the
 * other, so whoever fills a ListBean sets both if both are read. The outer class has no field of
 * type HeaderBean or AnalysisBean, so those are built and passed on their own, and every accessor
 * stores or returns its field unchanged.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class HealthySurveyBean extends BaseBean implements Serializable {



    /**
     * Null until setList is called; getList returns the stored reference, so edits through it
     * change this bean's list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Extends BaseBean itself and is static, so it is used without an outer HealthySurveyBean;
     * total and budget read 0 until set, and date is a String with no format check.
     */
    public static class HeaderBean extends BaseBean implements Serializable {

        private String date;
        private int total;
        private int budget;

        public int getBudget() {
            return budget;
        }

        public String getDate() {
            return date;
        }

        public int getTotal() {
            return total;
        }

        public void setBudget(int budget) {
            this.budget = budget;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * Its list is a field of its own, separate from the outer bean's list; filling one leaves the
     * other null.
     */
    public static class AnalysisBean extends BaseBean implements Serializable {

        /**
         * All four ints default to 0, and no code here computes healthyScore or ties
         * breakfastHeat, launchHeat and dinnerHeat to the entries in list.
         */
        private int healthyScore;
        private int breakfastHeat;
        private int launchHeat;
        private int dinnerHeat;
        private List<ListBean> list;

        public int getBreakfastHeat() {
            return breakfastHeat;
        }

        public int getDinnerHeat() {
            return dinnerHeat;
        }

        public int getHealthyScore() {
            return healthyScore;
        }

        public int getLaunchHeat() {
            return launchHeat;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setBreakfastHeat(int breakfastHeat) {
            this.breakfastHeat = breakfastHeat;
        }

        public void setDinnerHeat(int dinnerHeat) {
            this.dinnerHeat = dinnerHeat;
        }

        public void setHealthyScore(int healthyScore) {
            this.healthyScore = healthyScore;
        }

        public void setLaunchHeat(int launchHeat) {
            this.launchHeat = launchHeat;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    public static class ListBean extends BaseBean implements Serializable {
        /**
         * ext is kept as a raw String while extBean holds an Ext object; the two setters write
         * different fields, so setting ext never fills extBean, and getExtBean after only setExt
         * returns null.
         */
        private String ext;
        private String foodname;
        /**
         * type is an int that defaults to 0; its allowed values are not checked here, so any int
         * is accepted.
         */
        private int type;
        /**
         * weight is a String, so any number in it must be parsed by callers, who also handle a
         * null or non-numeric value.
         */
        private String weight;
        private Ext extBean;

        public String getExt() {
            return ext;
        }

        public Ext getExtBean() {
            return extBean;
        }

        public String getFoodname() {
            return foodname;
        }

        public int getType() {
            return type;
        }

        public String getWeight() {
            return weight;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public void setExtBean(Ext extBean) {
            this.extBean = extBean;
        }

        public void setFoodname(String foodname) {
            this.foodname = foodname;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }

    /**
     * Has the same String fields as HealthyFoodList.ListBean apart from liangdian,
     * selectNengliang, selectYongliang and the selection flag, and unlike the other holders here
     * it does not extend BaseBean.
     */
    public static class Ext implements Serializable {

        private String danbaizhi;
        private String danguchun;
        private String dian;
        private String gai;
        private String jia;
        private String lin;
        private String mei;
        private String meng;
        private String na;
        private String name;
        private String nengliang;
        private String nikesuan;
        private String pic;
        private String shanshixianwei;
        private String shuifen;
        private String tanshui;
        private String tie;
        private String tong;
        private String va;
        private String vb1;
        private String vb12;
        private String vb2;
        private String vb6;
        private String vc;
        private String vd;
        private String ve;
        private String xi;
        private String xin;
        private String yesuan;
        private String yongliang;
        private String zhifang;

        public String getDanbaizhi() {
            return danbaizhi;
        }

        public String getDanguchun() {
            return danguchun;
        }

        public String getDian() {
            return dian;
        }

        public String getGai() {
            return gai;
        }

        public String getJia() {
            return jia;
        }

        public String getLin() {
            return lin;
        }

        public String getMei() {
            return mei;
        }

        public String getMeng() {
            return meng;
        }

        public String getNa() {
            return na;
        }

        public String getName() {
            return name;
        }

        public String getNengliang() {
            return nengliang;
        }

        public String getNikesuan() {
            return nikesuan;
        }

        public String getPic() {
            return pic;
        }

        public String getShanshixianwei() {
            return shanshixianwei;
        }

        public String getShuifen() {
            return shuifen;
        }

        public String getTanshui() {
            return tanshui;
        }

        public String getTie() {
            return tie;
        }

        public String getTong() {
            return tong;
        }

        public String getVa() {
            return va;
        }

        public String getVb1() {
            return vb1;
        }

        public String getVb12() {
            return vb12;
        }

        public String getVb2() {
            return vb2;
        }

        public String getVb6() {
            return vb6;
        }

        public String getVc() {
            return vc;
        }

        public String getVd() {
            return vd;
        }

        public String getVe() {
            return ve;
        }

        public String getXi() {
            return xi;
        }

        public String getXin() {
            return xin;
        }

        public String getYesuan() {
            return yesuan;
        }

        /**
         * Unlike HealthyFoodList.ListBean.getYongliang, this returns the stored value untouched,
         * so a trailing g stays in place and a null value comes back as null without an exception.
         */
        public String getYongliang() {
            return yongliang;
        }

        public String getZhifang() {
            return zhifang;
        }

        public void setDanbaizhi(String danbaizhi) {
            this.danbaizhi = danbaizhi;
        }

        public void setDanguchun(String danguchun) {
            this.danguchun = danguchun;
        }

        public void setDian(String dian) {
            this.dian = dian;
        }

        public void setGai(String gai) {
            this.gai = gai;
        }

        public void setJia(String jia) {
            this.jia = jia;
        }

        public void setLin(String lin) {
            this.lin = lin;
        }

        public void setMei(String mei) {
            this.mei = mei;
        }

        public void setMeng(String meng) {
            this.meng = meng;
        }

        public void setNa(String na) {
            this.na = na;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNengliang(String nengliang) {
            this.nengliang = nengliang;
        }

        public void setNikesuan(String nikesuan) {
            this.nikesuan = nikesuan;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setShanshixianwei(String shanshixianwei) {
            this.shanshixianwei = shanshixianwei;
        }

        public void setShuifen(String shuifen) {
            this.shuifen = shuifen;
        }

        public void setTanshui(String tanshui) {
            this.tanshui = tanshui;
        }

        public void setTie(String tie) {
            this.tie = tie;
        }

        public void setTong(String tong) {
            this.tong = tong;
        }

        public void setVa(String va) {
            this.va = va;
        }

        public void setVb1(String vb1) {
            this.vb1 = vb1;
        }

        public void setVb12(String vb12) {
            this.vb12 = vb12;
        }

        public void setVb2(String vb2) {
            this.vb2 = vb2;
        }

        public void setVb6(String vb6) {
            this.vb6 = vb6;
        }

        public void setVc(String vc) {
            this.vc = vc;
        }

        public void setVd(String vd) {
            this.vd = vd;
        }

        public void setVe(String ve) {
            this.ve = ve;
        }

        public void setXi(String xi) {
            this.xi = xi;
        }

        public void setXin(String xin) {
            this.xin = xin;
        }

        public void setYesuan(String yesuan) {
            this.yesuan = yesuan;
        }

        /**
         * No conversion exists between Ext and HealthyFoodList.ListBean; moving data from one to
         * the other means calling each setter in turn.
         */
        public void setYongliang(String yongliang) {
            this.yongliang = yongliang;
        }

        public void setZhifang(String zhifang) {
            this.zhifang = zhifang;
        }
    }

}
