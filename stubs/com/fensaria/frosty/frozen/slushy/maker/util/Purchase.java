package com.fensaria.frosty.frozen.slushy.maker.util;

/**
 * Stand-in for the in-app billing helper's Purchase (billing is not rebuilt here): the sku bought.
 */
public class Purchase {
	private final String mSku;

	public Purchase(final String pSku) {
		this.mSku = pSku;
	}

	public String getSku() {
		return this.mSku;
	}
}
