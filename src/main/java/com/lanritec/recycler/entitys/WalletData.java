package com.lanritec.recycler.entitys;

import java.util.List;
import java.util.Map;

/**
 * Wallet from collector/my-wallet (balance, cumulative_balance, is_cash "1" when no withdrawal is
 * pending, start_price the minimum withdrawal) or points from collector/my-integral (integral,
 * integral_exchange points per yuan); detailed holds one page of records.
 */
public class WalletData {
    private String balance;
    private String cumulative_balance;
    private String is_cash;
    private int start_price;
    private long integral;
    private long integral_exchange;
    private List<Map<String, String>> detailed;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCumulative_balance() {
        return cumulative_balance;
    }

    public void setCumulative_balance(String cumulative_balance) {
        this.cumulative_balance = cumulative_balance;
    }

    public String getIs_cash() {
        return is_cash;
    }

    public void setIs_cash(String is_cash) {
        this.is_cash = is_cash;
    }

    public int getStart_price() {
        return start_price;
    }

    public void setStart_price(int start_price) {
        this.start_price = start_price;
    }

    public long getIntegral() {
        return integral;
    }

    public void setIntegral(long integral) {
        this.integral = integral;
    }

    public long getIntegral_exchange() {
        return integral_exchange;
    }

    public void setIntegral_exchange(long integral_exchange) {
        this.integral_exchange = integral_exchange;
    }

    public List<Map<String, String>> getDetailed() {
        return detailed;
    }

    public void setDetailed(List<Map<String, String>> detailed) {
        this.detailed = detailed;
    }
}
