/*
 * Holds a list of records, each a flat set of string, int and long fields that are reached only
 * through plain getters and setters, with no validation, conversion or defaults beyond Java's own.
 * The outer class wraps the list and the nested DataBean class is the element type. Both are
 * Serializable, so an instance can be written out and read back whole, provided the list it
 * carries is itself of a serializable type.
 */
package com.norvania.calib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and data serialized before such a change will then fail to read
 * back.
 */
public class CaListBean implements Serializable {
    /**
     * Null until setData is called; nothing here creates an empty list, so callers must check for
     * null before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        // Returns the stored list itself, not a copy, so changes made through the result are seen
        // by every other holder of this bean.
        return this.data;
    }

    public void setData(List<DataBean> data) {
        // Keeps the caller's reference as given, so later changes to that list show through
        // getData.
        this.data = data;
    }

    /**
     * Static nested class, so an element holds no reference to an outer CaListBean and can be
     * created and serialized on its own.
     */
    public static class DataBean implements Serializable {
        /**
         * Every String field stays null until its setter runs, and getters return whatever was
         * stored, including null or empty text.
         */
        private String bsflA;
        private String bsflB;
        private String conclusion;
        private String created_at;
        /**
         * fillDate, sampleDate and takeSampleDate are raw longs that are stored and returned
         * unchanged, with no unit or format applied here, and read as 0 when never set.
         */
        private long fillDate;
        private String fxjcReportPath;
        /**
         * Read as 0 when never set, so a record with no id set cannot be told apart from one whose
         * id really is 0.
         */
        private int id;
        private String jdcjReportPath;
        private String jgName;
        private String jgProvince;
        private String jgback;
        private String orgType;
        /**
         * sampleBillState and sample_state are two independent int fields; setting one never
         * changes the other, and each reads as 0 until set.
         */
        private int sampleBillState;
        private String sampleCode;
        private long sampleDate;
        private String sampleName;
        private int sample_state;
        private String samplingUnit;
        private String saveFlag;
        private long takeSampleDate;
        private String takeSampleUnitName;
        private String taskFrom;
        private String taskType;
        private String type1;
        private String updated_at;

        public String getBsflA() {
            return this.bsflA;
        }

        public String getBsflB() {
            return this.bsflB;
        }

        public String getConclusion() {
            return this.conclusion;
        }

        /**
         * Getter and setter names keep the field names exactly, underscores included, so renaming
         * a field means renaming its accessors as well.
         */
        public String getCreated_at() {
            return this.created_at;
        }

        public long getFillDate() {
            return this.fillDate;
        }

        public String getFxjcReportPath() {
            return this.fxjcReportPath;
        }

        public int getId() {
            return this.id;
        }

        public String getJdcjReportPath() {
            return this.jdcjReportPath;
        }

        public String getJgName() {
            return this.jgName;
        }

        public String getJgProvince() {
            return this.jgProvince;
        }

        public String getJgback() {
            return this.jgback;
        }

        public String getOrgType() {
            return this.orgType;
        }

        public int getSampleBillState() {
            return this.sampleBillState;
        }

        public String getSampleCode() {
            return this.sampleCode;
        }

        public long getSampleDate() {
            return this.sampleDate;
        }

        public String getSampleName() {
            return this.sampleName;
        }

        public int getSample_state() {
            return this.sample_state;
        }

        public String getSamplingUnit() {
            return this.samplingUnit;
        }

        public String getSaveFlag() {
            return this.saveFlag;
        }

        public long getTakeSampleDate() {
            return this.takeSampleDate;
        }

        public String getTakeSampleUnitName() {
            return this.takeSampleUnitName;
        }

        public String getTaskFrom() {
            return this.taskFrom;
        }

        public String getTaskType() {
            return this.taskType;
        }

        public String getType1() {
            return this.type1;
        }

        public String getUpdated_at() {
            return this.updated_at;
        }

        public void setBsflA(String bsflA) {
            this.bsflA = bsflA;
        }

        public void setBsflB(String bsflB) {
            this.bsflB = bsflB;
        }

        public void setConclusion(String conclusion) {
            this.conclusion = conclusion;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setFillDate(long fillDate) {
            this.fillDate = fillDate;
        }

        public void setFxjcReportPath(String fxjcReportPath) {
            this.fxjcReportPath = fxjcReportPath;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setJdcjReportPath(String jdcjReportPath) {
            this.jdcjReportPath = jdcjReportPath;
        }

        public void setJgName(String jgName) {
            this.jgName = jgName;
        }

        public void setJgProvince(String jgProvince) {
            this.jgProvince = jgProvince;
        }

        public void setJgback(String jgback) {
            this.jgback = jgback;
        }

        public void setOrgType(String orgType) {
            this.orgType = orgType;
        }

        public void setSampleBillState(int sampleBillState) {
            this.sampleBillState = sampleBillState;
        }

        public void setSampleCode(String sampleCode) {
            this.sampleCode = sampleCode;
        }

        public void setSampleDate(long sampleDate) {
            this.sampleDate = sampleDate;
        }

        public void setSampleName(String sampleName) {
            this.sampleName = sampleName;
        }

        public void setSample_state(int sample_state) {
            this.sample_state = sample_state;
        }

        public void setSamplingUnit(String samplingUnit) {
            this.samplingUnit = samplingUnit;
        }

        public void setSaveFlag(String saveFlag) {
            this.saveFlag = saveFlag;
        }

        public void setTakeSampleDate(long takeSampleDate) {
            this.takeSampleDate = takeSampleDate;
        }

        public void setTakeSampleUnitName(String takeSampleUnitName) {
            this.takeSampleUnitName = takeSampleUnitName;
        }

        public void setTaskFrom(String taskFrom) {
            this.taskFrom = taskFrom;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public void setType1(String type1) {
            this.type1 = type1;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
