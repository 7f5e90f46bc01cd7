package com.fensaria.frosty.frozen.slushy.maker.util;

import java.util.HashMap;

/**
 * Stand-in for the in-app billing helper's Inventory (billing is not rebuilt here): the purchases
 * made through the stand-in and not yet consumed.
 */
public class Inventory {
	private final HashMap<String, Purchase> mPurchases = new HashMap<String, Purchase>();

	public Purchase getPurchase(final String pSku) {
		return this.mPurchases.get(pSku);
	}

	void addPurchase(final Purchase pPurchase) {
		this.mPurchases.put(pPurchase.getSku(), pPurchase);
	}

	void erasePurchase(final String pSku) {
		this.mPurchases.remove(pSku);
	}
}
