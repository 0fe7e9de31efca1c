package com.huawei.enterprise.unikit.util;

import java.util.Iterator;
import java.util.List;

/**
 * @description: Math-related tools <br>
 * 
 */
public final class MathUtil {

    /**
     * Constructor -- Disable the instantiation
     * 
     */
    private MathUtil() {
        super();
    }

    /**
     * Get the remainder of i/j, in non-standard way
     * 
     * @param i
     *            Dividend
     * @param j
     *            Divisor
     * @return the remainder of i/j
     */
    public static int getMod(int i, int j) {
        int result = i;
        // For exact multiples the result is 0. Otherwise it is i - trunc(i/j)*j, so getMod(7, 3) =
        // 7 - 2*3 = 1, and the sign follows i.
        float reminder = ((float) i) / j;
        if (0f == Math.abs(reminder - (int) reminder - 0.0f)) {
            result = 0;
        } else {
            result = i - ((int) reminder) * j;
        }
        return result;
    }

    public static final float PERCENTAGE80 = 0.8f;

    public static final float PERCENTAGE60 = 0.6f;

    public static final float PERCENTAGE40 = 0.4f;

    public static final float PERCENTAGE20 = 0.2f;

    public static final float PERCENTAGE0 = 0.0f;

    /**
     * Calculate the variance value of incoming data
     * 
     * @param list
     * @return double
     */
    public static double getVariance(List list) {
        // -1 marks a null or empty list.
        if (null == list || list.isEmpty()) {
            return -1;
        }

        final int size = list.size();

        double variance = 0.0;
        double avgVariance = getAverage(list);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Subtraction between elements and mean values in the list
            variance += Math.pow(((Double) it.next()).doubleValue() - avgVariance, 2);
        }
        // Divides by size. For [1.0, 3.0] the mean is 2, the squares sum to 2, 2/2 = 1 and the
        // root is 1.
        variance = variance / size;
        // Calculate the standard deviation of incoming data
        variance = Math.sqrt(variance);

        return variance;
    }

    /**
     * @param list
     * @return the average of the values in the list
     */
    public static double getAverage(List list) {
        // Has no empty check; an empty list gives 0.0/0, which is NaN.
        final int size = list.size();
        Iterator it = null;
        double average = 0.0;
        it = list.iterator();
        while (it.hasNext()) {
            average += ((Double) it.next()).doubleValue();
        }
        average = average / size;

        return average;
    }

}
