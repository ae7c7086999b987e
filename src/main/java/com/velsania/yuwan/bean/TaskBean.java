/*
 * Combines a task with its content and star records and a share flag, exposing each through public
 * fields and accessors.
 */
package com.velsania.yuwan.bean;

import java.io.Serializable;

public class TaskBean implements Serializable {
    public Task task;
    public ContentBean content;
    public StarBean star;
    /**
     * Set false explicitly, the same as the primitive default; isShare and setShare read and write
     * it directly.
     */
    public boolean share = false; //状态 业务判断参数

    public Task getTask() {
        return task;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public StarBean getStar() {
        return star;
    }

    public void setStar(StarBean star) {
        this.star = star;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    @Override
    public String toString() {
        // Nests the toString output of Task, ContentBean and StarBean, so one call prints the
        // whole tree; a null member prints as null. ContentBean prints its own star too, so a star
        // can appear twice.
        return "TaskBean{" +
                "task=" + task +
                ", content=" + content +
                ", star=" + star +
                ", share=" + share +
                '}';
    }
}
