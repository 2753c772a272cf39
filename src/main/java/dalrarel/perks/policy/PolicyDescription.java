/*
 * Shows one policy opened from the list: it reads the title, path, image URL and date extras,
 * fills the title and date text, loads the image with Picasso and loads the path into a WebView
 * with JavaScript on. policyPath keeps the loaded URL, because PolicyWebViewClient lets navigation
 * go through only when the URL equals it.
 */
package dalrarel.perks.policy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import dalrarel.perks.R;

public class PolicyDescription extends AppCompatActivity {
    private WebView policyWeb;
    /**
     * Overwritten from the intent in onCreate and again in loadPolicyUrl; PolicyWebViewClient
     * compares requested URLs against it.
     */
    String policyPath = "";
    private TextView policyTitleView,dateView;
    private ImageView imageView;
    String logTag = "PolicyDescription";
   private void loadPolicyUrl(String policyUrl)
    {
        // Stored before the client is attached and the load starts, so the client's comparison
        // matches the URL being loaded.
        policyPath = policyUrl;
        Log.d(logTag,"url is : "+policyUrl);
        policyWeb.getSettings().setJavaScriptEnabled(true);
        policyWeb.setBackgroundColor(getResources().getColor(R.color.light_green));


        // The client is set before loadUrl so that navigations starting with this load already
        // pass through it.
        policyWeb.setWebViewClient(new PolicyWebViewClient(this));
        policyWeb.loadUrl(policyUrl);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_description);
        String policyTitle = getIntent().getStringExtra("policyTitle");

        Log.d(logTag,"vlaue of title "+policyTitle);

        policyPath = getIntent().getStringExtra("policyPath");

        Log.d(logTag,"value of path"+policyPath);

        String policyImage = getIntent().getStringExtra("policyImage");
        Log.d(logTag,"value of policy image "+policyImage);



        policyWeb = (WebView) findViewById(R.id.policyWeb);
        dateView = (TextView)findViewById(R.id.policyDate);
        dateView.setText(getIntent().getStringExtra("policyDate"));





     policyTitleView = (TextView)findViewById(R.id.titlePolicy);
        imageView  = (ImageView)findViewById(R.id.policyImage);
        Picasso.with(this).load(policyImage).into(imageView);

        policyTitleView.setText(policyTitle);


        loadPolicyUrl(policyPath);

    }
}
