/*
 * Exercises article, movie, book, calendar and album details, the comment list, likes, sharing and
 * share-to-earn task cards, each opened from its route URI. The tests check what the screens show
 * and also what the in-process API server's store holds, reading and sometimes editing that store
 * directly. Every test first waits for the app token. Tests that need a user sign in a fresh one
 * from newUser, so the per-user counts they check start from nothing. Starts the app records are
 * read with nextStarted; where a test needs the started screen, it builds it by hand.
 */
package com.velsania.yuwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.velsania.yuwan.activity.CommentListActivity;
import com.velsania.yuwan.activity.DetailActivity;
import com.velsania.yuwan.activity.DetailActivityNew;
import com.velsania.yuwan.fragment.ActivityFragment;
import com.velsania.yuwan.server.Store;
import com.velsania.yuwan.share.ShareActivity;
import com.velsania.yuwan.wxapi.WXEntryActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Content details, comments, likes, sharing and share tasks, from their routes on. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest extends AppTestBase {

    @Before
    public void appStarted() throws Exception {
        // The token has to be saved before any screen makes a request.
        awaitAppToken();
        // ButterKnife ignores clicks until a main-looper post re-enables them; a looper reset between
        // tests can drop that post
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A tap, and the frame after it (ButterKnife takes one tap a frame). */
    // ---- helpers ----

    private static Store.User newUser() {
        // A store user with a fresh id, so its phone and nick differ from every other user's; for
        // id 1234 the phone is "13900001234". It is put in the store before signIn, which fetches
        // the profile by that id.
        Store.User u = new Store.User();
        u.id = server().store.nextId();
        u.telephone = "1390000" + u.id;
        u.nick = "读者" + u.id;
        server().store.users.put(u.id, u);
        return signIn(u);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Class<T> cls, String route) {
        // Asserts that the manifest maps the route to the expected class, then builds that class
        // directly, since Robolectric does not launch activities from intents; setup() takes it
        // through create, start and resume.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(route));
        assertEquals(cls.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static DetailActivityNew openArticle(int id) {
        DetailActivityNew a = open(DetailActivityNew.class, "yuwan://detail/article/" + id);
        // Counts as ready once the comment count is no longer "0"; an article without comments
        // would time out here after about 10 s.
        idleUntil("comments of " + id, () -> !text(a, R.id.mTextCommonCount).equals("0"));
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void clearStarted() {
        while (nextStarted() != null) ;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d;
    }

    private static void typeAndPublish(String comment) {
        Dialog d = dialog();
        ((TextView) d.findViewById(R.id.content)).setText(comment);
        click(d.findViewById(R.id.publish));
    }

    private static int commentsOf(int contentId, int userId) {
        int n = 0;
        // Counts comments and replies alike, since both sit in the store's comments array.
        for (int i = 0; i < server().store.array("comments").size(); i++) {
            JsonObject c = server().store.array("comments").get(i).getAsJsonObject();
            if (c.get("contentId").getAsInt() == contentId && c.get("userId").getAsInt() == userId) n++;
        }
        return n;
    }

    private static JsonArray contentList(String key, int contentId) {
        JsonObject o = server().store.data.getAsJsonObject(key);
        // Creates an empty list for content that has none yet, and returns the store's own array,
        // so ids a test adds or removes change what the server sees.
        if (!o.has("" + contentId)) o.add("" + contentId, new JsonArray());
        return o.getAsJsonArray("" + contentId);
    }

    private static View row(RecyclerView list, int position) {
        // The row must be bound: findViewHolderForAdapterPosition gives null for a row that is not
        // laid out, and this line then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView commentList(CommentListActivity a) {
        RecyclerView list = a.findViewById(R.id.mRecyclerReply);
        // The rows arrive through the adapter first; settle then lets layout bind them, so row()
        // can find their holders.
        idleUntil("comment rows", () -> list.getAdapter().getItemCount() > 0);
        settle();
        return list;
    }

    // ---- read an article ----

    @Test
    @Config(qualifiers = "h2400dp")
    public void articleShowsItsBlocksCountsCommentsAndIncome() {
        // The h2400dp screen is tall enough to lay out all eight rows at once, down to the comment
        // footer, so row() can reach each of them.
        DetailActivityNew a = openArticle(1);
        RecyclerView blocks = a.findViewById(R.id.recylcler_view);
        // title + TEXT, IMAGE, TEXT, VIDEO, MUSIC, HTML + the comment footer
        assertEquals(8, blocks.getAdapter().getItemCount());
        assertEquals("林晓雨新专辑发布会现场", ((TextView) row(blocks, 0).findViewById(R.id.title)).getText().toString());
        assertEquals("专辑预售页", ((TextView) row(blocks, 6).findViewById(R.id.html)).getText().toString());
        // The shown like count must equal the store's likes for article 1, including any that
        // earlier tests added.
        assertEquals("" + contentList("contentLikes", 1).size(), text(a, R.id.mTextLikeCount));
        assertEquals("14", text(a, R.id.mTextCommonCount));
        RecyclerView comments = row(blocks, 7).findViewById(R.id.comment_area);
        // The footer shows 10 of the 14 comments; scrolling to it loads the next page, after which
        // it holds 12.
        assertEquals(10, comments.getAdapter().getItemCount());
        blocks.smoothScrollToPosition(7);
        idleUntil("comment page 2", () -> comments.getAdapter().getItemCount() == 12);
        assertEquals(View.VISIBLE, a.findViewById(R.id.simple_toolbar_income).getVisibility());
        assertTrue(text(a, R.id.simple_toolbar_income).contains("5"));
    }

    @Test
    public void unknownArticleSaysLoadFailed() {
        // Article 999 is absent from the store, so the detail request fails.
        DetailActivityNew a = open(DetailActivityNew.class, "yuwan://detail/article/999");
        idleUntil("failure toast", () -> toast() != null);
        assertEquals(a.getString(R.string.detail_toast_getinfo_failed), toast());
        idleUntil("share status", () -> a.findViewById(R.id.simple_toolbar_right).isEnabled());
        // Even for a failed article the share button ends up enabled, while the income badge stays
        // hidden.
        assertEquals("no income badge", View.GONE, a.findViewById(R.id.simple_toolbar_income).getVisibility());
    }

    // ---- like an article ----

    @Test
    public void likeNeedsLoginThenCountsOnce() {
        DetailActivityNew guest = openArticle(2);
        clearStarted();
        // A guest's tap starts the login route instead of sending a like.
        click(guest.findViewById(R.id.btnLike));
        assertEquals("yuwan://user/login", nextStarted().getDataString());

        // The second visit opens the same article as a fresh signed-in user, whose like has not
        // been counted yet.
        Store.User u = newUser();
        DetailActivityNew a = openArticle(2);
        int before = Integer.parseInt(text(a, R.id.mTextLikeCount));
        click(a.findViewById(R.id.btnLike));
        // The count text turns selected once the like is done.
        idleUntil("like", () -> a.findViewById(R.id.mTextLikeCount).isSelected());
        assertEquals("" + (before + 1), text(a, R.id.mTextLikeCount));
        JsonArray likes = contentList("contentLikes", 2);
        assertTrue(likes.contains(new JsonPrimitive(u.id)));
        // a liked article sends no second like (the server would take it again if it came)
        likes.remove(new JsonPrimitive(u.id));
        // With the id removed from the store, a second request would show up as the id coming
        // back.
        click(a.findViewById(R.id.btnLike));
        settle();
        assertFalse(likes.contains(new JsonPrimitive(u.id)));
        assertEquals("" + (before + 1), text(a, R.id.mTextLikeCount));
    }

    // ---- comment on an article ----

    @Test
    public void commentIsPostedAndTheListReloaded() {
        Store.User u = newUser();
        DetailActivityNew a = openArticle(2);
        int before = Integer.parseInt(text(a, R.id.mTextCommonCount));
        click(a.findViewById(R.id.btnAddComment));
        // Spaces around a non-blank comment do not stop it; the shown count then reloads to one
        // more than before.
        typeAndPublish("  说得真好  ");
        idleUntil("reload", () -> text(a, R.id.mTextCommonCount).equals("" + (before + 1)));
        assertEquals("评论成功", toast());
        assertEquals(1, commentsOf(2, u.id));
    }

    @Test
    public void commentBoxCountsTo1500AndWarnsThere() {
        newUser();
        DetailActivityNew a = openArticle(2);
        click(a.findViewById(R.id.btnAddComment));
        Dialog d = dialog();
        TextView box = d.findViewById(R.id.content);
        // The hint counts typed characters against the 1500 limit: two characters give "2/1500",
        // and no warning appears yet.
        box.setText("你好");
        assertEquals("2/1500", ((TextView) d.findViewById(R.id.mTextHint)).getText().toString());
        assertNull(toast());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 1500; i++) sb.append('字');
        // At exactly 1500 characters the counter reads "1500/1500" and the limit warning appears.
        box.setText(sb);
        assertEquals("1500/1500", ((TextView) d.findViewById(R.id.mTextHint)).getText().toString());
        assertEquals("评论字数不能超过1500", toast());
    }

    // ---- all comments ----

    @Test
    public void allCommentsPageInAndGuestsAreSentToLogin() {
        CommentListActivity a = open(CommentListActivity.class, "yuwan://comments/1");
        RecyclerView list = commentList(a);
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        // Scrolling to the end loads the second page, up to 12 rows; a further scroll leaves 12,
        // as nothing more comes.
        idleUntil("page 2", () -> list.getAdapter().getItemCount() == 12);
        list.scrollBy(0, 100000);
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
        clearStarted();
        // As a guest, the comment button starts the login route.
        click(a.findViewById(R.id.mTextComment));
        assertEquals("yuwan://user/login", nextStarted().getDataString());
    }

    @Test
    public void commentFromTheListAndAnEmptyOneIsRefused() {
        Store.User u = newUser();
        CommentListActivity a = open(CommentListActivity.class, "yuwan://comments/2");
        RecyclerView list = commentList(a);
        click(a.findViewById(R.id.mTextComment));
        // A comment of spaces only is refused with a toast, and nothing reaches the store.
        typeAndPublish("   ");
        idleUntil("refusal", () -> "评论内容不能为空".equals(toast()));
        assertEquals(0, commentsOf(2, u.id));
        click(a.findViewById(R.id.mTextComment));
        typeAndPublish("第一条");
        idleUntil("posted", () -> "评论成功".equals(toast()));
        // After posting, the list reloads to 3 rows with the new comment in the first row.
        idleUntil("reloaded", () -> list.getAdapter().getItemCount() == 3);
        settle();
        assertEquals("第一条", ((TextView) row(list, 0).findViewById(R.id.content)).getText().toString());
    }

    // ---- reply to / like a comment, expand replies ----

    @Test
    public void likeAndReplyToAComment() {
        Store.User u = newUser();
        CommentListActivity a = open(CommentListActivity.class, "yuwan://comments/2");
        RecyclerView list = commentList(a);
        View first = row(list, 0);
        TextView likes = first.findViewById(R.id.mTextLikeCount);
        int before = Integer.parseInt(likes.getText().toString());
        // Liking a comment raises its count by one and shows a toast; the toasts are then reset so
        // that the second tap can be shown to send nothing.
        click(first.findViewById(R.id.mRelateLike));
        idleUntil("like", () -> "点赞成功".equals(toast()));
        assertEquals("" + (before + 1), likes.getText().toString());
        ShadowToast.reset();
        click(first.findViewById(R.id.mRelateLike));
        settle();
        assertNull("a liked comment sends nothing", toast());

        // The reply appears in the row's nested list as the user's nick followed by ":同意".
        click(first.findViewById(R.id.mRelateComment));
        typeAndPublish("同意");
        RecyclerView replies = first.findViewById(R.id.mRecyclerReply);
        idleUntil("reply shown", () -> replies.getVisibility() == View.VISIBLE && replies.getAdapter().getItemCount() == 1);
        settle();
        TextView reply = row(replies, 0).findViewById(R.id.mTextCommentReply);
        assertTrue(reply.getText().toString().startsWith(u.nick) && reply.getText().toString().endsWith(":同意"));

        // a reply to a reply stays in the same thread, which reloads
        click(reply);
        typeAndPublish("再同意");
        idleUntil("thread reloaded", () -> replies.getAdapter().getItemCount() == 2);
        // Both replies are stored as comments by this user on content 2, which is why commentsOf
        // counts 2.
        assertEquals(2, commentsOf(2, u.id));

        // a new comment takes over the first row, which had replies; a reply to it shows there too
        click(a.findViewById(R.id.mTextComment));
        typeAndPublish("新的一条");
        idleUntil("new first row", () -> ((TextView) row(list, 0).findViewById(R.id.content)).getText().toString().equals("新的一条"));
        settle();
        View reused = row(list, 0);
        RecyclerView newReplies = reused.findViewById(R.id.mRecyclerReply);
        // The reused row starts with its replies list hidden, since the new comment has no replies
        // yet.
        assertEquals(View.GONE, newReplies.getVisibility());
        click(reused.findViewById(R.id.mRelateComment));
        typeAndPublish("回复");
        idleUntil("reply in the reused row", () -> newReplies.getVisibility() == View.VISIBLE && newReplies.getAdapter().getItemCount() == 1);
    }

    // ---- movie / TV detail and play ----

    @Test
    public void movieShowsCastPlaysAndOpensItsPhotos() {
        DetailActivity a = open(DetailActivity.class, "yuwan://detail/movie/4");
        idleUntil("movie", () -> text(a, R.id.title).equals("无声的告白"));
        assertEquals("韩松", text(a, R.id.director));
        assertEquals(3, ((ViewGroup) a.findViewById(R.id.actors)).getChildCount());
        clearStarted();
        // Tapping the cover starts the web route with the play URL and passes the movie id as
        // extra_id.
        click(a.findViewById(R.id.cover_area));
        Intent play = nextStarted();
        assertEquals("yuwan://web?url=http://movie.app-site.example/play/4", play.getDataString());
        assertEquals(4, play.getIntExtra("extra_id", 0));
        // The first photo on the right starts the album route with both photos and the URL of the
        // photo tapped.
        click(((ViewGroup) a.findViewById(R.id.album_right)).getChildAt(0));
        Intent album = nextStarted();
        assertEquals("yuwan://detail/album/", album.getDataString());
        assertEquals(2, ((java.util.List<?>) album.getSerializableExtra("extra_images")).size());
        assertEquals("http://image.cdn.example/movie/4/photo2.png", album.getStringExtra("extra_image_url"));

        // A TV show opens through the same activity by its own route.
        DetailActivity tv = open(DetailActivity.class, "yuwan://detail/tv/3");
        idleUntil("tv", () -> text(tv, R.id.title).equals("星河往事"));
    }

    @Test
    public void movieWithoutUrlDoesNotPlay() {
        JsonObject movie = server().store.array("contents").get(20).getAsJsonObject()
                .getAsJsonObject("detail").getAsJsonObject("movie");
        // Checking the name makes sure index 20 still holds the movie that route 21 opens.
        assertEquals("南方的雨", movie.get("name").getAsString());
        JsonObject saved = movie.deepCopy();
        movie.remove("url");
        try {
            DetailActivity a = open(DetailActivity.class, "yuwan://detail/movie/21");
            idleUntil("movie", () -> text(a, R.id.title).equals("南方的雨"));
            // Without a url the play button is hidden, and a tap on the cover starts nothing.
            assertEquals(View.INVISIBLE, a.findViewById(R.id.play_button).getVisibility());
            clearStarted();
            click(a.findViewById(R.id.cover_area));
            assertNull(nextStarted());
        } finally {
            // The url is put back in finally, because the store is shared by every test in the
            // JVM.
            movie.add("url", saved.get("url"));
        }
    }

    // ---- book and its stars ----

    @Test
    public void bookFollowsItsStarAndReportsAFailure() {
        Store.User u = newUser();
        DetailActivity a = open(DetailActivity.class, "yuwan://detail/book/5");
        // The follow button exists only after the book's stars have loaded.
        idleUntil("stars", () -> a.findViewById(R.id.follow_button) != null);
        TextView follow = a.findViewById(R.id.follow_button);
        assertFalse(follow.isSelected());
        click(follow);
        // Following selects the button, relabels it and adds a STAR subscription to star 1 in the
        // store.
        idleUntil("followed", follow::isSelected);
        assertEquals(a.getString(R.string.followed), follow.getText().toString());
        assertTrue(follows(u, 1));

        // An unknown session makes the next request fail: the failure toast appears, the button
        // stays selected and the store still holds the follow.
        com.velsania.yuwan.config.GlobalConfig.saveAuth("expired-session");
        click(follow);
        idleUntil("failure", () -> toast() != null);
        assertEquals(a.getString(R.string.star_toast_follow_failed), toast());
        assertTrue(follow.isSelected());
        assertTrue(follows(u, 1));
    }

    private static boolean follows(Store.User u, int starId) {
        for (int i = 0; i < server().store.array("subscriptions").size(); i++) {
            JsonObject o = server().store.array("subscriptions").get(i).getAsJsonObject();
            // Matches by user id, type "STAR" and target id together.
            if (o.get("userId").getAsInt() == u.id && o.get("type").getAsString().equals("STAR")
                    && o.get("targetId").getAsInt() == starId) return true;
        }
        return false;
    }

    // ---- tracking-calendar event ----

    @Test
    public void calendarGuestAvatarOpensTheStar() {
        DetailActivity a = open(DetailActivity.class, "yuwan://detail/calendar/6");
        ViewGroup guests = a.findViewById(R.id.guests);
        // Waits for more than one child so that child 1 exists.
        idleUntil("guests", () -> guests.getChildCount() > 1);
        clearStarted();
        click(guests.getChildAt(1).findViewById(R.id.avatar));
        // peekNextStartedActivity waits without removing the start, so nextStarted can still read
        // it.
        idleUntil("star page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("yuwan://star/3", nextStarted().getDataString());
    }

    // ---- album and save a photo ----

    @Test
    public void albumSwipesAndSavesTheShownPhoto() {
        DetailActivity a = open(DetailActivity.class, "yuwan://detail/album/1");
        ViewPager pager = a.findViewById(R.id.view_pager);
        // The indicator reads position over count, counting from 1: "1/3" at first, "2/3" after
        // moving to item 1.
        idleUntil("album", () -> text(a, R.id.indicator).equals("1/3"));
        pager.setCurrentItem(1);
        assertEquals("2/3", text(a, R.id.indicator));
        // the photo the app loaded from the image host is saved to the gallery
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView cover = pager.getChildAt(i).findViewById(R.id.cover);
            idleUntil("photo " + i, () -> cover.getDrawable() != null);
        }
        // Saving ends in a success toast and at least one file in the public pictures folder under
        // "yuwan".
        click(a.findViewById(R.id.download_button));
        idleUntil("save result", () -> toast() != null);
        assertEquals(a.getString(R.string.toast_save_success), toast());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "yuwan");
        assertTrue(dir.list().length > 0);
    }

    // ---- share content ----

    private static ShareActivity shareFrom(DetailActivityNew a) {
        // Clears earlier starts so the next one read is the share screen.
        clearStarted();
        click(a.findViewById(R.id.simple_toolbar_right));
        Intent share = nextStarted();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The app only records the start, so the share screen is built here from that intent, and
        // it shows the dialog of share targets.
        return Robolectric.buildActivity(ShareActivity.class, share).setup().get();
    }

    private static void weChatAnswers(int errCode) {
        // Builds the response the share SDK would send with this error code and passes it to the
        // app's callback activity.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
    }

    @Test
    public void sharingAnArticleEarnsOnceWhenWeChatReportsSuccess() {
        Store.User u = newUser();
        DetailActivityNew a = openArticle(2);
        // The badge marks that sharing this article still pays a reward.
        idleUntil("income badge", () -> a.findViewById(R.id.simple_toolbar_income).getVisibility() == View.VISIBLE);
        ShareActivity s = shareFrom(a);
        assertEquals("http://www.share-site.example/detail/article.html?id=2&token=", s.getIntent().getStringExtra("extra_url"));
        // This target toasts that it is not available, and the share screen finishes.
        click(dialog().findViewById(R.id.share_weixin));
        assertEquals(s.getString(R.string.toast_weixin_notavailable), toast());
        assertTrue(s.isFinishing());

        // A success answer credits 5 to the user, hides the badge and puts a SHARE_INCOME entry
        // first in the user's flow.
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        idleUntil("reward", () -> u.balance == 5);
        assertEquals(View.GONE, a.findViewById(R.id.simple_toolbar_income).getVisibility());
        assertEquals("SHARE_INCOME", u.flow.get(0).get("orderType").getAsString());
        // A second success answer pays nothing more.
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        settle();
        assertEquals("the reward is paid once", 5, u.balance);
    }

    @Test
    public void failedSharesAreReportedAndEarnNothing() {
        Store.User u = newUser();
        DetailActivityNew a = openArticle(1);
        shareFrom(a);
        click(dialog().findViewById(R.id.share_qq));
        assertEquals(a.getString(R.string.toast_qq_notavailable), toast());
        ShareActivity s = shareFrom(a);
        // This target fails outright with the share-failed toast and closes the share screen.
        click(dialog().findViewById(R.id.share_weibo));
        assertEquals(a.getString(R.string.toast_share_failed), toast());
        assertTrue(s.isFinishing());
        ShadowToast.reset();
        // A cancelled share shows no toast and an error shows the failure toast; neither of them
        // pays anything.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertNull(toast());
        weChatAnswers(BaseResp.ErrCode.ERR_COMM);
        assertEquals(a.getString(R.string.toast_share_failed), toast());
        settle();
        assertEquals(0, u.balance);
    }

    // ---- share-to-earn tasks ----

    @Test
    public void taskCardsShowShareStateAndShare() {
        Store.User u = newUser();
        // Marks the user as having already shared content 2 before the cards load.
        contentList("contentShares", 2).add(u.id);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        // The app theme is set before the fragment inflates its views; commitNow adds the fragment
        // at once instead of on a later looper turn.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ActivityFragment()).commitNow();
        ViewGroup cards = host.findViewById(R.id.lao_container);
        idleUntil("task cards", () -> cards.getChildCount() == 3);
        View shared = cards.getChildAt(0);
        View open = cards.getChildAt(1);
        assertEquals("专访陈一鸣：演戏是一场修行", ((TextView) shared.findViewById(R.id.title)).getText().toString());
        // A shared card shows the earned title and hides its coin, while an open card shows its
        // reward as "5.00".
        assertEquals("已获得分享奖励", ((TextView) shared.findViewById(R.id.share_earning_title)).getText().toString());
        assertEquals(View.INVISIBLE, shared.findViewById(R.id.coin).getVisibility());
        assertEquals("5.00", ((TextView) open.findViewById(R.id.share_earning)).getText().toString());
        clearStarted();
        // The share button starts the share screen with content 1's share URL; the cover opens
        // that article's route.
        click(open.findViewById(R.id.share_button));
        assertEquals("http://www.share-site.example/detail/article.html?id=1&token=", nextStarted().getStringExtra("extra_url"));
        click(open.findViewById(R.id.cover_area));
        assertEquals("yuwan://detail/article/1", nextStarted().getDataString());
    }
}
