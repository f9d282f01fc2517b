/*
 * Holder for one news item as read from the server: title, creation date, view count, picture URL,
 * menu id and article id, all kept as strings. Only the title can be changed after creation.
 */
package com.seltaza.igas.entity.wz;

/**
 * A news item; url is its picture.
 */
public class NewsInfo {

    private String title;
    private String createDate;
    private String viewCount;
    private String url;
    private String menuId;
    private String channelArticleId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getUrl() {
        return url;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getChannelArticleId() {
        return channelArticleId;
    }
}
