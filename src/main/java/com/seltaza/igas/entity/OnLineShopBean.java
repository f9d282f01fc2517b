package com.seltaza.igas.entity;

/**
 * An online shop entry on the home page; targetUrl and needauth work as for menus.
 */
public class OnLineShopBean {

    private String imageUrl;
    private String targetUrl;
    private String needauth;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getNeedauth() {
        return needauth;
    }
}
