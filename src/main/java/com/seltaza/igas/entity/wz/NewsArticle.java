package com.seltaza.igas.entity.wz;

import java.util.List;

/**
 * A page of news and the messages of the owner.
 */
public class NewsArticle {

    /**
     * Nothing here assigns either list, so callers must expect null as well as empty.
     */
    private List<NewsInfo> newsInfos;
    private List<MessageInfo> messages;

    public List<NewsInfo> getNewsInfos() {
        return newsInfos;
    }

    public List<MessageInfo> getMessages() {
        return messages;
    }
}
