/*
 * Lets the user type a custom number of overnights for one child and stores it in that child's
 * shared record on the way out. The child comes from the "childNumber" extra, a 1-based decimal
 * string that indexes the shared children list. The activity registers itself in a shared static.
 * An input filter limits the field to whole numbers from 0 to 365. The toolbar back button and the
 * system back key both save the field the same way and then close with a slide.
 */
package com.torroza;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.model.ChildInfo;
import com.zenritro.R;

import utills.CommanClass;

public class OvernightOther extends Activity {
    EditText overnightedittext;
    TextView homeback;
    ChildInfo childInfo;

    /**
     * 1-based position of the child, so child 1 is list index 0.
     */
    int childNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.overnightother);
        // Opens the keyboard at once so the count can be typed without tapping the field first.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        overnightedittext = (EditText) findViewById(R.id.overnightedittext);
        homeback = (TextView) findViewById(R.id.homeback);
        Bundle myBundle = this.getIntent().getExtras();
        // The extra is a decimal string, and parseInt throws if it is absent or not numeric.
        childNumber = Integer.parseInt(myBundle.getString("childNumber"));

        // Subtracting 1 turns the 1-based number into a list index, so the extra must be at least
        // 1.
        childInfo = CommanClass.childSupportData.childrenArray.get(childNumber-1);

        CommanClass.OvernightOther_con = this;

        // A count of -1 means none has been set, and the field then starts empty; otherwise the
        // cursor goes after the shown value.
        if (childInfo.numberOfOvernights > -1) {
            overnightedittext.setText(""+childInfo.numberOfOvernights);
            overnightedittext.setSelection(overnightedittext.length());
        }

        if (overnightedittext.length() == 3) {
            overnightedittext.setText(""+childInfo.numberOfOvernights);
            overnightedittext.setSelection(3);
        }

        // Added after the prefill, so the stored value above is shown even if it lies outside 0 to
        // 365.
        overnightedittext.setFilters(new InputFilter[] { new InputFilterMinMax("0", "365")});

        homeback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String edittxt = overnightedittext.getText().toString();
                // An empty field leaves the stored count as it was, so clearing the field does not
                // reset it to -1.
                if (edittxt.length() > 0) {
                    try {
                        // If parsing fails, the stored count is kept.
                        childInfo.numberOfOvernights = Integer.parseInt(overnightedittext.getText().toString());
                    } catch (Exception e) {
                    }
                }

                OvernightOther.this.finish();
                try {
                    OvernightOther.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                } catch (Exception e) {}
            }
        });
    }

	@Override
	public void onBackPressed() {
		// The base method finishes the activity, but the field can still be read, so the value is
		// saved after it.
		super.onBackPressed();

        if(overnightedittext.getText().toString().length() > 0){
            try {
                childInfo.numberOfOvernights = Integer.parseInt(overnightedittext.getText().toString());
            } catch (Exception e) {
            }
        }

		OvernightOther.this.finish();
		try {
			OvernightOther.this.overridePendingTransition( R.anim.slide_in_left, R.anim.slide_out_right );
		} catch (Exception e) {}

	}


    /**
     * Accepts an edit only if the text it would leave is empty or an integer between the two
     * bounds, inclusive.
     */
    public class InputFilterMinMax implements InputFilter {

        private int min;
        private int max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Both strings must parse as integers, or the constructor throws NumberFormatException.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate is the text as the edit would leave it. With "36" in the field,
                // typing 5 gives 365 and is kept, while typing 6 gives 366 and is dropped; typing 7
                // before the 3 gives 736 and is dropped too. Clearing the field is kept, so a new
                // count can be typed. Other non-numeric results are dropped.
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                if (result.length() == 0)
                    return null;
                int input = Integer.parseInt(result);
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            // Returning an empty string replaces the inserted text with nothing and so rejects the
            // edit, whereas null keeps it as typed.
            return "";
        }

        // Bounds may be given in either order.
        private boolean isInRange(int a, int b, int c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }
}
