/*
 * Holds one parent's figures for the step-by-step input screens and maps each step index to labels
 * and values. Indexes 0 to 4 select five money amounts: gross income, pre-existing child support,
 * work-related child care, health insurance and extraordinary expenses. valueForIndex and setValue
 * read and write these by index. The label methods return different string resources depending on
 * bYou, so one class serves both parents. Every label lookup goes through
 * CommanClass.RootviewControler_con, so that context must be set before any label method is
 * called. monthlyAdjustedGrossIncome derives the figure used elsewhere from two of the stored
 * amounts.
 */
package com.model;

import com.zenritro.R;

import utills.CommanClass;

public class ParentInfo {
	/**
	 * Chooses between the "You" and "Other" texts in the label methods; ChildSupportData sets it
	 * true only on its parentYou record.
	 */
	public boolean bYou = false;
	public int monthlyGrossIncome = 0;
	public int preExistingChildSupport = 0;
	public int workRelatedChildCareCosts = 0;
	public int healthInsurancePremiums = 0;
	public int extraordinaryExpenses = 0;
	/**
	 * Starts at -1, unlike the amounts above. Neither the index accessors nor the label methods
	 * read or write this field or the flag below.
	 */
	public int otherNonRelationshipChildren = -1;
	public boolean responsibilityForNonRelationshipChildren = false;

	// MARK: Labels

	/**
	 * Returns the title string resource for the given step index, for
	 * either you or the other parent.
	 */
	public String titleForIndex(int index) {

		// Index 6 is a step past the five amounts; for you it gets the Step5 title.
		if (bYou) {
			if (index == 0) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step3a_Title_You);
			} else if (index == 1) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step3b_Title_You);
			} else if (index == 2) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step3c_Title_You);
			} else if (index == 3) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step3d_Title_You);
			} else if (index == 4) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step3e_Title_You);
			} else if (index == 5) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step3f_Title_You);
			} else if (index == 6) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step5_Title_You);
			}

		} else {

			if (index == 0) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step3a_Title_Other);
			} else if (index == 1) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step3b_Title_Other);
			} else if (index == 2) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step3c_Title_Other);
			} else if (index == 3) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step3d_Title_Other);
			} else if (index == 4) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step3e_Title_Other);
			} else if (index == 5) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step3f_Title_Other);
			} else if (index == 6) {
				// For the other parent, index 6 has no title and yields an empty string rather
				// than a resource.
				return "";
			}

		}
		// Any index outside 0 to 6 falls through to an empty string, for either parent.
		return "";
	}

	/**
	 * Returns the header string resource for the given step index, for
	 * either you or the other parent.
	 */
	public String headerTextForIndex(int index) {
		// Indexes 0 to 5 name the parent's own item; index 6 picks the "together" header that
		// pairs this parent with the other one.
		if (bYou) {
			if (index == 0) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step3_MonthyIncomeTitle_You);
			} else if (index == 1) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step4_ChildSupport_You);
			} else if (index == 2) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step4_WorkRelatedChildCare_You);
			} else if (index == 3) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step4_HealthInsurance_You);
			} else if (index == 4) {
				return CommanClass.RootviewControler_con
						.getResources()
						.getString(R.string.Step4_ExtraOrdinaryExpenses_You);
			} else if (index == 5) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step5_OtherChildrenNotThisRelationship_You);
			} else if (index == 6) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step5a_YouAndOtherTogether);
			}

		} else {
			if (index == 0) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step3_MonthyIncomeTitle_OtherParent);
			} else if (index == 1) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step4_ChildSupport_Other);
			} else if (index == 2) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step4_WorkRelatedChildCare_Other);
			} else if (index == 3) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step4_HealthInsurance_Other);
			} else if (index == 4) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step4_ExtraOrdinaryExpenses_Other);
			} else if (index == 5) {
				return CommanClass.RootviewControler_con
						.getResources()
						.getString(
								R.string.Step5_OtherChildrenNotThisRelationship_Other);
			} else if (index == 6) {
				return CommanClass.RootviewControler_con.getResources()
						.getString(R.string.Step5a_OtherAndOtherTogether);
			}
		}
		// Indexes outside 0 to 6 return an empty string instead of throwing.
		return "";
	}

	/**
	 * Only index 4, extraordinary expenses, has a description; it is the same text for both
	 * parents, and every other index gets an empty string.
	 */
	public String descriptionInfoForIndex(int index) {
		if (index == 4) {

			return CommanClass.RootviewControler_con
					.getResources()
					.getString(
							R.string.Step4_ExtraOrdinaryExpenses_Description);

		}
		return "";
	}

	// MARK: Info collection
	public int valueForIndex(int index) {

		// Uses the same index order as setValue, so a screen can read and write a step's amount
		// with one index.
		if (index == 0) {
			return monthlyGrossIncome;
		} else if (index == 1) {
			return preExistingChildSupport;
		} else if (index == 2) {
			return workRelatedChildCareCosts;
		} else if (index == 3) {
			return healthInsurancePremiums;
		} else if (index == 4) {
			return extraordinaryExpenses;
		}

		// Indexes 5 and 6, and any out-of-range value, read as 0 because no amount is stored for
		// them.
		return 0;
	}

	/**
	 * Each index is tested on its own rather than in an else-if chain; since the indexes differ,
	 * at most one field changes, and an unknown index changes nothing.
	 */
	public void setValue(int newValue, int index) {
		if (index == 0) {

			monthlyGrossIncome = newValue;
		}
		if (index == 1) {

			preExistingChildSupport = newValue;
		}
		if (index == 2) {

			workRelatedChildCareCosts = newValue;
		}
		if (index == 3) {

			healthInsurancePremiums = newValue;
		}
		if (index == 4) {

			extraordinaryExpenses = newValue;
		}

	}

	public float monthlyAdjustedGrossIncome() {
		// The subtraction happens in int before widening to float. For example, 5000 gross minus
		// 800 pre-existing support gives 4200.0. It is negative if the support exceeds the income.
		float adjustedGross = monthlyGrossIncome - preExistingChildSupport;
		return adjustedGross;
	}
}
