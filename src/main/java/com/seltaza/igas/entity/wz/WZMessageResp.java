/*
 * Pairs one NewsClassify menu with one NewsArticle as a response bean; both are set and returned
 * by reference and may be null.
 */
package com.seltaza.igas.entity.wz;

public class WZMessageResp {

    private NewsClassify menu;
    private NewsArticle article;

    public NewsClassify getMenu() {
        return menu;
    }

    public void setMenu(NewsClassify menu) {
        this.menu = menu;
    }

    public NewsArticle getArticle() {
        return article;
    }

    public void setArticle(NewsArticle article) {
        this.article = article;
    }
}
