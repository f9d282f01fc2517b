package com.seltaza.igas.entity;

import java.io.Serializable;

/**
 * The latest app version. An update is offered when isupdate is "0", "1" or "2"; "1" forces it.
 * versionName is the offered version. It travels to the update page as a Serializable.
 */
public class VersionResp implements Serializable {

    private static final long serialVersionUID = 1L;
    private String isupdate;
    private String versionName;
    private String downloadUrl;
    private String description;

    public String getIsupdate() {
        return isupdate;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDescription() {
        return description;
    }
}
