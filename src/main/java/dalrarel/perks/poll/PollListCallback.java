/*
 * Turns the JSON reply of a poll list request into poll cards inside the SubmissionPoll activity.
 * When success reads 1, it reparses posts.polls and, for each poll, inflates a card, fills in
 * sender, dates, status and vote totals, and derives a time-left label from the unpublishing time.
 * It then adds one row per option, either as a selectable radio with a shared submit button or,
 * for expired or already answered polls, as a percentage bar. Each rendered card increments
 * poll.count, which after the loop is compared with totalNumberOfPolls to set up the load-more
 * button. Failure replies and request errors close the progress dialog and show messages.
 */
package dalrarel.perks.poll;

import android.app.ProgressDialog;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import dalrarel.perks.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each listener created while building cards keeps a reference to this callback and reaches the
 * activity through its poll field.
 */
class PollListCallback implements FutureCallback<JsonObject> {
    final SubmissionPoll poll;
    /**
     * Progress dialog opened for the request; it is closed on a request error, on a failure reply,
     * or after the cards and load-more button are set up.
     */
    final ProgressDialog dialog;

    PollListCallback(SubmissionPoll poll, ProgressDialog dialog) {
        this.poll = poll;
        this.dialog = dialog;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        // A non-null exception means the request failed; result is then not read and the outer
        // else branch handles it.
        if (e == null) {
            Log.d(poll.logTag, "value of result " + result.toString());
            // Gson prints a numeric 1 as "1", which matches below, while a JSON string "1" keeps
            // its quotes and does not match; a missing key gives null, which String.valueOf prints
            // as "null".
            String res=String.valueOf(result.get("success"));
            Log.d(poll.logTag, "value of success " + res);
            // Quotes from the JSON string form are stripped so the text can serve as toast text
            // and alert title.
            String message=String.valueOf(result.get("message")).replaceAll("\"","");
            Log.d(poll.logTag, "value of success " + message);
            if(res.equalsIgnoreCase("1")){
                JsonObject postsObject=result.getAsJsonObject("posts");
                Log.d(poll.logTag,"value of jObject"+postsObject.toString());
                // Stripping quotes lets totalNumberOfPolls arrive as either a JSON number or a
                // JSON string; the text is parsed with Integer.parseInt after the loop.
                String totalCount = String.valueOf(postsObject.get("totalNumberOfPolls")).replaceAll("\"","");
                Log.d(poll.logTag,"value of total count from api "+totalCount);
                JsonArray pollsArray=postsObject.getAsJsonArray("polls");
                Log.d(poll.logTag,"value of jsonArr"+pollsArray.toString());
                String posts=pollsArray.toString();
                Log.d(poll.logTag,"value of posts "+posts);
                try {
                    // The Gson array is serialised and parsed again with org.json so the loop can
                    // use JSONObject getters; getString or getJSONArray on a missing key throws
                    // JSONException, which ends the whole loop at the catch below and leaves cards
                    // already added in place.
                    JSONArray jsonArray = new JSONArray(posts);
                    // values of the json array
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);

                        // One card per poll is inflated without a parent and attached to
                        // poll.pollLayout once its header fields are filled.
                        LinearLayout view = (LinearLayout) poll.getLayoutInflater().inflate(R.layout.poll_layout, null);


                        ImageView pollSenderImage = (ImageView) view.findViewById(R.id.pollSenderImage);
                        TextView pollSenderName = (TextView) view.findViewById(R.id.pollSenderName);
                        TextView pollStatus = (TextView) view.findViewById(R.id.pollStatus);
                        TextView pollSentDate = (TextView) view.findViewById(R.id.pollSentDate);
                        TextView pollQuestion = (TextView) view.findViewById(R.id.pollQuestion);
                        TextView pollTotals = (TextView) view.findViewById(R.id.totalVotes);
                        TextView pollTime = (TextView) view.findViewById(R.id.resultOrtime);
                        Button pollSubmit = (Button) view.findViewById(R.id.pollSubmit);

                        // Option rows for this poll go into this layout inside the card.
                        final LinearLayout optionsLayout = (LinearLayout) view.findViewById(R.id.pollOptionLayout);


                        String pollId= json.getString("pollId");
                        Log.d(poll.logTag, "value of pollId"+pollId);
                        // The second slot stays empty until OptionClickListener stores an option
                        // id, and SubmitClickListener refuses to submit while it is empty.
                        pollSubmit.setTag(new String[]{pollId,""});

                        String question = json.getString("pollQuestion");
                        Log.d(poll.logTag, "value of pollQuestion"+question);
                        pollQuestion.setText(question);

                        String groupSelection = json.getString("groupSelection");
                        Log.d(poll.logTag, "value of groupSelection"+groupSelection);

                        String createdBy = json.getString("UserName");
                        Log.d(poll.logTag, "value of createdBy"+createdBy);
                        pollSenderName.setText(createdBy);

                        // YourAnswer equal to "1", ignoring case, switches every option of this
                        // poll to the result view below.
                        String yourAnswer = json.getString("YourAnswer");
                        Log.d(poll.logTag, "YourAnswer"+yourAnswer);

                        // The publishing time is shown as received, with any double quotes
                        // removed; it is never parsed.
                        String createdDate = json.getString("publishingTime").replaceAll("\"","");
                        Log.d(poll.logTag, "value of createdDate"+createdDate);

                        String unpublishedDate = json.getString("unpublishingTime").replaceAll("\"","");
                        Log.d(poll.logTag, "unpublishingTime"+unpublishedDate);


                        // Both stay null when parsing throws, because now is read only after a
                        // successful parse; the expiry check below then skips.
                        Date unpublishDate = null, now = null;
                        // timeLeft stays empty when the unpublishing time cannot be parsed, so a
                        // non-expired card then shows a blank time label.
                        String timeLeft = "",leftHour="";
                        Calendar calendar = Calendar.getInstance();
                        // The unpublishing time must match this pattern: 12-hour clock with an
                        // AM/PM marker and an English month abbreviation, as the server writes
                        // them. The current time is formatted with the same pattern.
                        SimpleDateFormat simpleDateFormat =
                                new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH);

                        try {
                            // Text that does not fit the pattern throws ParseException, which
                            // lands in the catch further down.
                            unpublishDate = simpleDateFormat.parse(unpublishedDate);
                            Log.d(poll.logTag, "simpleDateFormat d1"+unpublishDate);
                            // The formatted strings in these lines are only logged.
                            String dateText = simpleDateFormat.format(unpublishDate);
                            Log.d(poll.logTag, "datechange "+dateText);
                            now = calendar.getTime();
                            Log.d(poll.logTag, " calendar time d2"+now);
                            dateText = simpleDateFormat.format(now);
                            Log.d(poll.logTag, "datechange1 "+dateText);

                        // time left until the poll is unpublished

                        long difference = unpublishDate.getTime() - now.getTime();
                        Log.d(poll.logTag, "diffrence date "+difference);

                        // These helpers receive now first and unpublishDate second; only the
                        // daysBetween and hoursBetween results feed the label below.
                        long diffSeconds = SubmissionPoll.secondsBetween(now, unpublishDate);
                        Log.d(poll.logTag, "seconds "+diffSeconds);

                        long diffMinutes = SubmissionPoll.minutesBetween(now, unpublishDate);
                        Log.d(poll.logTag, "minutes "+diffMinutes);

                        long diffHours = SubmissionPoll.hoursBetween(now, unpublishDate);
                        Log.d(poll.logTag, "hours "+diffHours);
                        long diffDays = SubmissionPoll.daysBetween(now, unpublishDate);
                        Log.d(poll.logTag, "days "+diffDays);
                        // Example: daysBetween 1 and hoursBetween 3 give totalHours 27.
                        long totalHours=(diffDays*24)+diffHours;
                            Log.d(poll.logTag, "total hours "+totalHours);

                        // When either value is exactly 1, more than 23 total hours gives a day
                        // count and otherwise an hour count; when neither is 1, days 0 gives an
                        // hour count and any other day value a day count. Examples: days 1, hours
                        // 2 give 26 hours and "1 day left"; days 0, hours 1 give "1 hour left";
                        // days 3, hours 4 give "3 days left"; days 0, hours 5 give "5 hours left".
                        if(String.valueOf(diffDays).equalsIgnoreCase("1") || String.valueOf(diffHours).equalsIgnoreCase("1"))
                        {
                            Log.d(poll.logTag, "true block ");
                            if(totalHours>23)
                            {
                                String extra;
                                // The unit takes an "s" unless the count is 0 or 1, so 2 gives "2
                                // days left" and 0 gives "0 day left"; the hour labels follow the
                                // same rule.
                                if (String.valueOf(diffDays).equalsIgnoreCase("1") || String.valueOf(diffDays)
                                            .equalsIgnoreCase("0"))
                                        extra = "";
                                    else
                                        extra = "s";

                                timeLeft = diffDays + " day" + extra + " left";
                            }
                            else
                            {
                                String extra;
                                if(String.valueOf(diffHours).equals("0") || String.valueOf(diffHours).equals("1"))
                                    extra = "";
                                else extra="s";
                                timeLeft = diffHours + " hour" + extra + " left";
                            }
                        }
                        else
                        {
                            Log.d(poll.logTag, "false block ");
                            if(String.valueOf(diffDays).equalsIgnoreCase("0"))
                            {
                                String extra;
                                if(String.valueOf(diffHours).equalsIgnoreCase("0") || String.valueOf(diffHours).equalsIgnoreCase("1"))
                                    extra = "";
                                else extra="s";
                                timeLeft = diffHours + " hour" + extra + " left";
                                leftHour=timeLeft;
                                Log.d(poll.logTag, "leftHour in if  "+leftHour+" and diffHours "+diffHours);
                            }
                            else {
                                String extra;
                                if(String.valueOf(diffDays).equalsIgnoreCase("0") || String.valueOf(diffDays).equalsIgnoreCase("1"))
                                    extra = "";
                                else extra="s";
                                timeLeft = diffDays + " day" + extra + " left";
                                Log.d(poll.logTag, "leftHour in else  "+timeLeft+" and diffHours "+diffHours);
                            }
                        }
                        } catch (Exception exp) {
                            // Any exception from parsing or from the helpers is logged and
                            // swallowed, and the card is still built with whatever timeLeft held
                            // at that point.
                            exp.printStackTrace();
                        }


                        pollSentDate.setText(createdDate);

                        final String pollSenderImageStr = json.getString("UserImage");
                        Log.d(poll.logTag, "value of pollSenderImage"+pollSenderImageStr);

                        // Picasso loads the sender image asynchronously, so the card is shown
                        // before the picture arrives.
                        Picasso.with(poll).load(pollSenderImageStr).into(pollSenderImage);

                        // sender image opens full screen
                        pollSenderImage.setOnClickListener(new FullImageClickListener(this, pollSenderImageStr));


                        String status = json.getString("status");
                        Log.d(poll.logTag, "value of status"+status);
                        // The card shows the server's status; the local variable may become
                        // "expire" below, but this label keeps the server's value.
                        pollStatus.setText(status);

                        if (timeLeft.contains("-") || timeLeft.contains("0")) {
                            assert unpublishDate != null;
                        }
                        if (unpublishDate != null && unpublishDate.compareTo(now) < 0) {
                            Log.d(poll.logTag, "date 1 greater ");
                        }
                        // Within this branch unpublishDate is earlier than now, so difference is always
                        // negative. The card is treated as expired whenever the unpublishing time
                        // has passed, whatever status the server sent. An unparseable time leaves
                        // unpublishDate null and the server's status stands.
                        if (unpublishDate != null && unpublishDate.before(now)) {
                            long diffMinutes = SubmissionPoll.minutesBetween(unpublishDate,now);
                            Log.d(poll.logTag, "difference minutes "+diffMinutes);
                            assert now != null;
                            long difference=unpublishDate.getTime()-now.getTime();
                           if(difference<0)
                           {
                               Log.d(poll.logTag, "status expire ");
                               status="expire";
                           }

                            Log.d(poll.logTag, "date 1 before ");

                        }


                        // totals is used as the vote label here and as the divisor for each
                        // option's percentage.
                        String totalVotes = json.getString("totals");
                        Log.d(poll.logTag, "value of pollTotals"+totalVotes);
                        String extra;
                        // Only "0" and "1" give the singular form, for example "1 vote", "0 vote"
                        // and "7 votes".
                        if(totalVotes.equalsIgnoreCase("1") || totalVotes.equals("0"))
                            extra="";
                        else extra="s";
                        pollTotals.setText(totalVotes + " vote"+ extra);

                        // Expired polls replace the countdown with "Final results"; otherwise
                        // timeLeft is shown, which may be empty.
                        if (!status.equalsIgnoreCase("expire")) {
                            pollTime.setText(timeLeft);

                        } else {
                            pollTime.setText("Final results");

                        }
                        final JSONArray options = json.getJSONArray("Options");
                        final String optionsText = options.toString();
                        Log.d(poll.logTag, "value of question array "+optionsText);

                        // The card is attached before its options exist; rows added to
                        // optionsLayout later in this pass appear inside the attached card.
                        poll.pollLayout.addView(view);
                        for(int j = 0; j < options.length(); j++)
                        {
                            JSONObject optionJson = options.getJSONObject(j);

                            // Each option gets its own row holding both the selectable form and
                            // the result-bar form, and the visibility calls below choose which
                            // parts show.
                            LinearLayout optionRow = (LinearLayout) poll.getLayoutInflater().inflate(R.layout.poll_option,null);


                            final RadioButton optionRadio = (RadioButton) optionRow.findViewById(R.id.optionRadio);
                            TextView optionText = (TextView) optionRow.findViewById(R.id.optionText);
                            ImageView optionImage = (ImageView) optionRow.findViewById(R.id.optionImage);
                            RelativeLayout graphLayout = (RelativeLayout) optionRow.findViewById(R.id.graphLL);
                            TextView graphPercent = (TextView) optionRow.findViewById(R.id.graphPercent);
                            TextView optionGraph = (TextView) optionRow.findViewById(R.id.optionGraph);
                            TextView leftOver = (TextView) optionRow.findViewById(R.id.leftOver);

                            String optionTextStr = optionJson.getString("ansInText");
                            Log.d(poll.logTag, "value of ansInText "+optionTextStr);
                            optionText.setText(optionTextStr);

                            String optionId = optionJson.getString("optionId");
                            Log.d(poll.logTag, "value of option id "+optionId);

                            // OptionClickListener reads this tag as the option id when the radio
                            // is tapped.
                            optionRadio.setTag(optionId);
                            // An empty ansInImage after quote removal marks a text option, and an
                            // empty ansInText marks an image option.
                            String optionImageStr = optionJson.getString("ansInImage").replaceAll("\"","");
                            Log.d(poll.logTag, "value of option ansimage "+optionImageStr);
                            String optionTotal = optionJson.getString("optionTotals");
                            Log.d(poll.logTag, "value of option totals "+optionTotal);

//                            for submission
                            poll.selectedRadio = optionRadio;
                            // Every radio in this poll shares this poll's submit button, so a tap
                            // records its option id in that button's tag.
                            optionRadio.setOnClickListener(new OptionClickListener(this, pollSubmit));
                            // Expired polls, and polls where yourAnswer is 1, show result bars
                            // instead of selectable options. The status comparison ignores case,
                            // so it matches the local "expire".
                            if(!status.equalsIgnoreCase("Expire") && !yourAnswer.equalsIgnoreCase("1"))
                            {
                                Log.d(poll.logTag, "ANSWER IS NOT GIVEN ");
                                // For a text option the image is hidden and the radio is labelled
                                // with the answer text; for an image option the image and graph
                                // area are shown; when both text and image are non-empty, neither
                                // branch runs and the layout's defaults stand.
                                if(optionImageStr.isEmpty())
                                {
                                    optionImage.setVisibility(View.GONE);
                                    Log.d(poll.logTag, "image empty ");
                                    optionText.setVisibility(View.VISIBLE);
                                    optionRadio.setText(optionTextStr);
                                }
                                else if(optionTextStr.isEmpty())
                                {
                                    graphLayout.setVisibility(View.VISIBLE);
                                    Log.d(poll.logTag, "text is empty ");
                                    optionText.setVisibility(View.GONE);
                                    optionImage.setVisibility(View.VISIBLE);
                                    Picasso.with(poll).load(optionImageStr)
                                            .placeholder(R.drawable.avatar)
                                            .into(optionImage);

                                }

                            }
                            else
                            {
                                Log.d(poll.logTag, "ANSWER IS GIVEN ");
                                // The percentage is truncated, so 2 of 3 votes give 66.67 and show
                                // 66%; with totals "0" and an option total of 0, 0/0 is NaN and
                                // the int cast gives 0.
                                double per = (Double.valueOf(optionTotal)/Double.valueOf(totalVotes)) * 100;
                                int percentage = (int)per;
                                Log.d(poll.logTag, "value of percentage "+percentage);
                                graphPercent.setText(percentage+ "%");

                                if (optionTextStr.isEmpty()) {
                                    optionImage.setVisibility(View.VISIBLE);
                                    Picasso.with(poll).load(optionImageStr)
                                            .placeholder(R.drawable.avatar)
                                            .into(optionImage);

                                    optionRadio.setVisibility(View.GONE);
                                }
                                else if(optionImageStr.isEmpty())
                                {
                                    optionText.setVisibility(View.VISIBLE);
                                }
                                optionRadio.setVisibility(View.GONE);
                                // Hiding submit means no vote can be sent from a result card.
                                pollSubmit.setVisibility(View.GONE);
                                graphLayout.setVisibility(View.VISIBLE);
                                graphPercent.setVisibility(View.VISIBLE);
                                optionGraph.setVisibility(View.VISIBLE);
                                leftOver.setVisibility(View.VISIBLE);
                                // bar widths are layout weights out of 100
                                optionGraph.setLayoutParams(new LinearLayout.LayoutParams
                                        (0, 60, percentage));
                                // The bar and the remainder split the row by weight, so 66 and 34
                                // fill 66% of the width, each 60 pixels tall.
                                leftOver.setLayoutParams(new LinearLayout.LayoutParams
                                        (0,60 , 100 - percentage));
                                leftOver.setBackgroundColor(poll.getResources().getColor
                                        (R.color.post_bg_color));
                                optionGraph.setBackgroundColor(poll.getResources().getColor
                                        (R.color.fill_graph));
                            }
                    //for fullscreen
                            optionImage.setOnClickListener(new OptionImageClickListener(this, optionId, optionImageStr));



                            // This is set once per option, each time replacing the previous
                            // listener with an equal one; a poll with no options leaves the button
                            // without this listener.
                            pollSubmit.setOnClickListener(new SubmitClickListener(this));


                            optionsLayout.addView(optionRow);
                        }

                        // count lives on the activity and is not reset here; LoadMoreClickListener
                        // passes it to loadPoll, and the check below compares it with the server
                        // total.
                        poll.count++;
                        Log.d(poll.logTag, "value of count "+poll.count);


                    }
                    int totalPolls=Integer.parseInt(totalCount);
                    // Example: total 12 and count 10 leave the button active for another page,
                    // while total 10 and count 10 turn it into a disabled notice; both branches
                    // make it visible.
                    if(totalPolls>poll.count)
                    {
                        poll.moreButton.setVisibility(View.VISIBLE);
                        poll.moreButton.setOnClickListener(new LoadMoreClickListener(this, totalCount));
                    }
                    else {
                        poll.moreButton.setVisibility(View.VISIBLE);
                        poll.moreButton.setText("No More Polls avaialabe");
                        poll.moreButton.setClickable(false);
                    }
                    // The dialog is dismissed only after every card and the load-more button are
                    // set up.
                    dialog.dismiss();
                }
                catch (JSONException exp){
                    exp.printStackTrace();
                }

            }
            else{
                // A reply without success 1 shows the server message twice, as a long toast and as
                // a non-cancelable alert whose OK button only dismisses it.
                dialog.dismiss();
                Toast.makeText(poll,message, Toast.LENGTH_LONG).show();
                AlertDialog.Builder builder = new AlertDialog.Builder(poll);
                builder.setCancelable(false)
                        .setTitle(message)
                        .setPositiveButton("OK",new DialogDismissListener(this));
                builder.create().show();
            }
        } else {
            // A request error gets a generic short toast and no alert.
            e.printStackTrace();
            dialog.dismiss();
            Toast.makeText(poll, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
        }

    }
}
