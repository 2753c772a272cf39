/*
 * Shows the member card screen with a front face (name, membership number, expiry, photo, barcode)
 * and a back face (family details), which the user turns over with buttons or a horizontal fling.
 * onCreate binds views, loads the profile from the "MyProfile" preferences, then draws the
 * barcode, and each step reads fields the one before it set. The isFrontSide flag is shared with
 * the click and gesture listeners: they call flipCard, which hands the current flag to the
 * animation chain, and only then toggle it. An expired card raises a dialog that cannot be
 * cancelled and marks the stored profile as logged out.
 */
package dalrarel.perks.card;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.EnumMap;
import java.util.Map;

import dalrarel.perks.R;
import dalrarel.perks.Utils.NetworkConnectivity;

public class Card extends AppCompatActivity
{
    TextView nameText, membershipText, validThruText;
    ImageView profileImage, barcodeView, frontFlipButton, backFlipButton;
    String companyName, membershipNo, profileImageUrl;
    DisplayMetrics metrics;
    Bitmap barcodeBitmap;
    RelativeLayout frontLayout, backLayout;
    /**
     * True while the front face is showing; it matches backLayout starting as GONE in bindViews,
     * and the listeners flip it after each flipCard call.
     */
    Boolean isFrontSide = true;
    /**
     * Also read by FullImageClickListener, so the full-image click logs under the same tag.
     */
    String logTag = Card.class.getSimpleName();

    // Charset to generate barcode in
    private static String getBarcodeCharset(CharSequence contents)
    {
        // Stays null unless a character needs more than one byte, so plain input gets no charset
        // hint; for example "12345" returns null and any character above 0xFF returns "UTF-8".
        String charset = null;
        for (int i = 0; i < contents.length(); i++)
        {
            if (contents.charAt(i) > 0xFF)
            {
                charset = "UTF-8";
                break;
            }
        }
        return charset;
    }

    /**
     * Runs the first half of a flip: the visible face turns from degreeFrom to degreeTo (edge-on
     * at ±90) in 50 ms. FlipAnimationListener then posts FlipSwapRunnable, which swaps the faces
     * and turns the other one back to 0. isFrontSide is read here before callers toggle it, so the
     * chain knows which face was showing.
     */
    void flipCard(float degreeFrom, float degreeTo, String direction)
    {
        // Find the center of card layout
        final float centerX = frontLayout.getWidth() / 2.0f;
        final float centerY = frontLayout.getHeight() / 2.0f;
        // Create a new 3D rotation with the supplied parameter The animation listener is used
        // to trigger the next animation
        final FlipAnimation rotation = new FlipAnimation(degreeFrom, degreeTo, centerX, centerY);
        rotation.setDuration(50);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        // The listener copies isFrontSide now, so the toggle that follows this call does not
        // change which face the swap hides.
        rotation.setAnimationListener(new FlipAnimationListener(isFrontSide,
                frontLayout, backLayout, direction));

        // Front showing: the photo stops opening the full image during the turn and the back
        // button is enabled; otherwise the photo and front button are enabled and the back button
        // is disabled.
        if (isFrontSide)
        {
            Log.e("foooooooooo", "card side is back");
            profileImage.setClickable(false);
            backFlipButton.setClickable(true);
            frontLayout.startAnimation(rotation);
        }
        else
        {
            Log.e("foooooooooo", "card side is front");
            profileImage.setClickable(true);
            frontFlipButton.setClickable(true);
            backFlipButton.setClickable(false);
            backLayout.startAnimation(rotation);
        }
    }

    //Return true if the card is still valid
    private boolean isValidThru(String validThruStr)
    {
        // Expects "M/YY", as in "8/25", compared with the current month (1 to 12) and the year mod
        // 2000. An empty string returns false. Text without "/" or with non-digits throws. With
        // current m=6 and y=24, "5/24" is false because 6 > 5, while "6/24" and "1/25" are true.
        boolean ret = false;
        if (!validThruStr.isEmpty())
        {
            Calendar calendar = Calendar.getInstance();
            int m = calendar.get(Calendar.MONTH) + 1;
            int y = calendar.get(Calendar.YEAR) % 2000;
            int m1 = Integer.parseInt(validThruStr.split("/")[0]);
            int y1 = Integer.parseInt(validThruStr.split("/")[1]);

            if (y <= y1)
            {
                ret = true;
                if (y == y1 && m > m1)
                    ret = false;
            }
        }

        return ret;
    }

    private void loadProfile()
    {
        //load profile into gui
        SharedPreferences prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
        String firstName = prefs.getString("FirstNameM", "");
        String lastName = prefs.getString("LastNameM", "");
        String membership = prefs.getString("MembershipM", "");
        Log.e("foooooooooooooooo", "membership no is "+ membership);
        String passSaved = prefs.getString("PasswordM", "");
        LinearLayout frontLinearLayout = (LinearLayout) findViewById(R.id.frontLL);
        RelativeLayout backRelativeLayout = (RelativeLayout) findViewById(R.id.backRL);

        // Background colouring sits in a try so that any failure here still lets the texts and the
        // expiry check run.
        try {
            frontLayout.setBackgroundColor(getResources().getColor(R.color.white));
            backLayout.setBackgroundColor(getResources().getColor(R.color.white));

            frontLinearLayout.setBackgroundColor(getResources().getColor(R.color.white));
            backRelativeLayout.setBackgroundColor(getResources().getColor(R.color.white));

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        ImageView companylogo = (ImageView) backLayout.findViewById(R.id.back_company_logo);

        ImageView frontLogo = (ImageView) findViewById(R.id.thomas_logo);

        new NetworkConnectivity(getApplicationContext());

        // Stored in the field because setupBarcode, called after this method, encodes it.
        membershipNo = membership;
        String validThrustr = prefs.getString("ValidThruM", "");
        companyName = prefs.getString("CompanyM", "");
        nameText.setText(firstName + " " + lastName);
        membershipText.setText(membership);

        // Logs the check for four fixed strings; the results touch no state or view.
        String[] testExpiry = {"11/15","11/25","8/15","12/15"};
        Log.e("fooooooooooo", "11/15: " + isValidThru(testExpiry[0]) + " 11/25: "+ isValidThru(testExpiry[1]) + " 8/15: " + isValidThru(testExpiry[2]) + " 12/15: "+ isValidThru(testExpiry[3]));

        // An empty or past expiry shows the expired_card layout in a dialog the user cannot
        // dismiss, and stores "n" under IsLoggedInM.
        if (!isValidThru(validThrustr))
        {
            // show alert
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setView(R.layout.expired_card);
            AlertDialog alertDialog = builder.create();
            try
            {
                alertDialog.show();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            //change the loggedIn val to "n"
            SharedPreferences profilePrefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
            SharedPreferences.Editor editor = profilePrefs.edit();
            editor.putString("IsLoggedInM", "n");
            editor.apply();
        }
        validThruText.setText(validThrustr);
        String dpstr = prefs.getString(getResources().getString(R.string.profile_image_url), "");
        profileImageUrl = dpstr;
        Log.d(logTag, " value of dpstr " + dpstr);
        // Only a URL containing ".jpg" or ".png" is loaded with Picasso, and only then does
        // tapping the photo open it full size; every other value shows the bundled avatar.
        if (dpstr != null && (dpstr.contains(".jpg") || dpstr.contains(".png")))
        {
            if (dpstr.equalsIgnoreCase(""))
            {   //load default image from res
                profileImage.setImageDrawable(getResources().getDrawable(R.drawable.avatar));
            } else
            {
                Picasso.with(getApplicationContext())
                        .load(dpstr).into(profileImage);

                profileImage.setOnClickListener(new FullImageClickListener(this));
            }
        } else
        {
            profileImage.setImageDrawable(getResources().getDrawable(R.drawable.avatar));
        }
    }

    /**
     * Needs metrics to be filled first, since the photo is sized from the screen width.
     */
    private void bindViews()
    {
        //load permanent text views
        nameText = (TextView) findViewById(R.id.cardName);
        membershipText = (TextView) findViewById(R.id.membership_num);
        validThruText = (TextView) findViewById(R.id.validThru);

        profileImage = (ImageView) findViewById(R.id.profile_pic);
        // Min and max both set to half the screen width keep the photo square, e.g. 540 by 540 px
        // on a 1080 px wide screen.
        profileImage.setMinimumWidth(metrics.widthPixels / 2);
        profileImage.setMinimumHeight(metrics.widthPixels / 2);
        profileImage.setMaxHeight(metrics.widthPixels / 2);
        profileImage.setMaxWidth(metrics.widthPixels / 2);

        //initialize and bind variables and views
        frontLayout = (RelativeLayout) findViewById(R.id.frontRL);
        backLayout = (RelativeLayout) findViewById(R.id.backRL);

        frontFlipButton = (ImageView) findViewById(R.id.frontFlip);
        frontFlipButton.setOnClickListener(new FrontFlipClickListener(this));
        backFlipButton = (ImageView) findViewById(R.id.backFlip);
        backFlipButton.setOnClickListener(new BackFlipClickListener(this));
        // Only the front layout gets the fling listener, so swipes are detected on the front face
        // alone.
        frontLayout.setOnTouchListener(new CardTouchListener(this, this));
        // Hiding the back here makes the starting view agree with isFrontSide being true.
        backLayout.setVisibility(View.GONE);

    }

    /**
     * Must run after loadProfile, which sets membershipNo; a null bitmap from encodeBarcode clears
     * the image view.
     */
    private void setupBarcode()
    {
        barcodeView = (ImageView) findViewById(R.id.barcode);
        try
        {
            barcodeBitmap =
                    encodeBarcode(membershipNo, BarcodeFormat.CODE_128, 500, 100);
            barcodeView.setImageBitmap(barcodeBitmap);
            barcodeView.setPadding(0, 0, 0, 5);
            Log.d(logTag, "Barcode created succesfully +" + " " + membershipNo);
        } catch (WriterException e)
        {
            e.printStackTrace();
            Log.i(logTag, "Barcode error " + e.getMessage());
        }
    }

    /**
     * Returns null when contents is null or the writer rejects the format with
     * IllegalArgumentException. Otherwise it copies the bit matrix into an ARGB bitmap, with set
     * bits black and clear bits white.
     */
    Bitmap encodeBarcode(String contents, BarcodeFormat format, int width, int height)
            throws WriterException
    {
        Bitmap bitmap = null;
        if (contents != null)
        {
            String charset = getBarcodeCharset(contents);
            Map<EncodeHintType, Object> hints = null;
            if (charset != null)
            {
                hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
                hints.put(EncodeHintType.CHARACTER_SET, charset);
            }
            MultiFormatWriter barcodeWriter = new MultiFormatWriter();
            BitMatrix matrix;
            try
            {
                matrix = barcodeWriter.encode(contents, format, width, height, hints);
            } catch (IllegalArgumentException iae)
            {
                return bitmap;       // Unsupported format
            }
            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();

            int[] pixels = new int[matrixWidth * matrixHeight];
            for (int y = 0; y < matrixHeight; y++)
            {
                // Row-major indexing: with width 500, pixel (3, 2) goes to index 2 * 500 + 3 =
                // 1003, the layout setPixels expects with stride matrixWidth.
                int offset = y * matrixWidth;
                for (int x = 0; x < matrixWidth; x++)
                {
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }

            bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);

        }
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card);
        Log.d(logTag, "i m in card");

        //get window dimensions
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Order matters: bindViews needs metrics, loadProfile fills views bound by bindViews, and
        // setupBarcode needs membershipNo from loadProfile.
        bindViews();

        loadProfile();
        setupBarcode();

        final LinearLayout familyLayout = (LinearLayout)findViewById( R.id.familyLayout);
        final TextView dob = (TextView)findViewById(R.id.emp_dob);
        final TextView employeeName = (TextView)findViewById(R.id.card_employeeName);
        final TextView spouseName = (TextView)findViewById(R.id.card_spouseName);
        final TextView motherName = (TextView)findViewById(R.id.card_motherName);
        final TextView fatherName = (TextView)findViewById(R.id.card_fatherName);
        final TextView children = (TextView)findViewById(R.id.card_children);

        SharedPreferences prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
        final String empMail = prefs.getString("EmailM", "");
        final String empFirstName = prefs.getString("FirstNameM", "");
        final String empMiddleName = prefs.getString("MiddleName", "");
        final String empLastName = prefs.getString("LastNameM", "");
        final String empDob = prefs.getString("DateOfBirthM", "");
        dob.setText(empDob);
        // Joins three parts with single spaces, so an empty middle name leaves two spaces between
        // first and last name.
        final String fullName = empFirstName+" "+empMiddleName+" "+empLastName;
        final String firstlastName = empFirstName+empLastName;
        Log.d(logTag,"full name "+ fullName);
        Log.d(logTag," f n l name "+ firstlastName);
        if(empMiddleName.equals("")){

            Log.d(logTag,"first and last name "+ firstlastName);
            employeeName.setText(firstlastName);

        }
        else{

            Log.d(logTag,"full name "+ fullName);

        }
        // Applied after the branch above, so this text is the one the view keeps.
        employeeName.setText(fullName);
        final String sName = prefs.getString("SpouseName", "");
        final String mName = prefs.getString("MotherName", "");
        final String fName = prefs.getString("FatherName", "");
        final  String childrenNames = prefs.getString("Children", "");
        Log.d(logTag, "family details " + sName + " " + mName + " " + fName + " " + childrenNames);
        spouseName.setText(sName);
        motherName.setText(mName);
        fatherName.setText(fName);
        children.setText(childrenNames);
    }
}
