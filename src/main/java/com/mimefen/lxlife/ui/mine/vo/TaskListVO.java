/*
 * Wraps the TaskDataVO entries in a single tasks list.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskListVO implements Serializable {
    /**
     * Empty by default; setTasks stores the given list itself rather than a copy.
     */
    public List<TaskDataVO> tasks = new ArrayList<>();

    public List<TaskDataVO> getTasks() {
        return tasks;
    }

    public void setTasks(List<TaskDataVO> tasks) {
        this.tasks = tasks;
    }
}
