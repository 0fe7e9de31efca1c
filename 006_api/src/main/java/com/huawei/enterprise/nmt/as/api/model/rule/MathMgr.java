package com.huawei.enterprise.nmt.as.api.model.rule;

import com.huawei.enterprise.nmt.as.api.model.ParameterInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 基于BigDecimal的长整型运算与比较
 */
public class MathMgr {
    /**
     * Starts at -1, which no method here changes apart from setOperate.
     */
    private int operate = ParameterInfo.DEFAULT_INT;

    /**
     * Gets operate.
     *
     * @return the operate
     */
    public int getOperate() {
        return this.operate;
    }

    /**
     * Sets operate.
     *
     * @param operate 操作量
     */
    public void setOperate(int operate) {
        this.operate = operate;
    }

    /**
     * @param one one term
     * @param two the other term
     * @return the product
     */
    public static Long multiple(long one, long two) {
        // The BigDecimal product is exact, but parseLong throws NumberFormatException once the
        // result leaves the long range, so overflow raises an error instead of wrapping.
        return Long.parseLong(new BigDecimal(one).multiply(new BigDecimal(two)).toString());
    }

    /**
     * @param one the dividend
     * @param two the divisor
     * @return the quotient
     */
    public static Long divid(long one, long two) {
        // BigDecimal.divide throws ArithmeticException on a zero divisor; otherwise the
        // quotient is truncated toward zero, so 7/2 gives 3 and 6/2 gives 3.
        return Long.parseLong(new BigDecimal(one).divide(new BigDecimal(two), 0, RoundingMode.DOWN).toString());
    }

    /**
     * @param one one term
     * @param two the other term
     * @return the sum
     */
    public static Long add(long one, long two) {
        return Long.parseLong(new BigDecimal(one).add(new BigDecimal(two)).toString());
    }

    /**
     * @param one the minuend
     * @param two the subtrahend
     * @return the difference
     */
    public static Long substract(long one, long two) {
        return Long.parseLong(new BigDecimal(one).subtract(new BigDecimal(two)).toString());
    }

    /**
     * @param one one term
     * @param two the other term
     * @return true if both are set and one is greater than two
     */
    public static boolean large(Long one, Long two) {
        boolean result = false;
        // A null operand gives false in large, lower and equal alike, so a missing value never
        // matches any comparison.
        if ((one == null) || (two == null)) {
            return result;
        }

        // Subtracts and checks the sign so that an out-of-range difference throws instead of
        // wrapping.
        if (Long.parseLong(new BigDecimal(one)
                .subtract(new BigDecimal(two))
                .toString()) > 0) {
            result = true;
        }
        return result;
    }

    /**
     * @param one one term
     * @param two the other term
     * @return true if both are set and one is less than two
     */
    public static boolean lower(Long one, Long two) {
        boolean result = false;
        if ((one == null) || (two == null)) {
            return result;
        }

        if (Long.parseLong(new BigDecimal(one)
                .subtract(new BigDecimal(two))
                .toString()) < 0) {
            result = true;
        }
        return result;
    }

    /**
     * @param one one term
     * @param two the other term
     * @return true if both are set and equal
     */
    public static boolean equal(Long one, Long two) {

        boolean result = false;
        if ((one == null) || (two == null)) {
            return result;
        }

        if (Long.parseLong(new BigDecimal(one)
                .subtract(new BigDecimal(two))
                .toString()) == 0) {
            result = true;
        }
        return result;
    }

}
