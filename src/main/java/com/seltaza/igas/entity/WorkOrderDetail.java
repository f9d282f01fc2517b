/*
 * Carries one work order's details as sixteen String fields, each written by a setter and read
 * back by a getter with no conversion, validation or defaults. Setters are grouped first and
 * getters after, and each pair touches only its own field, so the order of calls does not matter
 * and an unset field reads as null.
 */
package com.seltaza.igas.entity;

public class WorkOrderDetail {

    /**
     * Field names mix camelCase and all-lower forms (processPerson beside processcontent), and
     * each accessor follows its field exactly, so bean-based mappers match properties such as
     * problemdescription in that same casing.
     */
    private String yhm;
    private String userNo;
    private String yhdz;
    private String type;
    private String problemdescription;
    private String acceptperson;
    private String phone;
    private String acceptancegroup;
    private String processPerson;
    private String accessory;
    /**
     * totalMoney and factReceive are plain Strings, so there is no numeric type, scale or sign
     * check; comparing or summing them needs explicit parsing by the caller.
     */
    private String totalMoney;
    private String factReceive;
    private String processcontent;
    private String signature;
    /**
     * status is free text; nothing in this class ties it to any of the status enums, so its
     * allowed values are set by whoever fills it.
     */
    private String status;
    private String userPhone;

    public void setYhm(String yhm) {
        this.yhm = yhm;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setYhdz(String yhdz) {
        this.yhdz = yhdz;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setProblemdescription(String problemdescription) {
        this.problemdescription = problemdescription;
    }

    public void setAcceptperson(String acceptperson) {
        this.acceptperson = acceptperson;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAcceptancegroup(String acceptancegroup) {
        this.acceptancegroup = acceptancegroup;
    }

    public void setProcessPerson(String processPerson) {
        this.processPerson = processPerson;
    }

    public void setAccessory(String accessory) {
        this.accessory = accessory;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setFactReceive(String factReceive) {
        this.factReceive = factReceive;
    }

    public void setProcesscontent(String processcontent) {
        this.processcontent = processcontent;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getYhm() {
        return yhm;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getYhdz() {
        return yhdz;
    }

    public String getType() {
        return type;
    }

    public String getProblemdescription() {
        return problemdescription;
    }

    public String getAcceptperson() {
        return acceptperson;
    }

    public String getPhone() {
        return phone;
    }

    public String getAcceptancegroup() {
        return acceptancegroup;
    }

    public String getProcessPerson() {
        return processPerson;
    }

    public String getAccessory() {
        return accessory;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getFactReceive() {
        return factReceive;
    }

    public String getProcesscontent() {
        return processcontent;
    }

    public String getSignature() {
        return signature;
    }

    public String getStatus() {
        return status;
    }

    public String getUserPhone() {
        return userPhone;
    }
}
