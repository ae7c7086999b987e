package com.velsania.yuwan;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.velsania.yuwan.activity.ExchangeStoreActivity;
import com.velsania.yuwan.base.BaseRecyclerAdapter;
import com.velsania.yuwan.holder.StoreHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MallTest extends AppTestBase {
    void lay(RecyclerView rv, String what) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(341, View.MeasureSpec.EXACTLY));
        rv.layout(0,0,320,341);
        String spans = "";
        try {
            java.lang.reflect.Field fs = StaggeredGridLayoutManager.class.getDeclaredField("mSpans"); fs.setAccessible(true);
            Object[] sp = (Object[]) fs.get(rv.getLayoutManager());
            for (Object o : sp) { java.lang.reflect.Field fv = o.getClass().getDeclaredField("mViews"); fv.setAccessible(true); spans += " span=" + ((java.util.List) fv.get(o)).size(); }
        } catch (Exception e) { spans = e.toString(); }
        System.out.println("EXPL " + what + " children=" + rv.getChildCount() + spans);
    }
    @Test
    public void explore() throws Exception {
        awaitAppToken();
        ExchangeStoreActivity a = Robolectric.buildActivity(ExchangeStoreActivity.class).setup().get();
        settle(); settle();
        RecyclerView rv = a.findViewById(R.id.mRecyclerProduct);
        BaseRecyclerAdapter old = (BaseRecyclerAdapter) rv.getAdapter();
        java.lang.reflect.Field f = BaseRecyclerAdapter.class.getDeclaredField("mData"); f.setAccessible(true);
        java.util.List data = new java.util.ArrayList((java.util.List) f.get(old));
        lay(rv, "start");
        BaseRecyclerAdapter b = new BaseRecyclerAdapter(R.layout.list_item_home_store_goods, StoreHolder.class);
        b.setData(data.subList(0, 3));
        rv.setAdapter(b);
        lay(rv, "B swap");
        b = new BaseRecyclerAdapter(R.layout.list_item_home_store_goods, StoreHolder.class);
        b.setData(data.subList(3, 6));
        rv.setAdapter(b);
        lay(rv, "B swap2");
        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        lay(rv, "new lm");
        rv.setLayoutManager(new android.support.v7.widget.GridLayoutManager(a, 2));
        lay(rv, "grid lm");
    }
}
