/*
 * Lists one collector's info items in a RecyclerView, adding a class list and banner when type_id
 * is "1" and a three-way info-type filter when it is "2". onLazyLoad reads tokens, creates
 * presenter2 and calls initView, which binds views and requests the first page, the banner and the
 * classes. Results come back through callSuccess, callBannerSuccess and callAllClassSuccess, which
 * fill the storeInfos and classes lists wrapped by the adapters. Picking a filter reloads page 1
 * with infoType "", "1" or "2"; tapping a class scrolls to the first loaded item of that class.
 */
package com.lanritec.recycler.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.StoreInfoDetailsActivity;
import com.lanritec.recycler.activity.presenter.StoreListPresenter;
import com.lanritec.recycler.activity.view.CategoryListView;
import com.lanritec.recycler.adapter.StoreClassAdapter;
import com.lanritec.recycler.adapter.StoreDetailsInfoAdapter;
import com.lanritec.recycler.entitys.ResponseBean;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.GlideImageLoader;
import com.lanritec.recycler.utils.SpUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StoreInfoFragment extends BaseLazyFragment<StoreListPresenter> implements CategoryListView {

    private GridLayoutManager layoutManager;
    private StoreDetailsInfoAdapter storeInfoAdapter;
    private StoreClassAdapter classAdapter;
    /**
     * Backing list of storeInfoAdapter; it is changed in place so the adapter keeps seeing the
     * same list.
     */
    private List<Map<String, String>> storeInfos = new ArrayList<>();
    private List<Map<String, String>> classes = new ArrayList<>();
    /**
     * Query parameters all start empty; only infoType is changed here, by the filter buttons.
     */
    private String keyword = "", collectorId = "", typeId = "", sortBy = "", sortOrder = "", area = "", region = "", infoType = "";

    /**
     * Each instance of this fragment holds its own presenter, assigned in onLazyLoad.
     */
    public StoreListPresenter presenter2;
    /**
     * Static, so one value is shared by every instance and overwritten each time any instance
     * loads.
     */
    public static String rcToken;
    public static String rcTokenAlias;

    RecyclerView infoList;
    RecyclerView classList;
    LinearLayout bannerLayout;
    Banner banner1;
    RelativeLayout emptyLayout;
    RelativeLayout listContent;
    LinearLayout typeLayout0;
    LinearLayout typeLayout1;
    LinearLayout typeLayout2;
    LinearLayout linearLayouts;
    TextView typeText0;
    TextView typeText1;
    TextView typeText2;

    @Override
    public StoreListPresenter initPresenter() {
        return new StoreListPresenter(this);
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_store_details_info);
        // Preference lookups fall back to an empty string.
        rcToken = (String) SpUtils.get(activity, "token", "");
        rcTokenAlias = rcToken = (String) SpUtils.get(activity, "rc_token", "");
        // Creates a presenter through initPresenter; every request in this fragment goes through
        // presenter2.
        presenter2 = initPresenter();
        initView();
    }

    @Override
    public void callSuccess(ResponseBean<List<Map<String, String>>> bean, int type) {
        if (bean != null) {//有返回值
            if (bean.getData() != null && bean.getData().size() > 0) {//有加载数据
                if (type != 3) {//重新加载
                    storeInfos.clear();//清空原列表
                    storeInfos.addAll(bean.getData());//添加数据
                } else {//滚动加载
                    storeInfos.addAll(bean.getData());//继续添加
                }
                emptyLayout.setVisibility(View.GONE);
                listContent.setVisibility(View.VISIBLE);
                storeInfoAdapter.notifyDataSetChanged();//刷新数据
            } else {//没有加载到数据
                if (type != 3) {//重新加载
                    storeInfos.clear();//清空现有列表
                    storeInfoAdapter.notifyDataSetChanged();//刷新数据
                    emptyLayout.setVisibility(View.VISIBLE);
                    listContent.setVisibility(View.GONE);
                }
            }
        } else {//未返回数据
            if (type != 3) {//重新加载
                storeInfos.clear();//清空现有列表
                storeInfoAdapter.notifyDataSetChanged();//刷新数据
                emptyLayout.setVisibility(View.VISIBLE);
                listContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void callBannerSuccess(List<Map<String, String>> bean) {

        // The banner is filled only for typeId "1"; for other types the banner row keeps the
        // visibility set in the layout.
        if (typeId.equals("1")) {
            if (bean != null && bean.size() > 0) {
                List<String> banners = new ArrayList<>();
                for (int cnt = 0; cnt < bean.size(); cnt++) {
                    // One banner_img URL per entry, in response order.
                    banners.add(bean.get(cnt).get("banner_img"));
                }
                setupBanner(bean, banners);
                bannerLayout.setVisibility(View.VISIBLE);
            } else {
                bannerLayout.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void callAllClassSuccess(List<Map<String, String>> data) {
        // A null class list keeps the previous classes.
        if (data != null) {
            classes.clear();
            classes.addAll(data);
            classAdapter.notifyDataSetChanged();//刷新数据
        }
    }

    public void initView() {
        keyword = "";
        // Both arguments must be present, since typeId is compared with equals below.
        collectorId = getArguments().getString("collector_id");
        typeId = getArguments().getString("type_id");
        infoList = (RecyclerView) findViewById(R.id.list_ll);
        emptyLayout = (RelativeLayout) findViewById(R.id.not_data_v);
        listContent = (RelativeLayout) findViewById(R.id.list_content);
        classList = (RecyclerView) findViewById(R.id.list_class);
        banner1 = (Banner) findViewById(R.id.store_banner);
        bannerLayout = (LinearLayout) findViewById(R.id.store_banner_ll);
        typeLayout0 = (LinearLayout) findViewById(R.id.info_type_0);
        typeLayout1 = (LinearLayout) findViewById(R.id.info_type_1);
        typeLayout2 = (LinearLayout) findViewById(R.id.info_type_2);
        typeText0 = (TextView) findViewById(R.id.info_type_tv_0);
        typeText1 = (TextView) findViewById(R.id.info_type_tv_1);
        typeText2 = (TextView) findViewById(R.id.info_type_tv_2);
        linearLayouts = (LinearLayout) findViewById(R.id.info_type_ll);
        // The filter row is shown only for typeId "2"; otherwise it keeps its layout visibility.
        if (typeId.equals("2")) {
            linearLayouts.setVisibility(View.VISIBLE);
        }
        // Span count 1 gives a single column; scrollToItem relies on this manager's visible
        // positions.
        layoutManager = new GridLayoutManager(activity, 1);
        infoList.setLayoutManager(layoutManager);
        // The adapter shares presenter2 and the same storeInfos list.
        storeInfoAdapter = new StoreDetailsInfoAdapter(activity, presenter2, storeInfos);
        infoList.setAdapter(storeInfoAdapter);
        // The first load asks for page "1" with type 2, the replace path, so an empty first page
        // shows the empty view.
        presenter2.geStoreInfoList(collectorId, infoType, region, keyword, sortBy, sortOrder, area, typeId, "1", 2);
        presenter2.getBanner(rcToken, collectorId);
        presenter2.getData(rcToken, infoType, typeId, collectorId);

        storeInfoAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, StoreInfoDetailsActivity.class);
                // The position indexes storeInfos directly.
                intent.putExtra("id", storeInfos.get(position).get("id"));//id
                intent.putExtra("info_title", storeInfos.get(position).get("info_title"));
                startActivity(intent);
            }
        });

        if (typeId.equals("1")) {
            classList.setVisibility(View.VISIBLE);
        } else {
            classList.setVisibility(View.GONE);
        }
        classList.setLayoutManager(new GridLayoutManager(activity, 1));
        classAdapter = new StoreClassAdapter(activity, classes);
        classList.setAdapter(classAdapter);

        classAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped class, then jumps to the first loaded item whose class_id
                // equals the class rc_id; with no match the list does not move. Example: rc_id "5"
                // with item classes 3, 5, 5 scrolls to position 1.
                classAdapter.setChecked(position);
                String classId = classes.get(position).get("rc_id");
                int target = -1;
                for (int i = 0; i < storeInfos.size(); i++) {
                    if (storeInfos.get(i).get("class_id").equals(classId)) {
                        target = i;
                        scrollToItem(target);
                        break;
                    }
                }
            }
        });

        // First filter: highlights itself, resets the other two, clears infoType, reloads page 1
        // as a replacement and fetches the classes again for the new type.
        typeLayout0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeText0.setTextColor(AppUtils.getColor(R.color.cl_fff));
                typeText0.setBackground(getResources().getDrawable(R.drawable.radius_2_1));
                typeText1.setTextColor(AppUtils.getColor(R.color.cl_333));
                typeText1.setBackground(getResources().getDrawable(R.drawable.radius_10));
                typeText2.setTextColor(AppUtils.getColor(R.color.cl_333));
                typeText2.setBackground(getResources().getDrawable(R.drawable.radius_10));
                infoType = "";
                presenter2.geStoreInfoList(collectorId, infoType, region, keyword, sortBy, sortOrder, area, typeId, "1", 2);
                presenter2.getData(rcToken, infoType, typeId, collectorId);

            }
        });
        // Second filter: same steps with infoType "1".
        typeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeText0.setTextColor(AppUtils.getColor(R.color.cl_333));
                typeText0.setBackground(getResources().getDrawable(R.drawable.radius_10));
                typeText1.setTextColor(AppUtils.getColor(R.color.cl_fff));
                typeText1.setBackground(getResources().getDrawable(R.drawable.radius_2_1));
                typeText2.setTextColor(AppUtils.getColor(R.color.cl_333));
                typeText2.setBackground(getResources().getDrawable(R.drawable.radius_10));
                infoType = "1";
                presenter2.geStoreInfoList(collectorId, infoType, region, keyword, sortBy, sortOrder, area, typeId, "1", 2);
                presenter2.getData(rcToken, infoType, typeId, collectorId);

            }
        });

        // Third filter: same steps with infoType "2".
        typeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeText0.setTextColor(AppUtils.getColor(R.color.cl_333));
                typeText0.setBackground(getResources().getDrawable(R.drawable.radius_10));
                typeText1.setTextColor(AppUtils.getColor(R.color.cl_333));
                typeText1.setBackground(getResources().getDrawable(R.drawable.radius_10));
                typeText2.setTextColor(AppUtils.getColor(R.color.cl_fff));
                typeText2.setBackground(getResources().getDrawable(R.drawable.radius_2_1));
                infoType = "2";
                presenter2.geStoreInfoList(collectorId, infoType, region, keyword, sortBy, sortOrder, area, typeId, "1", 2);
                presenter2.getData(rcToken, infoType, typeId, collectorId);

            }
        });

    }

    /**
     * The settings must be applied before start(), which begins showing the images and auto-play
     * every 5 seconds.
     */
    private void setupBanner(List<Map<String, String>> bean, List<String> banners) {

        //设置样式，里面有很多种样式可以自己都看看效果
        banner1.setBannerStyle(1);

        //设置图片加载器
        banner1.setImageLoader(new GlideImageLoader());

        //设置图片集合
        banner1.setImages(banners);

        //设置banner动画效果
        banner1.setBannerAnimation(com.youth.banner.Transformer.Default);

        //设置自动轮播
        banner1.isAutoPlay(true);

        //设置轮播时间
        banner1.setDelayTime(5000);

        //设置指示器位置（当banner模式中有指示器时）
        banner1.setIndicatorGravity(6);

        //设置图片点击事件，点击不做处理
        banner1.setOnBannerClickListener(new com.youth.banner.listener.OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });

        banner1.start();
    }

    /**
     * Scrolls so the given item is shown, choosing a method by where it sits relative to the
     * visible range.
     */
    private void scrollToItem(int position) {
        //获取当前屏幕可见项的第一项和最后一项的位置
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();

        //区分情况，如果当前项不在屏幕中，直接使用RecyclerView展示
        if (position <= firstItem) {
            infoList.scrollToPosition(position);
        } else if (position <= lastItem) {
            //当前项在当前屏幕中，直接计算偏移量执行滚动
            int top = infoList.getChildAt(position - firstItem).getTop();
            infoList.scrollBy(0, top);
        } else {
            //待显示的item不在屏幕中，直接滚动到该位置
            infoList.scrollToPosition(position);
        }
    }
}
