// Stand-in for Google Play in-app billing: a SKU's price text.
package com.milezo.jacksorbetter.billing;

public class SkuDetails {
	private String mPrice;

	public SkuDetails(String price) {
		mPrice = price;
	}

	public String getPrice() {
		return mPrice;
	}
}
