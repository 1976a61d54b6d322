/*
 * Exercises the customize rows as a guest and as a signed-in user in one test. As a guest, the
 * feedback row is hidden and tapping it opens a login dialog. After logging in through AppServer,
 * the rows take the phone and email from the server and the info is cached in the database. The
 * help row opens a web page for the module ids, and feedback with one picked picture is sent to
 * the server. Every step idles the main looper before asserting, so posted work has run.
 */
package cn.net.zalvotia.modulecustomize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.elink.FreshState;
import com.google.gson.Gson;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.httplib.HttpCall;
import com.normevik.httplib.app.bean.LoginBean;
import com.normevik.modulebase.dialog.HintDataDialogFragment;
import com.normevik.modulebase.utils.SP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import standin.appserver.AppServer;

/** The customize rows of a settings page, their screens, and the module info dialog. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeRowsTest {

    private static void idle() {
        // Runs every task queued on the main looper, so dialogs and posted UI changes exist before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View rows(AppCompatActivity host) {
        // Each call inflates a fresh copy and makes it the content view, so the guest and
        // signed-in runs do not share views.
        View root = LayoutInflater.from(host).inflate(R.layout.layout_customize_info, null);
        host.setContentView(root);
        return root;
    }

    @Test
    public void rowsFromServerOpenFeedbackAndHelpGuestIsAskedToLogIn() throws ReflectiveOperationException {
        FreshState.database(RuntimeEnvironment.getApplication(), false);
        // Clears the server's state so the login and feedback lists start empty.
        AppServer.reset();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImageView icon = new ImageView(host);

        // Guest (no token): no feedback row, and tapping it asks to log in.
        View guest = rows(host);
        new CustomizeLayoutUtils().init(guest, icon, 0, "", 114, 1, 1);
        assertEquals(View.GONE, guest.findViewById(R.id.ll_feedback_customize).getVisibility());
        guest.findViewById(R.id.ll_feedback_customize).performClick();
        idle();
        // The click shows a fragment tagged GuestLoginDialog once the looper has idled.
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("GuestLoginDialog"));

        // Module info: the version row's fifth tap shows the ids.
        CustomizeModuleUtil.getModuleInfo(host.getSupportFragmentManager(), 114, 1, 1, "1.0");
        idle();
        HintDataDialogFragment info = (HintDataDialogFragment) host.getSupportFragmentManager().findFragmentByTag("HintDataDialogFragment");
        // Each id is shown in hex and in decimal, CID first and then VID.
        assertTrue(((TextView) info.getDialog().findViewById(com.normevik.modulebase.R.id.tv_content)).getText().toString()
                .startsWith("CID：0x72(114)\r\nVID：0x01(1)"));

        // Signed in: the rows come from the server and the info is kept for the other screens.
        LoginBean login = new Gson().fromJson(AppServer.request(AppServer.ADDRESS, "/user/login",
                HttpCall.params("username", "demo@example.com", "password", "123456")), LoginBean.class);
        // SP gets the same user id and token that are passed to init below.
        SP.getInstance().putAppUserId(login.getData().getAppUserId());
        SP.getInstance().putToken(login.getToken());
        View root = rows(host);
        new CustomizeLayoutUtils().init(root, icon, login.getData().getAppUserId(), login.getToken(), 114, 1, 1);
        // Lets the server response reach the rows before they are checked.
        idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_phone_customize).getVisibility());
        assertEquals("400-800-1234", ((TextView) root.findViewById(R.id.tv_phone_customize_hint)).getText().toString());
        assertEquals("service@example.com", ((TextView) root.findViewById(R.id.tv_email_customize_hint)).getText().toString());
        // The same phone is also stored in the database under the ids 114, 1 and 1.
        assertEquals("400-800-1234", DBHelper.getInstance().getCustomize().getCustomizeInfo(114, 1, 1).getBuyTelPhone());

        root.findViewById(R.id.ll_using_help_customize).performClick();
        // The next started intent from the host builds the help screen, as the activity itself is
        // not launched.
        CustomizeWebViewActivity web = Robolectric.buildActivity(CustomizeWebViewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(host.getString(R.string.help_txt), ((TextView) web.findViewById(R.id.tv_public_title)).getText().toString());
        // The loaded URL is the server address plus the ids joined by underscores.
        assertEquals(AppServer.ADDRESS + "/faq/114_1_1.html", shadowOf((WebView) web.findViewById(R.id.wv_customize)).getLastLoadedUrl());

        // Feedback: one picture picked, then the text and picture reach the server.
        root.findViewById(R.id.ll_feedback_customize).performClick();
        CustomizeProblemAndSuggestActivity suggest = Robolectric.buildActivity(CustomizeProblemAndSuggestActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView pics = suggest.findViewById(R.id.rv_customize_problem_pic);
        // Measure and layout make the RecyclerView create its children; without them getChildAt(0)
        // returns null.
        pics.measure(0, 0);
        pics.layout(0, 0, 1000, 1000);
        pics.getChildAt(0).performClick();
        Intent pick = shadowOf(suggest).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Hands the picker a picked content URI, after which the adapter holds 2 items.
        shadowOf(suggest).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pics/1")));
        assertEquals(2, pics.getAdapter().getItemCount());
        ((EditText) suggest.findViewById(R.id.et_customize_problem)).setText("Reading jumps");
        suggest.findViewById(R.id.btn_customize_problem_submit).performClick();
        idle();
        // A successful submit finishes the screen, and the server holds the sent content, cid and
        // picture URIs.
        assertTrue(suggest.isFinishing());
        Map<String, Object> sent = AppServer.get().find("demo@example.com").feedbacks.get(0);
        assertEquals("Reading jumps", sent.get("content"));
        assertEquals(114, sent.get("cid"));
        assertEquals(List.of("content://pics/1"), sent.get("images"));
    }
}
