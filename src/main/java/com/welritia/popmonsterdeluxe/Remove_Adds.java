/*
 * Runs the remove-ads screen. Buy starts a purchase of the one product through InAppBilling, with
 * this activity as the listener. Restore checks the owned list for the same product. Both end in
 * onPurchaseFinished, which saves the paid state and closes, or shows a toast and stays open.
 */
package com.welritia.popmonsterdeluxe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.vending.billing.InAppBilling;
import com.welritia.libgdxStuff.PreferenceManager;

/**
 * Buys or restores the removal of the ads. Once paid, setFull hides the home screen's remove-ads
 * button and the game screens' banners for good.
 */
public class Remove_Adds extends Activity implements View.OnClickListener, InAppBilling.OnPurchaseFinished
{
	/**
	 * This product id is sent to billing and also looked up in the owned list, so both uses must
	 * match.
	 */
	static final String SKU_REMOVE_ADS = "remove_ads";
	ImageView remove_adds,restore,cancle;
	InAppBilling billing;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remove_adds);
		billing=new InAppBilling();
		remove_adds=(ImageView) findViewById(R.id.remove_adds);
		restore=(ImageView) findViewById(R.id.restore);
		cancle=(ImageView) findViewById(R.id.cancle);
		remove_adds.setOnClickListener(this);
		restore.setOnClickListener(this);
		cancle.setOnClickListener(this);
	}

	public void onClick(View v)
	{
		Music_Manager.play_button();
		switch(v.getId())
		{
		case R.id.remove_adds:
			billing.purchase(this, SKU_REMOVE_ADS, this);
			break;
		case R.id.restore:
			// Restore hands the owned check to the purchase handler, so a restored item takes the
			// same path as a new purchase, and not owning it shows the same toast.
			onPurchaseFinished(SKU_REMOVE_ADS, billing.getOwned().contains(SKU_REMOVE_ADS));
			break;
		case R.id.cancle:
			finish();
			break;
		}
	}

	/**
	 * Both the purchase listener and Restore call this.
	 */
	public void onPurchaseFinished(String sku, boolean purchased)
	{
		if(purchased)
		{
			PreferenceManager.setFull();
			PreferenceManager.setRemove(true);
			finish();
		}
		else
			Toast.makeText(this, "The purchase was not completed", Toast.LENGTH_SHORT).show();
	}
}
