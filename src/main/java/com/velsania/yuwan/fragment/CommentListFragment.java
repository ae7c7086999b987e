/*
 * Lists the newest comments for the content id given in the string argument "extra_id", with
 * paging handled by BaseListFragment. Each CommentBean is wrapped as a COMMENT_ITEM row. The
 * decoration overrides nothing, so rows get no extra offsets.
 */
package com.velsania.yuwan.fragment;

import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.bean.CommentBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;

import java.lang.reflect.Type;

public class CommentListFragment extends BaseListFragment<CommentBean> {

    @Override
    protected String getPageUrl() {
        // Unlike the bid list, the id here is read as a string argument.
        return YuwanApi.COMMENT_NEWCOMMENTS + "?contentId=" + getStringArgument("extra_id");
    }

    @Override
    protected Type getServerModelType() {
        return new TypeToken<ListModel<CommentBean>>() {
        }.getType();
    }

    @Override
    protected Model convert(CommentBean serverModel) {
        Model.ModelBuilder modelBuilder = new Model.ModelBuilder();
        modelBuilder.templateType(TemplateType.COMMENT_ITEM)
                .commentBean(serverModel);
        return modelBuilder.build();
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new CommentItemDecoration();
    }


    /**
     * With no overrides, this decoration adds no spacing between rows.
     */
    private class CommentItemDecoration extends RecyclerView.ItemDecoration {
    }
}
