/*
 * Lists one star's calendar entries, chosen by the "extra_id" argument, as STAR_CALENDAR rows.
 * After a load, onDataLoaded scans the adapter. It inserts one STAR_HISTORY_CALENDAR divider
 * before the first entry whose time has already passed, unless a divider is already present.
 */
package com.velsania.yuwan.fragment;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.velsania.yuwan.bean.ContentBean;
import com.velsania.yuwan.config.YuwanApi;
import com.velsania.yuwan.model.ListModel;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.model.TemplateType;

import java.lang.reflect.Type;

public class StarCalendarFragment extends BaseListFragment<ContentBean> {
    @Override
    protected String getPageUrl() {
        Uri.Builder builder = Uri.parse(YuwanApi.STAR_CALENDAR).buildUpon();
        builder.appendQueryParameter("starId", getStringArgument("extra_id"));
        return builder.toString();
    }

    @Override
    protected Type getServerModelType() {
        return new TypeToken<ListModel<ContentBean>>() {}.getType();
    }

    @Override
    protected Model convert(ContentBean bean) {
        Model model = new Model.ModelBuilder()
                .contentBean(bean)
                .templateType(TemplateType.STAR_CALENDAR)
                .build();
        return model;
    }

    @Override
    protected void onDataLoaded() {
        // Index of the first past entry, or -1 when none is found. Because it is set only once, it
        // stays at the first match.
        int position = -1;
        boolean alreadyHave = false;
        for (int i = 0; i < adapter.getDataCount(); i++) {
            Model data = adapter.getDataItem(i);
            // Stops at an existing divider so that repeat loads do not add a second one.
            if (data.getTemplateType() == TemplateType.STAR_HISTORY_CALENDAR) {
                alreadyHave = true;
                break;
            }
            if (data.getTemplateType() == TemplateType.STAR_CALENDAR) {
                long current = System.currentTimeMillis();
                // The entry time is compared with System.currentTimeMillis, so it is read as epoch
                // milliseconds. With entries dated tomorrow, tomorrow and yesterday, the divider
                // goes in at index 2.
                if (current > data.getContentBean().detail.calendar.time) {
                    if (position == -1) {
                        position = i;
                    }
                }
            }
        }
        if (!alreadyHave && position != -1) {
            Model model = new Model.ModelBuilder()
                    .templateType(TemplateType.STAR_HISTORY_CALENDAR)
                    .build();
            adapter.insertData(position, model);
        }
    }
}
