/*
 * Turns incoming push messages into system notifications that open the matching screen.
 * onMessageReceived copies bundle values into instance fields and derives a notification id from
 * the digits of the post id. Depending on the "flag" value, it then calls sendImageNotification
 * for flags 1 and 3 or sendNotification for flags 2, 8 and 9; other flags only store fields and
 * log. Both senders read most intent extras from those shared fields, so the fields must be filled
 * before either sender runs. Each sender checks the stored login state, posts the ids to the
 * clickedNotification endpoint when logged in, and builds a PendingIntent whose back stack starts
 * at HomePage or Login.
 */
package dalrarel.perks.Utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.koushikdutta.ion.Ion;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import dalrarel.perks.HomePage;
import dalrarel.perks.Login;
import dalrarel.perks.R;
import dalrarel.perks.ceocorner.CeoCornerDetails;
import dalrarel.perks.communication.ImagePage;
import dalrarel.perks.communication.MessagePage;
import dalrarel.perks.communication.NewsPage;
import dalrarel.perks.mylifeatmahle.MyLifeAtDalrarel;

public class MyGcmListenerService extends GcmListenerService {
    /**
     * Copy of the incoming "Id"; its digits become notificationId, and it is sent as post_id in
     * the server call.
     */
    String postId = "";
    /**
     * Used both as the notify id and as the PendingIntent request code, so a later message whose
     * id has the same digits replaces the earlier notification and its extras.
     */
    int notificationId = 0;
    /**
     * Filled from the bundle in onMessageReceived and read by both senders when they build intent
     * extras; a case that does not read a key leaves that field unchanged.
     */
    String title = "", image = "", content = "", date = "", itemId = "", adminName = "", adminPicture = "", likeFlag = "", commentFlag = "";
    String message = "";
    String email;
    SharedPreferences prefs;
    /**
     * Raw "flag" value, compared again in sendNotification to choose which screen the notification
     * opens.
     */
    private String flag;
    /**
     * Put directly in front of the message text with no separator: flagName "News: " and body "Hi"
     * give "News: Hi".
     */
    private String flagName = "";
    ImageLoader imageLoader;


    /**
     * Called when message is received.
     *
     * @param from   SenderID of the sender.
     * @param bundle Data bundle containing message data as key/value pairs.
     *               For Set of keys use bundle.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle bundle) {

        // The loader is configured on each message because sendImageNotification loads its picture
        // synchronously through it.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        Log.d("MyGcmListenerService", "bundle values" + bundle.toString());

        Log.d("MyGcmListenerService", "From: " + from);
        Log.d("MyGcmListenerService", "bundle values" + (bundle.toString()));

        // Only logged; the value is not used anywhere else in this class.
        message = bundle.getString("success");
        Log.d("MyGcmListenerService", "Message: " + message);


        // The same id goes out as the "postId" extra to NewsPage, MessagePage and ImagePage.
        itemId = bundle.getString("Id");
        Log.d("MyGcmListenerService", "post id" + itemId);

        postId = itemId;

        //changing string to integer value for notification id
        try {
            // Keeps only the digits: "post-42a" becomes "42", giving id 42. An id with no digits
            // gives "", and a digit run longer than an int can hold overflows parseInt; both throw
            // NumberFormatException and fall back to 0.
            notificationId = Integer.parseInt(postId.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            notificationId = 0;
            e.printStackTrace();
        }


        String flagValue = bundle.getString("flag");
        Log.d("MyGcmListenerService", "flag value " + flagValue);    // flag is used to identify the notifications like news event etc...
        flag = flagValue;

        // The key "flagValue" (not "flag") holds the prefix text shown before every notification
        // message.
        flagName = bundle.getString("flagValue");
        Log.d("MyGcmListenerService", "flagname " + flagName);

        content = bundle.getString("Content");
        Log.d("MyGcmListenerService", "long news" + content);

        date = bundle.getString("Date");
        Log.d("MyGcmListenerService", "date is : " + date);

        adminName = bundle.getString("SendBy");
        Log.d("MyGcmListenerService", " postCreatedBy " + adminName);

        adminPicture = bundle.getString("Picture");
        // Spaces become %20 so the string can be used as a URL: "my pic.jpg" becomes
        // "my%20pic.jpg".
        adminPicture = adminPicture.replaceAll(" ", "%20");
        Log.d("MyGcmListenerService", "post created by picture " + adminPicture);


        assert flagValue != null;
        Log.d("MyGcmListenerService", "bundle values" + (bundle.toString()));
        // Dispatches on the flag string. Only cases 1, 2, 3, 8 and 9 post a notification; the rest
        // only store fields and log.
        switch (flagValue) {
            case "1":
                Log.d("MyGcmListenerService", "i m  in switch case");
                Log.d("MyGcmListenerService", "i m in add news");
                // The like and comment flags are passed on as extras to the screen the
                // notification opens.
                likeFlag = bundle.getString("like");
                Log.d("MyGcmListenerService", " like flag value " + likeFlag);
                commentFlag = bundle.getString("comment");
                Log.d("MyGcmListenerService", "comment flag value " + commentFlag);

                title = bundle.getString("Title");
                    Log.d("MyGcmListenerService", "value of title" + (title));

                    image = bundle.getString("image");
                    image = image.replaceAll(" ", "%20");
                    Log.d("MyGcmListenerService", "news image" + image);
                    // A news notification uses the title as its text, while image posts in case 3
                    // use the content.
                    sendImageNotification(image, title);

                    break;


            case "2":

                Log.d("MyGcmListenerService", "i m in message");

                content = bundle.getString("Content");
                Log.d("MyGcmListenerService", "long news" + (content));


                likeFlag = bundle.getString("like");
                Log.d("MyGcmListenerService", " like flag value " + likeFlag);
                commentFlag = bundle.getString("comment");
                Log.d("MyGcmListenerService", "comment flag value " + commentFlag);

                // The message body itself is the notification text, and sendNotification then
                // builds a MessagePage intent.
                sendNotification(content);

                break;


            case "3":    //image
                Log.d("MyGcmListenerService", "i m in image");
                //data is getting from server side
                image = bundle.getString("image");

                image = image.replaceAll(" ", "%20");
                Log.d("MyGcmListenerService", "news image" + image);

                likeFlag = bundle.getString("like");
                Log.d("MyGcmListenerService", " like flag value " + likeFlag);

                commentFlag = bundle.getString("comment");

                Log.d("MyGcmListenerService", "comment flag value " + commentFlag);

                title = bundle.getString("Title");
                Log.d("MyGcmListenerService", "value of title" + (title));

                // Image posts show the content, not the title, as the line under the picture.
                sendImageNotification(image, content);
                Log.d("MyGcmListenerService", "image add data is inserted ");


                break;

            case "4":  //Poll
                Log.d("MyGcmListenerService", " i m in Poll ");

                break;

            case "5":  // phrase of the day

                Log.d("MyGcmListenerService", "i m in thought");

                break;

            // Events, notices, recognition (10) and birthdays (11) only update fields here; no
            // notification is posted for them.
            case "6":  //event

                image = bundle.getString("image");
                image = image.replaceAll(" ", "%20");

                Log.d("MyGcmListenerService", "i m in event ");

                break;

            case "7":  //notice
                Log.d("MyGcmListenerService", "i m in notice");

                title = bundle.getString("Title");
                Log.d("MyGcmListenerService", "value of title" + (title));

                break;

            case "8":  //mylifeAtDalrarel


                Log.d("MyGcmListenerService", "i m in My Life At Dalrarel ");
                // The image and title read here end up as extras for the MyLifeAtDalrarel screen.
                image = bundle.getString("image");
                image = image.replaceAll(" ", "%20");
                Log.d("MyGcmListenerService", "news image" + image);

                title = bundle.getString("Title");
                Log.d("MyGcmListenerService", "value of title" + (title));

                // For My Life At Dalrarel and CEO corner, the notification shows the title; for
                // messages it shows the content.
                sendNotification(title);
                break;

            case "9":  //ceo Corner


                Log.d("MyGcmListenerService", "i m in Ceo Corner ");
                //data is getting from server side
                image = bundle.getString("image");
                image = image.replaceAll(" ", "%20");
                Log.d("MyGcmListenerService", "news image" + image);

                // Like case 8, the title is the notification text and the CEO corner screen
                // receives date, image, title, content and author.
                title = bundle.getString("Title");
                Log.d("MyGcmListenerService", "value of title" + (title));

                sendNotification(title);

                break;

            case "10":  //Recognition

                title=bundle.getString("Title");

                image=bundle.getString("image");
                image = image.replaceAll(" ", "%20");
                Log.d("MyGcmListenerService", "i m in Recognition " + title);

                break;

            case "11":  // birthday
                Log.d("MyGcmListenerService", "i m in BirthDay " + title);
                break;

            default:
                Log.d("MyGcmListenerService", "Please set the value of flag ");
                break;


        }


        if (from.startsWith("/topics/")) {
            // message received from some topic.
        }

    }

    // Creates notification based on title and body received
    private void sendNotification(String body) {


        Log.d("MyGcmListenerService", " im in sendNotification ");


        // set activity to start when push notification recieved:
        SharedPreferences preferences = getSharedPreferences("MyProfile", MODE_PRIVATE);
        // Login state and ids come from the "MyProfile" preferences. Anything other than "y" (in
        // any case) counts as logged out, including a missing key, which reads as "".
        email = preferences.getString("EmailM", "Not LoggedIn");
        String isLoggedIn = preferences.getString("IsLoggedInM", "");
        Intent i = null;

        if (isLoggedIn.equalsIgnoreCase("y")) {
            Log.d("MyGcmListenerService", " i m loggedIN");

            // report the opened notification to the server

            Log.d("MyGcmListenerService", "value of post id and email " + postId + " " + email);
            // The report is asynchronous: Ion returns at once, and the notification is built
            // without waiting for the server's reply.
            Ion.with(this)
                    .load(getResources().getString(R.string.clickedNotification))
                    .setBodyParameter("employeeid", preferences.getString("EmployeeId", ""))
                    .setBodyParameter("clientid", preferences.getString("ClientId", ""))
                    .setBodyParameter("device", getApplicationContext().getResources().getString(R.string.device))
                    .setBodyParameter("post_id", postId)
                    .asJsonObject()
                    .setCallback(new OnCompletedLogger(this));

            // News and message screens receive the full set of post fields. The My Life At Dalrarel
            // and CEO corner screens get only date, image, title, content and author.
            if (flag.equalsIgnoreCase("1")) {

                i = new Intent(getApplicationContext(), NewsPage.class);

                i.putExtra("title", title);
                i.putExtra("image", image);
                i.putExtra("desc", content);
                i.putExtra("postId", itemId);
                i.putExtra("dateNtime", date);
                i.putExtra("adminName", adminName);
                i.putExtra("adminPic", adminPicture);
                i.putExtra("likeFlag", likeFlag);
                i.putExtra("commentFlag", commentFlag);
                i.putExtra("News", "pushNews");

            } else if (flag.equalsIgnoreCase("2")) {

                i = new Intent(getApplicationContext(), MessagePage.class);

                i.putExtra("desc", content);
                i.putExtra("postId", itemId);
                i.putExtra("dateNtime", date);
                i.putExtra("adminName", adminName);
                i.putExtra("adminPic", adminPicture);
                i.putExtra("likeFlag", likeFlag);
                i.putExtra("commentFlag", commentFlag);
                i.putExtra("Message", "pushMessage");

            } else if (flag.equalsIgnoreCase("4")) {

                i.putExtra("position", "0");

            } else if (flag.equalsIgnoreCase("5")) {

                i.putExtra("Thoughts", "pushThoughts");

            } else if (flag.equalsIgnoreCase("6")) {

                i.putExtra("venue", "venue");

            } else if (flag.equalsIgnoreCase("7")) {

                i.putExtra("noticeDate", date);

            } else if (flag.equalsIgnoreCase("8")) {

                Log.d("MyGcmListenerService", "i m in My Life At Dalrarel ");
                //  just for checking
                Log.d("MyGcmListenerService", "values " + date + image + title + content + adminName);

                // Only this route adds the "Dalrarel" = "pushDalrarel" extra and uses
                // "post_content" rather than "desc" for the body.
                i = new Intent(getApplicationContext(), MyLifeAtDalrarel.class);
                i.putExtra("Dalrarel", "pushDalrarel");
                i.putExtra("date", date);
                i.putExtra("image", image);
                i.putExtra("title", title);
                i.putExtra("post_content", content);
                i.putExtra("adminName", adminName);

            } else if (flag.equalsIgnoreCase("9")) {

                Log.d("MyGcmListenerService", "i m in My Life Ceo Corner ");

                i = new Intent(getApplicationContext(), CeoCornerDetails.class);

                i.putExtra("date", date);
                i.putExtra("image", image);
                i.putExtra("title", title);
                i.putExtra("post_content", content);
                i.putExtra("adminName", adminName);


            } else if (flag.equalsIgnoreCase("10")) {


                // The recognition author string is split on ':', and the log reads index 0 as the
                // recipient and index 1 as the giver, so "A:B" gives recipient A and giver B.
                String messageArray[] = adminName.split(":");

                Log.d("MyGcmListenerService", "Recognition by " + messageArray[1] + " recognition to " + messageArray[0] + "result length " + messageArray.length);
                Log.d("MyGcmListenerService", "i m in Recognition ");

            } else if (flag.equalsIgnoreCase("11")) {

                Log.d("MyGcmListenerService", "i m in Birthday ");

            } else {

                // Any other flag opens HomePage with pageValue 0.
                i = new Intent(getApplicationContext(), HomePage.class);
                i.putExtra("pageValue", 0);

            }

        } else {
            //user is not logged in.  start LoginActivity
            i = new Intent(getApplicationContext(), Login.class);
        }

        // The parent stack puts the parent chain declared for HomePage (logged in) or Login
        // (logged out) beneath the target, so Back from the opened screen goes there.
        TaskStackBuilder stackBuilder=TaskStackBuilder.create(getApplicationContext());
        if(isLoggedIn.equalsIgnoreCase("y")) {
            stackBuilder.addParentStack(HomePage.class);
        }else{
            stackBuilder.addParentStack(Login.class);
        }

        stackBuilder.addNextIntent(i);
        // The notification id as request code keeps each notification's extras its own.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder;
        NotificationManager notificationManager;

        // The title is always the app name; the text is flagName followed by body. Auto-cancel
        // removes the notification once it is tapped.
        notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_push)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_push))
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(flagName + body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);


        // Posted without a tag, so it never replaces an image notification, which uses the tag
        // "MyTag", even when both have the same id.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Will display the notification in the notification bar
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /*Create and show the image based notification*/
    private void sendImageNotification(String imageUrl, String pMessage) {

        Log.d("MyGcmListenerService", " i m in sendImageNotification");


        // Blocks until the image is downloaded and decoded; a failed load returns null, which is
        // passed to bigPicture unchanged.
        Bitmap theBitmap = imageLoader.loadImageSync(imageUrl);

        Log.d("MyGcmListenerService", "largeImage " + theBitmap);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                getApplicationContext());

// Setting details related to notification
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        mBuilder.setContentTitle(getResources().getString(R.string.app_name));
        // The same flagName + message line is used as the collapsed text and as the expanded
        // summary below.
        mBuilder.setContentText(flagName + pMessage);
        mBuilder.setAutoCancel(true);
        mBuilder.setSound(defaultSoundUri);
        mBuilder.setSmallIcon(R.drawable.ic_push);

        // change the icon
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // API levels above KitKat use the push icon as the large icon; KitKat and older use
            // the launcher icon.
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_push));
        } else {
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
        }

        // Creating BigPictureStyle object
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        style.bigPicture(theBitmap);
        style.setBigContentTitle(getString(R.string.app_name));
        style.setSummaryText(flagName + pMessage);
        mBuilder.setStyle(style);

        // Kept in the prefs field, unlike sendNotification, which reads the same file into a
        // local.
        prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
        email = prefs.getString("EmailM", "Not LoggedIn");

        String isLoggedIn = prefs.getString("IsLoggedInM", "");
        Intent i;

        if (isLoggedIn.equalsIgnoreCase("y")) {
            Log.d("MyGcmListenerService", "value of post id and email " + postId + " " + email);

            // The same asynchronous report as in sendNotification, with a different callback
            // class.
            Ion.with(this)
                    .load(getResources().getString(R.string.clickedNotification))
                    .setBodyParameter("employeeid", prefs.getString("EmployeeId", ""))
                    .setBodyParameter("clientid", prefs.getString("ClientId", ""))
                    .setBodyParameter("device", getResources().getString(R.string.device))
                    .setBodyParameter("post_id", postId)
                    .asJsonObject()
                    .setCallback(new PostResultLogger(this));

            Log.d("MyGcmListenerService", "values for image " + image + " " + pMessage + " " + itemId + date + adminName + adminPicture + likeFlag + commentFlag);
            // Every image post opens ImagePage. Author extras use the keys imAdminName and
            // imAdminImage, not the adminName and adminPic keys used for news and messages.
            i = new Intent(getApplicationContext(), ImagePage.class);
            i.putExtra("image", image);
            i.putExtra("desc", pMessage);
            i.putExtra("postId", itemId);
            i.putExtra("dateNtime", date);
            i.putExtra("imAdminName", adminName);
            i.putExtra("imAdminImage", adminPicture);
            i.putExtra("likeFlag", likeFlag);
            i.putExtra("commentFlag", commentFlag);
            i.putExtra("Image", "pushImage");

        } else {     //user is not logged in.  start LoginActivity
            i = new Intent(getApplicationContext(), Login.class);
        }

        TaskStackBuilder stackBuilder=TaskStackBuilder.create(getApplicationContext());
        if(isLoggedIn.equalsIgnoreCase("y")) {
            stackBuilder.addParentStack(HomePage.class);
        }else{
            stackBuilder.addParentStack(Login.class);
        }
        stackBuilder.addNextIntent(i);
        // With notificationId as the request code and FLAG_UPDATE_CURRENT, a later notification
        // with the same id overwrites this PendingIntent's extras.
        PendingIntent resultPendingIntent=stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        // The tag "MyTag" plus the id identifies this notification, so it replaces earlier image
        // notifications with the same id but not plain ones.
        notificationManager.notify("MyTag", notificationId, mBuilder.build());
    }


}
