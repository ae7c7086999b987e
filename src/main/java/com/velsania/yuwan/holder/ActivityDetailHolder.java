/*
 * Fills one list row from an ActivityItem: cover image, title and status text, after
 * BaseHolder.setData has run.
 */
package com.velsania.yuwan.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velsania.yuwan.R;
import com.velsania.yuwan.base.BaseHolder;
import com.velsania.yuwan.item.ActivityItem;
import com.velsania.yuwan.util.GlideUtil;

public class ActivityDetailHolder extends BaseHolder<ActivityItem> {
    @BindView(R.id.mImageCover)
    ImageView mImageCover;
    @BindView(R.id.mTextTitle)
    TextView mTextTitle;
    @BindView(R.id.mTextStatus)
    TextView mTextStatus;

    public ActivityDetailHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(ActivityItem data, int position) {
        super.setData(data, position);
        // cover holds an integer resource id as text; parseInt converts it for loadResCover and
        // throws NumberFormatException if it is not a plain integer.
        GlideUtil.loadResCover(Integer.parseInt(data.cover), mImageCover);
        mTextTitle.setText(data.title);
        mTextStatus.setText(data.status);
    }
}
