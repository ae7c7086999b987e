package com.velsania.yuwan.fragment;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.bean.TaskBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;

import java.lang.reflect.Type;

/**
 * 任务列表: every task from TASK_TASKS as a TASK card (the same card ActivityFragment shows three
 * of).
 */
public class LaoTaskFragment extends BaseListFragment<TaskBean> {

    @Override
    protected String getPageUrl() {
        return YuwanApi.TASK_TASKS;
    }

    @Override
    protected Type getServerModelType() {
        return new TypeToken<ListModel<TaskBean>>() {
        }.getType();
    }

    @Override
    protected Model convert(TaskBean taskBean) {
        Model.ModelBuilder builder = new Model.ModelBuilder()
                .templateType(TemplateType.TASK)
                .taskBean(taskBean);
        // As in ActivityFragment: the task's content first, else its star wrapped in a
        // ContentBean, since the task card reads the content bean.
        if (taskBean.content != null) {
            builder.contentBean(taskBean.content);
        } else if (taskBean.star != null) {
            ContentBean bean = new ContentBean();
            bean.star = taskBean.star;
            builder.contentBean(bean);
        }
        return builder.build();
    }
}
