/*
 * Shows a walking route over a floor-map image, one step at a time. onCreate reads the floors and
 * place names from the Intent and starts getImageMap. getImageMap loads the current floor's map in
 * the background and then calls initUI, which builds the direction list from
 * AppController.routePath through loadDirections. drawRoute then paints the route, either when the
 * map view is laid out or at once when a step button asked for it. drawRoute parses the route
 * points, picks turn and floor-change points as numbered steps, and redraws the map shifted so
 * that the current step sits at the image centre. nodeIndex, the 1-based current step, is shared
 * by the step buttons, setDirectionView, drawRoute and setViewsStatus; the buttons move it and
 * reload another floor's map when the step lies elsewhere, while bottomViewsState picks which
 * controls show.
 */
package com.evvolix.fairmontScottsdale.views.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.github.chrisbanes.photoview.PhotoView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.evvolix.fairmontScottsdale.AppController;
import com.evvolix.fairmontScottsdale.R;
import com.evvolix.fairmontScottsdale.adapters.DirectionAdapter;
import com.evvolix.fairmontScottsdale.base.BaseActivity;
import com.evvolix.fairmontScottsdale.models.Coords;
import com.evvolix.fairmontScottsdale.models.DataPath;
import com.evvolix.fairmontScottsdale.models.Location;
import com.evvolix.fairmontScottsdale.utility.RecyclerItemClickListener;
import com.evvolix.fairmontScottsdale.utility.RecyclerItemDecoration;
import com.evvolix.fairmontScottsdale.views.dialogs.LegendDialogFragment;
import com.evvolix.fairmontScottsdale.views.dialogs.SelectFloorDialogFragment;
import com.evvolix.fairmontScottsdale.views.dialogs.TutorialDialogFragment;
import com.evvolix.fairmontScottsdale.views.selectors.SelectFloorAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import mehdi.sakout.fancybuttons.FancyButton;

public class RouteActivity extends BaseActivity implements SelectFloorAction {
    @BindView(R.id.floor_text_view)
    TextView floorTextView;
    @BindView(R.id.step_number_text_view)
    TextView stepNumberTextView;
    @BindView(R.id.step_text_view)
    TextView stepTextView;
    @BindView(R.id.departure_image_button)
    ImageButton departureImageButton;
    @BindView(R.id.destination_image_button)
    FancyButton destinationImageButton;
    @BindView(R.id.next_step_button)
    FancyButton nextStepButton;
    @BindView(R.id.send_feedback_button)
    FancyButton sendFeedbackButton;
    @BindView(R.id.photo_view)
    PhotoView mPhotoView;
    @BindView(R.id.button_bar_container)
    LinearLayout buttonBarContainer;
    @BindView(R.id.rating_bar_container)
    LinearLayout ratingBarContainer;
    @BindView(R.id.iv_dirction)
    ImageView ivDirection;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rating_bar)
    SimpleRatingBar mRatingBar;
    @BindDrawable(R.drawable.ic_destination_marker)
    Drawable drawableDestinationMarker;
    @BindDrawable(R.drawable.dotted)
    Drawable drawableDottedLine;

    /**
     * Canvas over the bitmap currently shown in mPhotoView; drawRoute replaces it with one over a
     * fresh bitmap on each draw.
     */
    private Canvas canvas;
    /**
     * The loaded floor map itself; it is only read, as the source drawn into each new output
     * bitmap, and a failed later load leaves the previous map in place.
     */
    private Bitmap imageMap;

    /**
     * The floor whose map is loaded; route segments and steps are drawn only where their name
     * parses to this number.
     */
    private int currentFloorNum;
    private int startFloorNum;
    private int endFloorNum;
    private String departureName;
    private String destinationName;

    private ArrayList<String> directions = new ArrayList<>();
    ArrayList<Coords> stepArray = new ArrayList<>();

    private String strDirections = "";
    /**
     * 1-based current step: the directions list and stepArray are both read at nodeIndex - 1.
     */
    private int nodeIndex;
    /**
     * Number of direction lines, set by loadDirections; onNextStep clamps nodeIndex to it.
     */
    private int totalNodeCount;
    private DirectionAdapter directionAdapter;
    /**
     * Ratio computed in getImageMap and used as the PhotoView minimum zoom; the medium and maximum
     * zooms are 2 and 4 times it.
     */
    private float scale;
    /**
     * PhotoView size, updated on each layout change; drawRoute zooms about its centre.
     */
    private int imageViewWidth;
    private int imageViewHeight;
    private boolean isScaleAnimation;

    /**
     * 0 start, 1 mid-route, 2 last step, 3 list shown with button bars hidden, 4 bars and list
     * hidden; setViewsStatus applies it.
     */
    private int bottomViewsState;
    /**
     * State that onResize returns to when it leaves state 4.
     */
    private int prevBottomViewsState;
    /**
     * Colour phase of the last dash drawn (0 yellow, 1 blue); drawDashedLine reads and updates it,
     * and nothing resets it between draws.
     */
    private int colorOffset = 0;
    /**
     * Set by the step buttons so that the next initUI draws at once; the layout listener clears
     * it.
     */
    private boolean drawOnLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);
        ButterKnife.bind(this);

        Intent i = getIntent();

        // Both floors default to 1 when the extras are missing, and the route starts on the
        // departure floor.
        startFloorNum = i.getIntExtra("startFloorNum", 1);
        endFloorNum = i.getIntExtra("endFloorNum", 1);
        departureName = i.getStringExtra("departureName");
        destinationName = i.getStringExtra("destinationName");
        currentFloorNum = startFloorNum;

        String url = "http://api.maps.example" + mwcUtils.getMapImageUrlByFloorNumber(currentFloorNum).getUrl();

        // The origin and destination events are logged only when both names are present.
        if (departureName != null && destinationName != null) {
            Answers.getInstance().logCustom(new CustomEvent("Route Origin")
                    .putCustomAttribute("Location Name", departureName));

            Answers.getInstance().logCustom(new CustomEvent("Route Destination")
                    .putCustomAttribute("Location Name", destinationName));

            Bundle bundle = new Bundle();
            bundle.putString("Departure_Name", departureName);
            bundle.putString("Destination_Name", destinationName);
            bundle.putString("TIME", new Date().toString());
            AppController.mFirebaseAnalytics.logEvent("User_Route", bundle);
        }

        initData();
    }

    private void initData() {
        // Steps count from 1; totalNodeCount stays 0 until loadDirections counts the directions.
        nodeIndex = 1;
        totalNodeCount = 0;
        bottomViewsState = 0;
        isScaleAnimation = false;

        getImageMap();
    }

    /**
     * Runs after every successful map load, not only the first, so it rebuilds the directions and
     * resets the buttons to the start layout each time.
     */
    private void initUI() {
        // The list's decoration and the listeners below are added on the first load only.
        boolean firstLoad = mRecyclerView.getItemDecorationCount() == 0;

        // The tutorial shows only once: its flag is stored before the dialog opens, and pending
        // fragment transactions are flushed before it is shown.
        if (!commonUtils.getBooleanFromSharedPreference(this, "shownTutorialWayFind")) {

            commonUtils.setBooleanToSharedPreference(this, "shownTutorialWayFind", true);
            getSupportFragmentManager().executePendingTransactions();
            DialogFragment newFragment = TutorialDialogFragment.newInstance("shownTutorialWayFind", R.drawable.world_center_tutorial_2);
            newFragment.setCancelable(false);
            newFragment.show(getSupportFragmentManager(), "");
        }

        loadDirections();

        // With no direction text there is nothing to show, so the screen is closed.
        if (strDirections.length() < 1) {
            finish();
        }

        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        if (firstLoad) mRecyclerView.addItemDecoration(
                new RecyclerItemDecoration(this, 1, R.color.colorWhiteTransparent));
        if (firstLoad) mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                    }
                }));

        floorTextView.setText("Floor " + String.valueOf(currentFloorNum));

        destinationImageButton.setVisibility(View.INVISIBLE);
        departureImageButton.setVisibility(View.VISIBLE);
        nextStepButton.setVisibility(View.VISIBLE);
        sendFeedbackButton.setVisibility(View.INVISIBLE);
        mRatingBar.setVisibility(View.GONE);

        // The size can still be zero here before layout; the listener below replaces it once the
        // view is laid out.
        imageViewWidth = mPhotoView.getWidth();
        imageViewHeight = mPhotoView.getHeight();

        // Every layout change of the map view, such as the first layout or a resize, stores the
        // new size and redraws.
        if (firstLoad) mPhotoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                Log.e("TAG:", String.valueOf(height));

                imageViewWidth = right - left;
                imageViewHeight = height;
                drawOnLoad = false;
                drawRoute();
            }
        });
        // A step button set drawOnLoad before a floor change, so the newly loaded map is drawn
        // here without waiting for a layout change.
        if (drawOnLoad){
            drawRoute();
        }
    }

    /**
     * Loads the current floor's map off the main thread. A failed load returns null, and
     * onPostExecute then ends the loading overlay and tells the user, closing the screen when no
     * map has loaded yet.
     */
    @SuppressLint("StaticFieldLeak")
    private void getImageMap() {
        progressHUD.setLabel("Loading map").show();
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap result = null;
                try {
                    String url = "http://api.maps.example" + mwcUtils.getMapImageUrlByFloorNumber(currentFloorNum).getUrl();
                    // get() blocks until Glide has the bitmap, which is why this call runs on the
                    // background thread.
                    result = Glide.with(RouteActivity.this)
                            .load(url)
                            .asBitmap()
                            .into(-1, -1)
                            .get();
                } catch (ExecutionException | InterruptedException e) {
                    Log.e("Princess Navigator", String.valueOf(e.getMessage()));
                }
                return result;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    progressHUD.dismiss();

                    imageMap = bitmap;

                    // For a 1000 x 2000 view (w x h) and a 2000 x 1000 map, scale = 2000 * 2000 /
                    // (1000 * 1000) = 4, so zoom runs from 4 to 16 with 8 as the medium level.
                    scale = ((float) mPhotoView.getHeight() * (imageMap.getWidth())) / (mPhotoView.getWidth() * imageMap.getHeight());

                    mPhotoView.setMaximumScale(4 * scale);
                    mPhotoView.setMediumScale(2 * scale);
                    mPhotoView.setMinimumScale(1 * scale);

                    // A blank bitmap the size of the map is shown until drawRoute paints the
                    // shifted map into a new one.
                    Bitmap output = Bitmap.createBitmap(imageMap.getWidth(), imageMap.getHeight(), Bitmap.Config.RGB_565);
                    canvas = new Canvas(output);
                    mPhotoView.setImageBitmap(output);
                    initUI();
                } else {
                    progressHUD.dismiss();
                    commonUtils.showToast(RouteActivity.this, "Please check internet connection!");
                    // With no map at all the route cannot be shown, so the screen closes.
                    if (imageMap == null) finish();
                }
            }
        }.execute();
    }

    /**
     * Angle at vb between the lines to va and vc, in whole degrees, found by the law of cosines on
     * squared lengths; sqrt(4 * ab2 * bc2) equals 2 * |ab| * |bc|. For va (0,0), vb (1,0), vc
     * (1,1): cos = (1 + 1 - 2) / 2 = 0, giving 90. A straight run (0,0), (1,0), (2,0) gives cos
     * -1, which is 180 degrees, and % 180 turns that into 0.
     */
    int calculateAngle(Coords va, Coords vb, Coords vc) {
        float ab2 = (float) (Math.pow(vb.x - va.x, 2) + Math.pow(vb.y - va.y, 2));
        float bc2 = (float) (Math.pow(vb.x - vc.x, 2) + Math.pow(vb.y - vc.y, 2));
        float ac2 = (float) (Math.pow(vc.x - va.x, 2) + Math.pow(vc.y - va.y, 2));
        float denominator = 4 * ab2 * bc2;
        // A repeated point makes a side of zero length; that case is reported as 0, the same value
        // as straight on.
        if (denominator == 0) {
            return 0;
        } else {
            double cos = (ab2 + bc2 - ac2) / Math.sqrt(denominator);
            float angleInDegrees = (float) Math.acos(cos) * 180 / (float) Math.PI;
            return (Math.round(Math.abs(angleInDegrees)) % 180);
        }
    }

    /**
     * Rebuilds the steps from AppController.routePath on every call, then paints the current floor
     * into a new bitmap centred on step nodeIndex.
     */
    private void drawRoute() {

        System.gc();
        ArrayList<String> route = new ArrayList<>();
        float destX, destY;

        Paint pathPainter = new Paint();
        pathPainter.setStyle(Paint.Style.STROKE);
        pathPainter.setStrokeWidth(5f);
        pathPainter.setAntiAlias(true);

        Paint nodePainter = new Paint();
        nodePainter.setColor(Color.BLACK);
        nodePainter.setAntiAlias(true);

        Paint textPainter = new Paint();
        textPainter.setColor(Color.WHITE);
        textPainter.setTextSize(16f);
        textPainter.setAntiAlias(true);
        textPainter.setTextAlign(Paint.Align.CENTER);

        // get the path ready to draw on to the canvas
        for (DataPath data : AppController.routePath) {
            // Only FloorPathInfo entries carry points; their lists are joined in routePath order.
            if (data.getType().equals("FloorPathInfo")) {
                ArrayList<String> value = data.getArr().getList();
                route.addAll(value);
            }
        }

        ArrayList<Coords> coordinatesArray = new ArrayList<>();

        for (String point : route) {
            // get the x and y values from the point values.
            String[] value = point.substring(1, point.length() - 1).split(";");

            // A point is one wrapping character, then x;y;floor, then another: for example
            // [120.5;40;2] gives x 120.5, y 40 and name "2", which is later parsed as the floor
            // number.
            coordinatesArray.add(new Coords(Float.parseFloat(value[0]), Float.parseFloat(value[1]), value[2]));
        }

        stepArray = new ArrayList<>();

        // Steps are the first and last points, every point with a floor change on either side, and
        // every point whose angle lies strictly between 20 and 140 degrees.
        for (int x = 0; x < coordinatesArray.size(); x++) {
            if (x > 0) {
                if (x == coordinatesArray.size() - 1) {
                    coordinatesArray.get(x).stepNode = true;
                } else {
                    if (coordinatesArray.get(x - 1).name.equals(coordinatesArray.get(x).name) && coordinatesArray.get(x).name.equals(coordinatesArray.get(x + 1).name)) {
                        int angle;
                        angle = calculateAngle(coordinatesArray.get(x - 1), coordinatesArray.get(x), coordinatesArray.get(x + 1));
                        // Angles from 10 to 20 and from 140 to 150 mark a point as neither a turn
                        // nor a continue point.
                        coordinatesArray.get(x).stepNode = checkTurnNode(angle);
                        coordinatesArray.get(x).continueNode = checkContinueNode(angle);
                    } else {
                        coordinatesArray.get(x).stepNode = true;
                    }
                }
            } else {
                coordinatesArray.get(x).stepNode = true;
            }
        }

        for (Coords point : coordinatesArray) {
            if (point.stepNode)
                stepArray.add(point);
        }

        // The current step (nodeIndex - 1) and, when there is one, the next one (nodeIndex) are
        // read below. Nothing is drawn for a direction past the last step.
        if (nodeIndex > stepArray.size()) {
            return;
        }

        destX = stepArray.get(nodeIndex - 1).x;
        destY = stepArray.get(nodeIndex - 1).y;

        float transFormX, transFormY;

        int imageWidth = imageMap.getWidth();
        int imageHeight = imageMap.getHeight();

        // Shift that moves the current step to the image centre: for a 2000-pixel-wide map and a
        // step at x 300, transFormX = 1000 - 300 = 700, so the step lands at x 1000. Every drawn
        // point is offset by the same amounts, and any part of the map shifted past an edge is cut
        // off.
        transFormX = (imageWidth / 2) - destX;
        transFormY = (imageHeight / 2) - destY;

        Log.e("Princess Navigator", destX + " : " + destY);
        Log.e("Princess Navigator", transFormX + " : " + transFormY);

        angleBetweenLines(stepArray.get(nodeIndex - 1), stepArray.get(Math.min(nodeIndex, stepArray.size() - 1)));

        // A fresh bitmap on every draw, so nothing from the previous step's drawing carries over.
        Bitmap output = Bitmap.createBitmap(imageMap.getWidth(), imageMap.getHeight(), Bitmap.Config.RGB_565);
        canvas = new Canvas(output);
        canvas.drawBitmap(imageMap, transFormX, transFormY, null);
        mPhotoView.setImageBitmap(output);

        // Only segments with both ends on the current floor are drawn, so the stretch between
        // floors is left out.
        for (int i = 0; i < coordinatesArray.size() - 1; i++) {
            if (Integer.valueOf(coordinatesArray.get(i).name) == currentFloorNum) {
                if (Integer.valueOf(coordinatesArray.get(i + 1).name) == currentFloorNum) {
                    if (i < coordinatesArray.size() - 1) {
                        drawDashedLine(canvas,
                                coordinatesArray.get(i).x + transFormX,
                                coordinatesArray.get(i).y + transFormY,
                                coordinatesArray.get(i + 1).x + transFormX,
                                coordinatesArray.get(i + 1).y + transFormY,
                                pathPainter);
                    }
                }
            }
        }

        // Steps on this floor are numbered from 1 by their list position; the last step gets the
        // destination marker instead, and the current step is skipped here so that its red marker
        // below is drawn on top.
        for (int i = 0; i < stepArray.size(); i++) {
            if (Integer.valueOf(stepArray.get(i).name) == currentFloorNum) {
                if (i < stepArray.size() - 1) {

                    if (i != nodeIndex - 1) {
                        String stringValue = String.valueOf(i + 1);
                        Rect bounds = new Rect();
                        textPainter.getTextBounds(stringValue, 0, stringValue.length(), bounds);
                        nodePainter.setColor(Color.BLACK);
                        // The circle's radius is the label's text height plus 2, and the text
                        // baseline is lowered by half that height to centre the digits vertically.
                        canvas.drawCircle(
                                stepArray.get(i).x + transFormX,
                                stepArray.get(i).y + transFormY,
                                bounds.height() + 2,
                                nodePainter);

                        canvas.save();
                        canvas.drawText(stringValue,
                                stepArray.get(i).x + transFormX,
                                stepArray.get(i).y + transFormY + bounds.height() / 2,
                                textPainter);
                        canvas.restore();
                    }

                } else {

                    Bitmap destinationBitmap = ((BitmapDrawable) drawableDestinationMarker).getBitmap();

                    int width = 28;
                    int height = 35;

                    // Scaled to 28 x 35 pixels and placed with its bottom centre on the point, so
                    // the marker's tip marks the destination.
                    destinationBitmap = Bitmap.createScaledBitmap(destinationBitmap, width, height, false);

                    canvas.save();

                    canvas.drawBitmap(destinationBitmap,
                            stepArray.get(i).x + transFormX - destinationBitmap.getWidth() / 2,
                            stepArray.get(i).y + transFormY - destinationBitmap.getHeight(), null);

                    canvas.restore();
                }
            }
        }

        // The current step is always marked in red, after the others and whatever its floor; when
        // it is the last step, the red circle covers part of the destination marker.
        String stringValue = String.valueOf(nodeIndex);
        Rect bounds = new Rect();
        textPainter.getTextBounds(stringValue, 0, stringValue.length(), bounds);
        nodePainter.setColor(Color.RED);
        canvas.drawCircle(
                stepArray.get(nodeIndex - 1).x + transFormX,
                stepArray.get(nodeIndex - 1).y + transFormY,
                bounds.height() + 2,
                nodePainter);

        canvas.save();
        canvas.drawText(stringValue,
                destX + transFormX,
                destY + transFormY + bounds.height() / 2,
                textPainter);
        canvas.restore();

        Log.e("Princess Navigator", stepArray.get(nodeIndex - 1).x + transFormX + " : " + (stepArray.get(nodeIndex - 1).y + transFormY));

        // Zooms to the medium level around the view centre, where the shifted map puts the current
        // step; isScaleAnimation stays false from initData, so the jump is not animated.
        mPhotoView.setScale(2 * scale, imageViewWidth / 2, imageViewHeight / 2, isScaleAnimation);
    }

    /**
     * Each Directions entry containing ';' is a ';'-separated run of raw items. The runs are
     * joined, the first item names the exit the route starts from, and each Continue item is
     * folded into the line before it. For the items "Exit A1;Turn left;Continue;Take the
     * elevator", the lines are "Proceed from " plus A1's looked-up name, "Turn left then go
     * straight" and "Take the elevator".
     */
    private void loadDirections() {
        strDirections = "";
        directions = new ArrayList<>();
        for (DataPath data : AppController.routePath) {
            if (data.getType().equals("Directions")) {
                // Entries without a ';' are dropped.
                if (data.getDirection().contains(";"))
                    strDirections += data.getDirection() + ";";
            }
        }

        // With no directions, the list and adapter are left as they were, and initUI then closes
        // the screen.
        if (strDirections.length() < 1) {
            return;
        }

        // Drops the trailing separator added after the last entry.
        strDirections = strDirections.substring(0, strDirections.length() - 1);
        String[] directionArray = strDirections.split(";");

        // The first item is taken as "Exit " followed by a place id, and mwcUtils turns the id
        // into a location name.
        String exitPointPlaceId = directionArray[0].replace("Exit ", "");
        String exitPointLocationName = mwcUtils.getStringLocationByName(exitPointPlaceId);

        directions.add("Proceed from " + exitPointLocationName);
        for (int i = 1; i < directionArray.length; i++) {
            if (directionArray[i].toLowerCase().contains("continue")) {
                // A continue item adds no line of its own: it replaces the line before it with the
                // previous raw item plus " then go straight", or with the starting line when it
                // directly follows the exit.
                directions.remove(directions.size() - 1);
                if (i == 1) {
                    directions.add("Proceed from " + mwcUtils.getStringLocationByName(exitPointPlaceId) + " then go straight");
                } else {
                    directions.add(directionArray[i - 1] + " then go straight");
                }
            } else if (directionArray[i].toLowerCase().contains("exit")) {
                // Later exits read as "Proceed from ..."; the array is changed in place, so a
                // continue right after one builds on the rewritten text.
                directionArray[i] = directionArray[i].replace("Exit", "Proceed from");
                directions.add(directionArray[i]);
            } else {
                directions.add(directionArray[i]);
            }

        }

        // The Next button is clamped to this count, not to the number of drawn steps; a direction
        // past the last step keeps the last drawing.
        totalNodeCount = directions.size();
        directionAdapter = new DirectionAdapter(this, directions);
        mRecyclerView.setAdapter(directionAdapter);

        setDirectionView();
    }

    private void loadImage(ImageView imgView, int drawable) {

        Glide.with(this)
                .load(drawable)
                .crossFade()
                .centerCrop()
                .into(imgView);
    }

    /**
     * Heading from startLine to endLine in degrees, with y negated for screen coordinates so that
     * up is +90: from (0,0) to (0,-10), atan2(10, 0) gives 90.
     */
    private double angleBetweenLines(Coords startLine, Coords endLine) {
        float x1 = startLine.x;
        float y1 = startLine.y;

        float x2 = endLine.x;
        float y2 = endLine.y;
        return Math.atan2(y1 - y2, x2 - x1) * (180 / Math.PI);
    }

    @Override
    public void onPathReady() {

    }

    @Override
    public void onDataFailure() {

    }


    @OnClick(R.id.legend_button)
    public void onLegend() {
        DialogFragment newFragment = LegendDialogFragment.newInstance();
        newFragment.setCancelable(false);
        newFragment.show(getSupportFragmentManager(), "");
    }

    @OnClick(R.id.floor_image_btn)
    public void onFloor() {
        // The chosen floor comes back through onSelectedFloor.
        DialogFragment newFragment = SelectFloorDialogFragment.newInstance(currentFloorNum, 1);
        newFragment.setCancelable(false);
        newFragment.show(getSupportFragmentManager(), "");
    }

    @OnClick(R.id.rotate_button)
    public void onRotate() {
        // Each tap adds 45 degrees to the view's rotation, so eight taps bring it back upright.
        mPhotoView.setRotationBy(45f);
    }

    @OnClick(R.id.close_button)
    public void onClose() {
        finish();
    }

    /**
     * Stops at step 1, and state 1 means past the first step. When the new step lies on another
     * floor, that floor's map is reloaded. drawOnLoad makes initUI draw once the load finishes.
     */
    @OnClick(R.id.prev_step_button)
    public void onPrevStep() {
        nodeIndex--;
        if (nodeIndex == 0) nodeIndex = 1;

        bottomViewsState = nodeIndex > 1 ? 1 : 0;
        setDirectionView();

        drawOnLoad = true;
        // The size test comes first so that stepArray is not read past its end; for a direction
        // beyond the last drawn step, drawRoute simply returns and keeps the last drawing.
        if (nodeIndex > stepArray.size() || Integer.valueOf(stepArray.get(nodeIndex - 1).name).intValue() == currentFloorNum) {
            drawRoute();
        } else {
            // The step lies on another floor, so the screen switches to that floor and reloads its
            // map; because drawOnLoad is set, initUI draws the route once the map arrives.
            currentFloorNum = Integer.valueOf(stepArray.get(nodeIndex - 1).name).intValue();
            getImageMap();
        }

        setViewsStatus();
    }

    @OnClick(R.id.next_step_button)
    public void onNextStep() {
        // Moves forward and stops at the last direction. Reaching it sets state 2, which shows the
        // destination photo, rating bar and feedback button: with 5 directions, going from 4 to 5
        // gives state 2, and further taps stay at 5.
        nodeIndex++;
        if (nodeIndex > totalNodeCount) nodeIndex = totalNodeCount;

        bottomViewsState = nodeIndex < totalNodeCount ? 1 : 2;
        setDirectionView();

        drawOnLoad = true;
        // Same floor check and map reload as in onPrevStep.
        if (nodeIndex > stepArray.size() || Integer.valueOf(stepArray.get(nodeIndex - 1).name).intValue() == currentFloorNum) {
            drawRoute();
        } else {
            currentFloorNum = Integer.valueOf(stepArray.get(nodeIndex - 1).name).intValue();
            getImageMap();
        }
        setViewsStatus();
    }

    @OnClick(R.id.departure_image_button)
    public void onDepartureImage() {
        // The button does nothing when no location matches the departure name.
        String url = getImageUrl(departureName);
        if (url != null) showImage(url);
    }

    @OnClick(R.id.destination_image_button)
    public void onDestinationImage() {
        String url = getImageUrl(destinationName);
        if (url != null) showImage(url);
    }

    @OnClick(R.id.resize_image_view)
    public void onResize() {

        // Cycles the bottom layout. From 0, 1 or 2 it saves the state and shows the list (state
        // 3), then hides everything (state 4), then returns to the saved state, for example 1, 3,
        // 4, 1.
        if (bottomViewsState < 3) {
            prevBottomViewsState = bottomViewsState;
            bottomViewsState = 3;
        } else if (bottomViewsState == 3) {
            bottomViewsState = 4;
        } else if (bottomViewsState == 4) {
            bottomViewsState = prevBottomViewsState;
        }

        setViewsStatus();
    }

    @OnClick(R.id.center_image_btn)
    public void onCenter() {
        // Recentres on the current step by redrawing; drawRoute's zoom reset also undoes any
        // panning.
        drawRoute();
    }

    @OnClick(R.id.send_feedback_button)
    public void onSendFeedback() {
        // The rating is truncated to whole stars, so 3.5 reads as 3.
        String message = "I submitted a " + (int) mRatingBar.getRating() + " star rating for directions " +
                "from my location to " + destinationName + " because...\n\nSent from my phone";
        // A false result from sendEmail shows an alert instead.
        if (!commonUtils.sendEmail(this, "text/plain", "Wayfinding Feedback", message)) {
            commonUtils.showAlertDialog(this, "Problem Sending Email", "There was problem opening the Email application.");
        }
    }

    /**
     * Case-insensitive name match where the first match wins, and null when none matches or name
     * is null.
     */
    private String getImageUrl(String name) {
        for (Location l : AppController.locations) {
            if (l.getName().equalsIgnoreCase(name)) {
                return AppController.locationImageBaseUrl + "/" + l.getImage();
            }
        }

        return null;
    }

    /**
     * Shows direction nodeIndex - 1 and picks its icon by the first keyword found, in the order
     * proceed, left, right, take with elevator, take with stairs. So "Proceed from the lobby and
     * turn left" gets the up arrow, and a line matching none of them clears the icon.
     */
    public void setDirectionView() {
        String direction = directions.get(nodeIndex - 1);

        tvDirection.setText(direction);

        if (direction.toLowerCase().contains("proceed")) {
            loadImage(ivDirection, R.drawable.ic_direction_up);
        } else if (direction.toLowerCase().contains("left")) {
            loadImage(ivDirection, R.drawable.ic_direction_left);
        } else if (direction.toLowerCase().contains("right")) {
            loadImage(ivDirection, R.drawable.ic_direction_right);
        } else if (direction.toLowerCase().contains("take") && direction.toLowerCase().contains("elevator")) {
            loadImage(ivDirection, R.drawable.ic_direction_elevator);
        } else if (direction.toLowerCase().contains("take") && direction.toLowerCase().contains("stairs")) {
            loadImage(ivDirection, R.drawable.ic_direction_stair);
        } else {
            Glide.clear(ivDirection);
        }

        // The last direction always gets the final icon, replacing whatever was loaded above.
        if (nodeIndex - 1 == directions.size() - 1) {
            loadImage(ivDirection, R.drawable.ic_direction_final);
        }
    }

    private void showImage(String url) {
        Intent intent = new Intent(RouteActivity.this, ShowImageActivity.class);
        // ShowImageActivity reads the photo address under "image_url".
        intent.putExtra("image_url", url);
        startActivity(intent);
    }

    private void setViewsStatus() {
        stepNumberTextView.setText(String.valueOf(nodeIndex));
        stepTextView.setText("Step " + nodeIndex);

        // States 0 to 2 set the buttons but not the list, while states 3 and 4 only hide the bars
        // and show or hide the list. The list therefore keeps whatever 3 or 4 last set, and the
        // buttons keep whatever 0 to 2 last set.
        switch (bottomViewsState) {
            case 0:
                buttonBarContainer.setVisibility(View.VISIBLE);
                departureImageButton.setVisibility(View.VISIBLE);
                destinationImageButton.setVisibility(View.INVISIBLE);
                nextStepButton.setVisibility(View.VISIBLE);
                sendFeedbackButton.setVisibility(View.INVISIBLE);
                ratingBarContainer.setVisibility(View.VISIBLE);
                mRatingBar.setVisibility(View.GONE);
                break;
            case 1:
                buttonBarContainer.setVisibility(View.VISIBLE);
                departureImageButton.setVisibility(View.INVISIBLE);
                destinationImageButton.setVisibility(View.INVISIBLE);
                nextStepButton.setVisibility(View.VISIBLE);
                sendFeedbackButton.setVisibility(View.INVISIBLE);
                ratingBarContainer.setVisibility(View.VISIBLE);
                mRatingBar.setVisibility(View.GONE);
                break;
            case 2:
                buttonBarContainer.setVisibility(View.VISIBLE);
                departureImageButton.setVisibility(View.INVISIBLE);
                destinationImageButton.setVisibility(View.VISIBLE);
                nextStepButton.setVisibility(View.INVISIBLE);
                sendFeedbackButton.setVisibility(View.VISIBLE);
                ratingBarContainer.setVisibility(View.VISIBLE);
                mRatingBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                buttonBarContainer.setVisibility(View.GONE);
                ratingBarContainer.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                break;
            case 4:
                buttonBarContainer.setVisibility(View.GONE);
                ratingBarContainer.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                break;
        }
    }

    // Draws the segment as alternating yellow and blue dashes, carrying the colour phase over to the next call.
    public void drawDashedLine(Canvas c, float x0, float y0, float x1, float y1, Paint paint) {
        int dashWidth = 20;
        float dx = x1 - x0;
        float dy = y1 - y0;
        // The dash count is the segment length divided by 20, truncated. A 65-pixel segment gives
        // 3: two dashes in the loop, then a last piece to the end point. A segment shorter than 20
        // pixels gives 0, so the loop and its division are skipped and the segment is drawn as one
        // piece.
        int nbDashX = (int) ((float) Math.sqrt(dx * dx + dy * dy) / (dashWidth));

        for (int i = 1; i < nbDashX; i++) {
            float stopX = dx / nbDashX + x0;
            float stopY = y0 + dy / nbDashX;

            // An even phase is yellow and an odd phase is blue. With colorOffset 0, the 65-pixel
            // case draws blue, yellow and then blue for the last piece, and stores 1, so the next
            // segment starts yellow.
            if ((colorOffset + i) % 2 == 0) {
                paint.setColor(Color.argb(255, 255, 255, 0));
            } else {
                paint.setColor(Color.argb(255, 0, 41, 121));
            }

            c.drawLine(x0, y0, stopX, stopY, paint);
            x0 = stopX;
            y0 = stopY;
        }

        if ((nbDashX + colorOffset) % 2 == 0) {
            paint.setColor(Color.argb(255, 255, 255, 0));
            colorOffset = 0;
        } else {
            paint.setColor(Color.argb(255, 0, 41, 121));
            colorOffset = 1;
        }

        c.drawLine(x0, y0, x1, y1, paint);
    }

    @Override
    public void onSelectedFloor(int floorNumber) {
        // Switches the map to the chosen floor without moving nodeIndex. drawOnLoad keeps its last
        // value, so the new map is drawn at once only if a step button set it and no layout change
        // has cleared it since.
        currentFloorNum = floorNumber;
        getImageMap();
    }

    /**
     * True for nearly straight points: 151 to 179, or 0 to 9 once % 180 has folded 180 to 0.
     * drawRoute stores the result in continueNode.
     */
    boolean checkContinueNode(int angle) {
        return (angle > 150 || angle < 10);
    }

    /**
     * A U-turn and a straight run both come out of calculateAngle as 0, so neither counts as a
     * turn.
     */
    boolean checkTurnNode(int angle) {
        return (angle > 20 && angle < 140);
    }
}
