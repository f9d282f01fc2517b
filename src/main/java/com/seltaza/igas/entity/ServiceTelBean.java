package com.seltaza.igas.entity;

/**
 * A service telephone number and the company it belongs to.
 */
public class ServiceTelBean {

    private String telephone;
    private String companyName;

    public String getTelephone() {
        return telephone;
    }

    public String getCompanyName() {
        return companyName;
    }
}
