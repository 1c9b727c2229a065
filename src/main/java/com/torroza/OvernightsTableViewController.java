/*
 * An Android screen that lists overnight counts, either as one shared row or as one row per child,
 * taken from the ChildSupportData held in CommanClass. Dragging the toggle sideways flips
 * sameForAllChildren, rebuilds the list and shows Next only when the shown rows all have a count
 * other than -1. Tapping a row hands its ChildInfo to OvernightSelectTableview through a static
 * field, and onResume rebuilds the list so a count chosen there appears on return. Next copies the
 * first child's count to every child when shared, then opens MonthlyIncomeViewControler with
 * parentYou.
 */
package com.torroza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.model.ChildInfo;
import com.model.ChildSupportData;
import com.zenritro.R;
import com.eltevik.MonthlyIncomeViewControler;


import org.json.JSONArray;

import utills.CommanClass;

public class OvernightsTableViewController extends Activity {
	ListView step1listview;
	ImageButton overnighttogle;
	float screenCenter;
	int x_cord, y_cord;
	int x, y;
	int windowwidth,windowhight;
	boolean isCheckedTouch=false;
	ProgressBar progressbar;
	RelativeLayout togalebuttonlayout;
	LinearLayout nextlayout;
	TextView next,homeback;
	ImageButton homeshare;
	ChildSupportData childSupportData;
	CustomListAdapter adapter;
	JSONArray fixedItems;
	TextView howmany;
	/**
	 * Row count cached for CustomListAdapter.getCount; it must be refreshed through
	 * numberOfRowsInSection before a new adapter is set, or the list keeps its old length.
	 */
	int noOfRows;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.overnighttableviewcontroler1);
		childSupportData = CommanClass.childSupportData;

		// A single child always starts in shared mode, so the list shows one row.
		if(childSupportData.childrenArray .size() == 1)
		{
			childSupportData.sameForAllChildren = true;
		}
		// Loads the overnights.json asset into fixedItems; a failure is only logged and leaves
		// fixedItems unset.
		try {  String jsonArray = CommanClass.AssetJSONFile("overnights.json", OvernightsTableViewController.this);
		fixedItems = new JSONArray(jsonArray);} catch (Exception e) {Log.e("", ""+e.getMessage().toString());}

		// Publishes this activity through CommanClass so code elsewhere can reach it.
		CommanClass.OvernightsTableViewController_con = OvernightsTableViewController.this;
		step1listview=(ListView)findViewById(R.id.step1listview);
		overnighttogle=(ImageButton)findViewById(R.id.overnighttogle);
		progressbar=(ProgressBar)findViewById(R.id.progressbar);
		togalebuttonlayout=(RelativeLayout)findViewById(R.id.togalebuttonlayout);
		nextlayout=(LinearLayout)findViewById(R.id.nextlayout);
				next=(TextView)findViewById(R.id.next);
		homeback=(TextView)findViewById(R.id.homeback);
		homeshare=(ImageButton)findViewById(R.id.homeshare);
		howmany=(TextView)findViewById(R.id.howmany);
		howmany.setText(howmany.getText().toString().toUpperCase());
		
		// Fixed progress value that marks this step in the overall flow.
		progressbar.setProgress(15);
		// Next stays hidden until a check finds every shown row filled; onResume makes that check
		// on first display.
		next.setVisibility(View.GONE);

		windowwidth = getWindowManager().getDefaultDisplay().getWidth();
		windowhight = getWindowManager().getDefaultDisplay().getHeight();

		screenCenter = windowwidth / 2; 

		overnighttogle.setOnTouchListener(new OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event) 
			{
				x_cord = (int) event.getRawX();
				y_cord = (int) event.getRawY();
				switch (event.getAction()) 
				{
				case MotionEvent.ACTION_DOWN:
					x = (int) event.getX();
					y = (int) event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					y_cord = (int) event.getRawY();

					// Example: a toggle 120 wide at x 300 gives a center of 360, so a raw x above
					// 400 selects shared mode, below 320 selects per-child mode, and 320 to 400
					// keeps the current mode.
					screenCenter = (overnighttogle.getWidth()/ 2) + overnighttogle.getX(); 
					if (x_cord >= screenCenter)
					{
						if (x_cord > (screenCenter + 40))
						{
							childSupportData.sameForAllChildren = true;
							
							overnighttogle.setBackgroundResource(R.drawable.active_btn_transparent);
						}
					}else 
					{
						if (x_cord < (screenCenter - 40)) 
						{
							childSupportData.sameForAllChildren = false;
							overnighttogle.setBackgroundResource(R.drawable.deactive_transparent);

						}
					}
					// Runs on every move event, so the adapter is rebuilt even when the mode did
					// not change.
					noOfRows = numberOfRowsInSection();

					adapter=new CustomListAdapter(OvernightsTableViewController.this);
					step1listview.setAdapter(adapter);   
					// In shared mode only child 0 matters, because Next later copies its count to
					// all children.
					if(childSupportData.sameForAllChildren)
					{
						ChildInfo childInfo = childSupportData.childrenArray.get(0);
						if (childInfo.numberOfOvernights == -1)
						{
							next.setVisibility(View.GONE);
						}else
						{
							next.setVisibility(View.VISIBLE);
						}
					}else
					{
						noOfRows = numberOfRowsInSection();
						for (int i = 0; i < noOfRows ; i++) 
						{
							ChildInfo	 childInfo = childSupportData.childrenArray.get(i);

							// The break makes GONE final once any child is still -1; a later
							// filled child cannot show Next again.
							if (childInfo.numberOfOvernights == -1) {	next.setVisibility(View.GONE);
							break;
							}else
							{
								next.setVisibility(View.VISIBLE);
							}
						}
					} 

					break;
				default:
					break;
				}
				// Consuming every event keeps the whole gesture on the toggle, so no click fires
				// on it.
				return true;
			}
		});
		homeshare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				CommanClass.share(OvernightsTableViewController.this);
				
			}
		});
		homeback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				try {
					overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
				} catch (Exception e) {
				}
			}
		});
		
       
		next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Spreads the shared count to all children, so later steps can read per-child
				// values whichever mode was used.
				if (childSupportData.sameForAllChildren)
				{
					ChildInfo			firstChild = childSupportData.childrenArray.get(0);
					int	 overnights = firstChild.numberOfOvernights;

					int	 noOfChild = childSupportData.childrenArray.size();
					ChildInfo		aChildInfo;

					for (int i = 0; i < noOfChild ; i++) 
					{
						aChildInfo = childSupportData.childrenArray.get(i);
						aChildInfo.numberOfOvernights = overnights;
					}
				} 


				Intent in = new Intent(OvernightsTableViewController.this, MonthlyIncomeViewControler.class);
				Bundle mBundle = new Bundle();
				// The index travels as a string extra, while the parent object itself is handed
				// over through a static field rather than the intent.
				mBundle.putString("parentInfoIndex", "0");
				MonthlyIncomeViewControler.parentInfo = childSupportData.parentYou;
					in.putExtras(mBundle);
				startActivity(in);
				try {
					overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
				} catch (Exception e) {
				}
				
			}
		});


		
		// Same handler as Next, so a tap anywhere on the surrounding layout also advances.
		nextlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (childSupportData.sameForAllChildren)
				{
					ChildInfo			firstChild = childSupportData.childrenArray.get(0);
					int	 overnights = firstChild.numberOfOvernights;

					int	 noOfChild = childSupportData.childrenArray.size();
					ChildInfo		aChildInfo;

					for (int i = 0; i < noOfChild ; i++) 
					{
						aChildInfo = childSupportData.childrenArray.get(i);
						aChildInfo.numberOfOvernights = overnights;
					}
				} 


				Intent in = new Intent(OvernightsTableViewController.this, MonthlyIncomeViewControler.class);
				Bundle mBundle = new Bundle();
				mBundle.putString("parentInfoIndex", "0");
				MonthlyIncomeViewControler.parentInfo = childSupportData.parentYou;
					in.putExtras(mBundle);
				startActivity(in);
				try {
					overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
				} catch (Exception e) {
				}
				
			}
		});


		noOfRows = numberOfRowsInSection();
		adapter=new CustomListAdapter(OvernightsTableViewController.this);
		step1listview.setAdapter(adapter);   


    		// An empty listener makes the layout clickable, so taps on it are taken with no
    		// action.
    		togalebuttonlayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		// Requires a "pos" extra holding a decimal string; with pos 1 the toggle is hidden and the
		// mode cannot be changed.
		int pos=Integer.parseInt(getIntent().getExtras().getString("pos"));
		if (pos==1) {
			togalebuttonlayout.setVisibility(View.GONE);
		}
		
	}
	@Override
	public void onBackPressed() {

		super.onBackPressed();
		finish();
		try {
			// Slides the opposite way to forward navigation, matching the homeback button.
			overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
		} catch (Exception e) {
		}
	}
	@Override
	protected void onResume() 
	{
		super.onResume();   


		// Rebuilt on return so counts chosen in OvernightSelectTableview are shown; it reuses the
		// current noOfRows, which the toggle and onCreate keep up to date.
		adapter=new CustomListAdapter(OvernightsTableViewController.this);
		step1listview.setAdapter(adapter); 
		
		if (!childSupportData.sameForAllChildren) 
		{
			noOfRows = numberOfRowsInSection();
			for (int i = 0; i < noOfRows ; i++) 
			{
				ChildInfo	 childInfo = childSupportData.childrenArray.get(i);

				if (childInfo.numberOfOvernights == -1) 
				{
					next.setVisibility(View.GONE);
					break;
				}else
				{
					next.setVisibility(View.VISIBLE);
				}
			}
		}else
		{ // same  is true
			ChildInfo childInfo = childSupportData.childrenArray.get(0);

			if (childInfo.numberOfOvernights == -1) {
				next.setVisibility(View.GONE);
			}else
			{
				next.setVisibility(View.VISIBLE);
			}
		} 

	}
	class ViewHolder {    
		TextView column1;
		TextView chk1;
	}
	/**
	 * Gives 1 in shared mode, otherwise the child count; for example, three children in per-child
	 * mode give 3 rows.
	 */
	public int numberOfRowsInSection()
	{
		if (childSupportData.sameForAllChildren)
		{
			return 1 ;

		}else 
		{
			return  childSupportData.childrenArray.size();
		}
	}

	public class CustomListAdapter extends BaseAdapter 
	{
		private LayoutInflater layoutInflater;
		public CustomListAdapter(Context context) 
		{
			layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount()
		{
			// Reads the cached field rather than calling numberOfRowsInSection, so the count is
			// fixed when the adapter is set.
			return noOfRows;
		}

		@Override
		public Object getItem(int position) 
		{
			return position;
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			final ViewHolder holder;
			if (convertView == null) 
			{
				convertView = layoutInflater.inflate(R.layout.overnight1listviewrow, null);
				holder = new ViewHolder();
				holder.column1 = (TextView) convertView.findViewById(R.id.column1);
				holder.chk1 = (TextView) convertView.findViewById(R.id.TextView2);
				convertView.setTag(holder);
			} else 
			{
				holder = (ViewHolder) convertView.getTag();
			}

			// In shared mode the only row is position 0, so child 0 supplies the shown count.
			ChildInfo	 childInfo = childSupportData.childrenArray.get(position);

			if (childSupportData.sameForAllChildren)
			{
				holder.column1.setText(getResources().getString(R.string.Step2_Title));
				if (childInfo.numberOfOvernights == -1) 
				{
					holder.chk1.setText(getResources().getString(R.string.Step2_UnspecifiedOvernights));
				} else 
				{
					// A count of 3 is shown as "(3)>"; -1 means no count has been chosen yet and
					// shows the unspecified text.
					holder.chk1.setText("(" + childInfo.numberOfOvernights + ")>");
				}
			} else
			{
				// Rows are numbered from 1, so position 1 is labelled with the cell text followed
				// by " 2".
				holder.column1.setText(getResources().getString(R.string.Step2_CellFormat) + " "
						+ (position + 1));
				if (childInfo.numberOfOvernights == -1) {
					holder.chk1.setText(getResources().getString(
							R.string.Step2_UnspecifiedOvernights));
				} else {
					holder.chk1
					.setText("(" + childInfo.numberOfOvernights + ")>");
				}
			}

			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) 
				{	
					Intent in = new Intent(OvernightsTableViewController.this, OvernightSelectTableview.class);
					Bundle mBundle = new Bundle();
					if (childSupportData.sameForAllChildren)
					{
						// Shared mode always edits child 0, the value Next later spreads to the
						// others.
						OvernightSelectTableview.childInfo = childSupportData.childrenArray.get(0);
					} else
					{
						OvernightSelectTableview.childInfo = childSupportData.childrenArray.get(position);
					}
					// Passes the 1-based row number as a string for the selection screen.
					mBundle.putString("childNumber", ""+(position + 1));
					in.putExtras(mBundle);
					startActivity(in);
					try {
						overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
					} catch (Exception e) {
					}
					
				}
			});
			return convertView;
		}

	}
}
