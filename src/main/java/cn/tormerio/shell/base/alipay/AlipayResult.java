package cn.tormerio.shell.base.alipay;

/**
 * The result of a payment: its status.
 */
public class AlipayResult {

	/**
	 * Final: set once in the constructor.
	 */
	public final String status;

	public AlipayResult(String status) {
		this.status = status;
	}
}
