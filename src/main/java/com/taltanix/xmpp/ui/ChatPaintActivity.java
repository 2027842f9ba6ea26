/*
 * Lets the user draw over a picture and returns the result as a saved JPEG. The picture is either
 * the image at the "camera_path" extra or a built-in white board image when "white_board" is true.
 * onCreate wires the size buttons, builds the colour palette and posts setupDrawBoard to
 * drawLayout. setupDrawBoard decodes and scales the picture and creates the DrawBoardController.
 * Later size and colour taps only change brushSize, paintColor and eraserMode and then call
 * updateBrush. The forward menu item writes the controller's bitmap to a timestamped file and
 * hands its path back to the caller.
 */
package com.taltanix.xmpp.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evridex.aspectj.AopClickAspect;
import com.taltanix.base.utils.BitmapOperateUtils;
import com.taltanix.base.utils.CommonUtils;
import com.taltanix.base.utils.Constans;
import com.taltanix.base.utils.FileUtils;
import com.taltanix.base.utils.UiUtils;
import com.taltanix.base.widget.DrawAttribute;
import com.taltanix.base.widget.DrawBoardController;
import com.taltanix.base.widget.DrawingBoardView;
import com.taltanix.base.widget.FlaggedValueHolder;
import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 用于绘图的Activity
 */
public class ChatPaintActivity extends BaseToolbarActivity implements View.OnClickListener {
    /**
     * Signature of onClick(View), built once by the static block and reused to make a join point
     * for every click, so it is set before any click can arrive.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoints();
    }

    private static final String TAG = ChatPaintActivity.class.getSimpleName();
    private DrawingBoardView drawView;
    private LinearLayout drawLayout;
    String cameraPath;
    DrawBoardController drawer = null;
    private LinearLayout colorListLayout;
    List<FlaggedValueHolder> colorItems;
    private int selectedSizeViewId = R.id.paint_size3;
    /**
     * Used as inSampleSize when decoding the marker, so a larger value gives a smaller brush
     * bitmap. It starts at 4 to match paint_size3, the size button selected at start.
     */
    private int brushSize = 4;
    int paintColor = 0xff000000;
    /**
     * Index into both colorItems and colorViews. Index 0 holds the eraser entry, so 1 is the first
     * colour read from the resource array.
     */
    int selectedColorIndex = 1;
    /**
     * Set by ColorSelectListener when an eraser swatch is tapped; updateBrush then loads the
     * eraser bitmap instead of the marker.
     */
    boolean eraserMode = false;
    private boolean whiteBoard = false;

    List<ImageView> colorViews = new ArrayList<>();
    private final View.OnClickListener colorClickListener = new ColorSelectListener(this);

    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Acts only on what == 1, and only once drawLayout reports a non-zero width. A zero
            // width means layout has not happened yet, so it waits for a later message instead of
            // decoding to an empty target.
            if (msg.what == 1) {
                Log.d(TAG, "handleMessage: *******msg.what == 1,start to get drawLayout width *****");
                Log.d(TAG, "handleMessage: drawLayout.getWidth = " + drawLayout.getWidth());
                if (drawLayout.getWidth() != 0) {
                    Log.i(TAG, drawLayout.getWidth() + "");
                    Log.i(TAG, drawLayout.getHeight() + "");
                    timer.cancel();
                    setupDrawBoard();
                }
            }
        }
    };

    Timer timer = new Timer();

    public ChatPaintActivity() {
        // The task is created but never scheduled; the board is set up through drawLayout.post.
        new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "run: *******task is running*****");
                // what = 1 is the only code the handler responds to.
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        };
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SourceFile", ChatPaintActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.taltanix.xmpp.ui.ChatPaintActivity", "android.view.View",
                        "view", "", "void"), 344);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmpp_activity_chat_painting);
        setTitleRes(R.string.attach_paint);
        drawView = findViewById(R.id.drawView);
        drawLayout = findViewById(R.id.drawLayout);
        findViewById(R.id.paint_size1).setOnClickListener(this);
        findViewById(R.id.paint_size2).setOnClickListener(this);
        findViewById(R.id.paint_size3).setOnClickListener(this);
        findViewById(R.id.paint_size4).setOnClickListener(this);
        findViewById(R.id.paint_size5).setOnClickListener(this);
        findViewById(R.id.paint_size6).setOnClickListener(this);
        colorListLayout = findViewById(R.id.choosen_paint_color_list);
        initColorList();
        Intent intent = getIntent();
        // The result is returned under the same "camera_path" key; this input path is not read
        // when white_board is true.
        cameraPath = intent.getStringExtra("camera_path");
        whiteBoard = intent.getBooleanExtra("white_board", false);

        // Posting to drawLayout runs setupDrawBoard after the layout pass, so drawLayout's width
        // and height are known when the picture is sized to them.
        drawLayout.post(this::initDrawBoardDelayed);
    }

    private void initColorList() {
        colorListLayout = findViewById(R.id.choosen_paint_color_list);
        // The palette is built as eraser, then each resource colour, then eraser again.
        colorItems = new ArrayList<FlaggedValueHolder>();
        FlaggedValueHolder flaggedValue = new FlaggedValueHolder();
        flaggedValue.setChecked(true);
        colorItems.add(flaggedValue);
        for (String hexValue : getResources().getStringArray(R.array.xmpp_color_choosen)) {
            FlaggedValueHolder swatch = new FlaggedValueHolder();
            swatch.setChecked(false);
            // Resource strings use M in place of #, so "Mff0000" becomes "#ff0000" before
            // Color.parseColor. A string that still fails to parse throws.
            hexValue = hexValue.replace("M", "#");
            System.out.println(" ******** getResources().getStringArray(R.array.color_choosen) color *****" + hexValue);
            swatch.setValue(Color.parseColor(hexValue));
            colorItems.add(swatch);
        }
        // The same eraser holder object is added a second time, so the palette shows an eraser at
        // both ends and both entries share one checked flag.
        colorItems.add(flaggedValue);
        for (int i = 0; i < colorItems.size(); i++) {
            FlaggedValueHolder swatch = colorItems.get(i);
            LayoutInflater layoutInfalater = LayoutInflater.from(this);
            View view = layoutInfalater.inflate(R.layout.xmpp_choose_paint_size_item, null);
            ImageView imageView = view.findViewById(R.id.color_choosen);
            imageView.setOnClickListener(colorClickListener);
            // The tag is the list index; ColorSelectListener reads it back to find both the item
            // and its view.
            imageView.setTag(i);
            // Four looks: selected eraser, selected colour, idle eraser, idle colour. With
            // selectedColorIndex = 1, the first resource colour starts highlighted.
            if (swatch.isChecked() && i == selectedColorIndex) {
                imageView.setImageResource(R.drawable.paint_brush_eraser_choosen);
                imageView.setBackgroundResource(R.drawable.icon_alpha);
            } else if (i == selectedColorIndex) {
                imageView.setImageResource(R.drawable.paint_brush_color_choosen);
                imageView.setBackgroundColor(swatch.getValue());
            } else if (swatch.isChecked()) {
                imageView.setImageResource(R.drawable.paint_brush_eraser);
                imageView.setBackgroundResource(R.drawable.icon_alpha);
            } else {
                imageView.setImageResource(R.drawable.icon_alpha);
                imageView.setBackgroundColor(swatch.getValue());
            }
            colorViews.add(imageView);
            colorListLayout.addView(view);
        }
    }

    private void setupDrawBoard() {
        Log.d(TAG, "compressed: *******start to compressed*******");
        BitmapOperateUtils utils = new BitmapOperateUtils(ChatPaintActivity.this);
        Bitmap output;
        if (whiteBoard) {
            output = BitmapFactory.decodeResource(getResources(), R.drawable.white_board);
        } else {
            // Decodes at a sample size fitted to the measured layout, so a large photo is not
            // loaded at full resolution.
            output = BitmapOperateUtils.decodeSampledBitmap(cameraPath, drawLayout.getWidth(), drawLayout.getHeight());
        }
        // A missing or undecodable file ends the screen with a toast, before any drawer exists.
        if (output == null) {
            UiUtils.showCenterToast("加载图片失败");
            finish();
            return;
        }
        output = utils.scaleBitmap(output, drawLayout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(output.getWidth(), output.getHeight());
        // drawView is sized to the scaled bitmap rather than to the whole layout, so the board
        // matches the picture's shape.
        drawView.setLayoutParams(params);
        drawer = new DrawBoardController(ChatPaintActivity.this, drawView, output);
        Bitmap paintBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.crayon);
        // This first crayon brush is replaced right away by updateBrush, which applies the current
        // size, colour and eraser state.
        drawer.setBrush(DrawAttribute.DrawStatus.PEN_WATER,
                paintBitmap, 0xffadb8bd);
        updateBrush();
    }

    private void initDrawBoardDelayed() {
        Log.d(TAG, "onCreate: drawLayout thread = " + Thread.currentThread().getName());
        setupDrawBoard();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Requires drawer to have been created by setupDrawBoard. It decodes a fresh brush bitmap on
     * every call and passes it to the controller together with the mode.
     */
    final void updateBrush() {
        if (!eraserMode) {
            final BitmapFactory.Options options = new BitmapFactory.Options();

            // The decoder rounds a sample size that is not a power of two down, so brushSize 6 and
            // 5 both decode the marker at a quarter of its width. The value 4 also gives a
            // quarter, and 3 gives half.
            options.inSampleSize = brushSize;
            Bitmap brush = BitmapFactory.decodeResource(getResources(), R.drawable.marker, options);
            drawer.setBrush(DrawAttribute.DrawStatus.PEN_WATER, brush, paintColor);
        } else {
            Bitmap brush = BitmapFactory.decodeResource(getResources(), R.drawable.eraser);
            drawer.setBrush(DrawAttribute.DrawStatus.PEN_ERASER, brush, 0xffadb8bd);
        }
    }

    @Override
    public void onClick(View view) {
        // Builds the join point from the shared static part. The aspect runs its before advice and
        // then receives a closure holding this activity, the view and the join point, instead of
        // the click being handled here.
        final JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        AopClickAspect.aspectOf().beforePoint(joinPoint);

        final AopClickAspect aopClickAspect = AopClickAspect.aspectOf();
        final Object[] state = new Object[3];
        state[0] = this;
        state[1] = view;
        state[2] = joinPoint;
        aopClickAspect.onViewClicked(new ChatPaintClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    static final void onClickBody(ChatPaintActivity chatPaintActivity, View view, JoinPoint joinPoint) {
        final int id = view.getId();
        // Each branch first resets the icon of the previously selected button and only then stores
        // the new id; reversing these steps would leave the old icon highlighted. Re-tapping the
        // current button just resets and re-highlights it.
        if (id == R.id.paint_size1) {
            ((ImageView) chatPaintActivity.findViewById(chatPaintActivity.selectedSizeViewId)).setImageResource(R.drawable.paint_brush);
            chatPaintActivity.selectedSizeViewId = R.id.paint_size1;
            // Sizes run inversely: paint_size1 sets the largest sample divisor (6), so it gives
            // the smallest brush bitmap, and paint_size6 (1) gives the marker at full size.
            chatPaintActivity.brushSize = 6;
            ((ImageView) chatPaintActivity.findViewById(chatPaintActivity.selectedSizeViewId)).setImageResource(R.drawable.paint_brush_choosen);
            chatPaintActivity.updateBrush();
        } else if (id == R.id.paint_size2) {
            ((ImageView) chatPaintActivity.findViewById(chatPaintActivity.selectedSizeViewId)).setImageResource(R.drawable.paint_brush);
            chatPaintActivity.selectedSizeViewId = R.id.paint_size2;
            chatPaintActivity.brushSize = 5;
            ((ImageView) chatPaintActivity.findViewById(chatPaintActivity.selectedSizeViewId)).setImageResource(R.drawable.paint_brush_choosen);
            chatPaintActivity.updateBrush();
        } else if (id == R.id.paint_size3) {
            ((ImageView) chatPaintActivity.findViewById(chatPaintActivity.selectedSizeViewId)).setImageResource(R.drawable.paint_brush);
            chatPaintActivity.selectedSizeViewId = R.id.paint_size3;
            chatPaintActivity.brushSize = 4;
            ((ImageView) chatPaintActivity.findViewById(chatPaintActivity.selectedSizeViewId)).setImageResource(R.drawable.paint_brush_choosen);
            chatPaintActivity.updateBrush();
        } else if (id == R.id.paint_size4) {
            ((ImageView) chatPaintActivity.findViewById(chatPaintActivity.selectedSizeViewId)).setImageResource(R.drawable.paint_brush);
            chatPaintActivity.selectedSizeViewId = R.id.paint_size4;
            chatPaintActivity.brushSize = 3;
            ((ImageView) chatPaintActivity.findViewById(chatPaintActivity.selectedSizeViewId)).setImageResource(R.drawable.paint_brush_choosen);
            chatPaintActivity.updateBrush();
        } else if (id == R.id.paint_size5) {
            ((ImageView) chatPaintActivity.findViewById(chatPaintActivity.selectedSizeViewId)).setImageResource(R.drawable.paint_brush);
            chatPaintActivity.selectedSizeViewId = R.id.paint_size5;
            chatPaintActivity.brushSize = 2;
            ((ImageView) chatPaintActivity.findViewById(chatPaintActivity.selectedSizeViewId)).setImageResource(R.drawable.paint_brush_choosen);
            chatPaintActivity.updateBrush();
        } else if (id == R.id.paint_size6) {
            ((ImageView) chatPaintActivity.findViewById(chatPaintActivity.selectedSizeViewId)).setImageResource(R.drawable.paint_brush);
            chatPaintActivity.selectedSizeViewId = R.id.paint_size6;
            chatPaintActivity.brushSize = 1;
            ((ImageView) chatPaintActivity.findViewById(chatPaintActivity.selectedSizeViewId)).setImageResource(R.drawable.paint_brush_choosen);
            chatPaintActivity.updateBrush();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.xmpp_menu_chat_paint_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_forward) {
            // The file name is the current time in milliseconds under Constans.imagePath, and the
            // directory is created first so the save has a place to write.
            Bitmap bitmap = drawer.getBitmap();
            cameraPath = Constans.imagePath + "/" + System.currentTimeMillis() + ".jpg";
            CommonUtils.createDirectory(Constans.imagePath);
            // Saved at quality 100; the path is then returned with RESULT_OK and the screen
            // finishes.
            FileUtils.saveBitmap(bitmap, cameraPath, 100);
            Intent intent = new Intent();
            Log.i("hh", "ChatPaintActivity: mPath:" + cameraPath);
            intent.putExtra("camera_path", cameraPath);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        // Every item, the forward action included, is still passed to the base class.
        return super.onOptionsItemSelected(item);
    }
}
