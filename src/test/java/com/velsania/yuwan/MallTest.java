package com.velsania.yuwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.velsania.yuwan.activity.TabHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MallTest extends AppTestBase {
    @Test
    public void explore() {
        awaitAppToken();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("yuwan://home/"));
        intent.putExtra("extra_tab", "activity");
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class, intent).setup().get();
        settle(); settle();
        RecyclerView rv = home.findViewById(R.id.mRecyclerView);
        System.out.println("EXPL count=" + rv.getAdapter().getItemCount() + " children=" + rv.getChildCount() + " h=" + rv.getHeight());
        for (int i = 0; i < rv.getChildCount(); i++) System.out.println("EXPL child " + rv.getChildAt(i).getTop() + " " + rv.getChildAt(i).getHeight());
    }
}
