package com.fensaria.frosty.frozen.slushy.maker.util;

/**
 * Stand-in for the in-app billing helper's IabResult (billing is not rebuilt here): a response
 * code and its message.
 */
public class IabResult {
	private final int mResponse;
	private final String mMessage;

	public IabResult(final int pResponse, final String pMessage) {
		this.mResponse = pResponse;
		this.mMessage = pMessage;
	}

	public int getResponse() {
		return this.mResponse;
	}

	public String getMessage() {
		return this.mMessage;
	}

	public boolean isSuccess() {
		return this.mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !this.isSuccess();
	}
}
