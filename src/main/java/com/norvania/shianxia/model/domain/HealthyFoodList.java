/*
 * Wraps a list of ListBean records, each a flat set of String values plus one boolean selection
 * flag. Only getYongliang does any work: when the stored text ends in g it returns just the part
 * before the first g, while every other accessor stores or returns its field unchanged. The
 * selectNengliang and selectYongliang strings and the selection flag are kept apart from the other
 * values, and nothing in this class ties them to nengliang or yongliang.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class HealthyFoodList extends BaseBean implements Serializable{


    /**
     * Null until setList is called; getList hands back the stored list itself, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested and Serializable on its own, so a single ListBean can be passed around or
     * serialized apart from the wrapper, and it does not extend BaseBean.
     */
    public static class ListBean implements  Serializable{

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
        /**
         * selectNengliang and selectYongliang are independent strings: setting nengliang or
         * yongliang leaves them as they were, and setting them leaves nengliang and yongliang
         * untouched.
         */
        private String selectNengliang;
        private String selectYongliang;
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
        private String liangdian;
        /**
         * The getter is named isSelected and the setter setSelected, so by JavaBeans naming the
         * property is called selected rather than isSelected, and tools that match by property
         * name see it that way; it defaults to false.
         */
        private boolean isSelected;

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

        public String getLiangdian() {
            return liangdian;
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

        public String getSelectNengliang() {
            return selectNengliang;
        }

        public String getSelectYongliang() {
            return selectYongliang;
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

        public String getYongliang() {
            // The stored value must not be null, because endsWith is called on it before any
            // check. When it ends with g, split cuts at every g and element 0 is the text before
            // the first one, so "250g" gives "250" and "1.5g" gives "1.5"; a space before the g is
            // kept, so "3 g" gives "3 ".
            if (yongliang.endsWith("g")) {
                return yongliang.split("g")[0];
            } else {
                // Any value whose last character is not g, such as "250", comes back exactly as
                // stored.
                return yongliang;
            }

        }

        public String getZhifang() {
            return zhifang;
        }

        public boolean isSelected() {
            return isSelected;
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

        public void setLiangdian(String liangdian) {
            this.liangdian = liangdian;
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

        public void setSelectNengliang(String selectNengliang) {
            this.selectNengliang = selectNengliang;
        }

        public void setSelectYongliang(String selectYongliang) {
            this.selectYongliang = selectYongliang;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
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
         * Stores the value as given, suffix included; only the getter trims the trailing g, so the
         * field and getYongliang can return different text.
         */
        public void setYongliang(String yongliang) {
            this.yongliang = yongliang;
        }

        public void setZhifang(String zhifang) {
            this.zhifang = zhifang;
        }

    }
}
