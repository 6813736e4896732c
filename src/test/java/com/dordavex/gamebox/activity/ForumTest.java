package com.dordavex.gamebox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavex.gamebox.MyApplication;
import com.dordavex.gamebox.StandIn;
import com.dordavex.gamebox.data.UserInfo;
import com.dordavex.gameinfo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    static void logIn(String name) {
        UserInfo user = new UserInfo();
        user.uid = name;
        user.username = name;
        MyApplication.getInstance().setUserInfo(user);
    }

    static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    private static ArticleDetailActivity openArticle(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class);
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent.putExtra("article_id", id)).setup().get();
    }

    private static int replies(ArticleDetailActivity article) {
        return ((ListView) article.findViewById(R.id.lv)).getAdapter().getCount();
    }

    private static String started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void articleListShowsItsCategoryAndOpensAnArticle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleListActivity.class)
                .putExtra("category_id", 1).putExtra("category_name", "游戏讨论");
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class, intent).setup().get();
        StandIn.idleUntil(() -> list.articleList.size() == 2);
        assertEquals("游戏讨论", list.getSupportActionBar().getTitle());
        list.listView.performItemClick(null, 1, 0);
        assertEquals(2, shadowOf(list).getNextStartedActivity().getIntExtra("article_id", -1));
    }

    @Test
    public void articleShowsRepliesAndPostedReplyAppearsAfterRefresh() throws Exception {
        logIn("tester");
        ArticleDetailActivity article = openArticle(1);
        StandIn.idleUntil(() -> replies(article) == 1);
        assertEquals("龙城传说哪个职业最强？", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());

        shadowOf(article).clickMenuItem(R.id.action_reply);
        Intent open = shadowOf(article).getNextStartedActivity();
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, open).setup().get();
        ((EditText) reply.findViewById(R.id.et_content)).setText("战士也不错");
        reply.findViewById(R.id.btn_submit).performClick();
        StandIn.idleUntil(() -> replies(article) == 2);
        assertTrue(reply.isFinishing());
        assertEquals("评论成功", lastToast());
    }

    @Test
    public void replyingLoggedOutOpensLoginAndWithoutArticleShowsMessage() {
        ArticleDetailActivity article = openArticle(1);
        shadowOf(article).clickMenuItem(R.id.action_reply);
        assertEquals(LoginActivity.class.getName(), started(article));

        ArticleDetailActivity none = Robolectric.buildActivity(ArticleDetailActivity.class).setup().get();
        shadowOf(none).clickMenuItem(R.id.action_reply);
        assertEquals("文章不存在", lastToast());
    }

    @Test
    public void searchFindsArticleAndUnknownWordShowsMessage() throws Exception {
        SearchForumActivity search = Robolectric.buildActivity(SearchForumActivity.class).setup().get();
        search.searchInput.setText("龙城");
        search.findViewById(R.id.btn_search).performClick();
        StandIn.idleUntil(() -> search.articles.size() == 1);
        ((ListView) search.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        assertEquals(1, shadowOf(search).getNextStartedActivity().getIntExtra("article_id", -1));

        search.searchInput.setText("没有这个词");
        search.findViewById(R.id.btn_search).performClick();
        StandIn.idleUntil(() -> search.articles.isEmpty());
        assertEquals("搜索不到相关文章", lastToast());
    }
}
