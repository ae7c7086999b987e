/*
 * Checks the launch path from the launcher intent. The onboarding screen shows the ad from the
 * server's ONBOARD group, counts down, and hands over to the home route. The main screen opens the
 * tab named by an extra and starts the guide only once. Time moves by advancing the main looper's
 * clock, so each countdown step is checked without real waiting.
 */
package com.velsania.yuwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velsania.yuwan.activity.OnboardActivity;
import com.velsania.yuwan.activity.TabHomeActivity;
import com.velsania.yuwan.config.GlobalConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Launch, onboarding ad, skip and the main screen with its tabs, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest extends AppTestBase {

    /**
     * Asserts that the launcher intent targets the onboarding screen before building it, so a
     * manifest change that moves the launcher fails here.
     */
    private OnboardActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(OnboardActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(OnboardActivity.class, launcher).setup().get();
    }

    @Test
    public void adCountsDownThenOpensTheMainScreen() {
        OnboardActivity a = launch();
        View adPage = a.findViewById(R.id.ad_page);
        idleUntil("the ad", () -> adPage.getVisibility() == View.VISIBLE);
        TextView count = a.findViewById(R.id.count_down);
        assertTrue(count.getText().toString().contains("3"));
        // One second on the looper moves the count from 3 to 2 and starts no screen yet. Three
        // more seconds end the countdown, start the home route and finish the ad screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(count.getText().toString().contains("2"));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent home = nextStarted();
        assertEquals("yuwan://home/", home.getDataString());
        assertTrue(a.isFinishing());
        assertEquals(TabHomeActivity.class.getName(),
                a.getPackageManager().resolveActivity(home, 0).activityInfo.name);
    }

    @Test
    public void skipLeavesAtOnceAndOnlyOnce() {
        OnboardActivity a = launch();
        idleUntil("the ad", () -> a.findViewById(R.id.ad_page).getVisibility() == View.VISIBLE);
        // Skip starts home at once. Four further seconds start nothing, so the countdown is
        // stopped rather than left to fire a second start.
        a.findViewById(R.id.skip_area).performClick();
        assertEquals("yuwan://home/", nextStarted().getDataString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull("the countdown no longer fires", nextStarted());
    }

    @Test
    public void noAdGoesStraightOn() {
        // Empties the ONBOARD group's entities on the server so no ad exists. The saved array is
        // put back in finally so later tests see the seed.
        JsonObject onboard = null;
        for (JsonElement g : server().store.array("groups")) {
            if ("ONBOARD".equals(g.getAsJsonObject().get("type").getAsString())) onboard = g.getAsJsonObject();
        }
        JsonArray saved = onboard.getAsJsonArray("entities");
        onboard.add("entities", new JsonArray());
        try {
            OnboardActivity a = launch();
            idleUntil("the main screen", () -> a.isFinishing());
            assertEquals("yuwan://home/", nextStarted().getDataString());
            assertEquals(View.GONE, a.findViewById(R.id.ad_page).getVisibility());
        } finally {
            onboard.add("entities", saved);
        }
    }

    @Test
    public void mainScreenOpensTheTabNamedByTheRouteAndShowsTheGuideOnce() {
        // The extra_tab value "me" selects the Me tab, whose account view then exists. The first
        // open also starts the guide route and sets the guide flag, so the second open starts no
        // guide.
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("yuwan://home/"));
        intent.putExtra("extra_tab", "me");
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class, intent).setup().get();
        settle();
        assertNotNull("the Me tab is shown", home.findViewById(R.id.account_detail));
        Intent guide = nextStarted();
        assertEquals("yuwan://guide", guide.getDataString());
        assertTrue(GlobalConfig.isKeyGuideShown());
        Robolectric.buildActivity(TabHomeActivity.class, intent).setup();
        settle();
        Intent again = nextStarted();
        assertTrue(again == null || !"yuwan://guide".equals(again.getDataString()));
    }
}
