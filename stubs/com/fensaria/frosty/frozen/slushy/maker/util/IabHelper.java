package com.fensaria.frosty.frozen.slushy.maker.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the in-app billing helper. Billing is not rebuilt here: setup succeeds and every
 * purchase fails as unpaid, unless a test's own call to setPaysForTests(true) has made the
 * stand-in pay. Nothing else sets it.
 */
public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

	private static boolean sPaysForTests;

	private final Inventory mInventory = new Inventory();

	public IabHelper(final Context pContext, final String pBase64PublicKey) {
	}

	/**
	 * For tests only: whether purchases are paid from now on.
	 */
	public static void setPaysForTests(final boolean pPays) {
		sPaysForTests = pPays;
	}

	public void startSetup(final OnIabSetupFinishedListener pListener) {
		pListener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK));
	}

	public void launchPurchaseFlow(final Activity pActivity, final String pSku, final int pRequestCode, final OnIabPurchaseFinishedListener pListener, final String pExtraData) {
		if (!sPaysForTests) {
			pListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED), null);
			return;
		}
		final Purchase purchase = new Purchase(pSku);
		this.mInventory.addPurchase(purchase);
		pListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK), purchase);
	}

	/**
	 * The stand-in starts no purchase activity, so no result is ever its own.
	 */
	public boolean handleActivityResult(final int pRequestCode, final int pResultCode, final Intent pData) {
		return false;
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener pListener) {
		pListener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK), this.mInventory);
	}

	public void consumeAsync(final Purchase pPurchase, final OnConsumeFinishedListener pListener) {
		this.mInventory.erasePurchase(pPurchase.getSku());
		pListener.onConsumeFinished(pPurchase, new IabResult(BILLING_RESPONSE_RESULT_OK));
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult pResult);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult pResult, Purchase pPurchase);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult pResult, Inventory pInventory);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase pPurchase, IabResult pResult);
	}
}
