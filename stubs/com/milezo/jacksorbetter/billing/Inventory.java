// Stand-in for Google Play in-app billing: the purchases owned and the SKU details asked for.
package com.milezo.jacksorbetter.billing;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	private Map<String, Purchase> mPurchases = new HashMap<String, Purchase>();
	private Map<String, SkuDetails> mSkuDetails = new HashMap<String, SkuDetails>();

	public Purchase getPurchase(String sku) {
		return mPurchases.get(sku);
	}

	public SkuDetails getSkuDetails(String sku) {
		return mSkuDetails.get(sku);
	}

	public void addPurchase(Purchase purchase) {
		mPurchases.put(purchase.getSku(), purchase);
	}

	void erasePurchase(String sku) {
		mPurchases.remove(sku);
	}

	void addSkuDetails(String sku, SkuDetails details) {
		mSkuDetails.put(sku, details);
	}
}
