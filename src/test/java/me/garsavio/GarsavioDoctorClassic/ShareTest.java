/*
 * Walks one news item through both share paths. The news list opens an article, and the article's
 * share dialog is driven by item index: 1 is Weibo and 2 is WeChat. Each screen the article starts
 * is built by hand from the recorded intent, and its result is handed back with receiveResult. The
 * Weibo path first signs in by feeding the login screen's WebView a redirect URL, then goes
 * through a text-input screen whose result triggers the post. Utility.statuses and
 * Utility.pictures hold what was posted, and WXAPIFactory.sent holds what went to WeChat.
 */
package me.garsavio.GarsavioDoctorClassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.weibo.net.Utility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import me.garsavio.GarsavioDoctorClassic.Activities.Account.ThirdPartyLoginActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter.MediaCenterNewsActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter.TextInputActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Subscription.NewsListActivity;
import me.garsavio.GarsavioDoctorClassic.wxapi.WXEntryActivity;

/**
 * A news item is shared to Weibo (after a sign-in, which is kept, with its picture) and
 * to WeChat, which answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Starts the API stub server for this test and points the app at it, so the news list and the
     * article load from it.
     */
    @Rule
    public final StubServer server = new StubServer();

    @Test
    public void shareNewsToWeiboAndWeChat() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class)
                .putExtra("news_types", "").putExtra("news_is_hot", false);
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
        ListView list = (ListView) news.findViewById(R.id.list_view);
        // The rows arrive from a server answer on another thread, so the test waits for them
        // before clicking.
        StubServer.await(() -> list.getAdapter().getCount() > 0);
        // Position 1 opens the first news item, the one whose id 101 appears in the links checked
        // below.
        list.performItemClick(null, 1, 1);
        MediaCenterNewsActivity article = Robolectric.buildActivity(MediaCenterNewsActivity.class,
                shadowOf(news).getNextStartedActivity()).setup().get();

        // Weibo: no token yet, so the Weibo sign-in page opens; its redirect with a code and user signs in.
        article.findViewById(R.id.share_area).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The sign-in screen is started for a result, which is how its answer gets back to the
        // article.
        Intent toLogin = shadowOf(article).getNextStartedActivityForResult().intent;
        ThirdPartyLoginActivity login = Robolectric.buildActivity(ThirdPartyLoginActivity.class, toLogin).setup().get();
        // The login screen's WebView is the first child of its content view.
        WebView web = (WebView) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        // Calling onPageStarted with a redirect that carries code=c1 and uid=42 acts as though the
        // sign-in page had finished.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://medapp.example/weibo/?code=c1&uid=42", null);
        shadowOf(article).receiveResult(toLogin, Activity.RESULT_OK, shadowOf(login).getResultIntent());

        // The post's text is edited, then sent with the news picture.
        Intent toInput = shadowOf(article).getNextStartedActivityForResult().intent;
        // After the sign-in result the article goes straight on to the text input, with no further
        // tap.
        TextInputActivity input = Robolectric.buildActivity(TextInputActivity.class, toInput).setup().get();
        EditText edit = (EditText) input.findViewById(R.id.edit_text);
        // The prefilled text carries the article's web link, with news id 101.
        assertTrue(edit.getText().toString().contains("/api/news/101/web/"));
        edit.setText("Worth reading");
        // The right navigation button confirms the edited text.
        input.findViewById(R.id.navigation_right_button).performClick();
        shadowOf(article).receiveResult(toInput, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        // The post goes out off the main thread, so the test waits until exactly one status has
        // been recorded.
        StubServer.await(() -> Utility.statuses.size() == 1);
        assertEquals("Worth reading", Utility.statuses.get(0).get("status"));
        // The news picture was attached as non-empty bytes.
        assertTrue(Utility.pictures.get(0).length > 0);

        // WeChat: a web page message with the item's title and link.
        article.findViewById(R.id.share_area).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // The WeChat message is recorded before the click returns, so no waiting is needed here.
        assertEquals(1, WXAPIFactory.sent.size());
        SendMessageToWX.Req req = WXAPIFactory.sent.get(0);
        assertEquals("Health news 1", req.message.title);
        // The WeChat link uses the wap form of the page with a w parameter, and is marked with
        // source=wx.
        assertTrue(req.message.mediaObject.webpageUrl.contains("/api/news/101/wap/?w="));
        assertTrue(req.message.mediaObject.webpageUrl.contains("&source=wx"));

        // WeChat's answer reaches the entry screen, which tells the user and closes.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                shadowOf(article).getNextStartedActivity()).create().get();
        // WXEntryActivity shows a success toast and finishes itself as soon as it is created.
        assertEquals(article.getString(R.string.weixin_share_success), ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());

        // The sign-in was kept: a second Weibo share goes straight to the text, linking as the user.
        article.findViewById(R.id.share_area).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // With the sign-in kept, the first screen started for a result is the text input. Its link
        // gains "s42", built from uid 42 in the earlier redirect.
        assertTrue(shadowOf(article).getNextStartedActivityForResult().intent.getStringExtra("text")
                .contains("/api/news/101/web/s42/"));
    }
}
