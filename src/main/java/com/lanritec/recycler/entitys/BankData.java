package com.lanritec.recycler.entitys;

import java.io.Serializable;

/**
 * Bank name from the asset bank.json, picked on SelectBankActivity and returned as an intent extra.
 */
public class BankData implements Serializable {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
