package com.fensaria.frosty.frozen.slushy.maker.util;

/**
 * Stand-in for the in-app billing helper's IabResult (billing is not rebuilt here): a response
 * code.
 */
public class IabResult {
	private final int mResponse;

	public IabResult(final int pResponse) {
		this.mResponse = pResponse;
	}

	public boolean isSuccess() {
		return this.mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !this.isSuccess();
	}
}
