/*
 * Shows a YES/NO list for a parent and stores the choice in
 * parentInfo.responsibilityForNonRelationshipChildren, with YES meaning true. The caller must set
 * the static parentInfo and pass the previous count as the "numChildren" string extra before
 * starting it. parentInfo.bYou selects the progress value and the CommanClass slot. After an
 * answer, the bYou parent moves on to the other parent's income screen, and the other parent goes
 * to the disclaimer or the summary.
 */
package com.torrora;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tortaRo.CalculationSummaryViewController;
import com.tortaRo.DisclaimerViewController;
import com.model.ParentInfo;
import com.zenritro.R;
import com.eltevik.MonthlyIncomeViewControler;

import java.util.ArrayList;

import utills.CommanClass;

public class  NonRelationshipTogetherTableViewController extends Activity 
{
    ListView otherchilderlistview;
  
	 /**
	  * Assigned by NonRelationshipTableViewController just before this screen starts, so both
	  * screens edit the same object.
	  */
	 public static ParentInfo parentInfo;

	/**
	 * Row labels, where position 0 (YES) maps to true and position 1 (NO) maps to false.
	 */
	ArrayList<String>Data = new ArrayList<String>();
	
    CustomListAdapter adapter;
    ImageButton homeshare;
    TextView homeback;
   ProgressBar progressbar;
   /**
    * Child count chosen on the previous screen, read from the extras in onCreate.
    */
   int numChildren;
   
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.otherchildren2);
       
        otherchilderlistview = (ListView)findViewById(R.id.otherchilderlistview);
        progressbar=(ProgressBar)findViewById(R.id.progressbar);
        homeback=(TextView)findViewById(R.id.homeback);
        homeshare=(ImageButton)findViewById(R.id.homeshare);
        
        // The "numChildren" extra must be present and numeric, such as "4". Otherwise getExtras or
        // parseInt throws before the rest of the screen is set up.
        numChildren = Integer.parseInt(getIntent().getExtras().getString("numChildren"));
        String howManyText = "";
        
        // The bYou parent gets progress 56 and the other parent 84, each in its own CommanClass
        // slot.
        if (parentInfo.bYou) {
        	howManyText = getResources().getString(R.string.Step5a_YouAndOtherTogether);
        	CommanClass.NonRelationshipTogetherTableViewController_con = this;
    		progressbar.setProgress(56);
    	}
    	else {
    		howManyText = getResources().getString(R.string.Step5a_OtherAndOtherTogether);
    		CommanClass.NonRelationshipTogetherTableViewController_you_con = this;
    		progressbar.setProgress(84);
    	}
        
		 Data.clear();
		 Data.add("YES");
		 Data.add("NO");
		
		// The back label uses one fixed string for both parents.
		homeback.setText(getResources().getString(R.string.back));
		 
		 homeshare.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					CommanClass.share(NonRelationshipTogetherTableViewController.this);
				}
			});
		 
		homeback.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Closes this screen and slides back to the count list.
				NonRelationshipTogetherTableViewController.this.finish();
				
				try {
				    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				} catch (Exception e) {}

				
			}
				});
             
                 
    }
	
	@Override
	public void onBackPressed() {
	    // Back presses use the same slide-out animation as the back label.
	    super.onBackPressed();
	    finish();
	    try {
		    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		} catch (Exception e) {}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
 // Rebuilt on every resume so the check mark follows the current flag after returning from later
 // screens.
 adapter=new CustomListAdapter(NonRelationshipTogetherTableViewController.this,Data );
 otherchilderlistview.setAdapter(adapter); 
	      
	}
	
	public class CustomListAdapter extends BaseAdapter {
        private ArrayList<String> listData;

        private LayoutInflater layoutInflater;
        public CustomListAdapter(Context context, ArrayList<String> listData) {
            this.listData = listData;
            layoutInflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return listData.size();
        }
        @Override
        public Object getItem(int position) 
        {
            return listData.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
        	
            final ViewHolder holder;
            // Inflates only when there is no recycled row, and caches the holder in the tag for
            // reuse.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.step1listviewrow, null);
                holder = new ViewHolder();
                holder.column1 = (TextView) convertView.findViewById(R.id.column1);
                holder.chk1=(CheckBox)convertView.findViewById(R.id.chk1); 
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            // Exactly one row is marked: YES when the flag is true and NO when it is false. Each
            // branch sets both visibility and checked state because recycled rows may carry the
            // opposite mark.
            if(position == 0)
            {
            	if(parentInfo.responsibilityForNonRelationshipChildren)
            	{
            		holder.chk1.setVisibility(View.VISIBLE);
                	holder.chk1.setChecked(true);
            	}
            	else
            	{
            		holder.chk1.setVisibility(View.GONE);
                	holder.chk1.setChecked(false);
            	}
            	
            }
            else
            {
            	if(parentInfo.responsibilityForNonRelationshipChildren)
            	{
            		holder.chk1.setVisibility(View.GONE);
                	holder.chk1.setChecked(false);
            		
            		
            	}
            	else
            	{
            		holder.chk1.setVisibility(View.VISIBLE);
                	holder.chk1.setChecked(true);
            	}
            	
            }
            holder.column1.setText(listData.get(position));
            
                // Reattached on each call so the captured position matches the row now being
                // shown.
                convertView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					// A tap on row 0 stores true and a tap on row 1 stores false, overwriting any
					// earlier answer.
					parentInfo.responsibilityForNonRelationshipChildren = (position == 0);
					
					// The bYou parent goes on to the other parent's income screen with parentOther
					// and index "0". The other parent goes straight to the results.
					if (parentInfo.bYou) {
						Intent in=new Intent(NonRelationshipTogetherTableViewController.this,MonthlyIncomeViewControler.class);
						Bundle mBundle = new Bundle();
						mBundle.putString("parentInfoIndex", "0");
						MonthlyIncomeViewControler.parentInfo = CommanClass.childSupportData.parentOther;
						in.putExtras(mBundle);

						startActivity(in);
						try {
						    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
						} catch (Exception e) {}

					}
					else {
						goToResults();
					}
					
				}
			});
            return convertView;
        }
        
        class ViewHolder {
            TextView column1;
            CheckBox chk1;
            
        }
    }
	
	/**
	 * Shows the disclaimer until CommanClass.childSupportData.viewedDisclaimer is true, and the
	 * calculation summary afterwards. This screen stays on the back stack in both cases.
	 */
	public void goToResults()
	{
		if(!CommanClass.childSupportData.viewedDisclaimer)
		{
			Intent in=new Intent(NonRelationshipTogetherTableViewController.this,DisclaimerViewController.class);

			startActivity(in);
			try {
			    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			} catch (Exception e) {}

		}
		else
		{
			Intent in=new Intent(NonRelationshipTogetherTableViewController.this,CalculationSummaryViewController.class);
			startActivity(in);
			try {
			    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			} catch (Exception e) {}
		}
	}
	
}
