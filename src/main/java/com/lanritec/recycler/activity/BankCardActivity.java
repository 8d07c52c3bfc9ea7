/*
 * Lists the user's bank cards and lets them pick, delete or add one. bankCards is the single list
 * behind the adapter: callGetDate refills it in place and notifies the adapter. Tapping a row
 * returns that card to the caller as the "data" extra and finishes the screen. A long press asks
 * to confirm deletion through the presenter. The add view opens AddBankActivity with request code
 * 100, and a RESULT_OK reply reloads the list.
 */
package com.lanritec.recycler.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.BankCardPresenter;
import com.lanritec.recycler.activity.view.BankCardView;
import com.lanritec.recycler.adapter.BaseRecyclerAdapter;
import com.lanritec.recycler.adapter.ViewHolder;
import com.lanritec.recycler.entitys.BankCardData;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class BankCardActivity extends BaseActivity<BankCardPresenter> implements BankCardView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_add_bank_card)
    View viewAddBankCard;
    /**
     * The adapter is built over this same list instance, so it must be changed in place and never
     * reassigned, or the adapter stops seeing updates.
     */
    private List<BankCardData> bankCards = new ArrayList<>();
    private BaseRecyclerAdapter adapter;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bank_card);
    }

    @Override
    public void netWorkConnected() {
    }

    /**
     * The list is cleared first, so a null response leaves it empty rather than stale. The adapter
     * null check covers a callback that arrives before initDataSync has created it.
     */
    @Override
    public void callGetDate(ResponseBean<List<BankCardData>> mData) {
        bankCards.clear();
        if (mData != null) {
            bankCards.addAll(mData.getData());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call appends three blank cards to the shared list. Two calls add six, and they mix with
     * any loaded data.
     */
    public List<BankCardData> getList() {
        for (int i = 0; i < 3; i++) {
            bankCards.add(new BankCardData());
        }
        return bankCards;
    }

    @Override
    public void initDataSync() {
        super.initDataSync();
        setTitle(BankCardActivity.this, "银行卡");

        // The adapter is set up before getBankList runs, so the data callback always finds an
        // adapter to notify.
        adapter = new BaseRecyclerAdapter<BankCardData>(mActivity, R.layout.item_bank_card, bankCards) {

            @Override
            protected void convert(ViewHolder holder, final BankCardData bankCard, int position) {
                View view = holder.getView(R.id.ll_all);

                // Row colours alternate by position: 0 is red, 1 is blue, 2 is red again.
                AppUtils.setBackgroundDrawableLGI(view, 6, position % 2 == 0 ? R.color.cl_red_e7 : R.color.cl_blue_37);

                holder.setText(R.id.tv_bank_name, bankCard.getBank_name());
                holder.setText(R.id.tv_bank_number, bankCard.getBank_numberText());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Putting the card into an Intent extra requires BankCardData to be
                        // Serializable or Parcelable.
                        intent.putExtra("data", bankCard);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        new BaseDialog(mActivity, R.layout.base_dialog_layout) {

                            @Override
                            protected void bindView(View v, final Dialog dialog) {
                                TextView contentTv = v.findViewById(R.id.dialog_content_tv);
                                TextView confirmTv = v.findViewById(R.id.dialog_confirm_tv);
                                TextView cancelTv = v.findViewById(R.id.dialog_cancel_tv);
                                // The confirm button sends this row's bank id to the presenter.
                                // Either button closes the dialog.
                                contentTv.setText("是否删除该银行卡？");
                                confirmTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        presenter.delBank(bankCard.getBank_id());
                                        dialog.dismiss();

                                    }
                                });
                                cancelTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        };
                        // Returning true consumes the long press, so the row's click listener does
                        // not also fire and return the card.
                        return true;
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        presenter.getBankList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK triggers a reload. A cancelled add screen leaves the
        // list as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                presenter.getBankList();
            }
        }
    }

    @Override
    public BankCardPresenter initPresenter() {
        return new BankCardPresenter(this);
    }

    @OnClick(R.id.view_add_bank_card)
    public void onViewClicked() {
        // Request code 100 must match the value checked in onActivityResult.
        startActivityForResult(AddBankActivity.class, 100);
    }
}
