package cn.tormerio.base.config;

/**
 * Whether online payment is on.
 */
public class PayConfig {

	/**
	 * A plain static, so a change lasts only as long as the process.
	 */
	public static boolean payEnabled = true;
}
