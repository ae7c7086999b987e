/*
 * Carries upgrade details: version, url, user_percent, changelog and force_version. Each is a
 * String that callers must parse themselves for numeric use. The fields are public and also have
 * plain void getters and setters, so values can be set either way. Unlike the pojos package, the
 * setters here do not return the instance.
 */
package com.velsania.yuwan.bean.upgrade;

import java.io.Serializable;

public class UpgradeInfoBean implements Serializable{

    public String version;
    public String url;
    public String user_percent;
    public String changelog;
    public String force_version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUser_percent() {
        return user_percent;
    }

    public void setUser_percent(String user_percent) {
        this.user_percent = user_percent;
    }

    public String getChangelog() {
        return changelog;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public String getForce_version() {
        return force_version;
    }

    public void setForce_version(String force_version) {
        this.force_version = force_version;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so null appears as 'null' and an empty string as
        // ''.
        return "UpgradeInfoBean{" +
                "version='" + version + '\'' +
                ", url='" + url + '\'' +
                ", user_percent='" + user_percent + '\'' +
                ", changelog='" + changelog + '\'' +
                ", force_version='" + force_version + '\'' +
                '}';
    }
}
