/*
 * Redeems a voucher. onCreate reads the voucher's image, name and per-unit points, plus the
 * employee's available balance, from Intent extras and shows them. The number typed into
 * voucherNumberInput is used as a count and multiplied by the per-unit points to give the cost.
 * submitVoucher checks that cost against the balance. When the balance covers it, the cost is
 * stored in redeemedPoints and a Volley POST is queued, and its response listener gets the
 * progress dialog shown for it.
 */
package dalrarel.perks.employeeprofile;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import dalrarel.perks.R;

public class DebitRedeemPoints extends AppCompatActivity {

     SharedPreferences prefs;
     String tag = "DebitRedeemPoints";
     /**
      * Both start as "0", but onCreate overwrites them with the availablePoints and totalredeem
      * extras, so they hold whatever the caller passed.
      */
     private String availablePoints = "0";
     private String totalRedeem = "0";

     EditText voucherNumberInput;
     private ImageView merchantIcon;
     private TextView merchantPointsText;
     private TextView merchantNameText;
     private TextView availPointsText;
     /**
      * Total cost of the last submitted redemption, recorded before the request is queued.
      */
     int redeemedPoints = 0;


     private void sendRedeemRequest()
     {
         ProgressDialog progressDialog = new ProgressDialog(this);
         progressDialog.setMessage("Please wait...");
         progressDialog.show();

         Log.d(tag,"  employee id "+prefs.getString("EmployeeId","") + " voucher id "+ getIntent().getStringExtra("voucherId")+
                 "voucher name "+ getIntent().getStringExtra("voucherName")+ " voucher number "+ voucherNumberInput.getText().toString().trim() + " voucher points "+ getIntent().getStringExtra("points") +
                 " avail balance "+ getIntent().getStringExtra("availablePoints"));

         // The request and both listeners get this activity, and only the response listener also
         // gets the dialog; a new Volley queue is built on every call.
         RedeemRequest postRequest = new RedeemRequest(this, Request.Method.POST,
                 getString(R.string.link_reddeem_point),
                 new RedeemResponseListener(this,progressDialog),
                 new RedeemErrorListener(this));

         Volley.newRequestQueue(this).add(postRequest);
     }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debit_redeem_points);
        prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);

        Log.d(tag,"images"+ getIntent().getStringExtra("image"));
        Log.d(tag,"points"+ getIntent().getStringExtra("points"));
        Log.d(tag,"voucherName"+ getIntent().getStringExtra("voucherName"));
        Log.d(tag," availablePoints "+ getIntent().getStringExtra("availablePoints"));
        Log.d(tag," totalredeem "+ getIntent().getStringExtra("totalredeem") +" voucherId "+ getIntent().getStringExtra("voucherId"));

        availablePoints = getIntent().getStringExtra("availablePoints");
        totalRedeem = getIntent().getStringExtra("totalredeem");

        voucherNumberInput = (EditText) findViewById(R.id.voucherNumber);

        merchantIcon = (ImageView) findViewById(R.id.merchantIcon);
        // Picasso loads the URL from the image extra into merchantIcon in the background.
        Picasso.with(this).load(getIntent().getStringExtra("image")).into(merchantIcon);

        merchantPointsText = (TextView) findViewById(R.id.merchantPoints);
        merchantPointsText.setText(getIntent().getStringExtra("points"));

        merchantNameText = (TextView) findViewById(R.id.merchantName);
        merchantNameText.setText(getIntent().getStringExtra("voucherName"));

        availPointsText = (TextView) findViewById(R.id.availPoints);
        availPointsText.setText(getIntent().getStringExtra("availablePoints"));

    }

    public void submitVoucher(View view) {

        // An empty field is caught here first, so the parseInt calls further down never see an
        // empty voucher number.
        if (voucherNumberInput.getText().toString().isEmpty()) {

            SpannableStringBuilder snackbarText = new SpannableStringBuilder();
            snackbarText.append("FIELD ");
            // start is 6, the length of "FIELD ", so the bold span covers exactly "CANNOT BE ";
            // "EMPTY" is appended afterwards and stays outside, because the span is exclusive at
            // both ends.
            final int start = snackbarText.length();
            snackbarText.append("CANNOT BE ");
            snackbarText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, snackbarText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            snackbarText.append("EMPTY");
            Snackbar snackbar = Snackbar.make(view, snackbarText, ( Snackbar.LENGTH_LONG) );

            // Changing snackbar background color
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.red));
            snackbar.show();
        }
        else if(availablePoints.isEmpty() || Integer.parseInt(availablePoints) == 0 || Integer.parseInt(voucherNumberInput.getText().toString()) == 0 ){
            // This message stays until it is dismissed.
            Snackbar.make(view, "Your Points are Insufficient", Snackbar.LENGTH_INDEFINITE).setActionTextColor(Color.RED).setAction("cancel", new SnackbarClickListener(this)).show();
        }
        else {
                // Reached only when the balance is non-empty and non-zero and the entered count is
                // non-zero. Example: a count of 3 at 50 points each costs 150, so a balance of 100
                // shows the toast, while 150 or more proceeds.
                if (Integer.parseInt(availablePoints) <
                        ((Integer.parseInt(voucherNumberInput.getText().toString())) * (Integer.parseInt(getIntent().getStringExtra("points")))))

                 {
                    Toast.makeText(this, "Your Points are Insufficient", Toast.LENGTH_LONG).show();
                }
                else {
                    // The product is recomputed the same way as in the check above and is sent
                    // as vamount.
                    redeemedPoints = ((Integer.parseInt(voucherNumberInput.getText().toString())) * (Integer.parseInt(getIntent().getStringExtra("points")))) ;
                    Log.d(tag,"redeemption "+redeemedPoints);
                    // redeemedPoints is assigned before the request is queued, so the value is
                    // already set when the request is built.
                    sendRedeemRequest();
                }
            }
        }

    }
