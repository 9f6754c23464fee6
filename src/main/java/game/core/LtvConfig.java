/*
 * Builds, at class load, one map of default settings for five revenue thresholds from parallel
 * arrays. Index i of every array describes threshold i+1. Each threshold adds four distinct keys,
 * so configValues ends with twenty entries: its name, its value, its currency and its limit.
 */
package game.core;

import java.util.HashMap;

public final class LtvConfig {

	public static EmptyMarker trackerInstance;
	public static final String[] ltvThresholdKeys = { "ltv_threshold1", "ltv_threshold2", "ltv_threshold3", "ltv_threshold4", "ltv_threshold5" };
	public static final String[] ltvThresholdValues = { "ltv_threshold_10_by_3", "ltv_threshold_30_by_3", "ltv_threshold_50_by_3", "ltv_threshold_015_by_1", "ltv_threshold_5_by_1" };
	public static final String[] thresholdValueKeys = { "threshold1_value_micro", "threshold2_value_micro", "threshold3_value_micro", "threshold4_value_micro", "threshold5_value_micro" };
	public static final long[] thresholdValues = new long[]{100000, 300000, 500000, 15000, 50000};
	public static final String[] thresholdCurrencyKeys = { "threshold1_currency", "threshold2_currency", "threshold3_currency", "threshold4_currency", "threshold5_currency" };
	public static final String[] thresholdCurrencies = new String[]{"USD", "USD", "USD", "USD", "USD"};
	public static final String[] thresholdLimitKeys = {"threshold1_limit", "threshold2_limit", "threshold3_limit", "threshold4_limit", "threshold5_limit"};
	public static final long[] thresholdLimits = new long[]{3, 3, 3, 1, 1};
	public static HashMap configValues = new HashMap();


	public static final class EmptyMarker {}

	static {
		// Example for index 0: ltv_threshold1 maps to ltv_threshold_10_by_3,
		// threshold1_value_micro to 100000L, threshold1_currency to USD and threshold1_limit to
		// 3L. The long values are stored boxed as Long.
		int i = 0;
		// The bound 5 matches the length of every array.
		while (i < 5) {
			configValues.put(ltvThresholdKeys[i], ltvThresholdValues[i]);
			configValues.put(thresholdValueKeys[i], thresholdValues[i]);
			configValues.put(thresholdCurrencyKeys[i], thresholdCurrencies[i]);
			configValues.put(thresholdLimitKeys[i], thresholdLimits[i]);
			++i;
		}
	}
}
