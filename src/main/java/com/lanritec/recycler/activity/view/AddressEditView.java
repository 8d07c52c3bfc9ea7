/*
 * Contract for an address editing screen: it receives loaded AddressData, progress toggles and
 * messages, and gets back the saved fields after a submit succeeds.
 */
package com.lanritec.recycler.activity.view;

import com.lanritec.recycler.entitys.AddressData;

public interface AddressEditView extends BaseView{
    void callSuccess(AddressData data);
    void showProgress(int text);
    void hideProgress();
    void submitSuccess(String id,String name,String tel,String profile,String address,String information);
    @Override
    void toast(CharSequence str);
}
