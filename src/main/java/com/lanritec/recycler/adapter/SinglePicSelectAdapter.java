/*
 * Backs a one-picture slot that uses the same shared-list rule as the multi-picture grids, where a
 * trailing empty string is the add tile. The picture is loaded straight through Glide. A tap opens
 * a preview of the list, the close button removes the picture and restores the add tile, and the
 * add tile opens ImageSelector with request code 100. Because the limit is one, the list normally
 * holds either [""] or a single path.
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

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.MyPreviewActivity;
import com.lanritec.recycler.utils.ViewHolder;

import java.util.ArrayList;

public class SinglePicSelectAdapter extends BaseAdapter {

    private ArrayList<String> pics;
    private Activity activity;

    public SinglePicSelectAdapter(Activity activity, ArrayList<String> pics) {
        this.pics = pics;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return pics.size();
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_sl_pic_layout, null);
        }
        RelativeLayout rl_add = ViewHolder.get(view, R.id.item_add_rl);
        ImageView iv_pic = ViewHolder.get(view, R.id.item_pic_iv);
        ImageView iv_close = ViewHolder.get(view, R.id.item_close_iv);

        // With one slot, the only row is either the add tile or the chosen picture.
        if (i == pics.size() - 1) {
            if (TextUtils.isEmpty(pics.get(i))) {
                rl_add.setVisibility(View.VISIBLE);
                iv_pic.setVisibility(View.GONE);
                iv_close.setVisibility(View.GONE);

            } else {
                rl_add.setVisibility(View.GONE);
                iv_pic.setVisibility(View.VISIBLE);
                iv_close.setVisibility(View.VISIBLE);

                // The raw path is given to Glide without the conversion that the multi-picture
                // adapters use.
                Glide.with(activity).load(pics.get(i)).into(iv_pic);
            }
        } else {
            rl_add.setVisibility(View.GONE);
            iv_pic.setVisibility(View.VISIBLE);
            iv_close.setVisibility(View.VISIBLE);

            Glide.with(activity).load(pics.get(i)).into(iv_pic);
        }
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转显示大图Activity
                MyPreviewActivity.openActivity(activity,pics,i);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pics.remove(i);

                // Removing the only picture leaves an empty list. The isEmpty check makes ["a"]
                // become [""] instead of reading index −1.
                if (pics.isEmpty() || !TextUtils.isEmpty(pics.get(pics.size() - 1))) {
                    pics.add("");
                }

                notifyDataSetChanged();
            }
        });

        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String path = pics.get(pics.size() - 1);
                // With the list [""] this is 1 − 1 = 0, and the empty tail adds 1, so the picker
                // allows one picture.
                int size = 1 - pics.size();

                if (TextUtils.isEmpty(path))
                    size = size + 1;

                // 打开图片选择器
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setMaxSelectCount(size) // 图片的最大选择数量
                        .canPreview(true)
                        .start(activity, 100); // 打开相册
            }
        });

        return view;
    }
}
