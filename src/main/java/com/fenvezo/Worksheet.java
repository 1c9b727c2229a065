/*
 * Works out monthly child support for two parents from a ChildSupportData. worksheetForChildData
 * sorts the children by overnights into one of three worksheet subclasses, hands it the data and
 * runs performCalculations. That method fills the instance's fields step by step: it adjusts each
 * income, looks up schedule amounts in the 2015table.json asset through the two
 * basicResponsibility methods, and splits the obligation by income share under sole, shared or
 * split custody. The three string methods return empty text here, and WorksheetA overrides them to
 * turn those fields into output.
 */
package com.fenvezo;

import android.content.Context;
import android.content.res.AssetManager;

import com.model.ChildInfo;
import com.model.ChildSupportData;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utills.CommanClass;

public class Worksheet {

	/**
	 * Set by worksheetForChildData before performCalculations runs; performCalculations
	 * dereferences it at once, so it must be non-null by then.
	 */
	ChildSupportData childSupportData = null;

	// Global formatting strings
	String percentFormatter = "";
	String moneyFormatter = "";
	
	/**
	 * The child count, also used as a one-based index into the child care thresholds and into the
	 * schedule columns.
	 */
	int NumofChild = 0;
	
	/**
	 * Fields prefixed P hold values for parentYou and fields prefixed D hold values for
	 * parentOther; performCalculations writes them.
	 */
	float Pincome = 0;
	float Dincome = 0;
	
	float Ppreexisting = 0;
	float PhealthInsurance = 0;
	float PextraExp = 0;
	
	float Dpreexisting = 0;
	float DhealthInsurance = 0;
	float DextraExp = 0;
	
	/**
	 * Counts of other children; each count picks the column in the single-income schedule lookup.
	 */
	int PAdditionalResponsibility = 0;
	int DAdditionalResponsibility = 0;
	
	float PmonthlyCost = 0;
	float DmonthlyCost = 0;

	float Padjustment = 0;
	float Dadjustment = 0;
	float Bothadjustment = 0;
	float PAdditionalResponsibilityMoney = 0;
	float DAdditionalResponsibilityMoney = 0;
	float PadjustedGIncome = 0;
	float DadjustedGIncome = 0;
	float BothadjustedIncome = 0;
	
	float PshareIncome = 0;
	float DshareIncome = 0;
	float CombinedBasicObligation = 0;
	
	float totalSobligation = 0;
	
	/**
	 * Overnights1 sums each child's numberOfOvernights, and Overnights2 sums 365 minus that
	 * number.
	 */
	int Overnights1 = 0;
	int Overnights2 = 0;
	int parent_A = 0;
	int parent_B = 0;
	/**
	 * After performCalculations exactly one of these flags is true. Fields of the custody branches
	 * not taken keep their earlier values, which are 0 on a new instance.
	 */
	boolean solecustody = false;
	boolean splitcustody = false;
	boolean sharedcustody = false;
	float PNonCustAdjustment = 0;
	float DNonCustAdjustment = 0;
	float PAdjustedSupport = 0;
	float DAdjustedSupport = 0;
	
	float SharedBasicObligation = 0;
	float Ppercentageparent = 0;
	float Dpercentageparent = 0;
	float Psupport = 0;
	float Dsupport = 0;
	float PsupportObligation = 0;
	float DsupportObligation = 0;
	
	float PBasicObligation = 0;
	float DBasicObligation = 0;
	float PFairShareAdjustments = 0; 
	float DFairShareAdjustments = 0;
	float PFairShareExcess = 0;
	float DFairShareExcess = 0;
	float PCustodyPercent = 0;
	float DCustodyPercent = 0;
	float PSplitSupport = 0;
	float DSplitSupport = 0;
	float PparentSupport = 0;
	float DparentSupport = 0;
	
	// MARK: Class creation
	public Worksheet worksheetForChildData(ChildSupportData _childSupportData)
	{
		// Builds and returns a new worksheet and leaves the receiver's fields untouched. For
		// example, overnights 100, 150 and 300 give parentA 1 and parentB 1, so WorksheetC.
		// Overnights 100 and 90 put both children in parentA, so WorksheetA. Overnights 150 and
		// 200 count in neither, so WorksheetB. An empty list also picks WorksheetA, since both
		// counts equal 0.
		int parentA = 0;
		int	parentB = 0;
	
		// 1. Create appropriate worksheet
		int count = _childSupportData.childrenArray.size();
		for (int idx=0; idx < count; ++idx)
		{
			ChildInfo child = _childSupportData.childrenArray.get(idx);
			// performCalculations applies the same 122 and 243 bounds again, so the subclass
			// picked here agrees with the custody flag set there.
			if (child.numberOfOvernights <= 122) parentA++;
			if (child.numberOfOvernights >= 243) parentB++;
		}
		
		Worksheet worksheetToUse = null;
		if (parentA == count || parentB == count) {
			worksheetToUse = new WorksheetA();
		} else if (parentA > 0 && parentB > 0) {
			worksheetToUse = new WorksheetC();
		} else {
			worksheetToUse = new WorksheetB();
		}
		
		// 2. Provide data for calculation
		worksheetToUse.childSupportData = _childSupportData;
		
		// 3. Perform calculation
		worksheetToUse.performCalculations();
		
		return worksheetToUse;
	}
	
	
	
	
	/**
	 * Looks up the schedule amount for one parent's other children in the same table as the
	 * combined lookup. It returns 0 unless income and child count are positive and the newSpouse
	 * flag is true. Any lookup or parse failure inside the outer try also gives 0 instead of an
	 * exception.
	 */
	public float basicResponsibilityForSingleIncome(float income, int numberOfChildren, boolean newSpouse)
	{
		float basicResponsibility = 0.0f;

		if (income <= 0 || numberOfChildren <= 0 || newSpouse == false) return 0.0f;

		
		String tableJson = null;
		try {
			// The asset is read and parsed again on every call that gets past the guard.
			tableJson = AssetJSONFile ("2015table.json",
					CommanClass.RootviewControler_con);
		} catch (IOException e) {
			e.printStackTrace();
		}
		JSONObject table = null;

		try {
			table = new JSONObject(tableJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		float lookupValue = income;
		// Rounds to the nearest multiple of 50, with ties going up: 1210 has remainder 10 and
		// becomes 1200, 1234 has remainder 34 and becomes 1250, and 1200 stays. The remainder is
		// cut to an int first, so 1224.9 counts as 24, drops to 1200.9, and is read under key 1200
		// after the cast.
		int aRemainder = (int) (income % 50);

		try {
			if (aRemainder > 0 && aRemainder < 25) {                  // If mod value is 1 to 24...
				lookupValue -= aRemainder;                      // ...use the floor value.
			} else if (aRemainder > 0 && aRemainder >= 25) {           // Otherwise, if mod value is 25 to 49...
				lookupValue += (50 - aRemainder);                 // ...use the ceiling value.
			}

			// The rounding above calculates the correct lookup value. Now calculate the basic obligation using the array and number of children selected.
			int lookupKey = (int) lookupValue;
			// A missing key leaves this null; the getString below then throws a
			// NullPointerException, which the outer catch turns into 0.
			JSONArray arrayOfValuesForKey = null;
			try {
				// The table is keyed by the rounded income as a string. Each entry is an array
				// with one value per child count, so index numberOfChildren - 1 picks the column;
				// for example, 2 children read index 1.
				arrayOfValuesForKey = table.getJSONArray("" + lookupKey);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			String allratevalue = "";
			try {
				allratevalue = arrayOfValuesForKey.getString(numberOfChildren - 1);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			float lookupval = Float.parseFloat(allratevalue);
			basicResponsibility = lookupval;

		} catch (Exception e) {
			basicResponsibility = 0.0f;
		}


		return basicResponsibility;
	}
	
	/**
	 * Combined-income lookup using the same rounding to the nearest 50. A lookup or parse failure
	 * here goes straight to the outer catch and is thrown on, so no order is worked out from a
	 * zero obligation.
	 */
	public float basicResponsibilityForIncome(float income, int numberOfChildren)
	{

		float basicResponsibility = 0.0f;

		if (income <= 0 || numberOfChildren <= 0) return 0.0f;

		// Declared outside the try so the exception message can report the rounded value that
		// failed.
		float lookupValue = 0;
		int aRemainder = 0;

		try {
			String tableJson = null;
			try {
				tableJson = AssetJSONFile ("2015table.json",
						CommanClass.RootviewControler_con);
			} catch (IOException e) {
				e.printStackTrace();
			}
			JSONObject table = null;

			try {
				table = new JSONObject(tableJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			lookupValue = income;
			aRemainder = (int)(income % 50);

			if (aRemainder > 0 && aRemainder < 25) {                  // If mod value is 1 to 24...
				lookupValue -= aRemainder;                      // ...use the floor value.
			}
			else if (aRemainder > 0 && aRemainder >= 25) {            // Otherwise, if mod value is 25 to 49...
				lookupValue += (50 - aRemainder);                 // ...use the ceiling value.
			}


			// Rounded incomes under 1150 are looked up under key "0" instead of their own key, so
			// their amount comes from that table entry.
			if (lookupValue<1150) {
				lookupValue=0;
			}

			// The rounding above calculates the correct lookup value. Now calculate the basic obligation using the array and number of children selected.
			int lookupKey = (int)lookupValue;

			JSONArray arrayOfValuesForKey = table.getJSONArray("" + lookupKey);

			String allratevalue =  arrayOfValuesForKey.getString(numberOfChildren-1);

			float lookupval= Float.parseFloat(allratevalue);

			basicResponsibility = lookupval;

		} catch (Exception e) {
			throw new IllegalStateException("No schedule amount for " + lookupValue, e);
		}

		
		return basicResponsibility;
	}
	
	/**
	 * Needs childSupportData set and between 1 and 6 children, since NumofChild - 1 indexes a
	 * six-entry threshold list. The steps run in dependency order: adjustments, then adjusted
	 * incomes and shares, then the combined obligation, then the custody split that reads all of
	 * them.
	 */
	public void performCalculations()
	{
		
		 NumofChild = childSupportData.childrenArray.size();              //Number of children
		 Pincome = childSupportData.parentYou.monthlyGrossIncome;                   // Parent_A income
		 Dincome = childSupportData.parentOther.monthlyGrossIncome;
		 Ppreexisting = childSupportData.parentYou.preExistingChildSupport;                    // Parent_A pre-existing child support
		 PhealthInsurance = childSupportData.parentYou.healthInsurancePremiums;               // Parent_A Insurance Premiums
		 PextraExp = childSupportData.parentYou.extraordinaryExpenses;                  // Parent_A Extra Expenses
		 Dpreexisting = childSupportData.parentOther.preExistingChildSupport;
		 DhealthInsurance = childSupportData.parentOther.healthInsurancePremiums;
		 DextraExp = childSupportData.parentOther.extraordinaryExpenses;
		PAdditionalResponsibility = childSupportData.parentYou.otherNonRelationshipChildren;      // Parent_A Other Children
		DAdditionalResponsibility = childSupportData.parentOther.otherNonRelationshipChildren;
		
		// Income thresholds are indexed by child count minus one: one child compares against 1850,
		// six against 3700. For example, with 2 children, a Pincome of 3000 is at least 2500, so a
		// cost of 400 counts as 300.
		ArrayList<Integer> childCareCreditArray = new ArrayList<Integer>();
		childCareCreditArray.add(1850);
		childCareCreditArray.add(2500);
		childCareCreditArray.add(2800);
		childCareCreditArray.add(3100);
		childCareCreditArray.add(3400);
		childCareCreditArray.add(3700);
		
		PmonthlyCost = childSupportData.parentYou.workRelatedChildCareCosts;
		DmonthlyCost = childSupportData.parentOther.workRelatedChildCareCosts;
		// At or above the income threshold for the number of children, only 75% of the child care costs count.
		if ( Pincome >= childCareCreditArray.get(NumofChild-1) ) { 
			PmonthlyCost = (float) (PmonthlyCost * 0.75); 
		} 
		
		if (Dincome >= childCareCreditArray.get(NumofChild-1 ) ) { 
			DmonthlyCost = (float)( DmonthlyCost * 0.75 );  
		} 
		
		Padjustment = PmonthlyCost + PhealthInsurance + PextraExp;
		Dadjustment = DmonthlyCost + DhealthInsurance + DextraExp;
		Bothadjustment = Padjustment + Dadjustment;


		// The third argument is each parent's responsibility flag, passed as newSpouse. The amount
		// it returns is subtracted from that parent's income below.
		PAdditionalResponsibilityMoney = basicResponsibilityForSingleIncome(Pincome,PAdditionalResponsibility, childSupportData.parentYou.responsibilityForNonRelationshipChildren);
		DAdditionalResponsibilityMoney = basicResponsibilityForSingleIncome(Dincome,DAdditionalResponsibility, childSupportData.parentOther.responsibilityForNonRelationshipChildren);
		
		
		
		
		PadjustedGIncome = Pincome - Ppreexisting - PAdditionalResponsibilityMoney; 
		DadjustedGIncome = Dincome - Dpreexisting - DAdditionalResponsibilityMoney;
		BothadjustedIncome = PadjustedGIncome + DadjustedGIncome;
		// Each share is a percentage of the combined adjusted income: 3000 and 1000 give 75 and
		// 25. Later steps divide by 100 to use it as a fraction.
		PshareIncome=(float) ((PadjustedGIncome*100.0)/BothadjustedIncome);
		DshareIncome=(float) ((DadjustedGIncome*100.0)/BothadjustedIncome);
		// A failed lookup throws from here and stops the rest of the calculation.
		CombinedBasicObligation = basicResponsibilityForIncome(BothadjustedIncome,NumofChild);
		totalSobligation = CombinedBasicObligation + Bothadjustment;
		
		
		// Resetting the counters and flags lets performCalculations run again on the same instance
		// without adding onto earlier totals.
		Overnights1 = 0;
		Overnights2 = 0;
		 parent_A = 0;
		 parent_B = 0;

		solecustody = false;
		splitcustody = false;
		sharedcustody = false;
		
		int count = childSupportData.childrenArray.size();
		
		for (int idx=0; idx < count; ++idx) {
		ChildInfo child = childSupportData.childrenArray.get(idx);
			
			int Overnights = child.numberOfOvernights; // Temporarily holding the Overnights amount from parent_A
			Overnights1 += Overnights;                //Adding up amount of overnights for parent_A from this number of children
			Overnights2 += 365 - Overnights;          //Adding up amount of overnights for parent_B from this number of children
			if (Overnights <= 122) parent_A++;        // Counting up number of children with parent_A having less than 33% custody
			if (Overnights >= 243) parent_B++;        // Counting up number of children with parent_A having more than 66% custody
		}
		
		if (parent_A == NumofChild || parent_B == NumofChild) {
		 solecustody = true;
		} else if (parent_A > 0 && parent_B > 0) {
		 splitcustody = true;
		} else {
		 sharedcustody = true;
		  
		  } 
		
		if (solecustody) {
			// Sole custody: each parent owes their income share of the total obligation. For
			// example, shares 75 and 25 of a total of 1400 give 1050 and 350.
			PAdjustedSupport = (float) (PshareIncome*totalSobligation/100.0);
			DAdjustedSupport = (float) (DshareIncome*totalSobligation/100.0);
			PNonCustAdjustment = Padjustment;
			DNonCustAdjustment = Dadjustment;
		}
		
		if (sharedcustody)
		{
			// Shared custody: the basic obligation is raised by half, each parent's part follows
			// income share, and that part is scaled by the other parent's share of the year. For
			// example, one child with 200 overnights gives about 54.79% and 45.21%; a basic 1000
			// becomes 1500, a 75% share makes PBasicObligation 1125, and Psupport comes to about
			// 508.56.
			SharedBasicObligation = (float) (CombinedBasicObligation*1.5);
			PBasicObligation = (float) (SharedBasicObligation*PshareIncome/100);
			DBasicObligation = (float) (SharedBasicObligation*DshareIncome/100);
			Ppercentageparent = (float) ((Overnights1*100.0)/(NumofChild*365));          //Finding % of the year that
			Dpercentageparent = (float) ((Overnights2*100.0)/(NumofChild*365));          //each parent has the kids
			Psupport = (float) (PBasicObligation*Dpercentageparent/100.0);
			Dsupport = (float) (DBasicObligation*Ppercentageparent/100.0);
			PFairShareAdjustments = (float) (PshareIncome*Bothadjustment/100.0);
			DFairShareAdjustments = (float) (DshareIncome*Bothadjustment/100.0);
			// Excess is what a parent already pays in adjustments beyond their income share of the
			// total, floored at 0 and then taken off that parent's support. For example, a total
			// of 400 with shares 75 and 25 gives fair shares of 300 and 100; a Padjustment of 100
			// gives excess 0, and a Dadjustment of 300 gives excess 200.
			PFairShareExcess = Padjustment - PFairShareAdjustments;
			DFairShareExcess = Dadjustment - DFairShareAdjustments;
						
			if (PFairShareExcess < 0 ) {
				PFairShareExcess = 0;
			}
			
			if (DFairShareExcess < 0 ) {
				DFairShareExcess = 0;
			}
			
		    PsupportObligation = Psupport - PFairShareExcess;
			DsupportObligation = Dsupport - DFairShareExcess;
			
		    PNonCustAdjustment = Padjustment;
			DNonCustAdjustment = Dadjustment;
		}
		
		if (splitcustody)
		{
			// Split custody: each parent's part of the basic obligation follows the fraction of
			// children counted in parent_A or parent_B. For example, two children at 100 and 300
			// nights give 50% each, so a basic 1000 becomes 500 and 500 before the income share is
			// applied.
			PCustodyPercent = (float) ((parent_A*100.0)/(NumofChild));
			DCustodyPercent = (float) ((parent_B*100.0)/(NumofChild));
			PBasicObligation = (float) ((CombinedBasicObligation*(PCustodyPercent)/100.0));
			DBasicObligation = (float) ((CombinedBasicObligation*(DCustodyPercent)/100.0));
			PSplitSupport = (float) (PshareIncome*PBasicObligation/100.0);
			DSplitSupport =(float) (DshareIncome*DBasicObligation/100.0);
			PFairShareAdjustments = (float) (PshareIncome*Bothadjustment/100.0);
			DFairShareAdjustments = (float) (DshareIncome*Bothadjustment/100.0);
			PFairShareExcess = Padjustment - PFairShareAdjustments;
			DFairShareExcess = Dadjustment - DFairShareAdjustments;
			
			
			if (PFairShareExcess < 0 ) {
				PFairShareExcess = 0;
			}
			
			if (DFairShareExcess < 0 ) {
				DFairShareExcess = 0;
			}
			
			PparentSupport = PSplitSupport - PFairShareExcess;
			DparentSupport = DSplitSupport - DFairShareExcess;
		}
		
	}
	
	/**
	 * This method and the next two return empty strings here, and WorksheetA overrides all three.
	 */
	public String supportOrderYou()
	{
		String supportOrderRecomendation = "";
		return supportOrderRecomendation;
	}
	
	public String supportOrderOtherParent()
	{
		return "";
	}
	
	
	public String detailHtml()
	{
		String htmlcontent = "";
		return htmlcontent;
	}
	
	/**
	 * Reads a whole asset into a String. The buffer is sized from available() and filled by one
	 * read call, and the bytes are decoded with the platform default charset. An IOException from
	 * opening the asset goes to the caller.
	 */
	public static String AssetJSONFile(String filename, Context context)
			throws IOException {
		AssetManager manager = context.getAssets();
		InputStream file = manager.open(filename);
		byte[] formArray = new byte[file.available()];
		file.read(formArray);
		file.close();
		return new String(formArray);
	}
	
	
}
