// Stand-in for the Alibaba Baichuan SDK's affiliate (taoke) parameters, which no registry serves: keeps what it is given.
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {

    /** The affiliate id (first constructor argument, or setPid). */
    public String pid;
    /** The other two constructor arguments, kept as given. */
    public String param2;
    public String param3;

    public AlibcTaokeParams(String pid, String param2, String param3) {
        this.pid = pid;
        this.param2 = param2;
        this.param3 = param3;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
