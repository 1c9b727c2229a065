/*
 * Shows a list of six child counts, "One" to "Six", and marks the row whose index equals
 * CommanClass.SelectedHowManyRelationship with a checked box. Tapping a row records that index in
 * CommanClass. It also grows or shrinks the shared childSupportData.childrenArray to position + 1
 * entries, then opens OvernightsTableViewController with the count as the string extra "pos". The
 * data object is read from CommanClass in onCreate, so it must be set before this activity starts.
 * onResume redraws the rows so the mark follows the shared selection.
 */
package com.lorderix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.model.ChildInfo;
import com.model.ChildSupportData;
import com.zenritro.R;
import com.torroza.OvernightsTableViewController;

import java.util.ArrayList;

import utills.CommanClass;

public class RootviewControler extends Activity {

	CustomListAdapter adapter;
	ListView step1listview;
	ProgressBar progressbar;
	TextView step1homeback, step1_header;
	ChildSupportData childSupportData;
	LinearLayout continues;
	TextView continuestetxt;

	ArrayList<String> numChildrenStringArray = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.step1home);

		// Publishes this activity instance through the shared static field so other code can reach
		// it.
		CommanClass.RootviewControler_con = RootviewControler.this;

		// Holds a reference, not a copy, so the row click handler's edits to childrenArray are
		// seen by all code using CommanClass.childSupportData.
		childSupportData = CommanClass.childSupportData;

		step1listview = (ListView) findViewById(R.id.step1listview);

		progressbar = (ProgressBar) findViewById(R.id.progressbar);

		step1homeback = (TextView) findViewById(R.id.step1homeback);

		step1_header = (TextView) findViewById(R.id.step1_header);

		// Keeps the list at exactly six entries, so indices 0 to 5 map to counts 1 to 6.
		numChildrenStringArray.clear();

		numChildrenStringArray.add("One");
		numChildrenStringArray.add("Two");
		numChildrenStringArray.add("Three");
		numChildrenStringArray.add("Four");
		numChildrenStringArray.add("Five");
		numChildrenStringArray.add("Six");

		adapter = new CustomListAdapter(RootviewControler.this,
				numChildrenStringArray);

		step1listview.setAdapter(adapter);

		progressbar.setProgress(10);

		// Upper-cases whatever header text the layout supplies.
		step1_header.setText(step1_header.getText().toString().toUpperCase());

		step1homeback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				RootviewControler.this.finish();
				try {
					// Slides in the opposite direction to the entry animation used when the splash
					// screen opened this list.
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_right);
				} catch (Exception e) {

				}
			}
		});

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		RootviewControler.this.finish();
		try {
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
		} catch (Exception e) {

		}
	}

	// Adaptor Class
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

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			final ViewHolder holder;
			// A new row layout is inflated only when no recycled view is given, and its ViewHolder
			// is cached in the tag so later calls skip the findViewById lookups.
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.step1listviewrow,
						null);
				holder = new ViewHolder();
				holder.column1 = (TextView) convertView
						.findViewById(R.id.column1);
				holder.chk1 = (CheckBox) convertView.findViewById(R.id.chk1);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Both branches set visibility and checked state because a recycled row may still show
			// the previous row's mark; with a selection of 2, only "Three" shows a checked box.
			if (position == CommanClass.SelectedHowManyRelationship) {
				holder.chk1.setVisibility(View.VISIBLE);
				holder.chk1.setChecked(true);
			} else {
				holder.chk1.setVisibility(View.GONE);
				holder.chk1.setChecked(false);
			}

			holder.column1.setText(listData.get(position));

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// Resize the children list to match the selected count
					int numChildren = position + 1;
					ChildInfo newChild;

					// The list is changed only at its end, so entries for earlier children keep
					// their data: tapping "Three" with one entry appends two new ChildInfo
					// objects, with five entries removes the last two, and with three changes
					// nothing.
					if (numChildren > childSupportData.childrenArray.size()) {
						int entriesToAdd = numChildren
								- childSupportData.childrenArray.size();
						for (int i = 0; i < entriesToAdd; i++) {
							newChild = new ChildInfo();
							childSupportData.childrenArray.add(newChild);
						}
					} else if (numChildren < childSupportData.childrenArray
							.size()) {
						int entriesToRemove = childSupportData.childrenArray
								.size() - numChildren;
						for (int i = 0; i < entriesToRemove; i++) {
							childSupportData.childrenArray
									.remove(childSupportData.childrenArray
											.size() - 1);
						}
					}

					Intent in = new Intent(RootviewControler.this,
							OvernightsTableViewController.class);
					// The checkbox calls below only mark the tapped row; a previously marked row
					// is cleared when onResume redraws the list.
					CommanClass.SelectedHowManyRelationship = position;
					holder.chk1.setVisibility(View.VISIBLE);
					holder.chk1.setChecked(true);
					Bundle mBundle = new Bundle();
					// Passes the count rather than the index, so position 2 becomes "3".
					mBundle.putString("pos", "" + (position + 1));
					in.putExtras(mBundle);
					startActivity(in);
					try {
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_left);
					} catch (Exception e) {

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

	@Override
	protected void onResume() {

		super.onResume();

		// On return, rows are rebuilt so the mark matches the selection stored by the last tap.
		adapter.notifyDataSetChanged();

	}
}
