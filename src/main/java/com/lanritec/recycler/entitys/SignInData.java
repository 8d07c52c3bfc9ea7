/*
 * Wraps a single string-to-string map with a getter and setter that pass the same reference
 * through.
 */
package com.lanritec.recycler.entitys;

import java.util.Map;

public class SignInData {
    private Map<String, String> sign_in_arr;

    public Map<String, String> getSign_in_arr() {
        return sign_in_arr;
    }

    public void setSign_in_arr(Map<String, String> sign_in_arr) {
        this.sign_in_arr = sign_in_arr;
    }

}
