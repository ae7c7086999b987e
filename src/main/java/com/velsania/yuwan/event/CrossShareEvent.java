/*
 * Pairs a ContentBean with a TaskBean in one mutable object. Either one can be replaced through
 * its setter after construction. toString prints both through their own toString, showing "null"
 * for an unset one.
 */
package com.velsania.yuwan.event;

import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.bean.TaskBean;

public class CrossShareEvent {

    private ContentBean contentBean;

    private TaskBean taskBean;

    public CrossShareEvent(ContentBean contentBean, TaskBean taskBean) {
        this.contentBean = contentBean;
        this.taskBean = taskBean;
    }

    public ContentBean getContentBean() {
        return contentBean;
    }

    public void setContentBean(ContentBean contentBean) {
        this.contentBean = contentBean;
    }

    public TaskBean getTaskBean() {
        return taskBean;
    }

    public void setTaskBean(TaskBean taskBean) {
        this.taskBean = taskBean;
    }

    @Override
    public String toString() {
        return "CrossShareEvent{" +
                "contentBean=" + contentBean +
                ", taskBean=" + taskBean +
                '}';
    }
}
