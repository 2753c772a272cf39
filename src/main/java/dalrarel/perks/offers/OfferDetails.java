/*
 * Shows the details of one deal at one branch. onCreate posts the client, employee, deal and
 * branch IDs to the deal-data endpoint and hands the reply to OfferDetailsResponseCallback. While
 * that request runs, it looks up the intent's category in the local category store to pick the
 * service values, the booking button text and the service heading, and only then binds the views.
 * Helpers build view rows from JSON arrays, open a coupon dialog and a call dialog, copy coupon
 * text, save a favourite both locally and on the server, and switch between the details scroll
 * view and an inline booking form. The dialogs read shared fields such as couponJson, dealUrl,
 * leadContactJson and contactArray, which must hold the deal's data before either dialog opens.
 */
package dalrarel.perks.offers;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

import info.hoang8f.widget.FButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import dalrarel.perks.HomePage;
import dalrarel.perks.Login;
import dalrarel.perks.R;
import dalrarel.perks.Utils.CategoryDbHelper;
import dalrarel.perks.Utils.FavouriteDbHelper;
import dalrarel.perks.Utils.StrikethroughTagHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most handlers are separate listener classes built with this activity. Because they share its
 * package, they can reach the package-private fields and methods here.
 */
public class OfferDetails extends AppCompatActivity implements Animation.AnimationListener {
	TextView offerNameView;
	TextView aboutDetailsView;
	ImageView offerImage;
	ImageView favouriteImage;
	Button bookButtonUp;
	Button bookButtonDown;
	ImageView callImage;
	private ImageView topArrowTwo,topArrowOne;
	private LinearLayout bookAppointUpLayout,bookAppointDownLayout;
	LinearLayout offerDetailLayout;
	LinearLayout tncLayout;
	LinearLayout contactLayout;
	LinearLayout feedbackLayout;
	LinearLayout aboutLayout;
	Animation slideDownAnimation;
	Animation slideUpAnimation;
	private ImageView bottomArrowOne;
	RelativeLayout scrollLayout;
	LinearLayout bookAppointLayout;
	EditText serviceInput;
	TextView serviceHeading;
	Spinner serviceSpinner;
	DatePickerDialog datePickerDialog;
	TimePickerDialog timePickerDialog;
	int hour;
	int minute;
	EditText timeField;
	String amPm;
	/**
	 * Only logged in addToFavourites; it starts out empty.
	 */
	String emailMerchant="";
	private ImageView bottomArrowTwo;
	String headingText="";
	SharedPreferences profilePrefs;
	String tag="OfferDetails";
	FavouriteDbHelper db;
	boolean serviceViewsShown=false;
	private Calendar mTime = Calendar.getInstance();
	/**
	 * Two-digit day and month and a four-digit year, separated by dashes. The booking form's date
	 * field is filled in a different d/M/yyyy style.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
	String serviceValue="";
	String bookButtonText="";
	String allValues="";
	/**
	 * Set in bookAppointmentButton: true when the service values hold a pipe and a spinner is
	 * shown, false when a free-text input is shown instead.
	 */
	boolean hasDropdown=false;
	String userEmail;
	/**
	 * Filled in onCreate from the matched category and trimmed there. A pipe-separated value
	 * becomes a dropdown, any other non-empty value becomes the hint of a text input, and an empty
	 * value hides the services section.
	 */
	String serviceValues="";
	String dropDownHeading="";
	CategoryDbHelper categoryDb;
	String leadContactJson;
	JSONArray contactArray;
	String companyInfo = "", merchantImageUrl;
	String couponCode="", categoryName, merchantName, branchLocation, offerImageUrl;
	/**
	 * When it holds a comma, it is read as a list of quoted label:code pairs. Otherwise it is one
	 * dynamic code.
	 */
	String couponJson="";
	String dealUrl="";


	// shows the picked time in 12-hour format
	void updateTimeField(int hour, int minute,  String amPm) {
		// Converts a 24-hour hour to 12-hour form. For example, 15 becomes 3 PM, 0 becomes 12 AM,
		// 12 stays 12 PM and 1 to 11 stay AM. The amPm parameter hides the field of the same name,
		// so only the local copy changes.
		if(hour >12)
		{
			amPm="PM";
			hour-=12;
		}
		else if(hour==0)
		{
			amPm="AM";
			hour+=12;
		}
		else if(hour ==12)
		{
			amPm="PM";
		}
		else
		{
			amPm="AM";
		}
		String minutes;

		// Minutes below ten get a leading zero, so hour 21 and minute 5 give "9:05 PM". The hour
		// is not padded.
		if(minute <10)
			minutes="0"+minute;
		else
			minutes=String.valueOf(minute);

		String aTime=hour+":"+minutes+" "+amPm;

		// timeField is assigned in bookAppointmentButton, so that method must have opened the form
		// before this runs.
		timeField.setText(aTime);

	}

	Button feedbackSendButton;
	EditText subjectInput;
	EditText feedbackInput;


/*******************************************
 *
 *     add contacts of offers in view
 *
 *******************************************/

	private void addContacts(LinearLayout leadContactLayout,JSONArray contactArray) throws JSONException
	{
		// The Gson re-parse of the same text is used only for its size. Each value is read from
		// the org.json array at the same index, so both arrays always have the same length.
		JsonArray array = new JsonParser().parse(contactArray.toString()).getAsJsonArray();
		int k = 0;
		while(k < array.size())
		{
			// One inflated row per contact, with no parent at inflate time. The row is attached to
			// leadContactLayout at the end of the loop.
			LinearLayout layout = (LinearLayout)getLayoutInflater().inflate(R.layout.repeated_contacts, null);
			TextView nameTextView = (TextView)layout.findViewById(R.id.name);
			TextView designationTextView = (TextView)layout.findViewById(R.id.designation);
			TextView mailTextView = (TextView)layout.findViewById(R.id.email);
			ImageView viewCall = (ImageView)layout.findViewById(R.id.call);
			viewCall.setOnClickListener(new CallPhoneClickListener(this));

			JSONObject jsonObject = contactArray.getJSONObject(k);
			// getString throws JSONException when a key is missing. The exception leaves the loop,
			// so rows already added stay and the later contacts are skipped.
			String name = jsonObject.getString("name");
			nameTextView.setText(name.trim());
			hideIfEmpty(nameTextView);
			String designation = jsonObject.getString("designation");
			designationTextView.setText(designation.trim());
			hideIfEmpty(designationTextView);
			String email = jsonObject.getString("email");
			mailTextView.setText(email.trim());
			hideIfEmpty(mailTextView);
			String contact = jsonObject.getString("mobile");
			// The trimmed mobile number is kept as the call icon's tag. The icon's listener is
			// built without the number.
			viewCall.setTag(contact.trim());
			if(contact.equals(""))
			{
				viewCall.setVisibility(View.GONE);
			}
			Log.e("fooooooooooo","the contacts values are : "+name+" "+designation+" "+email+" "+contact);
			leadContactLayout.addView(layout);
			k++;
		}
	}

	// hide if empty view
	private void hideIfEmpty(TextView textView)
	{
		// Runs after setText, so an empty field leaves no gap. It only ever sets GONE and never
		// makes a view visible again.
		if(textView.getText().equals(""))
		{
			textView.setVisibility(View.GONE);
		}
	}

	// add bullet Rows for all steps
	void addBulletRow(final String text, LinearLayout addToParent, int textColor, Drawable drawable) {
		// Each row is a horizontal pair: a 10 by 10 pixel dot with a 14 pixel top margin and 5 to
		// its right, then the text.
		LinearLayout linearLayout = new LinearLayout(getApplicationContext());
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        ImageView bulletDot = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(10,10);
        llp.setMargins(0, 14, 5, 0); // llp.setMargins(left, top, right, bottom);
        bulletDot.setLayoutParams(llp);
        bulletDot.setImageDrawable(drawable);
        linearLayout.addView(bulletDot);
        TextView bulletRow = new TextView(getApplicationContext());
        String trimmedText=text.trim();
       // Text holding "<br>" in any case is rendered as HTML, with StrikethroughTagHandler for
       // tags Html does not handle. That branch sets neither textColor nor the 16sp size. Plain
       // text such as "Valid on weekends" gets both.
       if(trimmedText.toLowerCase().contains("<br>"))
        {
        	bulletRow.setText(Html.fromHtml(text.trim(),null,new StrikethroughTagHandler()));
        }
        else
        {
            bulletRow.setTextColor(textColor);
   		 bulletRow.setText(trimmedText);
   		bulletRow.setTextSize(16);
        }
       Log.e("fooooooooooooo","string is "+text.trim());
       linearLayout.addView(bulletRow);
        addToParent.addView(linearLayout);
	}

	void addOffers(JSONArray jsonArray) throws JSONException
	{
		// Each element must be an object with a "heading" string and a "values" string array. The
		// heading is drawn in bold at 17sp, and each value becomes a bullet row with the tnc dot.
		JsonArray array = new JsonParser().parse(jsonArray.toString()).getAsJsonArray();
		Log.e("fooooooo","values Arrays1"+array.toString());
		int k = 0;
		while(k < array.size())
		{
			LinearLayout offerLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.repeated_offers, null);
			JSONObject jsonObject = jsonArray.getJSONObject(k);
			String offerHeading = jsonObject.getString("heading");
			TextView heading = new TextView(this);
			Log.d(tag,"offerheading"+offerHeading);
			heading.setText(offerHeading.trim());
			heading.setTextColor(getResources().getColor(R.color.card_text_color));
			heading.setTextSize(17);
			heading.setTypeface(Typeface.DEFAULT_BOLD);
			offerLayout.addView(heading);
			JSONArray jsonValuesArray = jsonArray.getJSONObject(k).getJSONArray("values");
			for(int l=0;l<jsonValuesArray.length();l++)
			{
				String value = jsonValuesArray.getString(l);
				Log.d("values"," h k nh "+value);
				addBulletRow(value, offerLayout,getResources().getColor(R.color.light_black) , getResources().getDrawable(R.drawable.dot_tnc));
			}
			// Appends to offerDetailLayout, so initViews must have run before this method.
			offerDetailLayout.addView(offerLayout);
			k++;
		}
	}

	void copyCoupon(String value)
	{
		String trimmedValue=value.trim();
		Log.d(tag,"trim value of coupon "+value.trim());
		// Text that is blank after trimming copies nothing and shows no toast.
		if(trimmedValue.length()>0)
		{
			// Below API 11 only the older text ClipboardManager exists. Newer systems get a
			// plain-text ClipData labelled "Copied text".
			if( Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB )
			{
				ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(value.trim());
				Toast.makeText(this, "Copied", Toast.LENGTH_LONG).show();
			}
			else
			{
				android.content.ClipboardManager clip = (android.content.ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clipData = ClipData.newPlainText("Copied text", value.trim());
				clip.setPrimaryClip(clipData);
				Toast.makeText(this, "Copied", Toast.LENGTH_LONG).show();
			}
		}
	}
	/**
	 * The first call shows both service views and sets serviceViewsShown to true. Every later call hides
	 * them both, and the flag is never cleared here.
	 */
	private void toggleServiceViews()
	{
		if(serviceViewsShown==true)
		{
			serviceInput.setVisibility(View.GONE);
			serviceSpinner.setVisibility(View.GONE);
		}
		else if(serviceViewsShown==false)
		{
			serviceInput.setVisibility(View.VISIBLE);
			serviceSpinner.setVisibility(View.VISIBLE);
			serviceViewsShown=true;
		}
	}

	/**
	 * Must run after setContentView. The merchantName, latitude and branchLocation extras must be
	 * present, because they are dereferenced with no null check.
	 */
	private void initViews()
	{
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		String name=getIntent().getStringExtra("merchantName");
		setTitle(name);
		topArrowTwo = (ImageView)findViewById(R.id.upArrow2);
		topArrowOne = (ImageView)findViewById(R.id.upArrow1);
		bookAppointUpLayout = (LinearLayout)findViewById(R.id.bookAppointButtonUPLL);
		bookAppointDownLayout=(LinearLayout)findViewById(R.id.bookAppointButtonDownLL);
		bottomArrowTwo=(ImageView)findViewById(R.id.downArrow2);
		bottomArrowOne = (ImageView)findViewById(R.id.downArrow1);
		scrollLayout=(RelativeLayout)findViewById(R.id.scrollrl);
		bookAppointLayout = (LinearLayout)findViewById(R.id.bookAppointLL);
		offerImage = (ImageView)findViewById(R.id.offerImage);
		offerNameView = (TextView)findViewById(R.id.offerName);
		offerDetailLayout = (LinearLayout)findViewById(R.id.offer_detail);
		favouriteImage = (ImageView)findViewById(R.id.benepik_favimg);
        String latitude=getIntent().getStringExtra("latitude");
        // An empty latitude hides the favourite icon.
        if(latitude.equalsIgnoreCase(""))
             favouriteImage.setVisibility(View.GONE);
		callImage = (ImageView)findViewById(R.id.benepik_call);
		tncLayout = (LinearLayout)findViewById(R.id.tnc_details);   
		contactLayout = (LinearLayout)findViewById(R.id.contact_details);
		aboutDetailsView = (TextView)findViewById(R.id.about_details);
		aboutLayout = (LinearLayout)findViewById(R.id.aboutLL);
		TextView aboutHeading=(TextView)findViewById(R.id.about);
		aboutHeading.setText("ABOUT "+name.toUpperCase());
		aboutHeading.setTypeface(null, Typeface.BOLD);
		bookButtonUp=(Button)findViewById(R.id.bookAppointButtonUP);
		bookButtonDown = (Button)findViewById(R.id.bookAppointButtonDown);
		// This local hides the branchLocation field, which stays unset here.
		String branchLocation=getIntent().getStringExtra("branchLocation");
		Log.d(tag,"branchLocation "+branchLocation);
		// "Buy Online" in any case replaces the category text with "Buy Now". Otherwise the text
		// from onCreate is used, and it is empty when no category matched.
		if(branchLocation.equalsIgnoreCase("Buy Online"))
		{
			bookButtonText="Buy Now";
		}
		bookButtonDown.setText(bookButtonText);
		bookButtonUp.setText(bookButtonText);
		Log.d("foooooooo","appionttext"+bookButtonText);
		aboutLayout.setOnClickListener(new AboutToggleClickListener(this));

	}
	/**
	 * All three animation callbacks are empty.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation)
	{

	}

	final void goBack() 
	{
		// The category extra must be non-null. A push launch goes to HomePage when the IsLoggedInM
		// preference is "y" in any case, or to Login otherwise. It then finishes, so this screen
		// leaves the back stack.
		String category=getIntent().getStringExtra("category");
		if(category.equalsIgnoreCase("From push"))
		{
			SharedPreferences profilePrefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
			String isLoggedIn = profilePrefs.getString("IsLoggedInM", "");
			if(isLoggedIn.equalsIgnoreCase("y"))
			{
				Intent i = new Intent(this,HomePage.class);
				startActivity(i);
			}
			else
			{
				Intent i = new Intent(this,Login.class);
				startActivity(i);
			}
			finish();
		}
		else
		{
			// An open booking form is collapsed back to the details view instead of closing the
			// screen. This uses slideDownAnimation, which bookAppointmentButton loads.
			if(bookAppointLayout.getVisibility()==View.VISIBLE)
			{
				scrollLayout.setVisibility(View.VISIBLE);
				bookAppointDownLayout.setVisibility(View.VISIBLE);
				bookButtonDown.setVisibility(View.VISIBLE);
				bottomArrowOne.setVisibility(View.VISIBLE);
				bottomArrowTwo.setVisibility(View.VISIBLE);
				bookAppointDownLayout.startAnimation(slideDownAnimation);
				bookAppointLayout.setVisibility(View.GONE);
				bookAppointLayout.startAnimation(slideDownAnimation);  
			}
			else
			{
				this.finish();
			}  
		}
	}

	final void openAppSettings()
	{
		Intent i = new Intent(); 
		i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// Opens the system details page for this app through a "package:" URI built from its own
		// package name.
		i.setData(Uri.parse("package:" + this.getPackageName()));
		startActivity(i);
	}
	/**
	 * Builds one row per coupon inside the dialog's scroll container, then shows a dialog that
	 * cannot be cancelled, so only Visit Store or Cancel closes it. urlOpen is given to the Visit
	 * Store listener.
	 */
	public void showCouponDialog(final String urlOpen) 
	{

		AlertDialog.Builder alert = new AlertDialog.Builder(this,R.style.AlertDialogCustom);
		LayoutInflater li = getLayoutInflater();
		LinearLayout layout = (LinearLayout)li.inflate(R.layout.coupon_dialog, null);
		ScrollView scroll = (ScrollView)layout.findViewById(R.id.scrollDailog);
		LinearLayout containerLinear = (LinearLayout)scroll.findViewById(R.id.containerDailog);
		Log.d(tag,"jsonCoupon "+couponJson);
		if(couponJson.contains(","))
		{
			String [] couponStringArr = couponJson.split(",");
			for(String coupon : couponStringArr)
			{
				Log.d(tag,"coupon value "+coupon);
				LinearLayout linearLayoutStatic = (LinearLayout)getLayoutInflater().inflate(R.layout.coupon_layout, null);
				LinearLayout layoutStatic = (LinearLayout)linearLayoutStatic.findViewById(R.id.staticCoupon);
				layoutStatic.setVisibility(View.VISIBLE);
				TextView couponCodeTextView = (TextView)linearLayoutStatic.findViewById(R.id.couponCode);
				TextView couponTextView = (TextView)linearLayoutStatic.findViewById(R.id.couponText);
				Button copyCode = (Button)linearLayoutStatic.findViewById(R.id.copyCode);
				// Quotes are stripped, and the piece is split on colons, with the last part as the
				// code and the one before it as the label. For example, "Code":"SAVE10" gives
				// label Code and code SAVE10. A piece with no colon throws
				// ArrayIndexOutOfBoundsException.
				String couponArray [] = coupon.replaceAll("\"", "").split(":");
				String couponVal = couponArray[couponArray.length-1];
				Log.d(tag,"coupon value substring  "+couponVal);
				copyCode.setTag(couponVal);
				String couponLabel = couponArray[couponArray.length-2].replaceAll("\"","");
				couponCodeTextView.setText(Html.fromHtml("<font color='#203f7c'>" + couponVal + "</font>"));
				couponTextView.setText(Html.fromHtml( couponLabel));
				copyCode.setOnClickListener(new CopyCouponCodeClickListener(this,couponVal));
				containerLinear.addView(linearLayoutStatic);
			}
		}

		else
		{
			// The stripped text is written back into the couponJson field, so later calls see it
			// without quotes. DeleteCouponService is then started with that coupon and the dealId
			// extra.
			couponJson = couponJson.replaceAll("\"","");
			LinearLayout linearLayoutDynamic = (LinearLayout)getLayoutInflater().inflate(R.layout.coupon_layout, null);
			LinearLayout layoutDynamic = (LinearLayout)linearLayoutDynamic.findViewById(R.id.dynamicCoupon);
			layoutDynamic.setVisibility(View.VISIBLE);
			TextView dCouponCode = (TextView)linearLayoutDynamic.findViewById(R.id.dCouponCode);
			Button copyDCode = (Button)linearLayoutDynamic.findViewById(R.id.dCopyCode);
			Intent intent = new Intent(this,DeleteCouponService.class);
			intent.putExtra("coupon",couponJson);
			intent.putExtra("dealId",getIntent().getStringExtra("dealId"));
			startService(intent);
			Log.d(tag,"dynamic coupon "+couponJson);
			dCouponCode.setText(couponJson);
			// Text that contains "no coupon" in any case hides the copy button, but the text is
			// still shown.
			if(couponJson.toLowerCase().contains("no coupon"))
			{
				copyDCode.setVisibility(View.GONE);
			}
			copyDCode.setTag(couponJson);
			copyDCode.setOnClickListener(new CopyDynamicCouponClickListener(this));
			containerLinear.addView(linearLayoutDynamic);

		}
		alert.setCancelable(false);
		alert.setPositiveButton("Visit Store", new OpenWebsiteDialogListener(this,urlOpen));
		alert.setNegativeButton("Cancel", new CancelDialogClickListener(this));
		alert.setView(layout);
		alert.show();
	}

	/**
	 * The toast appears before any result. The deal is saved locally in every case, and the server
	 * request follows whatever the local insert does.
	 */
	public void addToFavourites(View view)
	{
		Log.e("foooooooooooooooo"," merchant email found: "+emailMerchant);
		Toast.makeText(getApplicationContext(), "Succesfully added to favourites", Toast.LENGTH_SHORT).show();
		SharedPreferences sharedPreferences = getSharedPreferences("MyProfile", MODE_PRIVATE);
		String email = sharedPreferences.getString("EmailM", "");
		// The ten intent extras are passed in a fixed order that must match insertDeal's parameter
		// order.
		db.insertDeal(getIntent().getStringExtra("dealId"), getIntent().getStringExtra("branchId"), getIntent().getStringExtra("latitude"), getIntent().getStringExtra("longitude"), getIntent().getStringExtra("dealImage"), getIntent().getStringExtra("merchantName"), getIntent().getStringExtra("fullAddress"), getIntent().getStringExtra("branchLocation"), getIntent().getStringExtra("perOffer"), getIntent().getStringExtra("category"));
		Log.d("fooooooooooooo","offerDetails add fav value"+getIntent().getStringExtra("dealId")+" "+getIntent().getStringExtra("branchId")+" "+getIntent().getStringExtra("latitude")+" "+getIntent().getStringExtra("longitude")+" "+getIntent().getStringExtra("dealImage")+" "+getIntent().getStringExtra("merchantName")+" "+getIntent().getStringExtra("fullAddress")+" "+getIntent().getStringExtra("branchLocation")+getIntent().getStringExtra("perOffer")+" "+getIntent().getStringExtra("category"));
	 {
	        Log.e("fooooooooooooooood","email found:"+email);
	        Ion.with(getApplicationContext()).load(getResources().getString(R.string.addFav))
	                .setBodyParameter("clientid",sharedPreferences.getString("ClientId", "")).setBodyParameter("employeeid", sharedPreferences.getString("EmployeeId", "")).setBodyParameter("dealid", getIntent().getStringExtra("dealId")).setBodyParameter("branchid", getIntent().getStringExtra("branchId")).setBodyParameter("device",getResources().getString(R.string.device))
	                .asJsonObject().setCallback(new FavouriteResponseCallback(this));
	   }
	}
	
	/**
	 * Reloads both slide animations on each press. With the details visible, a "Buy Online" branch
	 * opens the coupon dialog and any other branch opens the booking form. With the details
	 * hidden, the form is collapsed.
	 */
	public void bookAppointmentButton(View view)
	{ 
		findViewById(R.id.appointmentView);
		LinearLayout servicesLayout=(LinearLayout)findViewById(R.id.services);
		        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
		        (R.anim.slide_down));
		        slideUpAnimation=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_up);
		        if(scrollLayout.getVisibility()==View.VISIBLE)
		        {
		        	Log.d(tag,"scrollLayout is visible ");
		        	String branchLocation=getIntent().getStringExtra("branchLocation");
		        	Log.d(tag,"branchLocation "+branchLocation);
					if(branchLocation.equalsIgnoreCase("Buy Online"))
					{
						Log.d(tag,"url goes to open "+dealUrl);
						// The coupon dialog opens only when dealUrl matches Patterns.WEB_URL.
						// Otherwise the press does nothing.
						if (Patterns.WEB_URL.matcher(dealUrl).matches()) 
						{
							try
							{
								String url = dealUrl;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								showCouponDialog(url);
							}

							catch(Exception e)
							{
								Log.d(tag,"exception ");
								e.printStackTrace();
							}
						}
					}
					else
					{
						// The pressed button is hidden and the details swapped for the form. The
						// upper button and arrows are shown, while the lower ones slide up and are
						// then hidden.
						view.setVisibility(View.GONE);
						scrollLayout.setVisibility(View.GONE);
						bookAppointUpLayout.setVisibility(View.VISIBLE);
						topArrowOne.setVisibility(View.VISIBLE);
						topArrowTwo.setVisibility(View.VISIBLE);
						bookButtonUp.setVisibility(View.VISIBLE);
						bottomArrowOne.startAnimation(slideUpAnimation);
						bottomArrowTwo.startAnimation(slideUpAnimation);
						bookAppointDownLayout.startAnimation(slideUpAnimation);
						bookButtonDown.startAnimation(slideUpAnimation);
						bookAppointDownLayout.setVisibility(View.GONE);
						bottomArrowTwo.setVisibility(View.GONE);
						bottomArrowOne.setVisibility(View.GONE);
						bookAppointLayout.startAnimation(slideUpAnimation);
						bookAppointLayout.setVisibility(View.VISIBLE);
						Log.e(tag,"heading is "+headingText+"the vlaue is "+serviceValues);
						// A new Spinner and a new EditText are created each time the form opens.
						serviceSpinner=new Spinner(this);
						serviceInput=new EditText(this);
						serviceHeading=(TextView)findViewById(R.id.serviceTextHeading);
						serviceHeading.setText(headingText);
						Log.d(tag,"service text"+headingText);
						serviceHeading.setTextColor(this.getResources().getColor(R.color.black));
						serviceHeading.setMinHeight(20); 
						serviceInput.setMinHeight(70);
						serviceInput.setTextSize(16);
						serviceInput.setPadding(10, 10, 10, 10);
						serviceInput.setTextColor(this.getResources().getColor(R.color.black));
						serviceHeading.setTextSize(16);
						// For example, "Haircut|Spa" becomes a two-item spinner at layout weight
						// 6. "Haircut" alone becomes the hint of a multi-line input.
						if(serviceValues.contains("|"))
						{
							hasDropdown=true;
							serviceInput.setVisibility(View.GONE);
							serviceSpinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,0, 6.0f));
							serviceSpinner.setPadding(10, 10, 10, 10);
							// split takes a regex, where a bare pipe means alternation, so the
							// pipe is escaped.
							String [] dropDownArray = serviceValues.split("\\|");
							ArrayAdapter<String> adapter = new ArrayAdapter<String>(OfferDetails.this, R.layout.simple_spinner, dropDownArray);
							adapter.setDropDownViewResource(R.layout.simple_spinner);
						    serviceSpinner.getResources().getColor(R.color.toolbar_new);

						    serviceSpinner.setAdapter(adapter);
							toggleServiceViews();
							servicesLayout.addView(serviceSpinner);
						
						}
						else if(!serviceValues.equals(""))
						{
							hasDropdown=false;
							serviceValue=serviceInput.getText().toString();
							serviceInput.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
							serviceInput.setSingleLine(false);
							serviceInput.setMinHeight(40);
							serviceInput.setBackgroundResource(R.drawable.halfrectangle);
							serviceInput.setRight(66);
							serviceInput.setHint(serviceValues);
							serviceInput.setHintTextColor(getResources().getColor(R.color.tnc));
							serviceInput.setTextColor(getResources().getColor(R.color.black));
							servicesLayout.addView(serviceInput);	
							toggleServiceViews();
						}
						else
						{
							servicesLayout.setVisibility(View.GONE);
						}

						TextView location=(TextView)findViewById(R.id.location_view);
						location.setText(getIntent().getStringExtra("branchLocation"));
						EditText dateField=(EditText)findViewById(R.id.editDate);
						dateField.setInputType(InputType.TYPE_NULL);
						dateField.setOnTouchListener(new DateDialogTouchListener(this));
						timeField=(EditText)findViewById(R.id.editTime);
                        // Calendar.HOUR runs from 0 to 11, and AM_PM is 0 for AM and 1 for PM.
                        // %02d pads both numbers, so hour 3, minute 7, PM shows "03:07 PM".
                        final Calendar c=Calendar.getInstance();
						hour=c.get(Calendar.HOUR);
						minute=c.get(Calendar.MINUTE);
						if(c.get(Calendar.AM_PM) == 0)
						    amPm = "AM";
						else if(c.get(Calendar.AM_PM) == 1)
						     amPm = "PM";
						Log.d(tag,"time hour"+hour);
						Log.d(tag,"time mMInute"+minute);
						Log.d(tag,"time mAmPm"+amPm);
						String aTime = String.format("%02d:%02d %s", hour, minute, amPm);
						timeField.setText(aTime);
						timeField.setOnTouchListener(new TimeDialogTouchListener(this));
						final FButton sendButton=(FButton)findViewById(R.id.send);
						final EditText editMobile=(EditText)findViewById(R.id.editMobile);
						final EditText editNotes=(EditText)findViewById(R.id.notes);
						editNotes.setHint("Comments");
						sendButton.setOnClickListener(new AppointmentSubmitClickListener(this,dateField,editNotes,editMobile));
						new DateChangedListener(dateField);
						// MONTH is zero-based, so one is added for display and the numbers are not
						// padded. The date picker below gets the raw zero-based month, as it
						// expects.
						dateField.setText(c.get(Calendar.DAY_OF_MONTH)+"/"+(c.get(Calendar.MONTH)+1)+"/"+c.get(Calendar.YEAR));
						datePickerDialog = new DatePickerDialog(this, new DateSetListener(this,dateField), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
						// The time picker is in 12-hour mode and opens at the hour taken from
						// Calendar.HOUR.
						timePickerDialog = new TimePickerDialog(this, new TimeSetListener(this),hour, minute, false);
						location.setOnTouchListener(new NoOpTouchListener(this));
						servicesLayout.setOnTouchListener(new IgnoreTouchListener(this));

					}
		        }
		        else
		        {
                // The details are hidden, so the form is open. The details view and the lower
                // button with its arrows are restored, and the form and the upper button slide
                // down.
                Log.d(tag,"scrollLayout gone ");
		        	view.setVisibility(View.GONE);
		        	scrollLayout.setVisibility(View.VISIBLE);
		        	bookAppointLayout.setVisibility(View.GONE);
		        	bookAppointUpLayout.setVisibility(View.GONE);
		        	bookAppointLayout.startAnimation(slideDownAnimation);
		        	bookAppointUpLayout.startAnimation(slideDownAnimation);
		        	bookAppointDownLayout.setVisibility(View.VISIBLE);
		        	bookButtonDown.setVisibility(View.VISIBLE);
		        	bottomArrowOne.setVisibility(View.VISIBLE);
		        	bottomArrowTwo.setVisibility(View.VISIBLE);

		        }
	}  
	/*************************************************************************
	 *
	 * Showcalldialog is to call with showing contacts
	 *
	 ************************************************************************/

	public void callMerchant(View view)
	{
		// Catches every Exception, so runtime failures in showCallDialog also end with only a
		// stack trace and no dialog.
		Log.e("fooooooooooooooo","comming here");
		try 
		{
			showCallDialog();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}
	/**
	 * leadContactJson must be valid JSON array text. Otherwise the constructor below throws
	 * JSONException, callMerchant catches it, and no dialog appears. contactArray must be non-null
	 * before this runs.
	 */
	public  void showCallDialog()throws JSONException
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		Log.e(tag,"the lead contact is "+leadContactJson);

		LayoutInflater li = getLayoutInflater();
		LinearLayout layout = (LinearLayout) li.inflate(R.layout.call_dialog_layout, null);
		ScrollView scroll = (ScrollView)layout.findViewById(R.id.scroll);
		TextView url = (TextView)layout.findViewById(R.id.url);
		url.setText(dealUrl);
		Log.d(tag,"deal url "+dealUrl);
		// Only the link styling depends on this check. The URL text is set and the listener is
		// attached either way.
		boolean checkUrl = Patterns.WEB_URL.matcher(dealUrl).matches();
		// The link styling applies only when dealUrl matches WEB_URL. The click listener receives
		// the same check result.
		if(checkUrl)
		{
			url.setGravity(Gravity.CENTER_HORIZONTAL);
			url.setPaintFlags(url.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			url.setTextColor(Color.parseColor("#0000EE"));
		}
		url.setOnClickListener(new WebsiteLinkClickListener(this,checkUrl,url));
		LinearLayout leadContactLayout = (LinearLayout)layout.findViewById(R.id.leadContact);
		JSONArray leadContactJsonArray = new JSONArray(leadContactJson);
		// Lead contacts go into their own section of the dialog, above the branch block.
		addContacts(leadContactLayout, leadContactJsonArray);
		LinearLayout containerLinear = (LinearLayout)scroll.findViewById(R.id.container);
		ImageView logo = (ImageView)layout.findViewById(R.id.merchant_logo);
		ImageView close = (ImageView)layout.findViewById(R.id.cross);
		// Picasso shows the placeholder until merchantImageUrl loads.
		Picasso.with(getApplicationContext()).load(merchantImageUrl).placeholder(R.drawable.image).into(logo);
		Log.e(tag,"contact "+contactArray.toString());
		String jsonArrayString = contactArray.toString();
		new JsonParser().parse(jsonArrayString).getAsJsonArray();

		// One branch block is built: the location heading, then the full address, each hidden when
		// empty, then a row for each contact in contactArray.
		LinearLayout contactLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.repeated_layout, null);
		TextView nameTextView = (TextView)contactLayout.findViewById(R.id.appoint_location);
		TextView addressTextView = (TextView)contactLayout.findViewById(R.id.address);
		String heading = getIntent().getStringExtra("branchLocation");
		nameTextView.setText(heading);
		Log.d(tag,"value of heading"+heading);
		hideIfEmpty(nameTextView);
		String addr = getIntent().getStringExtra("fullAddress");
		Log.d("fooooooooo","address"+addr);
		addressTextView.setText(addr);
		hideIfEmpty(addressTextView);
		addContacts(contactLayout, contactArray);
		containerLinear.addView(contactLayout);
		alert.setView(layout);
		// The dialog is created and shown before the close icon gets its listener, which is handed
		// this dialog.
		final AlertDialog dialog = alert.create();
		dialog.show();
		close.setOnClickListener(new DismissDialogClickListener(this,dialog));
	}

	@Override
	public void onBackPressed() 
	{
		goBack();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The progress dialog is shown before the layout is set and is passed to the response
		// callback.
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
		setContentView(R.layout.offer_description);
		profilePrefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
		// Both database versions come from string resources. A non-numeric value throws
		// NumberFormatException in Integer.parseInt.
		db = new FavouriteDbHelper(this, "fav",  Integer.parseInt( getString(R.string.dbh_version)));
        categoryDb = new CategoryDbHelper(getApplicationContext(), "Categories",Integer.parseInt(getResources().getString(R.string.dbcategory_version)));
        getIntent().getStringExtra("fullAddress");
        Log.d(tag,"oncompleted");
        Log.d(tag,"dealid and branchid"+getIntent().getStringExtra("dealId")+getIntent().getStringExtra("branchId"));
		Log.d(tag, "i m at get data");
        Ion.with(this).load(getResources().getString(R.string.dealData))
                .setBodyParameter("clientid", profilePrefs.getString("ClientId", "")).setBodyParameter("employeeid", profilePrefs.getString("EmployeeId", "")).setBodyParameter("dealid",getIntent().getStringExtra("dealId")).setBodyParameter("branchid", getIntent().getStringExtra("branchId")).setBodyParameter("device",getResources().getString(R.string.device))
                .asJsonObject().setCallback(new OfferDetailsResponseCallback(this,progressDialog));

        // Lists 0, 2, 3 and 4 are treated as parallel, so index i names the same category in each.
        // For example, with names [Spa, Food] and the extra "food", i is 1 and the values at index
        // 1 are used. The first match wins, and when nothing matches the fields stay empty.
        ArrayList catNames = categoryDb.getTextList(0);
        categoryDb.getTextList(1);
        ArrayList buyText=categoryDb.getTextList(2);
        ArrayList serviceString=categoryDb.getTextList(3);
        ArrayList extrainfoHeading=categoryDb.getTextList(4);

        for(int i=0;i<catNames.size();i++)
		{
        	Log.e(tag,"the categories details are "+catNames.get(i));
        	if(getIntent().getStringExtra("category").equalsIgnoreCase((String) catNames.get(i)))
        	{
        		serviceValues=((String) serviceString.get(i)).trim();
        		bookButtonText=(String) buyText.get(i);
        		headingText=(String) extrainfoHeading.get(i);
        		break;
        	}
		}
		// Must run after the category loop, because initViews writes bookButtonText onto both booking
		// buttons.
		initViews();
		// The action bar is non-null here only because initViews has already installed the
		// toolbar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		callImage.setOnClickListener(new CallImageClickListener(this));
		feedbackLayout = (LinearLayout)findViewById(R.id.feedbackLL);
		feedbackLayout.setOnClickListener(new FeedbackDialogClickListener(this));
	}

	@Override 
	public boolean onOptionsItemSelected(MenuItem item) 
	{  
		// Returns true for every item, so none reaches the superclass. Only the home item acts,
		// and it goes through goBack like the back key.
		int id = item.getItemId();
				
		if (id == android.R.id.home)
		{
			goBack();
		}
		return true;
	}
}
