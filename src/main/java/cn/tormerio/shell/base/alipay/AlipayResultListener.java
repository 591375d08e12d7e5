package cn.tormerio.shell.base.alipay;

/**
 * Told how a payment ended, with the payment's result.
 */
public interface AlipayResultListener {

	/**
	 * Gets the payment's result rather than the client.
	 */
	void alipayClientDidPayFail(AlipayResult result, String message);

	void alipayClientDidPaySuccess(AlipayResult result, String message);
}
