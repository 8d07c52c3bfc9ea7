/*
 * Shows a truck owner's three photos, read from intent extras, and opens a full preview when one
 * is tapped. onCreateActivity stores the photo values in fields. initDataSync then loads each one
 * into its ImageView and builds one shared list, whose order decides which photo the preview
 * starts at.
 */
package com.lanritec.recycler.activity.recovery;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanritec.recycler.R;
import com.lanritec.recycler.activity.MyPreviewActivity;
import com.lanritec.recycler.activity.base.BaseActivity;
import com.lanritec.recycler.activity.presenter.BasePresenter;
import com.lanritec.recycler.utils.ImageLoader2;

import java.util.ArrayList;

/**
 * 查看自拍照
 */
public class SelfieActivity extends BaseActivity {
    @BindView(R.id.selfie_img_2)
    ImageView selfieImg2;
    @BindView(R.id.selfie_img_3)
    ImageView selfieImg3;
    @BindView(R.id.selfie_img_4)
    ImageView selfieImg4;

    private String drivePhoto;
    private String travelPhoto;
    private String collectorPhoto;

    @Override
    public BasePresenter initPresenter() {
        // Returns null because the screen only shows what its intent carries.
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_selfie);
        String vehiclePhoto = getIntent().getStringExtra("collector_vehicle_photo");
        // Extras missing from the intent leave these fields null.
        drivePhoto = getIntent().getStringExtra("collector_drive_photo");
        travelPhoto = getIntent().getStringExtra("collector_travel_photo");
        collectorPhoto = getIntent().getStringExtra("collector_photo");
    }

    @Override
    public void initDataSync() {
        super.initDataSync();
        setTitle(this, "货车车主");

        // The list order fixes the preview indices: 0 is collectorPhoto, 1 is drivePhoto, 2 is
        // travelPhoto. It is final so the click listeners can capture it.
        final ArrayList<String> photos = new ArrayList<>();
        photos.add(collectorPhoto);
        photos.add(drivePhoto);
        photos.add(travelPhoto);

        ImageLoader2.LoadImag(mActivity , drivePhoto , selfieImg2);
        ImageLoader2.LoadImag(mActivity , travelPhoto , selfieImg3);
        ImageLoader2.LoadImag(mActivity , collectorPhoto , selfieImg4);

        // Each thumbnail opens the preview at its own photo's index in photos. selfieImg2 shows
        // drivePhoto, so it opens at index 1.
        selfieImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPreviewActivity.openActivity(mActivity, photos, 1);
            }
        });

        selfieImg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPreviewActivity.openActivity(mActivity, photos, 2);
            }
        });

        // selfieImg4 shows collectorPhoto, which is first in the list, so it opens at index 0.
        selfieImg4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPreviewActivity.openActivity(mActivity, photos, 0);
            }
        });
    }

    @Override
    public void netWorkConnected() {

    }
}
