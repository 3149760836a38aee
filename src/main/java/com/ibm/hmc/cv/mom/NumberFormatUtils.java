package com.ibm.hmc.cv.mom;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * A util class to format numbers.
 * 
 *
 */
public class NumberFormatUtils {

	/* rounds positive values to two fraction digits; others are returned unchanged */
	public static double setFormat(double d) {
		
		// Zero, negatives and NaN fail this test and are returned unrounded.
		if (d>0) {
		try {
			DecimalFormat nf = new DecimalFormat();
			
			nf.setMaximumFractionDigits(2);
			nf.setMinimumFractionDigits(2);
			// Without grouping, 1234.5 formats as "1234.50" instead of "1,234.50", which
			// parseDouble could not read.
			nf.setGroupingUsed(false);
			// Root symbols force '.' as the separator, so parseDouble can read the text. The
			// default rounding is half-even, so 0.125 gives "0.12", which is 0.12.
			nf.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.ROOT));
		
			String formattedNumber = nf.format(d).toString();
			return Double.parseDouble(formattedNumber);

		} catch (Exception e) {
			// Any formatting or parsing failure, such as infinity's symbol, falls back to the
			// unrounded value.
			return d;
		}
		}
		else
			return d;
	}
}
