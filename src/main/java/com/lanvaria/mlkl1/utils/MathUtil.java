package com.lanvaria.mlkl1.utils;

import java.math.BigDecimal;

/**
 * Each operation rounds its result to 2 decimal places, half up, before returning a double.
 */
public class MathUtil {

    /**
     * adds two numbers
     * @param value1
     * @param value2
     * @return
     */
    public static double add(Double value1, Double value2) {
        // new BigDecimal(double) keeps the exact binary value. 0.1 + 0.2 is
        // 0.3000000000000000166..., which rounds to 0.30. 1.005 is stored just below 1.005, so
        // add(1.005, 0.0) gives 1.0, not 1.01. A null argument throws NullPointerException on
        // unboxing.
        BigDecimal bd1 = new BigDecimal(value1.doubleValue());
        BigDecimal bd2 = new BigDecimal(value2.doubleValue());
        return bd1.add(bd2).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * subtracts two numbers
     * @param value1
     * @param value2
     * @return
     */
    public static double sub(Double value1, Double value2) {
        BigDecimal bd1 = new BigDecimal(value1.doubleValue());
        BigDecimal bd2 = new BigDecimal(value2.doubleValue());
        return bd1.subtract(bd2).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * multiplys two numbers
     * @param value1
     * @param value2
     * @return
     */
    public static double mult(Double value1, Double value2) {
        BigDecimal bd1 = new BigDecimal(value1.doubleValue());
        BigDecimal bd2 = new BigDecimal(value2.doubleValue());
        return bd1.multiply(bd2).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * divides two numbers
     * @param value1
     * @param value2
     * @return
     */
    public static double div(Double value1, Double value2) {
        BigDecimal bd1 = new BigDecimal(value1.doubleValue());
        BigDecimal bd2 = new BigDecimal(value2.doubleValue());
        // The quotient is cut to 2 places, e.g. div(10.0, 3.0) gives 3.33. A zero divisor throws
        // ArithmeticException.
        return bd1.divide(bd2, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
