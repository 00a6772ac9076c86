package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

/**
 * 开始助力的结果: deleted = the free order is already full; money and tasks go on to the task choice.
 */
public class HelpBoostResultVO implements Serializable {

    public Boolean deleted;
    public String money;
    public String tasks;

    public Boolean getDeleted() {
        return deleted;
    }

    public String getMoney() {
        return money;
    }

    public String getTasks() {
        return tasks;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setTasks(String tasks) {
        this.tasks = tasks;
    }
}
