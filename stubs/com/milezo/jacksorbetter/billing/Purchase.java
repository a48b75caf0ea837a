// Stand-in for Google Play in-app billing: one purchase of a SKU with its developer payload.
package com.milezo.jacksorbetter.billing;

public class Purchase {
	private String mSku;
	private String mDeveloperPayload;

	public Purchase(String sku, String developerPayload) {
		mSku = sku;
		mDeveloperPayload = developerPayload;
	}

	public String getSku() {
		return mSku;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}
}
