/*
 * Stand-in for Google Play's in-app billing service, which cannot be reached here. It answers
 * unpaid: a purchase does not complete and nothing is owned. Only a test's own call to
 * answerPaid(true) makes purchases complete; what is bought then is owned.
 */
package com.android.vending.billing;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class InAppBilling {

	public interface OnPurchaseFinished {
		void onPurchaseFinished(String sku, boolean purchased);
	}

	private static boolean paid = false;
	private static final List<String> owned = new ArrayList<String>();

	/** For tests only: true lets purchases complete, false answers unpaid and forgets them. */
	public static void answerPaid(boolean answer) {
		paid = answer;
		if (!answer)
			owned.clear();
	}

	public void purchase(Activity activity, String sku, OnPurchaseFinished listener) {
		if (paid && !owned.contains(sku))
			owned.add(sku);
		listener.onPurchaseFinished(sku, paid);
	}

	/** The products that the player owns. */
	public List<String> getOwned() {
		return new ArrayList<String>(owned);
	}
}
