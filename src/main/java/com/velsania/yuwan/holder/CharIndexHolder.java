/*
 * Shows one index letter in an index bar and reports taps on it. setData sets the text, the
 * selected state and whether the letter can be tapped; a tap marks the letter selected and posts a
 * CharIndexClickEvent with the row position to the default EventBus.
 */
package com.velsania.yuwan.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsania.yuwan.R;
import com.velsania.yuwan.base.BaseHolder;
import com.velsania.yuwan.event.CharIndexClickEvent;
import com.velsania.yuwan.net.bean.CharIndex;

import org.greenrobot.eventbus.EventBus;

public class CharIndexHolder extends BaseHolder<CharIndex> {

    @BindView(R.id.mTextIndex)
    TextView mTextIndex;

    public CharIndexHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void setData(CharIndex data, int position) {
        super.setData(data, position);
        mTextIndex.setText(data.getIndex());
        mTextIndex.setSelected(data.isSelect());
        // Letters with no matching data are greyed and disabled, so Android delivers no click for
        // them and btnClick cannot fire.
        if (data.isHasData()) {
            mTextIndex.setTextColor(mContext.getResources().getColor(R.color.sle_index_text));
            mTextIndex.setEnabled(true);
        } else {
            mTextIndex.setTextColor(mContext.getResources().getColor(R.color.md_grey_300));
            mTextIndex.setEnabled(false);
        }
    }

    @OnClick(R.id.mTextIndex)
    void btnClick(View view) {
        mTextIndex.setSelected(true);
        EventBus.getDefault().post(new CharIndexClickEvent(mPosition));
    }
}
