/*
 * A stand-in for the Alipay billing client, written for this project: it takes no money and
 * answers every payment as unpaid, unless a test has called payNextOrder().
 */
package cn.tormerio.shell.base.alipay;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

public class AlipayClient {

	private static final AlipayClient client = new AlipayClient();
	private static boolean payNext;
	private AlipayClientListener clientListener;
	private AlipayResultListener resultListener;
	private Handler handler;

	public static AlipayClient defaultClient(Context context) {
		client.handler = new Handler(context.getMainLooper());
		return client;
	}

	/** For tests only: the next payment is answered as paid. */
	public static void payNextOrder() {
		payNext = true;
	}

	public void setAlipayClientListener(AlipayClientListener listener) {
		clientListener = listener;
		resultListener = null;
	}

	public void setAlipayClientListener(AlipayResultListener listener) {
		resultListener = listener;
		clientListener = null;
	}

	/** Answers on the main thread through the listener set last. */
	public void payOrder(Map<String, String> order) {
		final boolean paid = payNext;
		payNext = false;
		final AlipayClientListener clientListener = this.clientListener;
		final AlipayResultListener resultListener = this.resultListener;
		final AlipayResult result = new AlipayResult(paid ? "paid" : "unpaid");
		handler.post(() -> {
			if (clientListener != null && paid) {
				clientListener.alipayClientDidPaySuccess(this, result.status);
			} else if (clientListener != null) {
				clientListener.alipayClientDidPayFail(this, result.status);
			} else if (paid) {
				resultListener.alipayClientDidPaySuccess(result, result.status);
			} else {
				resultListener.alipayClientDidPayFail(result, result.status);
			}
		});
	}
}
