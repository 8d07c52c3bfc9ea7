/*
 * Backs a grid of up to three picked pictures whose results are returned to a Fragment. The list
 * passed in is shared and edited in place. When its last entry is an empty string, that entry is
 * drawn as the add tile. Tapping a picture opens a preview of all non-empty paths. Tapping close
 * removes that picture and restores the trailing empty entry. Tapping the add tile opens
 * ImageSelector for however many slots are left, with request code 100.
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

public class FragmentPicSelectAdapter extends BaseAdapter {

    /**
     * The caller keeps the same list, so removals here are visible to it. A non-empty last entry
     * means every slot is filled.
     */
    private ArrayList<String> pics;
    private Activity activity;
    /**
     * Used as the result target for the picker, so the result arrives in this fragment rather than
     * in the activity.
     */
    private Fragment fragment;

    public FragmentPicSelectAdapter(Activity activity, Fragment fragment, ArrayList<String> pics) {
        this.pics = pics;
        this.activity = activity;
        this.fragment = fragment;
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

        // Only the last position can be the add tile, and only when its path is empty.
        if (i == pics.size() - 1) {
            if (TextUtils.isEmpty(pics.get(i))) {
                rl_add.setVisibility(View.VISIBLE);
                iv_pic.setVisibility(View.GONE);
                iv_close.setVisibility(View.GONE);

            } else {
                rl_add.setVisibility(View.GONE);
                iv_pic.setVisibility(View.VISIBLE);
                iv_close.setVisibility(View.VISIBLE);

                AppUtils.showSelectImages(activity,pics.get(i),iv_pic);

            }
        } else {
            rl_add.setVisibility(View.GONE);
            iv_pic.setVisibility(View.VISIBLE);
            iv_close.setVisibility(View.VISIBLE);

            AppUtils.showSelectImages(activity,pics.get(i),iv_pic);

        }
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转显示大图Activity
                ArrayList<String> urls = new ArrayList<>();
                // Empty entries are skipped. Inserting at index j works because only the trailing
                // entry can be empty, so j always equals urls.size() when it runs.
                for (int j = 0; j <pics.size() ; j++) {

                    if (!pics.get(j).equals("")){
                        if (pics.get(j)!=null){
                            urls.add(j,AppUtils.showSelectImagesPath(activity,pics.get(j)));
                        }
                    }

                }
                // The tapped position i is used as the starting page of the preview.
                MyPreviewActivity.openActivity(activity,urls,i);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the picture, then appends "" if the list no longer ends in an add tile.
                // For example, ["a","b","c"] with index 1 removed becomes ["a","c"], and then
                // ["a","c",""].
                pics.remove(i);

                if (!TextUtils.isEmpty(pics.get(pics.size() - 1))) {
                    pics.add("");
                }

                notifyDataSetChanged();
            }
        });

        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String path = pics.get(pics.size() - 1);
                // Works out the remaining slots out of three. For ["a",""] this gives 3 − 2 = 1,
                // and the trailing empty entry adds one more, for a total of 2.
                int size = 3 - pics.size();

                if (TextUtils.isEmpty(path))
                    size = size + 1;

                // 打开图片选择器
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setMaxSelectCount(size) // 图片的最大选择数量
                        .canPreview(true)
                        .start(fragment, 100); // 打开相册
            }
        });

        return view;
    }
}
