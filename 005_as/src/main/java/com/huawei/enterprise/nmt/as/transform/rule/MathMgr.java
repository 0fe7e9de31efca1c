package com.huawei.enterprise.nmt.as.transform.rule;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** 
 * 参数计算
 * */
public class MathMgr {
    
    /**
     * 运算符标记，默认值为-1
     */
    private int operate = -1;

    /**
     * @return the operate
     */
    public int getOperate() {
        // Starts at -1 until setOperate is called; any check for "no operator set" depends on that
        // value.
        return operate;
    }

    /**
     * @param operate the operate to set
     */
    public void setOperate(int operate) {
        this.operate = operate;
    }
    /**
     * 乘法
     * @param num1 num1
     * @param num2 num2
     * @return result
     */
    public static Integer multiple (int num1, int num2)
    {
        // Each helper builds exact BigDecimals and converts back through Integer.parseInt. A
        // result outside the int range, such as 65536 * 65536, makes parseInt throw
        // NumberFormatException instead of wrapping around.
        BigDecimal res1 = new BigDecimal(num1);
        BigDecimal res2 = new BigDecimal(num2);
        BigDecimal res = res1.multiply(res2);
        return Integer.parseInt(res.toString());
    }
    
    /**
     *  除法
     * @param num1 num1
     * @param num2 num2
     * @return result
     */
    public static Integer divid(int num1, int num2)
    {
        BigDecimal res1 = new BigDecimal(num1);
        BigDecimal res2 = new BigDecimal(num2);
        // divide at scale 0 rounding toward zero matches int division and throws
        // ArithmeticException when num2 is 0. A whole quotient such as 6 / 3 gives "2". A
        // fraction such as 1 / 2 gives "0".
        BigDecimal res = res1.divide(res2, 0, RoundingMode.DOWN);
        return Integer.parseInt(res.toString());
    }
    
    /**
     * 加法
     * @param num1 num1
     * @param num2 num2
     * @return result
     */
    public static Integer add(int num1, int num2)
    {
        BigDecimal res1 = new BigDecimal(num1);
        BigDecimal res2 = new BigDecimal(num2);
        BigDecimal res = res1.add(res2);
        return Integer.parseInt(res.toString());
    }
    
    /**
     * 减法
     * @param num1 num1
     * @param num2 num2
     * @return result
     */
    public static Integer substract(int num1, int num2)
    {
        BigDecimal res1 = new BigDecimal(num1);
        BigDecimal res2 = new BigDecimal(num2);
        BigDecimal res = res1.subtract(res2);
        return Integer.parseInt(res.toString());
    }
   
    /***
     * 大于比较
     * @param p1 操作数
     * @param p2 操作数
     * @return 结果
     */
    public static boolean large(int p1, int p2){
        boolean res = false;

        // The difference of two ints can fall outside the int range, for example Integer.MAX_VALUE
        // - (-1). In that case parseInt throws instead of returning a comparison result.
        BigDecimal res1 = new BigDecimal(p1);
        BigDecimal res2 = new BigDecimal(p2);
        BigDecimal r = res1.subtract(res2);
        int result = Integer.parseInt(r.toString());
        if(result > 0)
        {
            res = true;
        }
        return res;
    }
    
    /**
     * 小于比较
     * @param p1 操作数
     * @param p2 操作数
     * @return 结果
     */
    public static boolean lower(int p1, int p2){
        boolean res = false;

        // The same overflow limit as large applies to lower.
        BigDecimal res1 = new BigDecimal(p1);
        BigDecimal res2 = new BigDecimal(p2);
        BigDecimal r = res1.subtract(res2);
        int result = Integer.parseInt(r.toString());
        if(result < 0)
        {
            res = true;
        }
        return res;
    }
    
    /***
     * 等于比较
     * @param p1 操作数
     * @param p2 操作数
     * @return 结果
     */
    public static boolean equal(int p1, int p2){
        boolean res = false;
        // The same overflow limit as large applies to equal.
        BigDecimal res1 = new BigDecimal(p1);
        BigDecimal res2 = new BigDecimal(p2);
        BigDecimal r = res1.subtract(res2);
        int result = Integer.parseInt(r.toString());
        if(result == 0)
        {
            res = true;
        }

        return res;
    }
}
