// Stand-in for the JD Kepler SDK's global settings, which no registry serves: keeps what it is set to.
package com.kepler.jd.sdk.bean;

public class KeplerGlobalParameter {

    private static final KeplerGlobalParameter SINGLETON = new KeplerGlobalParameter();

    private String jdAppBackTagId;

    public static KeplerGlobalParameter getSingleton() {
        return SINGLETON;
    }

    public void setJDappBackTagID(String tagId) {
        this.jdAppBackTagId = tagId;
    }

    public String getJDappBackTagID() {
        return jdAppBackTagId;
    }
}
