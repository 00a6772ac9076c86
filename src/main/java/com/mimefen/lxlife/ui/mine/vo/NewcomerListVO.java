/*
 * Wraps a single list of NewcomerDataVO entries, with no paging fields.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewcomerListVO implements Serializable {

    /**
     * Starts empty, so iteration is safe until setTasks stores null here.
     */
    public List<NewcomerDataVO> tasks = new ArrayList<>();

    public List<NewcomerDataVO> getTasks() {
        return tasks;
    }

    public void setTasks(List<NewcomerDataVO> tasks) {
        this.tasks = tasks;
    }
}
