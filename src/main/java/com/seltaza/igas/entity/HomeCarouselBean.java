package com.seltaza.igas.entity;

/**
 * A carousel picture on the home page; targetUrl and needauth work as for menus, and sort is
 * the order number, as text.
 */
public class HomeCarouselBean {

    private String carouselIcon;
    private String cstatus;
    private String targetUrl;
    private String needauth;
    private String sort;

    public String getCarouselIcon() {
        return carouselIcon;
    }

    public String getCstatus() {
        return cstatus;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getNeedauth() {
        return needauth;
    }

    public String getSort() {
        return sort;
    }
}
