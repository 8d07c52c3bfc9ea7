/*
 * Shows a two-column grid of either recycling categories or car models, chosen by the "isCar"
 * intent extra and loaded through GoodsTypePresenter. onCreateActivity reads the mode flags and
 * picks which stored token to send. initDataAsync builds only the adapter for the current mode and
 * requests data. callSuccess fills that same mode's list from the response, or shows an error
 * toast when the matching array is null or empty.
 */
package com.lanritec.recycler.activity.owner;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.GoodsTypePresenter;
import com.lanritec.recycler.activity.view.GoodsTypeView;
import com.lanritec.recycler.adapter.CarTypeAdapter;
import com.lanritec.recycler.adapter.ClassifyAdapter;
import com.lanritec.recycler.decoration.DividerFactory;
import com.lanritec.recycler.entitys.GoodsTypeData;
import com.lanritec.recycler.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsTypeActivity extends BaseActivity<GoodsTypePresenter> implements GoodsTypeView {

    @BindView(R.id.goods_type_list)
    RecyclerView goodsTypeList;
    private ClassifyAdapter typeAdapter;
    private List<Map<String, String>> typeList = new ArrayList<>();
    private CarTypeAdapter carModelAdapter;
    private List<String> carModelList = new ArrayList<>();
    private String token;
    /**
     * Set once in onCreateActivity; initDataAsync and callSuccess both branch on it, so the list
     * callSuccess fills is the one whose adapter was created.
     */
    boolean isCar;
    /**
     * Selects the stored "rc_token" instead of "token" as the request credential.
     */
    boolean isRecovery;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_type);
        isCar = getIntent().getBooleanExtra("isCar", false);
        isRecovery = getIntent().getBooleanExtra("isRecovery", false);
        if (isRecovery) {
            token = (String) SpUtils.get(mActivity, "rc_token", "");
        } else {
            token = (String) SpUtils.get(mActivity, "token", "");
        }
    }

    @Override
    public void callSuccess(GoodsTypeData typeData) {
        // A null response is ignored without a message, and the lists keep their previous
        // contents.
        if (typeData != null) {
            if (!isCar) {
                if (typeData.getRc_arr() != null && typeData.getRc_arr().size() > 0) {
                    //有回收品类
                    typeList.clear();
                    typeList.addAll(typeData.getRc_arr());
                    typeAdapter.notifyDataSetChanged();
                } else {
                    toast(getString(R.string.text_sys_error_goodstype));
                }
            } else {
                if (typeData.getCar_model_arr() != null && typeData.getCar_model_arr().size() > 0) {
                    carModelList.clear();
                    carModelList.addAll(typeData.getCar_model_arr());
                    carModelAdapter.notifyDataSetChanged();
                } else {
                    toast(getString(R.string.text_car_error));
                }
            }
        }
    }

    @Override
    public void initDataAsync() {
        super.initDataAsync();
        // The car mode overwrites this title on the next line, so only the category screen keeps
        // it.
        setTitle(this, "种类");
        if (isCar) {
            setTitle(this, "车型");
            goodsTypeList.setLayoutManager(new GridLayoutManager(mActivity, 2));
            goodsTypeList.addItemDecoration(DividerFactory.newShapeDivider().setStartSkipCount(1).setEndSkipCount(0));
            carModelAdapter = new CarTypeAdapter(mActivity, carModelList);
            goodsTypeList.setAdapter(carModelAdapter);
        } else {
            goodsTypeList.setLayoutManager(new GridLayoutManager(mActivity, 2));
            goodsTypeList.addItemDecoration(DividerFactory.newShapeDivider().setStartSkipCount(1).setEndSkipCount(0));
            typeAdapter = new ClassifyAdapter(mActivity, typeList);
            goodsTypeList.setAdapter(typeAdapter);
        }

        // Requested after the adapter is attached, so callSuccess finds a non-null adapter for the
        // active mode.
        presenter.getData(token);
    }

    @Override
    public GoodsTypePresenter initPresenter() {
        return new GoodsTypePresenter(this);
    }

    @Override
    public void netWorkConnected() {

    }
}
