/*
 * Exercises the content screens (knowledge articles and the book, messages, doctors' cares and
 * user activities) under Robolectric, and also tests the parser for a care answer. The click
 * helpers drain the main looper after acting, so click handlers and posted work finish before the
 * next assertion. Lists are reached through their pull-to-refresh wrappers. Results from child
 * screens are handed back with receiveResult, using the intent kept before next, and main-menu
 * badges are read again after a pause and resume.
 */
package com.valtenex.rmd.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valtenex.rmd.AppTestBase;
import com.valtenex.rmd.R;
import com.valtenex.rmd.activity.DiseaseKnowledgeSwitchActivity;
import com.valtenex.rmd.activity.MainActivity;
import com.valtenex.rmd.activity.MessageDetailActivity;
import com.valtenex.rmd.activity.MessageListActivity;
import com.valtenex.rmd.activity.RmdBookActivity;
import com.valtenex.rmd.activity.RmdBookDetailActivity;
import com.valtenex.rmd.activity.UserActivityDetailActivity;
import com.valtenex.rmd.activity.UserActivityListActivity;
import com.valtenex.rmd.activity.UserAdviceDetailActivity;
import com.valtenex.rmd.activity.UserCareAnswerActivity;
import com.valtenex.rmd.activity.UserCareListActivity;
import com.valtenex.rmd.activity.UserKnowledgeDetailActivity;
import com.valtenex.rmd.activity.UserKnowledgeListActivity;
import com.valtenex.rmd.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valtenex.rmd.response.UserAnswerCareRequest;
import com.valtenex.rmd.util.AppStatus;

import base.app.net.exception.ResponseParseException;
import base.app.net.exception.ServerException;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class ContentTest extends AppTestBase {

    static void click(View v) {
        v.performClick();
        // Drains the main looper, so anything the click posted has run before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickItem(View v, int position) {
        // Accepts either a plain AdapterView or a pull-to-refresh wrapper; any other view fails
        // the cast.
        AdapterView<?> list = v instanceof AdapterView ? (AdapterView<?>) v
            : (AdapterView<?>) ((PullToRefreshBase<?>) v).getRefreshableView();
        // The row is built fresh from the adapter instead of taken from the laid-out children, so
        // the click does not need the row on screen.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int count(View v) {
        return ((AdapterView<?>) ((PullToRefreshBase<?>) v).getRefreshableView()).getCount();
    }

    static Object item(View v, int position) {
        return ((AdapterView<?>) ((PullToRefreshBase<?>) v).getRefreshableView()).getItemAtPosition(position);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The user's drag down from the top of a pull-to-refresh view. */
    static void pullDown(View v) {
        // One gesture at x=10: down at y=10, a move to y=400 at 50 ms, and up at 100 ms. That is a
        // 390 px downward drag, after which the looper is drained so the refresh can start.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Activity from, int button, Class<T> type) {
        click(from.findViewById(button));
        return next(from, type);
    }

    @Test
    public void knowledgeArticlesRefreshAndOpenAndTheBookShowsItsChapters() throws Exception {
        int userId = loggedInUser("13800000301");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DiseaseKnowledgeSwitchActivity knowledge = open(main, R.id.btn_knowledge, DiseaseKnowledgeSwitchActivity.class);

        clickItem(knowledge.findViewById(R.id.gv_knowledge_list), 0);
        UserKnowledgeListActivity articles = next(knowledge, UserKnowledgeListActivity.class);
        View grid = articles.findViewById(R.id.list_doctor);
        idleUntil("articles", () -> count(grid) == 2);
        assertEquals("2", text(articles, R.id.txt_right)); // both unread
        clickItem(grid, 0); // newest first: opening it marks it read
        // The intent is kept before next takes it, because the result has to be handed back to the
        // list by hand with receiveResult.
        Intent opened = shadowOf(articles).peekNextStartedActivity();
        UserKnowledgeDetailActivity article = next(articles, UserKnowledgeDetailActivity.class);
        assertEquals("痛风患者如何饮水", text(article, R.id.txt_title));
        // The wait ends when the article's private resultSet flag is true. By then the server's
        // newcount for the user is 1.
        idleUntil("marked read", () -> ReflectionHelpers.<Boolean>getField(article, "resultSet"));
        assertEquals(1, new JSONObject(post(server, "getuserknowledgelist", "user_id=" + userId + "&lastid=0&pagesize=20")).getInt("newcount"));
        click(article.findViewById(R.id.btn_quit_bottom));
        // The badge drops from 2 to 1 only after the result reaches the list.
        shadowOf(articles).receiveResult(opened, shadowOf(article).getResultCode(), shadowOf(article).getResultIntent());
        assertEquals("1", text(articles, R.id.txt_right));
        // Keeps the row object shown now. After the pull, the wait ends once row 0 is a different
        // object, which means the list was reloaded, and the badge still reads 1.
        Object shown = item(grid, 0);
        pullDown(grid);
        idleUntil("refreshed", () -> item(grid, 0) != shown);
        assertEquals("1", text(articles, R.id.txt_right));
        clickItem(grid, 1);
        opened = shadowOf(articles).peekNextStartedActivity();
        UserKnowledgeDetailActivity second = next(articles, UserKnowledgeDetailActivity.class);
        idleUntil("second marked read", () -> ReflectionHelpers.<Boolean>getField(second, "resultSet"));
        // Leaving by the back key also delivers a result, and the badge drops to 0.
        second.onBackPressed(); // the back key this time
        shadowOf(articles).receiveResult(opened, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        assertEquals("0", text(articles, R.id.txt_right));

        clickItem(knowledge.findViewById(R.id.gv_knowledge_list), 1);
        RmdBookActivity book = next(knowledge, RmdBookActivity.class);
        View chapters = book.findViewById(R.id.list_rmdbook);
        // The book has three chapters, and chapter 1 loads its page from the test server's static
        // path.
        idleUntil("chapters", () -> count(chapters) == 3);
        clickItem(chapters, 1);
        RmdBookDetailActivity chapter = next(book, RmdBookDetailActivity.class);
        assertEquals("痛风饮食指南", text(chapter, R.id.txt_title));
        assertEquals(server.url() + "/static/book2.html",
            shadowOf((WebView) chapter.findViewById(R.id.web_content)).getLastLoadedUrl());
    }

    @Test
    public void messagesOpenAndTheBadgeDropsAsTheyAreRead() throws Exception {
        int userId = loggedInUser("13800000302");
        server.addMessage(userId, "", "您的复诊时间是下周一");
        server.addMessage(userId, "", "请按时服药");
        ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = menu.get();
        idleUntil("badge", () -> "2".equals(text(main, R.id.txt_message_count)));
        assertOnScreen(main.findViewById(R.id.txt_message_count));

        MessageListActivity messages = open(main, R.id.btn_message, MessageListActivity.class);
        View list = messages.findViewById(R.id.list_message);
        idleUntil("messages", () -> count(list) == 2);
        // Rows are newest first, so position 1 is the first message added.
        clickItem(list, 1); // newest first
        idleUntil("message read", () -> shadowOf(messages).peekNextStartedActivity() != null);
        MessageDetailActivity detail = next(messages, MessageDetailActivity.class);
        assertEquals("您的复诊时间是下周一", text(detail, R.id.txt_content));

        // Pausing and resuming the main menu makes it read the count again, and the badge then
        // shows 1.
        menu.pause().resume();
        idleUntil("badge drops", () -> "1".equals(text(main, R.id.txt_message_count)));
    }

    @Test
    public void aCareAnsweredAndSentLeadsToTheDoctorsAdvice() throws Exception {
        int userId = loggedInUser("13800000303");
        ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = menu.get();
        idleUntil("care badge", () -> "2".equals(text(main, R.id.txt_care_count)));
        assertOnScreen(main.findViewById(R.id.txt_care_count));
        UserCareListActivity cares = open(main, R.id.btn_care, UserCareListActivity.class);
        View grid = cares.findViewById(R.id.list_doctor);
        idleUntil("cares", () -> count(grid) == 2);

        clickItem(grid, 0); // newest first: 最近是否按时服药？ from a doctor
        UserCareAnswerActivity answer = next(cares, UserCareAnswerActivity.class);
        // The question pages are private, so the first one is fetched by reflection to reach its
        // option list.
        View question = (View) ((List<?>) ReflectionHelpers.getField(answer, "pages")).get(0);
        assertOnScreen(answer.findViewById(R.id.txt_question_title));
        assertOnScreen(((AdapterView<?>) question.findViewById(R.id.list_option)).getChildAt(1));
        clickItem(question.findViewById(R.id.list_option), 1); // 偶尔漏服
        click(answer.findViewById(R.id.btn_right_bottom));
        // Once the answer is sent, the bottom button's text changes to the see label, and the
        // server reports the first care with readstatus 1. A second tap on the same button opens
        // the advice.
        idleUntil("answer sent", () -> text(answer, R.id.btn_right_bottom).equals(answer.getString(R.string.btn_see)));
        JSONObject list = new JSONObject(post(server, "getusercarelist", "user_id=" + userId + "&lastid=0&pagesize=20"));
        assertEquals(1, list.getJSONArray("usercarelist").getJSONObject(0).getInt("readstatus"));

        click(answer.findViewById(R.id.btn_right_bottom));
        UserAdviceDetailActivity advice = next(answer, UserAdviceDetailActivity.class);
        assertEquals("规律评估病情活动度", text(advice, R.id.txt_title));

        menu.pause().resume();
        idleUntil("care badge drops", () -> "1".equals(text(main, R.id.txt_care_count)));
    }

    @Test
    public void userActivitiesListedAndOpenedInTheirWebView() throws Exception {
        loggedInUser("13800000304");
        AppStatus.setLastShowDateUserActivity(""); // AppStatus outlives a test: not shown yet today
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the day's first main menu shows the activities in a dialog; a tap on one opens it
        idleUntil("activity dialog", () -> ReflectionHelpers.getField(main, "healthDataSyncer") != null);
        Object dialog = ReflectionHelpers.getField(main, "healthDataSyncer");
        click(((View) ((List<?>) ReflectionHelpers.getField(dialog, "pageViews")).get(0)).findViewById(R.id.img_info));
        assertEquals(server.url() + "/static/activity1.html", shadowOf((WebView) next(main, UserActivityDetailActivity.class)
            .findViewById(R.id.web_content)).getLastLoadedUrl());

        UserActivityListActivity activities = open(main, R.id.btn_activity, UserActivityListActivity.class);
        View list = activities.findViewById(R.id.list_activity);
        idleUntil("activities", () -> count(list) == 1);
        clickItem(list, 0);
        UserActivityDetailActivity detail = next(activities, UserActivityDetailActivity.class);
        WebView web = detail.findViewById(R.id.web_content);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(server.url() + "/static/activity1.html", shadowOf(web).getLastLoadedUrl());
        // After a refresh the WebView stays visible and the progressDialog field is null.
        click(detail.findViewById(R.id.btn_refresh)); // loads the page again and closes the progress
        assertEquals(View.VISIBLE, web.getVisibility());
        assertNull(ReflectionHelpers.getField(detail, "progressDialog"));
    }

    @Test
    public void aCareAnswerNeedsBothTheAdviceAndTheKnowledgeKeys() throws Exception {
        UserAnswerCareRequest parser = new UserAnswerCareRequest();
        // An empty advice string and a null knowledge both come out as null, while the alert
        // message is kept.
        UserAnswerCareRequest alert = parser.parse("{\"code\":\"0\",\"alertmessage\":\"请继续保持。\",\"advice\":\"\",\"knowledge\":null}");
        assertEquals("请继续保持。", alert.alertMessage);
        assertTrue(alert.advice == null && alert.knowledge == null);
        try {
            // When the knowledge key is missing altogether, parsing throws ResponseParseException.
            parser.parse("{\"code\":\"0\",\"alertmessage\":\"请继续保持。\",\"advice\":\"\"}");
            throw new AssertionError("no knowledge key accepted");
        } catch (ResponseParseException expected) {
        }
        try {
            // A nonzero code makes parsing throw ServerException carrying the text of the message
            // field.
            parser.parse("{\"code\":\"1002\",\"message\":\"选项不存在\"}");
            throw new AssertionError("error code accepted");
        } catch (ServerException expected) {
            assertEquals("选项不存在", expected.getMessage());
        }
    }
}
