package com.lanritec.recycler.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanritec.recycler.utils.SpUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat returns here after a payment. The result goes out as the PAY_RESULT_ACTION broadcast
 * with int "err_code" (0 paid, -1 failed, -2 cancelled), then this page closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String PAY_RESULT_ACTION = "com.lanritec.recycler.wxapi.pay_result";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The appid is the "weixin_appid" StartActivity stores from public/get-third-config.
        api = WXAPIFactory.createWXAPI(this, (String) SpUtils.get(this, "weixin_appid", ""));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent(PAY_RESULT_ACTION);
            intent.putExtra("err_code", resp.errCode);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
        finish();
    }
}
