package cn.tormerio.base.config;

/**
 * The app's switches; payEnabled is PayConfig's.
 */
public class AppConfig extends PayConfig {

	/** When true, the branch detail hides its navigation row. */
	public static boolean hideNavigation = false;
}
