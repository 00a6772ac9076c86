// Stand-in for the Alibaba Baichuan SDK's Taobao session, which no registry serves: the two fields the app reads.
package com.ali.auth.third.core.model;

public class Session {

    public String nick;
    public String topAccessToken;
}
