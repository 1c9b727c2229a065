/*
 * Bundles the input for one calculation: a list of children and two parent records, with only the
 * first flagged as "you" by the constructor, plus a limit check on the parents' combined monthly
 * gross income.
 */
package com.model;

import java.util.ArrayList;

public class ChildSupportData {

	public boolean viewedDisclaimer = false;
	public ArrayList<ChildInfo> childrenArray = new ArrayList<ChildInfo>();
	public boolean sameForAllChildren = true;
	public ParentInfo parentYou = new ParentInfo();
	public ParentInfo parentOther;

	public ChildSupportData() {
		parentYou.bYou = true;
		parentOther = new ParentInfo();
	}

	public boolean grossIncomeValid() {
		int yourGrossIncome = parentYou.monthlyGrossIncome;
		int otherParentGrossIncome = parentOther.monthlyGrossIncome;

		// The limit is inclusive: incomes of 20000 and 5000 sum to 25000 and pass, while 20000 and
		// 5001 fail.
		return ((yourGrossIncome + otherParentGrossIncome) <= 25000);
	}

}
