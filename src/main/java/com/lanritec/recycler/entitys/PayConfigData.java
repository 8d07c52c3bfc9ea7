/*
 * Groups balance, points and commission figures as primitive fields. An instance that was never
 * populated reads as zeros rather than null, and no getter can return null.
 */
package com.lanritec.recycler.entitys;

public class PayConfigData {
    /**
     * Money values are double, so sums such as balance minus commission can carry binary rounding
     * error.
     */
    private double collector_balance;
    /**
     * This count is a long while the other point fields are int, so moving a value above
     * 2,147,483,647 into an int field would overflow.
     */
    private long collector_integral;
    private double commission;
    private int integral_deduction;
    private int integral_sum;
    private double truck_commission;

    public double getCollector_balance() {
        return collector_balance;
    }

    public long getCollector_integral() {
        return collector_integral;
    }

    public double getCommission() {
        return commission;
    }

    public int getIntegral_deduction() {
        return integral_deduction;
    }

    public int getIntegral_sum() {
        return integral_sum;
    }

    public double getTruck_commission() {
        return truck_commission;
    }

    public void setCollector_balance(double collector_balance) {
        this.collector_balance = collector_balance;
    }

    public void setCollector_integral(long collector_integral) {
        this.collector_integral = collector_integral;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setIntegral_deduction(int integral_deduction) {
        this.integral_deduction = integral_deduction;
    }

    public void setIntegral_sum(int integral_sum) {
        this.integral_sum = integral_sum;
    }

    public void setTruck_commission(double truck_commission) {
        this.truck_commission = truck_commission;
    }
}
