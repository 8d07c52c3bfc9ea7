package com.lanritec.recycler.entitys;

import java.io.Serializable;

/**
 * Bank card from public/get-bank-list. Serializable, as it travels back from BankCardActivity
 * as an intent extra; bank_numberText is the number as shown.
 */
public class BankCardData implements Serializable {
    private String bank_id;
    private String bank_name;
    private String bank_numberText;

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_numberText() {
        return bank_numberText;
    }

    public void setBank_numberText(String bank_numberText) {
        this.bank_numberText = bank_numberText;
    }
}
