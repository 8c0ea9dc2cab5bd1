/*
 * Builds an animated GIF from a list of image paths passed in the launching intent, with a
 * one-second slideshow preview, GPU filters, text and sticker overlays, and a save step. On create
 * it empties and recreates a temp folder under external storage, starts the preview loop, and
 * writes each image as a 480 by 480 JPEG named image0.jpg, image1.jpg and so on. Text from the
 * dialog and images from the sticker picker both pass through the static stickerBitmap into
 * addStickerView, which stacks StickerView overlays inside addFrameLayout. Saving clears the temp
 * folder again, then on the main thread renders each image at 720 by 720 through the current GPU
 * filter, draws a capture of screenshotLayout on top and writes it under the same names. The GIF
 * task then reads the files through the pattern image%d.jpg. The preview and export code share
 * frameIndex, currentFile, currentBitmap and decodeOptions, so their order in onCreate matters.
 */
package obbemex.gif.maker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.selnotix.gifmaker.photogifmaker.videogifmaker.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import obbemex.gif.maker.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

import unnamed.AdManager;
import unnamed.BitmapUtils;
import unnamed.EarlyBirdFilter;
import unnamed.FilterAdapter;
import unnamed.FilterBase;
import unnamed.SecondFilter;
import unnamed.ThirdFilter;
import unnamed.FourthFilter;
import unnamed.SixthFilter;
import unnamed.SeventhFilter;
import unnamed.EighthFilter;
import unnamed.NinthFilter;
import unnamed.TenthFilter;
import unnamed.EleventhFilter;
import unnamed.TwelfthFilter;
import unnamed.ThirteenthFilter;
import unnamed.FourteenthFilter;
import unnamed.FifteenthFilter;
import unnamed.SixteenthFilter;
import unnamed.SeventeenthFilter;
import unnamed.EighteenthFilter;
import unnamed.FontStyleAdapter;
import unnamed.FontStyleItemClickListener;
import unnamed.DismissListener;
import unnamed.GifAdListener;
import unnamed.GifMakerTask;
import unnamed.GpuDeleteRunnable;
import unnamed.GpuRenderer;
import unnamed.GpuRunnable;
import unnamed.ImageLoadCallback;
import unnamed.InterstitialLoadListener2;
import unnamed.OffscreenEglContext;
import unnamed.ProgressListener;
import unnamed.ScreenshotDrawRunnable;
import unnamed.TouchListener;

/**
 * Activity that holds every editing control for one GIF session; its onTrimMemory override from
 * ComponentCallbacks2 takes no action.
 */
public class Gif_Making_Activity extends AppCompatActivity implements ComponentCallbacks2, ProgressListener {
    /**
     * Every sticker view added by addStickerView, kept in a static list so it outlives this
     * instance until onDestroy clears it.
     */
    public static ArrayList<View> stickerViews = new ArrayList<>();


    /**
     * The single sticker in edit mode; addStickerView moves edit mode to each new sticker, and the
     * save button turns it off before frames are captured.
     */
    public static StickerView currentSticker;
    /**
     * Static list of source image paths, replaced from the "path_of_images" extra when the intent
     * carries extras; without extras the list left by an earlier session stays in use.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();

    public RecyclerView thumbnailsRecycView;
    public EditText textEditor;
    public TextView previewText;
    public TextView selectFontText;
    public SeekBar durationSeekBar;
    public TextView doneButton;
    public TextView cancelButton;
    public AdManager adManager;
    public ColorSeekBar colorSeekBar;
    public LinearLayout seekbarLayout;
    public Handler handler;
    public InterstitialAd interstitialAd1,interstitialAd2;
    /**
     * The field initializer runs at construction, so context is the activity itself even before
     * onCreate.
     */
    public Context context = this;
    public Runnable frameRunnable;
    public GPUImageView gpuImageView;
    public LinearLayout dialogLayout;
    /**
     * Shared cursor: ExportFramesTask walks it from 0 up to imagePaths.size() and leaves it there,
     * and the preview runnable advances it once per tick and wraps it back to 0.
     */
    public int frameIndex = 0;
    public LinearLayout textLayout;
    public LinearLayout styleLayout;
    public LinearLayout fontTypeLayout;
    public ImageView dropdownIcon;
    public LinearLayout colorLayout;
    public Dialog textDialog;
    /**
     * Rebuilt by FilterListLoadTask on every press of the filters button; FilterAdapter is given
     * this activity.
     */
    public List<FilterBase> filterItems = new ArrayList();

    public LinearLayout headerLayout;
    public ImageView backButton;
    public RelativeLayout rel1Layout;
    public ImageView saveImageView;
    public LinearLayout line1Layout;
    public RelativeLayout thumbListLayout;

    /**
     * Working folder for frame JPEGs; it is deleted and recreated in onCreate and again before
     * each save.
     */
    public File tempDir;
    public ImageView filtersButton;
    public ImageView stickerButton;
    /**
     * Scratch values overwritten by each preview tick and by each frame in the save loop, which
     * both run on the main thread.
     */
    public BitmapFactory.Options decodeOptions;
    public Bitmap currentBitmap;
    public File currentFile;
    public ImageView saveButton;
    public FrameLayout addFrameLayout;
    public FrameLayout screenshotLayout;

    public ImageView textButton;
    public ImageView durationButton;
    /**
     * Snapshot of the preview text taken when the text dialog's Done is pressed, then handed on as
     * stickerBitmap.
     */
    public Bitmap textBitmap;
    public LinearLayout previewLayout;
    /**
     * Created once in onCreate with its dismiss listener; its content view is replaced by a new
     * inflation on every tap of the font row.
     */
    public RelativePopupWindow stylePopup;
    /**
     * Thumb view inflated once and redrawn into a fresh bitmap by each createSeekThumb call.
     */
    public View sliderThumb;
    /**
     * Request code for the sticker picker; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    public int stickerRequestCode = 111;
    /**
     * Static handoff: whatever is stored here when addStickerView runs becomes the new sticker's
     * image.
     */
    public static Bitmap stickerBitmap;
    /**
     * Asset names under "stickers", listed in onCreate; the picker's returned position indexes
     * into this array, and it stays null if listing fails.
     */
    public String[] stickerNames;
    public String[] fontNames;
    public Bundle extras;

    /**
     * The system back key clears SessionCleaner before finishing, while the on-screen back button
     * only calls finish.
     */
    @Override // android.app.Activity
    public void onBackPressed() {
        SessionCleaner.clear();
        System.gc();
        finish();
    }

    /**
     * Loads two interstitial ads, asks for storage access, sizes the layout, resets the temp
     * folder, starts the preview and export tasks, and wires the toolbar buttons.
     */
    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_making);
        // Each ad unit comes from its own string resource and gets its own load listener;
        // interstitialAd1 is shown from the sticker button once it has loaded.
        interstitialAd1= new InterstitialAd(Gif_Making_Activity.this, getResources().getString(R.string.interstitial_fb4));
        interstitialAd1.loadAd(interstitialAd1.buildLoadAdConfig().withAdListener(new GifAdListener(this)).build());
        interstitialAd2= new InterstitialAd(Gif_Making_Activity.this, getResources().getString(R.string.interstitial_fb5));
        interstitialAd2.loadAd(interstitialAd2.buildLoadAdConfig().withAdListener(new InterstitialLoadListener2(this)).build());

        try {
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Inflated with no parent, so createSeekThumb has to measure and lay it out by hand before
        // drawing.
        this.sliderThumb = LayoutInflater.from(this).inflate(R.layout.layout_seekbar_thumb, null, false);
        boolean granted = true;
        // Below API 23, storage permissions come with installation, so granted stays true and nothing is
        // requested. Only the read permission is checked, but both are requested together under
        // request code 112.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            granted = false;
        }
        if (!granted) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
        }

        // Failures from AdManager setup are swallowed, leaving adManager null and the rest of
        // onCreate unaffected.
        try {
            this.adManager = AdManager.getInstance(this);
            this.adManager.setImageLoadCallback(new ImageLoadCallback(this));
        } catch (Exception e2) {
        }
        this.stylePopup = new RelativePopupWindow(this);

        this.durationSeekBar = (SeekBar) findViewById(R.id.duration_seekbar);
        this.durationButton = (ImageView) findViewById(R.id.duration);
        this.filtersButton = (ImageView) findViewById(R.id.filters);
        this.headerLayout = (LinearLayout) findViewById(R.id.header);
        this.backButton = (ImageView) findViewById(R.id.back_btn);
        this.rel1Layout = (RelativeLayout) findViewById(R.id.rel1);
        this.saveImageView = (ImageView) findViewById(R.id.save_image);
        this.line1Layout = (LinearLayout) findViewById(R.id.line1);
        this.thumbnailsRecycView = (RecyclerView) findViewById(R.id.thumbnails);
        this.gpuImageView = (GPUImageView) findViewById(R.id.gpuImage_view);
        this.seekbarLayout = (LinearLayout) findViewById(R.id.seekbar_linear);
        this.thumbListLayout = (RelativeLayout) findViewById(R.id.thumblistview_rel);
        this.textButton = (ImageView) findViewById(R.id.Text);
        this.stickerButton = (ImageView) findViewById(R.id.Sticker_imageview);
        this.addFrameLayout = (FrameLayout) findViewById(R.id.addFreame);
        this.saveButton = (ImageView) findViewById(R.id.save_image);

        this.screenshotLayout = (FrameLayout) findViewById(R.id.screenshot_lay);
        this.addFrameLayout.setOnTouchListener(new TouchListener(this));
        this.stylePopup.setOnDismissListener(new DismissListener(this));
        // Sizes below scale a 1080 by 1920 reference design to the real screen with integer math;
        // on a 720 by 1280 screen the header is 1280 × 130 / 1920 = 86 px and the back button 40
        // by 40 px.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        this.headerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (height * 130) / 1920));
        this.backButton.setLayoutParams(new LinearLayout.LayoutParams((width * 60) / 1080, (height * 60) / 1920));
        this.saveImageView.setLayoutParams(new LinearLayout.LayoutParams((width * 62) / 1080, (height * 62) / 1920));
        int topHeight = (height * 150) / 1920;
        this.line1Layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topHeight));
        // One params object is shared by the four toolbar icons, each a quarter of a 1080-wide
        // design and as tall as line1.
        LinearLayout.LayoutParams iconLayoutParam = new LinearLayout.LayoutParams((width * 270) / 1080, topHeight);
        this.durationButton.setLayoutParams(iconLayoutParam);
        this.filtersButton.setLayoutParams(iconLayoutParam);
        this.textButton.setLayoutParams(iconLayoutParam);
        this.stickerButton.setLayoutParams(iconLayoutParam);
        this.durationSeekBar.setLayoutParams(new LinearLayout.LayoutParams((width * 850) / 1080, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams rel1LayoutParam = new LinearLayout.LayoutParams(width, (height * 180) / 1920);
        // setMargins takes pixels, so this left margin is 10 px on any screen.
        rel1LayoutParam.setMargins(10, 0, 0, 0);
        this.rel1Layout.setLayoutParams(rel1LayoutParam);
        // The preview is square only on 9:16 screens: 1080 by 1920 gives 1017 by 1017 and 720 by
        // 1280 gives 678 by 678, while other aspect ratios stretch one side.
        FrameLayout.LayoutParams frameLayoutParam = new FrameLayout.LayoutParams((width * 1017) / 1080, (height * 1017) / 1920);
        int frameLayoutMargin = (height * 25) / 1920;
        frameLayoutParam.setMargins(frameLayoutMargin, frameLayoutMargin, 0, 0);
        this.gpuImageView.setLayoutParams(frameLayoutParam);
        // The folder is wiped before use so frame numbering restarts at image0.jpg with no files
        // from an earlier session; mkdirs also creates the parent GIF Maker folder.
        this.tempDir = new File(Environment.getExternalStorageDirectory() + "/GIF Maker/temp");
        if (this.tempDir.exists()) {
            deleteRecursively(this.tempDir);
        }
        this.tempDir.mkdirs();
        try {
            // On IOException stickerNames remains null.
            this.stickerNames = getAssets().list("stickers");
        } catch (IOException e3) {
            e3.printStackTrace();
        }

        // The duration panel is the default tab, so the filter strip starts hidden while still
        // keeping its layout space.
        this.thumbListLayout.setVisibility(View.INVISIBLE);
        // Seeds the thumb label as "0.1s", the value shown for progress 1.
        this.durationSeekBar.setThumb(createSeekThumb(0.1f));

        this.extras = getIntent().getExtras();
        if (this.extras != null) {
            imagePaths = this.extras.getStringArrayList("path_of_images");
        }

        // execute runs each task's onPreExecute on this thread right away, so the preview handler
        // and runnable exist, and all 480 by 480 frames are written, before onCreate returns. The
        // export loop leaves frameIndex at imagePaths.size(), so the preview's first tick a second
        // later takes its wrap branch: with three images it shows image 0 and moves frameIndex to
        // 1.
        new PreviewLoadTask().execute();
        new ExportFramesTask().execute();

        this.durationButton.setImageResource(R.drawable.slide_time_h);

        // Each tab button sets all four icons, highlighting its own, and toggles which bottom
        // panel shows.
        this.durationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Gif_Making_Activity.this.durationButton.setImageResource(R.drawable.slide_time_h);
                Gif_Making_Activity.this.filtersButton.setImageResource(R.drawable.filter);
                Gif_Making_Activity.this.textButton.setImageResource(R.drawable.text);
                Gif_Making_Activity.this.stickerButton.setImageResource(R.drawable.sticker);
                Gif_Making_Activity.this.seekbarLayout.setVisibility(View.VISIBLE);
                Gif_Making_Activity.this.thumbListLayout.setVisibility(View.INVISIBLE);
            }
        });
        // Only the thumb label changes here: progress 25 redraws it as "2.5s".
        this.durationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Gif_Making_Activity.this.durationSeekBar.setThumb(Gif_Making_Activity.this.createSeekThumb(progress / 10.0f));
            }
        });
        // A new FilterListLoadTask on every press rebuilds the 18 filters and a new adapter.
        this.filtersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Gif_Making_Activity.this.filtersButton.setImageResource(R.drawable.filter_h);
                Gif_Making_Activity.this.durationButton.setImageResource(R.drawable.slide_time);
                Gif_Making_Activity.this.textButton.setImageResource(R.drawable.text);
                Gif_Making_Activity.this.stickerButton.setImageResource(R.drawable.sticker);
                Gif_Making_Activity.this.thumbListLayout.setVisibility(View.VISIBLE);
                Gif_Making_Activity.this.seekbarLayout.setVisibility(View.INVISIBLE);
                new FilterListLoadTask().execute();
            }
        });
        // Ends the activity without the SessionCleaner call made by onBackPressed.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Gif_Making_Activity.this.finish();
            }
        });
        // Each press builds a new dialog and rebinds its views into the activity fields, replacing
        // those from any earlier dialog.
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                Gif_Making_Activity.this.thumbListLayout.setVisibility(View.INVISIBLE);
                try {
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Gif_Making_Activity.this.textButton.setImageResource(R.drawable.text_h);
                Gif_Making_Activity.this.durationButton.setImageResource(R.drawable.slide_time);
                Gif_Making_Activity.this.filtersButton.setImageResource(R.drawable.filter);
                Gif_Making_Activity.this.stickerButton.setImageResource(R.drawable.sticker);
                Gif_Making_Activity.this.textDialog = new Dialog(Gif_Making_Activity.this, android.R.style.Theme_Dialog);
                Gif_Making_Activity.this.textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Dialog.requestWindowFeature has to come before setContentView, or Android
                // rejects the request once content is set.
                Gif_Making_Activity.this.textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Gif_Making_Activity.this.textDialog.setContentView(R.layout.textview_dialog);
                Gif_Making_Activity.this.textLayout = (LinearLayout) Gif_Making_Activity.this.textDialog.findViewById(R.id.text);
                Gif_Making_Activity.this.styleLayout = (LinearLayout) Gif_Making_Activity.this.textDialog.findViewById(R.id.style);
                Gif_Making_Activity.this.fontTypeLayout = (LinearLayout) Gif_Making_Activity.this.textDialog.findViewById(R.id.fontType);
                Gif_Making_Activity.this.previewLayout = (LinearLayout) Gif_Making_Activity.this.textDialog.findViewById(R.id.preview);
                Gif_Making_Activity.this.dropdownIcon = (ImageView) Gif_Making_Activity.this.textDialog.findViewById(R.id.dropdown);
                Gif_Making_Activity.this.colorLayout = (LinearLayout) Gif_Making_Activity.this.textDialog.findViewById(R.id.color);
                Gif_Making_Activity.this.textEditor = (EditText) Gif_Making_Activity.this.textDialog.findViewById(R.id.edit_text);
                Gif_Making_Activity.this.dialogLayout = (LinearLayout) Gif_Making_Activity.this.textDialog.findViewById(R.id.dialog_linear);
                Gif_Making_Activity.this.cancelButton = (TextView) Gif_Making_Activity.this.textDialog.findViewById(R.id.cancle);
                Gif_Making_Activity.this.doneButton = (TextView) Gif_Making_Activity.this.textDialog.findViewById(R.id.done);
                Gif_Making_Activity.this.colorSeekBar = (ColorSeekBar) Gif_Making_Activity.this.textDialog.findViewById(R.id.color_seekbar);
                Gif_Making_Activity.this.previewText = (TextView) Gif_Making_Activity.this.textDialog.findViewById(R.id.preview_textview);
                Gif_Making_Activity.this.selectFontText = (TextView) Gif_Making_Activity.this.textDialog.findViewById(R.id.select_font);
                // Dialog sizes follow the same 1080 by 1920 scaling as onCreate.
                int screenWidth = Gif_Making_Activity.this.getResources().getDisplayMetrics().widthPixels;
                int screenHeight = Gif_Making_Activity.this.getResources().getDisplayMetrics().heightPixels;
                LinearLayout.LayoutParams dialogParams = new LinearLayout.LayoutParams((screenWidth * 1026) / 1080, (screenHeight * 1593) / 1920);
                dialogParams.gravity = Gravity.CENTER;
                Gif_Making_Activity.this.dialogLayout.setLayoutParams(dialogParams);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams((screenWidth * 921) / 1080, (screenHeight * 256) / 1920);
                // The left margin is derived from screen height, not width: 50 px on a 1920-tall
                // screen.
                int sideMargin = (screenHeight * 50) / 1920;
                textParams.setMargins(sideMargin, (screenHeight * 15) / 1920, 0, 0);
                Gif_Making_Activity.this.textLayout.setLayoutParams(textParams);
                LinearLayout.LayoutParams styleParams = new LinearLayout.LayoutParams((screenWidth * 921) / 1080, (screenHeight * 212) / 1920);
                styleParams.setMargins(sideMargin, sideMargin, 0, 0);
                Gif_Making_Activity.this.styleLayout.setLayoutParams(styleParams);
                LinearLayout.LayoutParams fontTypeParams = new LinearLayout.LayoutParams((screenWidth * 864) / 1080, (screenHeight * 90) / 1920);
                int fontTypeMargin = (screenHeight * 30) / 1920;
                fontTypeParams.setMargins(fontTypeMargin, fontTypeMargin, 0, 0);
                Gif_Making_Activity.this.fontTypeLayout.setLayoutParams(fontTypeParams);
                LinearLayout.LayoutParams colorLayoutParams = new LinearLayout.LayoutParams((screenWidth * 921) / 1080, (screenHeight * 150) / 1920);
                colorLayoutParams.setMargins(sideMargin, sideMargin, 0, 0);
                Gif_Making_Activity.this.colorLayout.setLayoutParams(colorLayoutParams);
                LinearLayout.LayoutParams previewParams = new LinearLayout.LayoutParams((screenWidth * 921) / 1080, (screenHeight * 398) / 1920);
                previewParams.setMargins(sideMargin, sideMargin, 0, 0);
                Gif_Making_Activity.this.previewLayout.setLayoutParams(previewParams);
                // The arrow's height reuses fontTypeMargin, 30/1920 of the screen height.
                RelativeLayout.LayoutParams dropdownParams = new RelativeLayout.LayoutParams((screenWidth * 34) / 1080, fontTypeMargin);
                dropdownParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                Gif_Making_Activity.this.dropdownIcon.setLayoutParams(dropdownParams);
                // afterTextChanged copies the whole editor text into the preview, so previewText
                // always shows what Done will capture.
                Gif_Making_Activity.this.textEditor.addTextChangedListener(new TextWatcher() {
                    @Override // android.text.TextWatcher
                    public void afterTextChanged(Editable s) {
                        Gif_Making_Activity.this.previewText.setText(Gif_Making_Activity.this.textEditor.getText().toString());
                    }

                    @Override // android.text.TextWatcher
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override // android.text.TextWatcher
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                });
                // The chosen color goes to both the editor and the preview, so the captured text
                // keeps it.
                Gif_Making_Activity.this.colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
                    @Override // com.rtugeek.android.colorseekbar.ColorSeekBar.OnColorChangeListener
                    public void onColorChangeListener(int position, int alpha, int color) {
                        Gif_Making_Activity.this.textEditor.setTextColor(color);
                        Gif_Making_Activity.this.previewText.setTextColor(color);
                    }
                });
                // Cancel restores the duration tab; the filter strip stays hidden because the text
                // button hid it.
                Gif_Making_Activity.this.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        try {
                            System.gc();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Gif_Making_Activity.this.textButton.setImageResource(R.drawable.text);
                        Gif_Making_Activity.this.durationButton.setImageResource(R.drawable.slide_time_h);
                        Gif_Making_Activity.this.seekbarLayout.setVisibility(View.VISIBLE);
                        Gif_Making_Activity.this.textDialog.dismiss();
                    }
                });
                // Done captures the preview text's drawing cache as a bitmap, closes the dialog,
                // and passes the bitmap on as a new sticker through stickerBitmap.
                Gif_Making_Activity.this.doneButton.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        try {
                            System.gc();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Gif_Making_Activity.this.previewText.buildDrawingCache();
                        Gif_Making_Activity.this.textBitmap = Bitmap.createBitmap(Gif_Making_Activity.this.previewText.getDrawingCache());

                        Gif_Making_Activity.this.durationButton.setImageResource(R.drawable.slide_time_h);
                        Gif_Making_Activity.this.seekbarLayout.setVisibility(View.VISIBLE);
                        Gif_Making_Activity.this.textButton.setImageResource(R.drawable.text);
                        Gif_Making_Activity.this.textDialog.dismiss();

                        Gif_Making_Activity.stickerBitmap = Gif_Making_Activity.this.textBitmap;
                        Gif_Making_Activity.this.addStickerView();
                    }
                });
                // Opens the font list in stylePopup below the select-font label, with the arrow
                // icon pointing up while it shows.
                Gif_Making_Activity.this.fontTypeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        try {
                            System.gc();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        final TextView textView = Gif_Making_Activity.this.selectFontText;
                        Gif_Making_Activity.this.dropdownIcon.setImageResource(R.drawable.up);
                        LayoutInflater inflater = (LayoutInflater) Gif_Making_Activity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View layout = inflater.inflate(R.layout.stylepopup, null, false);
                        Gif_Making_Activity.this.stylePopup.setContentView(layout);
                        int popupHeight = (Gif_Making_Activity.this.getResources().getDisplayMetrics().heightPixels * 773) / 1920;
                        Gif_Making_Activity.this.stylePopup.setWidth((Gif_Making_Activity.this.getResources().getDisplayMetrics().widthPixels * 945) / 1080);
                        Gif_Making_Activity.this.stylePopup.setHeight(popupHeight);
                        // Focusable and outside-touchable, so a touch outside closes the popup and
                        // its dismiss listener runs.
                        Gif_Making_Activity.this.stylePopup.setFocusable(true);
                        Gif_Making_Activity.this.stylePopup.setOutsideTouchable(true);
                        PopupWindow popup = Gif_Making_Activity.this.stylePopup;
                        View anchor = Gif_Making_Activity.this.selectFontText;
                        popup.setClippingEnabled(true);
                        // Measure the popup content so it can be centered horizontally under the anchor
                        View contentView = popup.getContentView();
                        // A popup dimension of WRAP_CONTENT would be measured unconstrained.
                        // Width and height were set explicitly just above, so both specs here are
                        // EXACTLY.
                        int popupWidth = popup.getWidth();
                        int widthSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(popupWidth),
                                popupWidth != ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
                        int measuredPopupHeight = popup.getHeight();
                        contentView.measure(widthSpec,
                                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measuredPopupHeight),
                                        measuredPopupHeight == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY));
                        int measuredWidth = contentView.getMeasuredWidth();
                        // Centers the popup under the anchor: a 600 px anchor and 945 px content
                        // give x = 300 − 472 = −172, so the popup starts 172 px left of the
                        // anchor.
                        PopupWindowCompat.showAsDropDown(popup, anchor, anchor.getWidth() / 2 - measuredWidth / 2, 0, Gravity.NO_GRAVITY);
                        final ListView fontList = (ListView) layout.findViewById(R.id.liststyle);
                        final LinearLayout popupLayout = (LinearLayout) layout.findViewById(R.id.mpops);
                        // The list rows come from the asset listing under "Fonts", while the click
                        // listener gets this fixed array of 20 file names.
                        final String[] fontFileNames = {"01.ttf", "02.ttf", "03.ttf", "04.TTF", "05.TTF", "06.TTF", "07.TTF", "08.TTF", "09.ttf", "10.TTF", "11.ttf", "12.ttf", "13.ttf", "14.ttf", "15.ttf", "16.ttf", "17.ttf", "18.ttf", "19.ttf", "20.ttf"};
                        int width = Gif_Making_Activity.this.getResources().getDisplayMetrics().widthPixels;
                        int height = Gif_Making_Activity.this.getResources().getDisplayMetrics().heightPixels;
                        LinearLayout.LayoutParams styleLayoutParams = new LinearLayout.LayoutParams((width * 945) / 1080, (height * 773) / 1920);
                        // The left margin is 127/1920 of the screen height.
                        styleLayoutParams.setMargins((height * 127) / 1920, (height * 1) / 1920, 0, 0);
                        popupLayout.setLayoutParams(styleLayoutParams);
                        try {
                            // On IOException the list gets no adapter, though the click listener
                            // is still set.
                            Gif_Making_Activity.this.fontNames = Gif_Making_Activity.this.getAssets().list("Fonts");
                            fontList.setAdapter(new FontStyleAdapter(Gif_Making_Activity.this, Gif_Making_Activity.this.fontNames, "Select Font Style"));
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                        fontList.setOnItemClickListener(new FontStyleItemClickListener(Gif_Making_Activity.this, fontFileNames, textView, "Select Font Style"));
                    }
                });
                // The cancel listener added after show covers only a cancel by back key or outside
                // touch; the Cancel and Done buttons close the dialog with dismiss, which does not
                // call it.
                Gif_Making_Activity.this.textDialog.show();
                Gif_Making_Activity.this.textDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override // android.content.DialogInterface.OnCancelListener
                    public void onCancel(DialogInterface dialog) {
                        Gif_Making_Activity.this.textButton.setImageResource(R.drawable.text);
                        Gif_Making_Activity.this.durationButton.setImageResource(R.drawable.slide_time_h);
                        Gif_Making_Activity.this.seekbarLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
        });


        // Save takes the current sticker out of edit mode, clears and refills the temp folder
        // through ProcessFramesTask, and later starts GifMakerTask on the files.
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                StickerView sticker = Gif_Making_Activity.currentSticker;
                if (sticker != null) {
                    sticker.setInEdit(false);
                }
                new ProcessFramesTask().execute();
                // This handler and the one made in ProcessFramesTask both post to the main looper,
                // and the frame loop itself runs on the main thread, so the GIF runnable, due a
                // second after the loop, cannot run until the loop has returned.
                Handler downloadHandler = new Handler();
                // Build the GIF once the frames have been written
                downloadHandler.postDelayed(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        String dir = Gif_Making_Activity.this.tempDir.getAbsolutePath();
                        // The %d pattern matches the names image0.jpg, image1.jpg and so on
                        // written by both frame tasks.
                        new GifMakerTask(Gif_Making_Activity.this, dir + "/image%d.jpg", new GifMakerTask.Callback() {
                        }).execute();
                    }
                }, 2000L);
                try {
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });
        // Highlights the duration tab, opens the sticker picker for a result under
        // stickerRequestCode, and shows interstitialAd1 only if it is loaded and not invalidated.
        this.stickerButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"WrongConstant"})
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                try {
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Gif_Making_Activity.this.durationButton.setImageResource(R.drawable.slide_time);
                Gif_Making_Activity.this.textButton.setImageResource(R.drawable.text);
                Gif_Making_Activity.this.filtersButton.setImageResource(R.drawable.filter);
                // This second call on durationButton overrides the first, so the duration icon
                // ends highlighted.
                Gif_Making_Activity.this.durationButton.setImageResource(R.drawable.slide_time_h);
                Gif_Making_Activity.this.seekbarLayout.setVisibility(View.VISIBLE);
                Gif_Making_Activity.this.startActivityForResult(new Intent(Gif_Making_Activity.this.getApplicationContext(), Select_Sticker.class), Gif_Making_Activity.this.stickerRequestCode);
                if (Gif_Making_Activity.this.interstitialAd1 != null && Gif_Making_Activity.this.interstitialAd1.isAdLoaded() && !Gif_Making_Activity.this.interstitialAd1.isAdInvalidated()) {
                    Gif_Making_Activity.this.interstitialAd1.show();
                }
            }
        });
    }

    /**
     * Filters are built in doInBackground off the main thread, and the strip is wired in
     * onPostExecute back on it.
     */
    public class FilterListLoadTask extends AsyncTask {
        public FilterListLoadTask() {
        }

        @Override
        public Object doInBackground(Object[] voids) {

            try {
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Clearing first keeps repeated presses from stacking copies; each run yields 18
            // entries with FilterBase first.
            Gif_Making_Activity.this.filterItems.clear();
            Gif_Making_Activity.this.filterItems.add(new FilterBase());
            Gif_Making_Activity.this.filterItems.add(new SecondFilter(Gif_Making_Activity.this));
            Gif_Making_Activity.this.filterItems.add(new ThirdFilter(Gif_Making_Activity.this));
            Gif_Making_Activity.this.filterItems.add(new FourthFilter(Gif_Making_Activity.this));
            Gif_Making_Activity.this.filterItems.add(new EarlyBirdFilter(Gif_Making_Activity.this));
            Gif_Making_Activity.this.filterItems.add(new SixthFilter(Gif_Making_Activity.this));
            Gif_Making_Activity.this.filterItems.add(new SeventhFilter(Gif_Making_Activity.this));
            Gif_Making_Activity.this.filterItems.add(new EighthFilter(Gif_Making_Activity.this));
            Gif_Making_Activity.this.filterItems.add(new NinthFilter(Gif_Making_Activity.this));
            Gif_Making_Activity.this.filterItems.add(new TenthFilter(Gif_Making_Activity.this));
            Gif_Making_Activity.this.filterItems.add(new EleventhFilter(Gif_Making_Activity.this));
            Gif_Making_Activity.this.filterItems.add(new TwelfthFilter(Gif_Making_Activity.this));
            Gif_Making_Activity.this.filterItems.add(new ThirteenthFilter(Gif_Making_Activity.this));
            Gif_Making_Activity.this.filterItems.add(new FourteenthFilter(Gif_Making_Activity.this));
            Gif_Making_Activity.this.filterItems.add(new FifteenthFilter(Gif_Making_Activity.this));
            Gif_Making_Activity.this.filterItems.add(new SixteenthFilter(Gif_Making_Activity.this));
            Gif_Making_Activity.this.filterItems.add(new SeventeenthFilter(Gif_Making_Activity.this));
            Gif_Making_Activity.this.filterItems.add(new EighteenthFilter(Gif_Making_Activity.this));
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Horizontal layout manager; a new FilterAdapter replaces the previous one on every
            // run.
            Gif_Making_Activity.this.thumbnailsRecycView.setHasFixedSize(true);
            Gif_Making_Activity.this.thumbnailsRecycView.setLayoutManager(new LinearLayoutManager(Gif_Making_Activity.this, LinearLayoutManager.HORIZONTAL, false));

            RecyclerView.Adapter adapter = new FilterAdapter(Gif_Making_Activity.this, Gif_Making_Activity.this);
            Gif_Making_Activity.this.thumbnailsRecycView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }







    /**
     * Trim-memory callbacks are received but nothing is released.
     */
    @Override // android.content.ComponentCallbacks2
    public void onTrimMemory(int level) {
    }

    /**
     * Runs the base teardown, then stops the preview, drops the static sticker references and
     * requests a collection.
     */
    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        // The preview reschedules itself every second, and the static sticker list and current
        // sticker hold this screen's views, so all three are let go here.
        this.handler.removeCallbacks(this.frameRunnable);
        stickerViews.clear();
        currentSticker = null;
        Runtime.getRuntime().gc();
    }

    /**
     * Each return to the foreground requests a garbage collection.
     */
    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        System.gc();
    }

    /**
     * Writes the starting frames: each source image is decoded at full size, scaled by BitmapUtils
     * to 480 by 480 and saved as JPEG quality 70 in tempDir.
     */
    public class ExportFramesTask extends AsyncTask {
        public ExportFramesTask() {
        }

        /**
         * All work is in onPreExecute, which runs on the thread calling execute, here the main
         * thread inside onCreate; doInBackground does nothing.
         */
        @SuppressLint({"WrongThread"})
        @Override // android.os.AsyncTask
        public void onPreExecute() {
            System.gc();
            super.onPreExecute();
            Gif_Making_Activity.this.frameIndex = 0;
            int index = 0;
            // index and frameIndex advance in step, so image k of imagePaths becomes imagek.jpg
            // and frameIndex ends equal to imagePaths.size().
            while (Gif_Making_Activity.this.frameIndex < Gif_Making_Activity.imagePaths.size()) {
                Bitmap scaledBitmap = BitmapUtils.scaleBitmap(BitmapFactory.decodeFile(new File(Gif_Making_Activity.imagePaths.get(Gif_Making_Activity.this.frameIndex)).getAbsolutePath(), new BitmapFactory.Options()), 480, 480);
                File fileTemp = new File(Gif_Making_Activity.this.tempDir, "image" + index + ".jpg");
                // An existing file of the same name is deleted before the new stream writes it.
                if (fileTemp.exists()) {
                    fileTemp.delete();
                }
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(fileTemp);
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                index++;
                Gif_Making_Activity.this.frameIndex++;
            }
        }

        @Override
        public Object doInBackground(Object[] voids) {
            return null;
        }
    }

    /**
     * The save pass; like ExportFramesTask its work lives in onPreExecute, and the frame loop is
     * posted to the main thread a second later.
     */
    public class ProcessFramesTask extends AsyncTask {


        public ProcessFramesTask() {
        }

        @Override
        public Object doInBackground(Object[] voids) {
            return null;
        }

        @Override
        public void onPreExecute() {
            System.gc();
            // The temp folder is emptied first, dropping the 480 px frames so only the rendered
            // frames remain; mkdir is enough while the parent GIF Maker folder from onCreate still
            // exists.
            if (Gif_Making_Activity.this.tempDir.exists()) {
                Gif_Making_Activity.deleteRecursively(Gif_Making_Activity.this.tempDir);
            }
            Gif_Making_Activity.this.tempDir.mkdir();
            super.onPreExecute();
            // The Handler is bound to the main looper, so the whole loop below runs on the main
            // thread once the delay passes.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Each image j becomes imagej.jpg, keeping the names the GIF task's pattern
                    // expects.
                    for (int j = 0; j < Gif_Making_Activity.imagePaths.size(); j++) {
                        Gif_Making_Activity.this.currentFile = new File(Gif_Making_Activity.imagePaths.get(j));
                        Gif_Making_Activity.this.decodeOptions = new BitmapFactory.Options();
                        Gif_Making_Activity.this.currentBitmap = BitmapFactory.decodeFile(Gif_Making_Activity.this.currentFile.getAbsolutePath(), Gif_Making_Activity.this.decodeOptions);

                        // composeBackground takes the original and its 720 by 720 scaled copy; its
                        // result replaces currentBitmap, and the copy is recycled right after
                        // since only the result is used.
                        Bitmap blur = BitmapUtils.scaleBitmap(Gif_Making_Activity.this.currentBitmap, 720, 720);
                        Gif_Making_Activity.this.currentBitmap = BitmapUtils.composeBackground(Gif_Making_Activity.this,  Gif_Making_Activity.this.currentBitmap, blur, 720, 720);
                        blur.recycle();

                        // The local currentBitmap below is GPUImage's own field, read after this
                        // setImage call; it sizes the offscreen context and is the image handed to
                        // finalRenderer.
                        Gif_Making_Activity.this.gpuImageView.setImage( Gif_Making_Activity.this.currentBitmap);
                        GPUImage gpuImage = Gif_Making_Activity.this.gpuImageView.getGPUImage();
                        // This local shadows the activity field of the same name.
                        Bitmap currentBitmap = gpuImage.currentBitmap;
                        // With an attached surface, the view's image is deleted, GpuRunnable is
                        // queued, and this thread holds the filter's monitor while waiting; it
                        // resumes only after another thread calls notify on that same filter
                        // object.
                        if (gpuImage.glSurfaceView != null || gpuImage.glTextureView != null) {
                            gpuImage.renderer.deleteImage();
                            gpuImage.renderer.runOnDraw(new GpuRunnable(gpuImage));
                            synchronized (gpuImage.filter) {
                                gpuImage.requestRender();
                                try {
                                    gpuImage.filter.wait();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Render the filtered frame into an offscreen buffer
                        GpuRenderer finalRenderer = new GpuRenderer(gpuImage.filter);
                        // Rotation is forced to NORMAL while the view's flip flags and scale type
                        // are copied over.
                        finalRenderer.setRotation(Rotation.NORMAL, gpuImage.renderer.flipHorizontal, gpuImage.renderer.flipVertical);
                        finalRenderer.scaleType = gpuImage.scaleType;
                        // The offscreen surface takes the bitmap's size, so a 720 by 720 image
                        // renders into a 720 by 720 buffer.
                        OffscreenEglContext offscreenEglContext = new OffscreenEglContext(currentBitmap.getWidth(), currentBitmap.getHeight());
                        offscreenEglContext.renderer = finalRenderer;
                        // The renderer's surface callbacks run only on the thread named by the
                        // offscreen context, since an EGL context is current on one thread and GL
                        // calls act on that thread's context.
                        if (Thread.currentThread().getName().equals(offscreenEglContext.threadName)) {
                            offscreenEglContext.renderer.onSurfaceCreated(offscreenEglContext.gl, offscreenEglContext.eglConfig);
                            offscreenEglContext.renderer.onSurfaceChanged(offscreenEglContext.gl, offscreenEglContext.width, offscreenEglContext.height);
                        }
                        finalRenderer.setImage(currentBitmap, false);
                        Bitmap resultBitmap = null;
                        // Later steps read resultBitmap, so this branch must run. That holds only
                        // when the current thread's name equals the offscreen context's
                        // threadName.
                        if (offscreenEglContext.renderer != null && Thread.currentThread().getName().equals(offscreenEglContext.threadName)) {
                            offscreenEglContext.renderer.onDrawFrame(offscreenEglContext.gl);
                            offscreenEglContext.renderer.onDrawFrame(offscreenEglContext.gl);
                            offscreenEglContext.resultBitmap = Bitmap.createBitmap(offscreenEglContext.width, offscreenEglContext.height, Bitmap.Config.ARGB_8888);
                            // adjustBitmap fills the new ARGB_8888 bitmap from the frame just
                            // drawn.
                            GPUImageNativeLibrary.adjustBitmap(offscreenEglContext.resultBitmap);
                            resultBitmap = offscreenEglContext.resultBitmap;
                        }
                        // Releases the filter, then the offscreen image and context are torn down.
                        gpuImage.filter.notifyFrame();
                        finalRenderer.deleteImage();
                        offscreenEglContext.renderer.onDrawFrame(offscreenEglContext.gl);
                        offscreenEglContext.renderer.onDrawFrame(offscreenEglContext.gl);
                        // Releasing the current context comes first, then the surface and context
                        // are destroyed and the display terminated; EGL only defers freeing a
                        // context that is still current.
                        offscreenEglContext.egl.eglMakeCurrent(offscreenEglContext.eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                        offscreenEglContext.egl.eglDestroySurface(offscreenEglContext.eglDisplay, offscreenEglContext.eglSurface);
                        offscreenEglContext.egl.eglDestroyContext(offscreenEglContext.eglDisplay, offscreenEglContext.eglContext);
                        offscreenEglContext.egl.eglTerminate(offscreenEglContext.eglDisplay);
                        // GpuDeleteRunnable is queued on the view's own renderer, the view's image
                        // is restored from GPUImage's bitmap when one exists, and a redraw is
                        // requested so the preview shows again.
                        gpuImage.renderer.runOnDraw(new GpuDeleteRunnable(gpuImage.renderer, gpuImage.filter));
                        Bitmap previewBitmap = gpuImage.currentBitmap;
                        if (previewBitmap != null) {
                            gpuImage.renderer.setImage(previewBitmap, false);
                        }
                        gpuImage.requestRender();
                        // Capture the text and sticker overlay drawn on the UI thread
                        FrameLayout rootFrame = Gif_Making_Activity.this.screenshotLayout;
                        // The overlay bitmap has screenshotLayout's full size; runOnUiThread runs
                        // ScreenshotDrawRunnable at once because this loop is already on the UI
                        // thread.
                        Bitmap overlayBitmap = Bitmap.createBitmap(rootFrame.getWidth(), rootFrame.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(overlayBitmap);
                        Gif_Making_Activity.this.runOnUiThread(new ScreenshotDrawRunnable(rootFrame, canvas));
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e2) {
                            e2.printStackTrace();
                        }

                        // The frame is fixed at 720 by 720: the filtered image goes at the origin
                        // with an identity Matrix and the overlay on top at (0, 0), so anything
                        // beyond 720 px is clipped; a 1017 by 1017 overlay contributes only its
                        // top-left 720 by 720.
                        Bitmap frameBitmap = Bitmap.createBitmap(720, 720, resultBitmap.getConfig());
                        Canvas frameCanvas = new Canvas(frameBitmap);
                        frameCanvas.drawBitmap(resultBitmap, new Matrix(), null);
                        frameCanvas.drawBitmap(overlayBitmap, 0.0f, 0.0f, null);
                          File file = new File(Gif_Making_Activity.this.tempDir, "image" + j + ".jpg");
                          if (file.exists()) {
                              file.delete();
                          }
                          try {
                              FileOutputStream fileOutputStream = new FileOutputStream(file);
                              // Same JPEG quality 70 as ExportFramesTask; a failed write is
                              // printed and the loop continues with the next image.
                              frameBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
                              fileOutputStream.flush();
                              fileOutputStream.close();
                          } catch (Exception e3) {
                              e3.printStackTrace();
                          }
                          // All three are recycled every frame; frameBitmap alone is 720 × 720 × 4 =
                          // 2,073,600 bytes.
                          resultBitmap.recycle();
                          overlayBitmap.recycle();
                          frameBitmap.recycle();
                    }
                }
            }, 1000L);
        }
    }

    /**
     * Deletes depth-first: files, then subfolders, then the folder itself; failed deletes are
     * ignored, and any exception, such as from list() returning null on an unreadable folder, ends
     * the walk silently.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        try {
            if (fileOrDirectory.isDirectory()) {
                for (String child : fileOrDirectory.list()) {
                    File childFile = new File(fileOrDirectory, child);
                    if (childFile.isDirectory()) {
                        deleteRecursively(childFile);
                    } else {
                        childFile.delete();
                    }
                }
                fileOrDirectory.delete();
            } else {
                fileOrDirectory.delete();
            }
        } catch (Exception ignored) {
        }
    }
    /**
     * Draws the thumb label for the given seconds into a new bitmap on each call; progress 0.3f
     * gives "0.3s".
     */
    public Drawable createSeekThumb(float progress) {
        ((TextView) this.sliderThumb.findViewById(R.id.tvProgress)).setText(progress + "s");
        // measure(0, 0) passes UNSPECIFIED specs, so the view takes its natural size; layout has
        // to follow before draw because the view has no parent to lay it out.
        this.sliderThumb.measure(0, 0);
        Bitmap thumb = Bitmap.createBitmap(this.sliderThumb.getMeasuredWidth(), this.sliderThumb.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(thumb);
        this.sliderThumb.layout(0, 0, this.sliderThumb.getMeasuredWidth(), this.sliderThumb.getMeasuredHeight());
        this.sliderThumb.draw(canvas);
        return new BitmapDrawable(getResources(), thumb);
    }


    /**
     * Turns a picked sticker into a new StickerView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sticker picker adds nothing.
        if (requestCode == stickerRequestCode && resultCode == RESULT_OK) {
            // The picker returns its position as the string extra "pos", which indexes
            // stickerNames, so the picker has to list the same stickers asset folder in the same
            // order.
            int position = Integer.parseInt("" + data.getStringExtra("pos"));
            // try-with-resources closes the asset stream after decoding, even when decoding fails.
            try (InputStream stream = getAssets().open("stickers/" + this.stickerNames[position])) {
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                stickerBitmap = bitmap;
                addStickerView();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Wraps the current stickerBitmap in a new full-size StickerView on addFrameLayout, records
     * it, and moves edit mode from the old current sticker to it; any exception is swallowed.
     */
    public final void addStickerView() {
        try {
            final StickerView textsticker = new StickerView(this);
            textsticker.setBitmap(stickerBitmap);
            textsticker.setOperationListener(new StickerView.OperationListener() {  });
            addFrameLayout.addView(textsticker, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // stickerViews and currentSticker are static; onDestroy empties them.
            stickerViews.add(textsticker);
            // Only one sticker is in edit mode at a time: the previous one is switched off before
            // this one becomes current.
            StickerView previousSticker = Gif_Making_Activity.currentSticker;
            if (previousSticker != null) {
                previousSticker.setInEdit(false);
            }
            Gif_Making_Activity.currentSticker = textsticker;
            textsticker.setInEdit(true);
        } catch (Exception e) {
        }
    }

    /**
     * Starts the slideshow preview; like the other frame tasks its setup lives in onPreExecute,
     * and doInBackground does nothing.
     */
    public class PreviewLoadTask extends AsyncTask {
        PreviewLoadTask() {
        }

        @Override
        public void onPreExecute() {
            System.gc();
            super.onPreExecute();
            Gif_Making_Activity.this.frameIndex = 0;
            // The Handler binds to the looper of the thread running onPreExecute, the main thread
            // from onCreate, so each tick decodes and composes on the main thread.
            Gif_Making_Activity.this.handler = new Handler();
            // Cycles through the selected images once per second as a preview
            Gif_Making_Activity.this.frameRunnable = new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    // Wraps after the last image: with three paths it shows 0, 1, 2, then
                    // frameIndex 3 takes the else branch and restarts at 0.
                    if (Gif_Making_Activity.this.frameIndex < Gif_Making_Activity.imagePaths.size()) {
                        Gif_Making_Activity.this.currentFile = new File(Gif_Making_Activity.imagePaths.get(Gif_Making_Activity.this.frameIndex));
                        Gif_Making_Activity.this.decodeOptions = new BitmapFactory.Options();
                        Gif_Making_Activity.this.currentBitmap = BitmapFactory.decodeFile(Gif_Making_Activity.this.currentFile.getAbsolutePath(), Gif_Making_Activity.this.decodeOptions);
                    } else {
                        Gif_Making_Activity.this.frameIndex = 0;
                        Gif_Making_Activity.this.currentFile = new File(Gif_Making_Activity.imagePaths.get(Gif_Making_Activity.this.frameIndex));
                        Gif_Making_Activity.this.decodeOptions = new BitmapFactory.Options();
                        Gif_Making_Activity.this.currentBitmap = BitmapFactory.decodeFile(Gif_Making_Activity.this.currentFile.getAbsolutePath(), Gif_Making_Activity.this.decodeOptions);
                    }
                    // Same 720 by 720 composition as the save loop, so the preview shows the
                    // framing the saved frames use.
                    Bitmap blur = BitmapUtils.scaleBitmap(Gif_Making_Activity.this.currentBitmap, 720, 720);
                    Gif_Making_Activity.this.currentBitmap = BitmapUtils.composeBackground(Gif_Making_Activity.this, Gif_Making_Activity.this.currentBitmap, blur, 720, 720);
                    blur.recycle();

                    Gif_Making_Activity.this.gpuImageView.setImage(Gif_Making_Activity.this.currentBitmap);
                    Gif_Making_Activity.this.frameIndex++;
                    // Each tick posts itself again one second later; only the removeCallbacks in
                    // onDestroy stops the chain.
                    Gif_Making_Activity.this.handler.postDelayed(Gif_Making_Activity.this.frameRunnable, 1000L);
                }
            };
            // The first tick comes one second after setup, after ExportFramesTask has already
            // moved frameIndex to the end of the list.
            Gif_Making_Activity.this.handler.postDelayed(Gif_Making_Activity.this.frameRunnable, 1000L);
        }

        @Override
        public Object doInBackground(Object[] voids) {
            return null;
        }
    }
}
