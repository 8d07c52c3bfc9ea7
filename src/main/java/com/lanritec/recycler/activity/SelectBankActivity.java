/*
 * Lets the user pick a bank from a list read from the bank.json asset and hands the chosen entry
 * back to the caller. initDataSync parses the asset into bankList, binds each entry's text into a
 * row, and a row click returns that entry as the result and closes the screen. No presenter is
 * used.
 */
package com.lanritec.recycler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.BasePresenter;
import com.lanritec.recycler.adapter.BaseRecyclerAdapter;
import com.lanritec.recycler.adapter.ViewHolder;
import com.lanritec.recycler.entitys.BankData;
import com.lanritec.recycler.utils.LogUtils;
import cn.qqtheme.framework.util.ConvertUtils;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SelectBankActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Starts empty so the adapter still receives a list if reading or parsing the asset fails.
     */
    private List<BankData> bankList = new ArrayList<>();
    private BaseRecyclerAdapter adapter;
    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_bank);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated recyclerView after the superclass's onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void initDataSync() {
        super.initDataSync();
        setTitle(this, "选择银行");
        try {
            InputStream inputStream = getAssets().open("bank.json");
            String data = ConvertUtils.toString(inputStream);

            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the full type List<BankData>, which erasure
            // would otherwise lose, so Gson builds BankData objects rather than generic maps.
            Type listType = new TypeToken<List<BankData>>() {
            }.getType();
            bankList = gson.fromJson(data, listType);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("出错---" + e.toString());
        }

        adapter = new BaseRecyclerAdapter<BankData>(mActivity, R.layout.item_bank, bankList) {
            @Override
            protected void convert(ViewHolder holder, BankData bankData, int position) {
                View view = holder.getView(R.id.ll_all);
                holder.setText(R.id.tv_text,bankData.getText());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chosen BankData goes back under the extra key "date" with RESULT_OK
                        // for the caller's onActivityResult.
                        Intent intent = new Intent();
                        intent.putExtra("date",bankData);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));   //RecyclerView横竖布局的设置
        DividerItemDecoration e = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        e.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.line_f5f5_h1));
        recyclerView.addItemDecoration(e);//标签与标签之间的分割线的设置
        recyclerView.setAdapter(adapter);
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen has no presenter, so null is returned.
        return null;
    }

    @Override
    public void netWorkConnected() {

    }
}
