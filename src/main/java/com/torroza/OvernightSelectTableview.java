/*
 * Shows a list of fixed overnight choices read from the bundled "overnights.json" and marks the
 * one that matches the child's stored count. The user can also open a custom-entry screen. Each
 * JSON entry is an array: element 0 is the row label and element 2 is a numeric string holding the
 * count. Tapping a row writes that count into the static childInfo and closes the screen.
 * childInfo is read here but never assigned, so it must be set before this activity starts.
 * onResume runs on first display and again after returning from the custom screen, and it
 * refreshes the custom value shown beside "Other".
 */
package com.torroza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.model.ChildInfo;
import com.zenritro.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import utills.CommanClass;

public class OvernightSelectTableview extends Activity {
    TextView overnighttextvalue;
    LinearLayout otherlayout;
    ListView selectablelist;
    TextView othertext;
    TextView homeback;
    ImageButton homeshare;
    TextView home;

    /**
     * Static and shared, so a selection made here is visible to whatever code set it.
     */
    public static ChildInfo childInfo;
    /**
     * Parsed once in onCreate; if reading or parsing fails, the message is logged and this stays
     * null.
     */
    JSONArray fixedItems;
    int childNumber;

    /**
     * Set to true whenever the custom-entry screen is opened.
     */
    boolean returningFromOther;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.overnightselecttableview);

        try {
            String jdata = CommanClass.AssetJSONFile("overnights.json", OvernightSelectTableview.this);
            fixedItems = new JSONArray(jdata);
        } catch (Exception e) {
            Log.e("", "" + e.getMessage().toString());
        }

        CommanClass.OvernightSelectTableview_con = this;

        overnighttextvalue = (TextView) findViewById(R.id.overnighttextvalue);
        otherlayout = (LinearLayout) findViewById(R.id.otherlayout);
        selectablelist = (ListView) findViewById(R.id.selectablelist);
        othertext = (TextView) findViewById(R.id.othertext);
        homeback = (TextView) findViewById(R.id.homeback);
        homeshare = (ImageButton) findViewById(R.id.homeshare);
        home = (TextView) findViewById(R.id.home);

        Bundle myBundle = this.getIntent().getExtras();
        // The same string is passed on unchanged to the custom-entry screen.
        childNumber = Integer.parseInt(myBundle.getString("childNumber"));

        returningFromOther = false;

        // Child number 0 shows the all-children title; any other value shows the per-child title.
        if (childNumber == 0) {
            home.setText(getResources().getString(R.string.Step2b_AllChildrenTitle));
        } else {
            home.setText(getResources().getString(R.string.Step2_CellFormat));
        }

        homeshare.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                CommanClass.share(OvernightSelectTableview.this);

            }
        });

        homeback.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                OvernightSelectTableview.this.finish();

                try {
                    OvernightSelectTableview.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                } catch (Exception e) {
                }
            }
        });

        // The label and its enclosing layout both open the custom screen, each passing childNumber
        // as a string because OvernightOther parses it back.
        othertext.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent in = new Intent(OvernightSelectTableview.this, OvernightOther.class);
                Bundle mBundle = new Bundle();

                mBundle.putString("childNumber", "" + childNumber);

                returningFromOther = true;
                in.putExtras(mBundle);
                startActivity(in);

                try {
                    OvernightSelectTableview.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } catch (Exception e) {
                }
            }
        });
        otherlayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                returningFromOther = true;

                Intent in = new Intent(OvernightSelectTableview.this, OvernightOther.class);
                Bundle mBundle = new Bundle();

                mBundle.putString("childNumber", "" + childNumber);

                in.putExtras(mBundle);
                startActivity(in);

                try {
                    OvernightSelectTableview.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } catch (Exception e) {
                }
            }
        });

        // The adapter is given no list; its row count and contents come from fixedItems instead.
        adapter = new CustomListAdapter(this, null);
        selectablelist.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        OvernightSelectTableview.this.finish();
        try {
            OvernightSelectTableview.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } catch (Exception e) {
        }

    }

    CustomListAdapter adapter;

    @Override
    protected void onResume() {
        super.onResume();

        // Becomes true if any fixed entry's element 2 equals the stored count; for example, an
        // entry holding "3" matches a stored count of 3.
        boolean isChecked = false;

        for (int i = 0; i < fixedItems.length(); i++) {
            try {
                JSONArray alldata = fixedItems.getJSONArray(i);

                if (childInfo.numberOfOvernights == Integer.parseInt(alldata.getString(2))) {
                    isChecked = true;
                }

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        // Show a custom value only when it is set and matches none of the fixed items
        if (isChecked || childInfo.numberOfOvernights == -1) {
            overnighttextvalue.setText(">");
        } else {
            overnighttextvalue.setText("(" + childInfo.numberOfOvernights + ") >");
        }
    }

    /**
     * Each row is backed by one entry of fixedItems, addressed by its position.
     */
    public class CustomListAdapter extends BaseAdapter {

        private ArrayList<String> listData;
        private LayoutInflater layoutInflater;

        public CustomListAdapter(Context aContext, ArrayList<String> listData) {
            this.listData = listData;
            layoutInflater = LayoutInflater.from(aContext);
        }

        @Override
        public int getCount() {
            // One row for each fixed JSON entry.
            return fixedItems.length();
        }

        @Override
        public Object getItem(int position) {
            // Rows are identified only by position, so the item and the id are both the position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a new row only when there is none to reuse, and caches its label and
            // checkbox in a holder stored as the view's tag.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.step1listviewrow, null);
                holder = new ViewHolder();
                holder.column1 = (TextView) view.findViewById(R.id.column1);
                holder.chk1 = (CheckBox) view.findViewById(R.id.chk1);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            JSONArray alldata = null;
            try {
                alldata = fixedItems.getJSONArray(position);

                holder.column1.setText(alldata.getString(0));

            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            try {
                // The checkbox is shown and checked only on the row whose count matches; setting
                // GONE on every other row hides any check left on a reused view.
                if (childInfo.numberOfOvernights == Integer.parseInt(alldata.getString(2))) {
                    holder.chk1.setVisibility(View.VISIBLE);
                    holder.chk1.setChecked(true);
                } else {
                    holder.chk1.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            // The label and the whole row do the same thing: store this entry's count and close
            // the screen with a slide back.
            holder.column1.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        JSONArray alldata = fixedItems.getJSONArray(position);

                        // Element 2 holds the count as a string, so it is parsed before being
                        // stored.
                        childInfo.numberOfOvernights = Integer.parseInt(alldata.getString(2));

                        OvernightSelectTableview.this.finish();
                        OvernightSelectTableview.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                    } catch (Exception e) {
                    }
                }
            });

            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        JSONArray alldata = fixedItems.getJSONArray(position);

                        childInfo.numberOfOvernights = Integer.parseInt(alldata.getString(2));

                        OvernightSelectTableview.this.finish();
                        OvernightSelectTableview.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                    } catch (Exception e) {
                    }
                }
            });

            return view;
        }

        /**
         * Holds the looked-up child views so a reused row skips findViewById.
         */
        class ViewHolder {
            TextView column1;
            CheckBox chk1;
        }

    }

}
