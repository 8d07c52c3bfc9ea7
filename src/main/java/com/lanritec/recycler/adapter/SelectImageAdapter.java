/*
 * Backs a grid of chosen images whose last path may be an empty string, which stands for the add
 * tile. The shared paths list is changed in place. The close button removes a path and appends the
 * placeholder again when needed. The add tile opens ImageSelector through the fragment with the
 * given request code, limited to the slots left under maxCount. Tapping a picture opens
 * MyPreviewActivity over all non-empty paths.
 */
package com.lanritec.recycler.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.MyPreviewActivity;
import com.lanritec.recycler.utils.AppUtils;
import com.lanritec.recycler.utils.ViewHolder;

import java.util.ArrayList;

/**
 * 选取的图片
 */
public class SelectImageAdapter extends BaseAdapter {
    private ArrayList<String> paths;
    private Activity activity;
    private Fragment fragment;
    private Integer requestCode;
    private Integer maxCount;

    public SelectImageAdapter(Activity activity, Fragment fragment, ArrayList<String> paths, Integer requestCode, Integer maxCount){
        this.paths=paths;
        this.activity=activity;
        this.fragment=fragment;
        this.requestCode=requestCode;
        this.maxCount=maxCount;
    }

    @Override
    public int getCount() {
        // The count includes the empty placeholder, so the add tile takes one cell of its own.
        return paths.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView=LayoutInflater.from(activity).inflate(R.layout.item_sl_pic_layout,null);
        }
        /** 实例化 */
        RelativeLayout item_add_rl= ViewHolder.get(convertView, R.id.item_add_rl);
        ImageView item_pic_iv=ViewHolder.get(convertView, R.id.item_pic_iv);
        ImageView item_close_iv=ViewHolder.get(convertView, R.id.item_close_iv);

        // Only the last position can be the add tile: an empty last path shows just the add
        // button, and a non-empty one shows the picture with its close button.
        if(position == (paths.size() - 1)){
            if(TextUtils.isEmpty(paths.get(position))){
                item_add_rl.setVisibility(View.VISIBLE);
                item_pic_iv.setVisibility(View.GONE);
                item_close_iv.setVisibility(View.GONE);
            }else{
                item_add_rl.setVisibility(View.GONE);
                item_pic_iv.setVisibility(View.VISIBLE);
                item_close_iv.setVisibility(View.VISIBLE);
                /** 长度足了需要显示最后一项了 */
                AppUtils.showSelectImages(activity,paths.get(position),item_pic_iv);
            }
        }else{
            item_add_rl.setVisibility(View.GONE);
            item_pic_iv.setVisibility(View.VISIBLE);
            item_close_iv.setVisibility(View.VISIBLE);
            /** 显示选取图 */
            AppUtils.showSelectImages(activity,paths.get(position),item_pic_iv);
        }

        item_pic_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /** 显示图片 */
                ArrayList<String> imagePathList = new ArrayList<>();
                // Empty entries are skipped, so the preview list holds only real pictures, each
                // turned into a displayable path by AppUtils.showSelectImagesPath. The tapped
                // position is passed as the start index.
                for (int i = 0; i < paths.size(); i++) {
                    if(!paths.get(i).equals("") && paths.get(i)!=null){
                        //将路径字符串集合转换圖片路径集合
                        imagePathList.add(i, AppUtils.showSelectImagesPath(activity,paths.get(i)));
                    }
                }
                /** 启动大图预览 */
                MyPreviewActivity.openActivity(activity, imagePathList, position);
            }
        });

        item_close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /** 移除当前图片 */
                paths.remove(position);
                // After removal, an "" is appended when the list is empty or the last path is
                // non-empty, so the add tile comes back. With [a,b,c], removing b gives [a,c,""].
                // With [a,""], removing a gives [""] and nothing is appended.
                if(paths.isEmpty() || !TextUtils.isEmpty(paths.get(paths.size() - 1))){
                    paths.add("");
                }
                // The grid is redrawn from the changed list, so every cell's position and
                // listeners are rebuilt.
                notifyDataSetChanged();
            }
        });

        item_add_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /** 没有就添加，添加之后需要限制数量 */
                String lastPosition = paths.get(paths.size() - 1);
                int limitCount = maxCount - paths.size();
                if(TextUtils.isEmpty(lastPosition)){
                    limitCount=limitCount+1;
                }
                // Camera capture and preview are enabled; the result comes back to the fragment
                // under requestCode.
                ImageSelector.builder()
                        .useCamera(true)
                        .setMaxSelectCount(limitCount)
                        .canPreview(true)
                        .start(fragment, requestCode);
            }
        });

        return convertView;
    }
}
