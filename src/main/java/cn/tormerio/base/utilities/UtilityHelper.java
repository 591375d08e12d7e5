package cn.tormerio.base.utilities;

/**
 * Held by the branch detail (its helper field), which calls nothing on it.
 */
public class UtilityHelper {
}
