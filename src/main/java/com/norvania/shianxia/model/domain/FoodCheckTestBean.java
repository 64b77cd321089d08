/*
 * Holds one food check record as a mutable serializable bean in which every private field is
 * reached only through its own getter and setter, with no validation, defaults, copying or derived
 * values. Apart from barcode and test_result, each value is a String kept exactly as set, so
 * dates, phone numbers and counts are parsed or formatted by callers, not here. The class extends
 * BaseBean and implements Serializable without declaring serialVersionUID, so the JVM derives one
 * from the class shape, and adding, removing or retyping a field changes the serialized form.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

import java.io.Serializable;

public class FoodCheckTestBean extends BaseBean implements Serializable {

    /**
     * Field names keep their underscores and the accessors are built from them (approval_no gives
     * getApproval_no), so renaming a field here also means renaming both of its accessors to keep
     * the pair matched.
     */
    private String approval_no;
    /**
     * Typed as Object rather than String, so whatever is handed to setBarcode keeps its own
     * runtime type; a caller reading it must check or cast before treating it as text, and may get
     * null if it was never set.
     */
    private Object barcode;
    private String city;
    private String company_name;
    /**
     * create_date, product_date, sample_date and start_test_date are all plain Strings; no format
     * is enforced or parsed anywhere in this class, so any ordering done on them is a text
     * ordering unless the caller converts first.
     */
    private String create_date;
    private String food_name;
    private String food_type_1;
    private String food_type_4;
    private String good_name;
    /**
     * id is a String rather than a number, so no numeric range or ordering applies to it here; it
     * stays null until setId is called.
     */
    private String id;
    /**
     * lycount holds a String, not an int, so a caller that needs arithmetic must parse it and
     * handle null or non-numeric text itself.
     */
    private String lycount;
    private String product_adress;
    private String product_date;
    private String province;
    private String sample_adress;
    private String sample_city;
    private String sample_contacts;
    private String sample_date;
    private String sample_no;
    private String sample_phone;
    private String sample_province;
    private String sample_unit;
    /**
     * Same as lycount: kept as a String, so parsing and its failure cases belong to the caller.
     */
    private String samplecount;
    private String standard;
    private String start_test_date;
    private String tasksource;
    private String test_contacts;
    private String test_phone;
    /**
     * The only primitive field: if setTest_result is never called it reads as 0, which cannot be
     * told apart from a result explicitly set to 0, while every String field instead stays null
     * until set.
     */
    private int test_result;
    private String test_unit;
    private String tested_address;
    private String tested_unit;

    public String getApproval_no() {
        return approval_no;
    }

    public Object getBarcode() {
        return barcode;
    }

    public String getCity() {
        return city;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getFood_name() {
        return food_name;
    }

    public String getFood_type_1() {
        return food_type_1;
    }

    public String getFood_type_4() {
        return food_type_4;
    }

    public String getGood_name() {
        return good_name;
    }

    public String getId() {
        return id;
    }

    public String getLycount() {
        return lycount;
    }

    public String getProduct_adress() {
        return product_adress;
    }

    public String getProduct_date() {
        return product_date;
    }

    public String getProvince() {
        return province;
    }

    public String getSample_adress() {
        return sample_adress;
    }

    public String getSample_city() {
        return sample_city;
    }

    public String getSample_contacts() {
        return sample_contacts;
    }

    public String getSample_date() {
        return sample_date;
    }

    public String getSample_no() {
        return sample_no;
    }

    public String getSample_phone() {
        return sample_phone;
    }

    public String getSample_province() {
        return sample_province;
    }

    public String getSample_unit() {
        return sample_unit;
    }

    public String getSamplecount() {
        return samplecount;
    }

    public String getStandard() {
        return standard;
    }

    public String getStart_test_date() {
        return start_test_date;
    }

    public String getTasksource() {
        return tasksource;
    }

    public String getTest_contacts() {
        return test_contacts;
    }

    public String getTest_phone() {
        return test_phone;
    }

    public int getTest_result() {
        return test_result;
    }

    public String getTest_unit() {
        return test_unit;
    }

    public String getTested_address() {
        return tested_address;
    }

    public String getTested_unit() {
        return tested_unit;
    }

    public void setApproval_no(String approval_no) {
        this.approval_no = approval_no;
    }

    /**
     * Accepts any object, including null, and stores the reference unchanged; no conversion to
     * String happens on the way in or on the way out.
     */
    public void setBarcode(Object barcode) {
        this.barcode = barcode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }

    public void setFood_type_1(String food_type_1) {
        this.food_type_1 = food_type_1;
    }

    public void setFood_type_4(String food_type_4) {
        this.food_type_4 = food_type_4;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLycount(String lycount) {
        this.lycount = lycount;
    }

    public void setProduct_adress(String product_adress) {
        this.product_adress = product_adress;
    }

    public void setProduct_date(String product_date) {
        this.product_date = product_date;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSample_adress(String sample_adress) {
        this.sample_adress = sample_adress;
    }

    public void setSample_city(String sample_city) {
        this.sample_city = sample_city;
    }

    public void setSample_contacts(String sample_contacts) {
        this.sample_contacts = sample_contacts;
    }

    public void setSample_date(String sample_date) {
        this.sample_date = sample_date;
    }

    public void setSample_no(String sample_no) {
        this.sample_no = sample_no;
    }

    public void setSample_phone(String sample_phone) {
        this.sample_phone = sample_phone;
    }

    public void setSample_province(String sample_province) {
        this.sample_province = sample_province;
    }

    public void setSample_unit(String sample_unit) {
        this.sample_unit = sample_unit;
    }

    public void setSamplecount(String samplecount) {
        this.samplecount = samplecount;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public void setStart_test_date(String start_test_date) {
        this.start_test_date = start_test_date;
    }

    public void setTasksource(String tasksource) {
        this.tasksource = tasksource;
    }

    public void setTest_contacts(String test_contacts) {
        this.test_contacts = test_contacts;
    }

    public void setTest_phone(String test_phone) {
        this.test_phone = test_phone;
    }

    public void setTest_result(int test_result) {
        this.test_result = test_result;
    }

    public void setTest_unit(String test_unit) {
        this.test_unit = test_unit;
    }

    public void setTested_address(String tested_address) {
        this.tested_address = tested_address;
    }

    public void setTested_unit(String tested_unit) {
        this.tested_unit = tested_unit;
    }
}
