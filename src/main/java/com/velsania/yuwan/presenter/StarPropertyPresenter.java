/*
 * Fills a LinearLayout with a star's profile properties, one inflated row per property. bind reads
 * the star through the model's content bean and does nothing if any link in that chain is null. It
 * then clears the container and adds the rows. buildPropertyList collects label/value pairs for
 * alias, career, constellation and agency in that fixed order and skips any field that is empty.
 * Each row shows the label and value as one string with the label part colored gray.
 */
package com.velsania.yuwan.presenter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.bean.Star;
import com.velsania.yuwan.model.Model;
import com.velsania.yuwan.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class StarPropertyPresenter extends BasePresenter {

    @Override
    protected void bind(Model model) {
        if (model.getContentBean() != null
                && model.getContentBean().star != null
                && model.getContentBean().star.star != null) {
            LinearLayout container = (LinearLayout) view();
            // Clearing first makes a rebind replace the rows; without it a reused container would
            // keep the previous star's rows under the new ones.
            container.removeAllViews();

            Star star = model.getContentBean().star.star;
            List<Pair<String, String>> propertyList = buildPropertyList(star);
            for (Pair<String, String> property : propertyList) {
                View view = ViewUtil.inflate(container, R.layout.list_subitem_star_property);
                TextView value = (TextView) view.findViewById(R.id.value);

                // 左侧属性名显示为灰色
                SpannableString ss = new SpannableString(property.first + property.second);
                // The span covers exactly the label characters. For example, with a 3-character
                // label and the value "Actor", indices 0 to 3 are gray and the value keeps the
                // default color.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#737373")),
                        0, property.first.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                value.setText(ss);
                container.addView(view);
            }
        }
    }

    /**
     * Returns an empty list when all four fields are null or empty, which leaves the container
     * blank.
     */
    private List<Pair<String, String>> buildPropertyList(Star star) {
        List<Pair<String, String>> list = new ArrayList<>();
        if (!TextUtils.isEmpty(star.alias)) {
            list.add(new Pair<>(context().getString(R.string.star_property_nick), star.alias));
        }

        if (!TextUtils.isEmpty(star.career)) {
            list.add(new Pair<>(context().getString(R.string.star_property_career), star.career));
        }

        if (!TextUtils.isEmpty(star.constellation)) {
            list.add(new Pair<>(context().getString(R.string.star_property_constellation), star.constellation));
        }

        if (!TextUtils.isEmpty(star.agency)) {
            list.add(new Pair<>(context().getString(R.string.star_property_talentagency), star.agency));
        }
        return list;
    }
}
