package com.seltaza.igas.entity;

/**
 * A staff member's identity card as shown after scanning the staff QR code. Gender and organisation
 * come as objects whose description is the text to show.
 */
public class StaffInfoBean {

    private String headImgUrl;
    private String jobNumber;
    private String name;
    private GenderBean gender;
    private OrgnizationBean orgnization;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public String getName() {
        return name;
    }

    public GenderBean getGender() {
        return gender;
    }

    public OrgnizationBean getOrgnization() {
        return orgnization;
    }

    public static class GenderBean {

        private String description;

        public String getDescription() {
            return description;
        }
    }

    public static class OrgnizationBean {

        private String description;

        public String getDescription() {
            return description;
        }
    }
}
