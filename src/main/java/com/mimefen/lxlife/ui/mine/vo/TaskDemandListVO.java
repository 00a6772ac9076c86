/*
 * Wraps a list of TaskDemandDataVO entries under the name demands.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskDemandListVO implements Serializable {
    /**
     * Starts empty rather than null, though setDemands accepts null.
     */
    public List<TaskDemandDataVO> demands = new ArrayList<>();

    public List<TaskDemandDataVO> getDemands() {
        return demands;
    }

    public void setDemands(List<TaskDemandDataVO> demands) {
        this.demands = demands;
    }
}
