/*
 * Groups the home screen's data into four ArrayLists: menu entries, carousel items, user messages
 * and notices.
 */
package com.seltaza.igas.entity;

import java.util.ArrayList;

public class HomeDataResp {

    /**
     * The getters return the stored lists themselves, so a caller that changes a returned list
     * changes this object's data too. Any list is null until it is set.
     */
    private ArrayList<HomeMenuBean>  menuConfigs;
    private ArrayList<HomeCarouselBean> carouselConfigs;
    private ArrayList<UserMsgInfoBean> userMsgInfos;
    /**
     * Despite its name, this list holds SysNoticeBean elements.
     */
    private ArrayList<SysNoticeBean> mctNoticeInfos;

    public ArrayList<HomeMenuBean> getMenuConfigs() {
        return menuConfigs;
    }

    public void setMenuConfigs(ArrayList<HomeMenuBean> menuConfigs) {
        this.menuConfigs = menuConfigs;
    }

    public ArrayList<HomeCarouselBean> getCarouselConfigs() {
        return carouselConfigs;
    }

    public void setCarouselConfigs(ArrayList<HomeCarouselBean> carouselConfigs) {
        this.carouselConfigs = carouselConfigs;
    }

    public ArrayList<UserMsgInfoBean> getUserMsgInfos() {
        return userMsgInfos;
    }

    public void setUserMsgInfos(ArrayList<UserMsgInfoBean> userMsgInfos) {
        this.userMsgInfos = userMsgInfos;
    }

    public ArrayList<SysNoticeBean> getMctNoticeInfos() {
        return mctNoticeInfos;
    }

    public void setMctNoticeInfos(ArrayList<SysNoticeBean> mctNoticeInfos) {
        this.mctNoticeInfos = mctNoticeInfos;
    }
}
