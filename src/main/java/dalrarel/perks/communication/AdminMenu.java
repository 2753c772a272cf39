/*
 * Admin menu screen: onCreate shows the activity_admin_menu layout and sets up a toolbar with an
 * up arrow. The public methods that take a View are tap handlers that each start another screen
 * (PostMessage, PostNotice, CreatePoll or PictureActivity), and this screen stays on the back
 * stack.
 */
package dalrarel.perks.communication;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import dalrarel.perks.R;

public class AdminMenu extends AppCompatActivity {

	
	
	private Toolbar toolbar;
	/**
	 * Must run after setContentView, because the toolbar is looked up in that layout;
	 * getSupportActionBar is only non-null once setSupportActionBar has been called.
	 */
	private void setupToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbarAdmin);
		toolbar.setVisibility(View.VISIBLE);
		toolbar.setTitle("Admin");
		toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
		toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));

		 setSupportActionBar(toolbar);
         getSupportActionBar().setDisplayHomeAsUpEnabled(true);
         getSupportActionBar().setHomeButtonEnabled(true);
		
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_admin_menu);
		setupToolbar();
		
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 switch (item.getItemId()) {

	     case android.R.id.home:
	     	finish();
	     	
	         break;

	     }

		// True is returned for every item, so none reaches the default handling.
		return true;
	}
	public void openMessage(View v)
	{
		Intent message = new Intent(this,PostMessage.class);
		startActivity(message);
	}
	public void openNotice(View v)
	{
		Intent notice = new Intent(this, PostNotice.class);
		startActivity(notice);
		
	}
	public void openPoll(View v)
	{
		Intent poll = new Intent(this, CreatePoll.class);
		startActivity(poll);
	}
	public void takePicture(View v)
	{
		// A tag of "camera" starts PictureActivity with whatToDo false, and any other tag starts
		// it with true; the view must carry a tag, since equals is called on it.
		if(v.getTag().equals("camera"))
		{
			Intent i=new Intent(this, PictureActivity.class);
			i.putExtra("whatToDo", false);
			startActivity(i);
			
		}
		else
		{
			
			Intent i=new Intent(this, PictureActivity.class);
			i.putExtra("whatToDo", true);
			startActivity(i);	
		}
		
	}

}
