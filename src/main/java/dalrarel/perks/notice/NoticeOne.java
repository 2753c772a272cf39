/*
 * Full-screen view of one notice. onCreate reads the title, date and path from the launching
 * intent, fills the header views and posts a task that loads the path into a WebView with
 * JavaScript and DOM storage on. The page loads through a client that blocks other navigation.
 * Back first walks the WebView history. Once that history is empty, and also on the toolbar up
 * arrow, exitNotice uses the "Notice" extra to decide where to go: a push-opened notice goes to
 * the home page or to login, depending on the saved login flag, and any other source simply
 * finishes.
 */
package dalrarel.perks.notice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import dalrarel.perks.HomePage;
import dalrarel.perks.Login;
import dalrarel.perks.R;

public class NoticeOne extends AppCompatActivity {
    private String title;
    String logTag = "NoticeOne", path;
    private String adminName, date;
    private WebView webView;
    private ProgressBar progressBar;
    private TextView titleView, dateView;

    void loadPage(String url) {
        // Storing url in path keeps NoticeWebViewClient's same-URL check in step with the page
        // actually loaded.
        path = url;
        Log.d(logTag, "url is : " + url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setBackgroundColor(getResources().getColor(R.color.light_green));
        webView.setWebViewClient(new NoticeWebViewClient(this));
        webView.loadUrl(url);
    }

    private void exitNotice() {
        // The "Notice" extra must be present; NoticeAdapter sends "activityNotice", which takes
        // the last branch.
        if (getIntent().getStringExtra("Notice").equalsIgnoreCase("pushNotice")) {
            Log.d(logTag, "Notice from push ");
            SharedPreferences prefs = getSharedPreferences("MyProfile", Context.MODE_PRIVATE);
            String isLogged = prefs.getString("IsLoggedInM", "");
            // Only a flag of "y", in either case, counts as logged in; HomePage is then started
            // without finishing this screen.
            if (isLogged.equalsIgnoreCase("y")) {
                startActivity(new Intent(this, HomePage.class));
            } else {
                startActivity(new Intent(this, Login.class));
                finish();
            }
        } else if (getIntent().getStringExtra("Notice").equalsIgnoreCase("homeNotice")) {
            Log.d(logTag, "Notice from home");
            finish();
        } else {
            Log.d(logTag, "Notice from menu");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // The transition is set before exitNotice, which may finish this activity or start
            // another one.
            overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
            exitNotice();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            exitNotice();
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_one);
        title = getIntent().getStringExtra("noticeTitle");
        path = getIntent().getStringExtra("noticePath");
        date = getIntent().getStringExtra("noticeDate");
        adminName = getIntent().getStringExtra("adminName");
        Log.d(logTag, "tilte " + title + " Path" + path + " date " + date + "admin " + adminName);
        webView = (WebView) findViewById(R.id.noticeWeb);
        webView.getSettings();
        webView.setOnLongClickListener(new NoticeLongClickListener(this));
        webView.setLongClickable(false);
        titleView = (TextView) findViewById(R.id.titleBoard);
        titleView.setText(title);
        progressBar = (ProgressBar) findViewById(R.id.progressBarWV);
        dateView = (TextView) findViewById(R.id.dateNoticeOne);
        dateView.setText(date);
        // Posting puts the load on the WebView's message queue, so it runs on the UI thread after
        // onCreate returns.
        webView.post(new LoadWebViewTask(this));
    }
}
