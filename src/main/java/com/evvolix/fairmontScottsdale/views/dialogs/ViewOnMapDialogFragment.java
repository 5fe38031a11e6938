/*
 * Shows a full-screen dialog with a zoomable floor map centred on a named location, marked with a
 * dot. The name travels through the fragment arguments into strLocationName. After the views are
 * bound, loadMap runs on the main thread and resolves the floor, destination and map URL through
 * mwcUtils. An AsyncTask then fetches the image with Glide off the main thread. onPostExecute
 * copies the map into a new bitmap, shifted so the destination sits at its centre, and sets the
 * PhotoView zoom limits; drawLocationPoint then paints the marker through the shared canvas field.
 */
package com.evvolix.fairmontScottsdale.views.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.evvolix.fairmontScottsdale.AppConfig;
import com.evvolix.fairmontScottsdale.R;
import com.evvolix.fairmontScottsdale.base.BaseDialogFragment;
import com.evvolix.fairmontScottsdale.models.Destination;
import com.evvolix.fairmontScottsdale.models.MapImageUrl;

import java.util.concurrent.ExecutionException;

public class ViewOnMapDialogFragment extends BaseDialogFragment implements AppConfig {
    @BindView(R.id.map_image_view)
    PhotoView mMapImageView;
    @BindView(R.id.tvLocation)
    TextView tvLocation;

    private Context mContext;
    private String strLocationName;

    /**
     * imageMap and canvas are set in onPostExecute and read by drawLocationPoint, which relies on
     * both being set first.
     */
    private Bitmap imageMap;
    private Canvas canvas;

    @OnClick(R.id.floatingActionButton)
    public void onClose(){
        dismiss();
    }
    /**
     * Stores the name under the key "locationName", the same key onCreateView and initData read
     * back; a null name leaves tvLocation unchanged.
     */
    public static ViewOnMapDialogFragment newInstance(String locationName) {

        ViewOnMapDialogFragment fragment = new ViewOnMapDialogFragment();
        Bundle args = new Bundle();
        args.putString("locationName", locationName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_view_on_map, container, false);
        // Binding must come before initUI, because the delayed loadMap and its onPostExecute use
        // mMapImageView.
        ButterKnife.bind(this , view);
        initData();
        initUI();
        if(getArguments().getString("locationName")!=null)
        tvLocation.setText(getArguments().getString("locationName"));
        return view;
    }
    private void initData(){
        mContext = getContext();
        strLocationName = getArguments().getString("locationName");
    }
    private void initUI(){
        // Posts to the main thread's handler, so loadMap runs 100 ms after onCreateView returns;
        // the scale computation later reads the PhotoView's width and height, which stay 0 until
        // layout.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMap();
            }
        },100);
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Android requires requestFeature before any content is added, so it is done here while
        // the dialog is created.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        /* request a window without the title */
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
    @Override
    public void onResume() {
        // The window exists by onResume; stretching it to MATCH_PARENT in both directions makes
        // the dialog fill the screen.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        super.onResume();
    }
    @OnClick(R.id.map_image_view)
    public void onMap() {
        dismiss();
    }

    @SuppressLint("StaticFieldLeak")
    private void loadMap(){
        try {
            // A failure to show the overlay is printed and ignored, so loading still proceeds.
            progressHUD.setLabel("Loading Map").show();
        }catch (Exception e){e.printStackTrace();}
        // These lookups run on the main thread before the task starts; the final locals are
        // captured by the anonymous AsyncTask.
        final int floorNum = mwcUtils.getFloorNumByLocationName(strLocationName);
        final Destination mDestination = mwcUtils.getDestination(strLocationName);
        final MapImageUrl mapImageUrl = mwcUtils.getMapImageUrlByFloorNumber(floorNum);

        new AsyncTask<Void , Void , Bitmap >(){

            @Override
            protected Bitmap doInBackground(Void... params) {
                // Looper.prepare throws if this worker thread already has a looper from an earlier
                // task; that exception is printed and loading continues.
                try {
                    Looper.prepare();
                }catch (Exception e){
                    e.printStackTrace();
                }
                Bitmap bitmap = null;
                try {
                    // get() blocks this background thread until the bitmap arrives; on failure
                    // null is returned, nothing is drawn and the loading overlay ends.
                    bitmap = Glide.with(mContext)
                            .load("http://api.maps.example"+mapImageUrl.getUrl())
                            .asBitmap()
                            .into(-1,-1)
                            .get();
                } catch (ExecutionException | InterruptedException e) {
                    // String.valueOf turns a null exception message into the text "null" for the
                    // log.
                    Log.e("MapLoader", String.valueOf(e.getMessage()));
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Runs on the main thread; both branches dismiss the overlay.
                if (bitmap!= null) {
                    progressHUD.dismiss();
                    imageMap = bitmap;
                    // Ratio of the view's height/width to the image's height/width. Example: a
                    // 500x1000 view and a 2000x1000 image give (1000*2000)/(500*1000) = 4. That
                    // value becomes the minimum and starting zoom, and the medium and maximum
                    // zooms are multiples of it.
                    float scale = ((float)mMapImageView.getHeight() * imageMap.getWidth()) / (mMapImageView.getWidth() * imageMap.getHeight());
                    mMapImageView.setMaximumScale(scale*MAP_MAX_SCALE);
                    mMapImageView.setMediumScale(scale*MAP_MEDIUM_SCALE);
                    mMapImageView.setMinimumScale(scale);
                    mMapImageView.setScale(scale, true);
                    // Same size as the map; RGB_565 has no alpha, and areas the shifted map leaves
                    // uncovered stay black.
                    Bitmap targetBitmap = Bitmap.createBitmap(imageMap.getWidth() , imageMap.getHeight(), Bitmap.Config.RGB_565);
                    canvas= new Canvas(targetBitmap);
                    // shift the map so that the destination lands in the centre of the bitmap
                    float defaultOffsetX = (float)(imageMap.getWidth()/2) - (float)mDestination.getX();
                    // Example: an 800x600 map with destination (100, 50) gives offsets 300 and
                    // 250, so the destination is drawn at (400, 300); odd sizes round down by
                    // integer division, 801/2 = 400.
                    float defaultOffsetY = (float)(imageMap.getHeight()/2) - (float)mDestination.getY();
                    canvas.drawBitmap(imageMap, defaultOffsetX, defaultOffsetY, null);
                    // The marker is drawn afterwards into this same bitmap through canvas.
                    mMapImageView.setImageBitmap(targetBitmap);
                    drawLocationPoint();
                } else {
                    progressHUD.dismiss();
                }
            }
        }.execute();
    }
    /**
     * Needs imageMap and canvas from onPostExecute, since both are null until then. Draws at the
     * bitmap centre, where loadMap placed the destination.
     */
    public void drawLocationPoint(){
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setAntiAlias(true);
        Paint paintInner = new Paint();
        paintInner.setColor(Color.WHITE);
        paintInner.setAntiAlias(true);

        // The radius-14 circle goes first and the radius-10 one on top, leaving a 4-pixel ring;
        // swapping the order would hide the inner dot.
        canvas.drawCircle(imageMap.getWidth()/2, imageMap.getHeight()/2, 14, paintInner); // White outer ring
        canvas.drawCircle(imageMap.getWidth()/2, imageMap.getHeight()/2, 10, paint); // Blue inner dot
        canvas.save();
    }

}
