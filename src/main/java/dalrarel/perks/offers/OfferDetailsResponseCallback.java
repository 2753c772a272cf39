/*
 * Handles the offer-details reply for OfferDetails, filling that activity's fields and views. When
 * success is 1, it stores on OfferDetails the coupon text, contact and lead-contact data, deal
 * URL, company info and image URL. It also adds one bullet row per terms entry, passes the offers
 * array to addOffers, and loads the deal image. Several values come from the intent built by
 * OfferAdapter rather than from the reply. A request failure only dismisses the dialog and shows a
 * toast.
 */
package dalrarel.perks.offers;

import android.app.ProgressDialog;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.squareup.picasso.Picasso;

import dalrarel.perks.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OfferDetailsResponseCallback implements FutureCallback<JsonObject> {

	final OfferDetails details;
	final ProgressDialog progressDialog;

	OfferDetailsResponseCallback(OfferDetails details, ProgressDialog progressDialog) {
		this.details = details;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onCompleted(Exception e, JsonObject result) {
		if (e == null) {
			Log.d(details.tag, "ressult " + result.toString());
			// valueOf gives the element's JSON text. A number 1 becomes "1", a quoted "1" keeps
			// its quotes and a missing key becomes "null", so only a numeric 1 passes the check
			// below.
			String success = String.valueOf(result.get("success"));
			Log.e(details.tag, "the value of success in offer detail " + success);
			// Dismissed before any parsing, so the dialog closes even when the reply holds no
			// usable data.
			progressDialog.dismiss();
			// Any other success value is dropped silently after the dialog closes.
			if (success.equalsIgnoreCase("1")) {
				// Same valueOf conversion, so a JSON string keeps its surrounding quotes and a
				// missing "coupan" key stores the text null.
				details.couponJson = String.valueOf(result.get("coupan"));
				Log.d(details.tag, "coupon code " + details.couponJson);
				JSONArray tncArray = new JSONArray();
				details.contactArray = new JSONArray();
				JsonObject jsonObjectPosts = (JsonObject) result.get("posts");
				try {
					// Re-parsed with org.json so that each getString or getJSONArray call below
					// throws JSONException on a missing key. The first one that throws skips every
					// later assignment and view update in this block.
					JSONObject posts = new JSONObject(jsonObjectPosts.toString());
					String dealImage = posts.getString("image");
					final String dealUrl = posts.getString("dealurl");
					String companyInfo = posts.getString("companyinfo");
					Log.d(details.tag, "image dealurl companyinfo" + dealImage + " " + dealUrl + " " + companyInfo);
					details.contactArray = posts.getJSONArray("contact");
					Log.d("fooooooo", "value of contact array" + details.contactArray.toString());
					details.companyInfo = companyInfo;
					details.dealUrl = dealUrl;
					details.offerImageUrl = dealImage;
					// Stored as JSON text rather than as an array.
					details.leadContactJson = posts.getJSONArray("leadContact").toString();
					Log.d(details.tag, "lead contact json array " + details.leadContactJson);

					tncArray = posts.getJSONArray("TermAndCondition");

					// Each terms entry becomes one bullet row in tncLayout, in the reply's order.
					for (int i = 0; i < tncArray.length(); i++) {

						String value = tncArray.getString(i);

						Log.d("values", " h k nh " + value);
						details.addBulletRow(value, details.tncLayout, details.getResources().getColor(R.color.light_black), details.getResources().getDrawable(R.drawable.dot_tnc));
					}

					Log.d(details.tag, "tnc" + tncArray.toString());
					// These four come from the launching intent that OfferAdapter.openOfferDetails
					// filled. They are set only if every reply field above parsed.
					details.merchantName = details.getIntent().getStringExtra("merchantName");
					details.categoryName = details.getIntent().getStringExtra("category");
					Log.d(details.tag, "category name" + details.categoryName);
					details.merchantImageUrl = details.getIntent().getStringExtra("dealImage");
					details.branchLocation = details.getIntent().getStringExtra("branchLocation");
					// Read after the terms rows are added, so a missing "offers" array leaves
					// those rows on screen but adds no offers and loads no image.
					JSONArray view = posts.getJSONArray("offers");
					details.addOffers(view);
					Log.d(details.tag, "branch location" + details.branchLocation);
					Picasso.with(details).load(details.offerImageUrl)
							.into(details.offerImage);
					Log.d(details.tag, "value of  image in api " + details.offerImageUrl + "and deal logo from intent" + details.merchantImageUrl);

					// Wrapping the text in a strike tag makes fromHtml render the company info
					// struck through.
					details.aboutDetailsView.setText(Html.fromHtml("<strike>" + details.companyInfo + "</strike>"));

				} // end try
				catch (JSONException e1) {
					// Only printed; the screen keeps whatever was filled in before the failing
					// key.
					e1.printStackTrace();
				}


			}// end if success
		} else {
			progressDialog.dismiss();
			Toast.makeText(details, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
		}
	}// end offer api callback
};
