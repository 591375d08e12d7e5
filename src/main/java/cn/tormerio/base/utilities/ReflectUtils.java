package cn.tormerio.base.utilities;

import java.lang.reflect.Method;

/**
 * Looks up methods that older platforms may lack.
 */
public class ReflectUtils {

	/** The public method of target's class with that name and those parameters, or null when there is none. */
	public static Method getDeclaredMethod(Object target, String name, Class<?>... parameterTypes) {
		try {
			// getMethod finds inherited public methods, but no non-public ones.
			return target.getClass().getMethod(name, parameterTypes);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}
}
