/*
 * Asks how many other children outside this relationship a parent has, offering None or One to
 * Six, and writes the answer into the static parentInfo. parentInfo must be assigned before the
 * activity starts, because onCreate reads parentInfo.bYou straight away. That flag picks the
 * title, the prompt, the progress value and which CommanClass slot holds this instance. Choosing
 * None stores 0 and moves on at once. Picking a count stores it and opens
 * NonRelationshipTogetherTableViewController with the same parentInfo.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortaRo.CalculationSummaryViewController;
import com.tortaRo.DisclaimerViewController;
import com.model.ParentInfo;
import com.zenritro.R;
import com.eltevik.MonthlyIncomeViewControler;

import java.util.ArrayList;

import utills.CommanClass;

public class  NonRelationshipTableViewController extends Activity {

	/**
	 * Must be set by whoever starts this screen; the answer is written into this object and the
	 * same reference is handed to the next screen.
	 */
	public static ParentInfo parentInfo;
	
    /**
     * Row labels, where index i stands for i + 1 children, so "Three" at index 2 means a count of
     * 3.
     */
    ArrayList<String> numChildrenStringArray = new ArrayList<String>();
    ListView otherchilderlistview;
    ImageButton homeshare;
    CheckBox chk1;
    TextView homeback;
    RelativeLayout nonelayout;
    ProgressBar progressbar;
    TextView howmany;
    CustomListAdapter adapter;
    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.otherchildren);
        
        homeshare=(ImageButton)findViewById(R.id.homeshare);
    	homeback=(TextView)findViewById(R.id.homeback);
    	homeback.setText(getResources().getString(parentInfo.bYou ? R.string.Step3e_Title_You : R.string.Step3e_Title_Other));
    	progressbar=(ProgressBar)findViewById(R.id.progressbar);
    	howmany=(TextView)findViewById(R.id.howmany);
    	nonelayout=(RelativeLayout)findViewById(R.id.nonelayout);
    	
	    otherchilderlistview = (ListView)findViewById(R.id.otherchilderlistview);
	    chk1=(CheckBox)findViewById(R.id.chk1);
	    
	    // Cleared before filling so the list holds exactly these six labels in this order, which
	    // the position-to-count mapping relies on.
	    numChildrenStringArray.clear();
	    numChildrenStringArray.add("One");
	    numChildrenStringArray.add("Two");
	    numChildrenStringArray.add("Three");
	    numChildrenStringArray.add("Four");
	    numChildrenStringArray.add("Five");
	    numChildrenStringArray.add("Six");
	    
	    try {
	    	String howManyText = "";
	    	if (parentInfo.bYou) {
	    		howManyText = getResources().getString(R.string.Step5_OtherChildrenNotThisRelationship_You);
	    		// Stores this instance in one of two CommanClass slots, chosen by which parent is
	    		// being asked.
	    		CommanClass.NonRelationshipTableViewController_con = this;
	    		// The bar reads 50 for the bYou parent and 90 for the other.
	    		progressbar.setProgress(50);
	    	}
	    	else {
	    		howManyText = getResources().getString(R.string.Step5_OtherChildrenNotThisRelationship_Other);
	    		CommanClass.NonRelationshipTableViewController_you_con = this;
	    		progressbar.setProgress(90);
	    	}
	    	// The prompt is shown upper-cased, whichever parent it is for.
	    	howmany.setText(howManyText.toUpperCase());
        	
        } catch (Exception e) {
        }
	    
      homeback.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// Closes this screen, returning to the one that started it, with a slide to the right.
			NonRelationshipTableViewController.this.finish();
			try {
			    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			} catch (Exception e) {}
		}
			});
      
      
      homeshare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				CommanClass.share(NonRelationshipTableViewController.this);
			}
		});
      
      // The None row, kept outside the list so that a count of zero has its own control.
      nonelayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Zero stands for None, and onResume shows the None check mark only for this
				// value.
				parentInfo.otherNonRelationshipChildren = 0;
				
				// After the bYou parent, the flow moves on to the other parent's income screen,
				// which is given parentOther through its static field and index "0" in the extras.
				if (parentInfo.bYou) {
					Intent in=new Intent(NonRelationshipTableViewController.this,MonthlyIncomeViewControler.class);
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
					// The other parent has no further questions here, so the flow goes on to the
					// results.
					goToResults();
				}
				
			}
		});

    }
	@Override
	public void onBackPressed() {
	    // Back presses get the same slide-out animation as the back label.
	    super.onBackPressed();
	    finish();
	    try {
		    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		} catch (Exception e) {}
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every return to this screen, so the None mark reflects a count changed here or
		// on a later screen.
		if (parentInfo.otherNonRelationshipChildren == 0) {
			chk1.setVisibility(View.VISIBLE);
	    	chk1.setChecked(true);
    	}
    	else {
	    	chk1.setVisibility(View.GONE);
	    	chk1.setChecked(false);
    	}
		
 		// A fresh adapter on each resume makes every row re-read the stored count when it is
 		// drawn.
 		adapter=new CustomListAdapter(NonRelationshipTableViewController.this,numChildrenStringArray );
	    otherchilderlistview.setAdapter(adapter); 
	}
	
	/**
	 * Maps each label to a row and marks the row whose count matches
	 * parentInfo.otherNonRelationshipChildren.
	 */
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
        public Object getItem(int position) {
            return listData.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A row is inflated only when there is no recycled view, and its holder is cached in
            // the tag so later calls skip the findViewById lookups.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.step1listviewrow, null);
                holder = new ViewHolder();
                holder.column1 = (TextView) convertView.findViewById(R.id.column1);
                holder.chk1=(CheckBox)convertView.findViewById(R.id.chk1); 
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            // Position p stands for p + 1 children, so a stored count of 3 marks position 2. The
            // else branch clears any mark a recycled row still carries.
            if (parentInfo.otherNonRelationshipChildren == (position + 1)) {
            	holder.chk1.setVisibility(View.VISIBLE);
            	holder.chk1.setChecked(true);
            }
            else {
            	holder.chk1.setVisibility(View.GONE);
            	holder.chk1.setChecked(false);
            }
            
            holder.column1.setText(listData.get(position));
            
                // The listener is replaced on every call, so the position it captures always
                // belongs to the row being shown, even after recycling.
                convertView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					parentInfo.otherNonRelationshipChildren = position + 1;
					
					Intent in=new Intent(NonRelationshipTableViewController.this,NonRelationshipTogetherTableViewController.class);
					    holder.chk1.setVisibility(View.VISIBLE);
					    holder.chk1.setChecked(true);
					   
					    Bundle mBundle = new Bundle();
					    // The count travels as a decimal string, for example "4" for the fourth
					    // row, which the next screen parses back to an int.
					    mBundle.putString("numChildren", (position+1)+"");
					    // Assigned before startActivity because the next screen reads parentInfo
					    // in its own onCreate.
					    NonRelationshipTogetherTableViewController.parentInfo = NonRelationshipTableViewController.parentInfo;
					    in.putExtras(mBundle);
						startActivity(in);

						try {
						    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
						} catch (Exception e) {}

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
	 * Opens the disclaimer until CommanClass.childSupportData.viewedDisclaimer is true, and the
	 * calculation summary after that. Neither branch finishes this screen, so Back returns here.
	 */
	public void goToResults()
	{
		if(!CommanClass.childSupportData.viewedDisclaimer)
		{
			Intent in=new Intent(NonRelationshipTableViewController.this,DisclaimerViewController.class);

			startActivity(in);
			try {
			    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			} catch (Exception e) {}

		}
		else
		{
			Intent in=new Intent(NonRelationshipTableViewController.this,CalculationSummaryViewController.class);
			startActivity(in);
			try {
			    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			} catch (Exception e) {}
		}
	}
	
}
