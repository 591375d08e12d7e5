package cn.tormerio.shell.base.alipay;

/**
 * Told how a payment of the AlipayClient ended.
 */
public interface AlipayClientListener {

	/**
	 * Gets the client itself, so one listener can serve several clients.
	 */
	void alipayClientDidPayFail(AlipayClient client, String message);

	void alipayClientDidPaySuccess(AlipayClient client, String message);
}
