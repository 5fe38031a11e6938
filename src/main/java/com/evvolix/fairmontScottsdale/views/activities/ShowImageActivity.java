/*
 * Shows one image, loaded by Glide from the URL passed in the "image_url" intent extra. Leaving
 * the screen is done through the close button, because the back press is ignored.
 */
package com.evvolix.fairmontScottsdale.views.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvolix.fairmontScottsdale.R;

public class ShowImageActivity extends AppCompatActivity {
    @BindView(R.id.image_view)
    ImageView imageView;
    private String imageUrl;

    @OnClick(R.id.close_button)
    public void onClose() {
        finish();
    }

    /**
     * Left empty so the back key does nothing here; onClose is the way out.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        // Binding has to come after setContentView, or the image view would not yet exist to be
        // found.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        imageUrl = getIntent().getStringExtra("image_url");
        // Without the extra, nothing is loaded and the image view stays blank.
        if (imageUrl != null) {
            showImage();
        }
    }

    private void showImage() {
        // DiskCacheStrategy.ALL keeps both the source and the resized result on disk, so reopening
        // the same URL can skip the download; crossFade fades the image in.
        Glide.with(this)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(imageView);
    }
}
