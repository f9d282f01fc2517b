package com.seltaza.igas.entity;

/**
 * A configured service menu. cstatus "0" means disabled; menuCode is a MenuTypeEnum code.
 * showType is the home section ("00" paged grid, "01" convenient grid, "02" recommended strip);
 * sort is the order number within it, as text.
 */
public class HomeMenuBean {

    private String menuName;
    private String menuSubName;
    private String menuIcon;
    private String menuDisableIcon;
    private String cstatus;
    private String menuCode;
    private String targetUrl;
    private String needauth;
    private String showType;
    private String sort;

    public String getMenuName() {
        return menuName;
    }

    public String getMenuSubName() {
        return menuSubName;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public String getMenuDisableIcon() {
        return menuDisableIcon;
    }

    public String getCstatus() {
        return cstatus;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getNeedauth() {
        return needauth;
    }

    public String getShowType() {
        return showType;
    }

    public String getSort() {
        return sort;
    }
}
