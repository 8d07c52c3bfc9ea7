/*
 * Pages through a collector's points data and exchanges points for money. getData posts token,
 * distinguish and page. Whenever view is set, it calls successData with the caller's type on every
 * outcome, passing null data on failure. showDialog builds an exchange dialog whose submit button
 * checks the input against the balance and the multiple before calling submitExchange.
 * submitExchange posts the amount and calls exchangeSuccess when the server accepts it.
 */
package com.lanritec.recycler.activity.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.view.WalletView;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.entitys.WalletData;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.BaseDialog;
import com.lanritec.recycler.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class WalletPresenter extends BasePresenter<WalletView> {

    public WalletPresenter(WalletView view) {
         attach(view);
    }

    /**
     * 获取钱包数据
     * **/
    public void getData(String token,String distinguish,int page,int type) {
        // Only type 1 shows the progress dialog; other types load without it, though every
        // callback still calls hideProgress.
        if (type == 1){
           view.showProgress(3);
        }
        Map<String, String> paramap = new HashMap<>();
        paramap.put("token",token);
        paramap.put("distinguish",distinguish);
        // The page number is sent as its decimal string, for example 2 becomes "2".
        paramap.put("page",page+"");
        Map<String, String> param = AppUtils.getParams(paramap);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/collector/my-integral", new HttpUtils.HttpCallback<ResponseBean<WalletData>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("获取失败");
                // A network failure still reaches successData, with null data and the same type,
                // so the view hears about every finished request.
                view.successData(null,type);
            }
            @Override
            public void onResponse(ResponseBean<WalletData> data) {
                if (view == null) {return;}
                view.hideProgress();
                if (data == null || data.getCode().contains("error")) {
                    String msg = "获取失败";
                    if (data != null){
                        msg = data.getMessage();
                    }
                    view.toast(msg);
                    view.successData(null,type);
                }else {
                    // On success the whole response envelope, not just its payload, is passed to
                    // the view.
                    view.successData(data,type);
                }
            }
        },param);
    }


    /**
     * 积分兑换
     * **/
    public void showDialog(Activity ac,final String token,final long multiple,final long balance){
        // The BaseDialog is created and not stored; all of its behaviour is wired inside bindView,
        // using the inflated layout and the dialog it receives.
        new BaseDialog(ac,R.layout.dialog_exchange_layout) {
            @Override
            protected void bindView(View v, final Dialog dialog) {
                ImageView exchange_close = v.findViewById(R.id.exchange_close);
                TextView exchange_max_tv = v.findViewById(R.id.exchange_max_tv);
                final EditText exchange_input_et = v.findViewById(R.id.exchange_input_et);
                TextView submit_btn = v.findViewById(R.id.submit_btn);
                // mulnume holds the digits of multiple and is used only to size the first colour
                // span below; for example, multiple 100 gives "100" with length 3.
                final String mulnume = multiple+"";
                String mul = multiple+"积分可兑换1元";
                // The hint states the required multiple, for example "(100的倍数)" when multiple is
                // 100.
                exchange_input_et.setHint("请输入兑换积分("+multiple+"的倍数)");
                submit_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This local mul shadows the outer label text and holds the user's input.
                        String mul = exchange_input_et.getText().toString();
                        if (!TextUtils.isEmpty(mul)) {
                            long num = Long.parseLong(mul);
                            // The balance is checked first and the multiple second. With balance
                            // 250 and multiple 100, input 300 is over the balance, 150 is not a
                            // multiple, and 200 closes the dialog and is submitted.
                            if (num > balance){
                                WalletPresenter.this.view.toast("输入的积分超出您账户的积分");
                            }else {
                                if (num % multiple != 0){
                                    WalletPresenter.this.view.toast("请输入"+multiple+"的倍数");
                                }else {
                                    dialog.dismiss();
                                    // The raw input text, not the parsed number, is sent as the
                                    // integral amount.
                                    submitExchange(token,mul);
                                }
                            }
                        }else {
                            WalletPresenter.this.view.toast("请输入要兑换的积分");
                        }
                    }
                });
                // Here mul is the outer label text, for example "100积分可兑换1元", which is 10
                // characters long.
                SpannableString ss = new SpannableString(mul);
                // The first span runs from 0 to the length of the multiple's digits, colouring
                // "100" (indices 0–3) in the example.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#fa8857")), 0, mulnume.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The second span covers the single character before the last one, which in this
                // label is the "1". In the 10-character example that is indices 8–9.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#fa8857")), mul.length()-2,mul.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                exchange_max_tv.setText(ss);
                exchange_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        };
    }
    /**
     * 提交兑换
     * **/
    public void submitExchange(String token,String mulnume){
        // This is public and can be called directly, which skips the balance and multiple checks
        // that the dialog performs.
        view.showProgress(2);
        Map<String, String> paramap = new HashMap<>();
        paramap.put("token",token);
        paramap.put("integral",mulnume);
        Map<String, String> param = AppUtils.getParams(paramap);
        HttpUtils.postAsyn("https://m.recycler.example/api/web/index.php/public/integral-exchange", new HttpUtils.HttpCallback<ResponseBean<WalletData>>() {
            @Override
            public void onError(Request request, Exception e) {
                if (view == null) return;
                view.hideProgress();
                view.toast("兑换失败");
            }
            @Override
            public void onResponse(ResponseBean<WalletData> data) {
                if (view == null) {return;}
                view.hideProgress();
                if (data == null || data.getCode().contains("error")) {
                    String msg = "兑换失败";
                    if (data != null){
                        msg = data.getMessage();
                    }
                    view.toast(msg);
                }else {
                    view.toast(data.getMessage());
                    // The server message is toasted first, then exchangeSuccess is called with no
                    // data.
                    view.exchangeSuccess();
                }
            }
        },param);
    }

}
