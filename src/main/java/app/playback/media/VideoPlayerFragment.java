/*
 * Runs a full-screen video player: it builds an IjkVideoView inside the layout's container, binds
 * it to the MediaControllerView, and plays items of a VideoFileInfo list by index, wrapping around
 * at both ends. The controller reports user actions such as next, previous, brightness swipes,
 * volume, orientation, aspect ratio and transform back through the implemented listener
 * interfaces, and the fragment turns them into player calls, window attribute changes and dialogs.
 * The host activity must implement PlaybackListener, which receives titles and rotation requests.
 * Fields hold the shared state: videoList and currentIndex drive playback, screenBrightness is the
 * baseline for swipes, and savedPosition carries the resume point from onPause into playList.
 * setupPlayer replaces the video view, so it can only run after onCreateView has found
 * playerContainer and mediaController.
 */
package app.playback.media;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.velvodor.fenster.controller.IjkPlayerControllerView;
import com.velvodor.fenster.helper.ExoPlayerDataHolder;
import com.velvodor.fenster.model.VideoFileInfo;
import com.velvodor.fenster.view.CustomLoadingView;
import com.velvodor.fenster.view.IjkVideoView;
import com.ixrovel.themelibrary.AppThemePrefrences;
import com.ixrovel.themelibrary.DialogUtils;
import com.ixrovel.themelibrary.EqualizerSingleton;
import com.ixrovel.themelibrary.ExtensionKt;
import com.ixrovel.themelibrary.FirebaseAnalyticsUtils;
import com.ixrovel.themelibrary.KeyValueModel;
import com.ixrovel.themelibrary.RateUs;
import com.ixrovel.themelibrary.RemotConfigUtils;
import com.ixrovel.themelibrary.ThemeUtils;
import com.ixrovel.themelibrary.adapter.KeyValueAdapter;
import com.ixrovel.themelibrary.listener.DecoderSelectionListener;
import com.ixrovel.themelibrary.listener.FeedbackDialogListener;
import com.ixrovel.themelibrary.volume.IBrightnessChangelistener;
import com.ixrovel.themelibrary.volume.IVolumeChangelistener;
import com.ixrovel.themelibrary.volume.SpeedDialog;
import com.ixrovel.themelibrary.volume.VolumeDialog;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.video2.VideoListAdapter;
import broadcast.BroadcastRegistrar;
import player.ui.ControllerVisibilityListener;
import player.ui.MediaControllerView;
import app.files.PrefsHelper;
import app.util.PlaybackStore;
import toast.ToastUtils;
import com.ixrovel.themelibrary.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoPlayerFragment extends Fragment implements TextureView.SurfaceTextureListener, PlayerControlListener, IBrightnessChangelistener, IVolumeChangelistener, DecoderSelectionListener, FeedbackDialogListener
{

    /**
     * Controller widget from the layout. bindPlayerControls attaches it to each new videoView, and
     * several actions hide it before they open a dialog.
     */
    public MediaControllerView mediaController;


    /**
     * Playlist. It is reloaded from ExoPlayerDataHolder in onCreate (when arguments exist), in
     * onActivityCreated and in onResume, replaced by playList, and shortened by
     * onNotNowButtonClick.
     */
    public List<VideoFileInfo> videoList;
    /**
     * Index into videoList of the current item. playNext and playPrevious wrap it around the ends
     * of the list.
     */
    public int currentIndex = 0;
    /**
     * Resume point. It starts with the value from the arguments and is overwritten with the player
     * position in onPause. Only playList uses it, divided by 1000.
     */
    public long savedPosition = 0;
    public String title = "";

    /**
     * True selects the software decoder. onCreate sets it to true each time, and only
     * onDecoderChanged flips it, mirroring it into AppThemePrefrences.swDecoderMode.
     */
    public boolean softwareDecoder;
    public View rootView;

    public CustomLoadingView loadingView;
    public IjkVideoView videoView;
    public DisplayMetrics displayMetrics;
    /**
     * Brightness at the start of a swipe, as a window brightness fraction from 0 to 1.
     * adjustBrightness adds the swipe offset to it, and it changes only when a swipe or a dialog
     * change ends.
     */
    public float screenBrightness = 0.5f;
    public PlaybackListener listener;
    public SlidingUpPanelLayout slidingPanel;
    public RecyclerView recyclerView;
    public Animation slideAnimation;
    public ViewGroup playerContainer;
    public IntentFilter batteryFilter;

    /**
     * Loaded from PrefsHelper.isHardwareEnabled and kept equal to it by the exo_hardware menu
     * item.
     */
    public boolean autoPlayEnabled;

    public ImageView volumeIcon;

    public Dialog brightnessDialog;
    public ProgressBar brightnessProgress;
    public TextView brightnessText;
    public ImageView brightnessIcon;

    public AlertDialog sleepDialog;
    public SeekBar sleepSeekBar;
    public TextView sleepMinutesText;
    public LinearLayout sleepPanel;
    public TextView sleepOffText;
    public TextView sleepStatusText;
    public Button sleepCancelButton;
    public Button sleepDismissButton;
    public Button sleepSetButton;
    /**
     * Sleep timer length in minutes, matching the seek bar position; 0 means off.
     */
    public int sleepTime = 0;
    /**
     * Passed as the third argument of every setVideoURI call. Nothing shown here changes it from
     * 0.
     */
    public int startMode = 0;
    public int displayMode = 1;


    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // Battery percentage is level divided by scale, times 100, truncated to an int. For
            // example, level 45 with scale 50 gives 90.
            int batteryPct = (int) ((((float) intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)) / ((float)intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1))) * 100f);
            // A result of 0, which includes any level under one percent of the scale after
            // truncation, leaves the previous text in place. A null controller is skipped as well.
            if(batteryPct!=0 && mediaController!=null)
            {
                mediaController.setBatteryLevel((batteryPct+"%"));
            }

        }
    };

    public int sleepDurations[] = new int[]{60000,230000,910000,3600000,14000000};

    /**
     * Fragments need a public no-argument constructor so the system can recreate them. Arguments
     * travel through newInstance instead.
     */
    public VideoPlayerFragment()
    {
    }

    /**
     * Packs the start index and the resume position into arguments so they survive recreation, and
     * onCreate reads them back under the same keys. The parameter named columnCount is the start
     * index.
     */
    public static VideoPlayerFragment newInstance(int columnCount,long savedPosition)
    {
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_COLUMN_POSTION", columnCount);
        args.putLong("ARG_COLUMN_DURATION", savedPosition);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments, the index and position keep their default of 0 and videoList is not
        // loaded here.
        if (getArguments() != null)
        {
            currentIndex = getArguments().getInt("ARG_COLUMN_POSTION");
            savedPosition = getArguments().getLong("ARG_COLUMN_DURATION");
            videoList = ExoPlayerDataHolder.getVideoFiles();
        }

        softwareDecoder = true;

        autoPlayEnabled = PrefsHelper.isHardwareEnabled(getContext());
        // Registered here and unregistered in onDestroy, so the receiver lasts for the fragment's
        // whole life, not just the life of its view.
        registerBatteryReceiver();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_video_player, container, false);
        playerContainer = rootView.findViewById(R.id.videoSurfaceContainer);
        volumeIcon = (ImageView)rootView.findViewById(R.id.volume_icon);

        mediaController = rootView.findViewById(R.id.player_controller);
        loadingView = rootView.findViewById(R.id.loadingView);

        slidingPanel = rootView.findViewById(R.id.slidingPanel);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);


        //Animation Load
        slideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_anim);

        rootView.findViewById(R.id.bottomHeader).setOnClickListener(v -> {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        });

        rootView.findViewById(R.id.cancel).setOnClickListener(v -> {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        });

        // Must come after the lookups above, because setupPlayer adds the new view to
        // playerContainer and binds it to mediaController.
        setupPlayer();
        return rootView;
    }


    /**
     * Each call builds a fresh IjkVideoView. The previous view is released first to free its
     * player, and the container is emptied so only one view remains. The new view is published
     * through IjkPlayerControllerView.mediaPlayer and bound to the controller before it is added.
     */
    public void setupPlayer()
    {
        //Remove any player view already in the container
        if (videoView != null) {
            videoView.release();
        }
        if (playerContainer.getChildCount() > 0) {
            playerContainer.removeAllViews();
        }
            //Full-size layout, centered in the container
          FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER
            );

            //IJk View

          videoView = new IjkVideoView(getContext());

          // This static reference lets IjkPlayerControllerView reach the current player. It has to
          // be updated on every rebuild, or it would keep pointing at the released view.
          IjkPlayerControllerView.mediaPlayer = videoView;

          bindPlayerControls();


          //Add the view
          playerContainer.addView(videoView, params);
    }


    /**
     * Same toggle as the v_play_list menu item: an expanded panel collapses; otherwise the panel
     * expands and the playlist layout is made visible.
     */
    public void togglePlaylistPanel() {
        if (slidingPanel != null) {
            if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                rootView.findViewById(R.id.playlistLayout).setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        videoList = ExoPlayerDataHolder.getVideoFiles();
        AppThemePrefrences.swDecoderMode = softwareDecoder;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // adjustBrightness scales swipes by widthPixels from these metrics, so brightness gestures
        // depend on this having run.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.displayMetrics = displayMetrics;
        // Restores the saved screen brightness to the window; see setOrientationFromPrefs.
        setOrientationFromPrefs();
        setHasOptionsMenu(true);
        // The adapter gets the listener that onAttach stored, so taps on playlist items reach the
        // host.
        recyclerView.setAdapter(new VideoListAdapter(videoList, listener, 1));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any result returned to this fragment sets this flag, whatever its request code.
        RateUs.User_IS_HAPPY_FLAG = true;
        super.onActivityResult(requestCode, resultCode, data);
        // Request 239 is handled like the feedback dialog's "not now"
        if (requestCode == 239) {
            onNotNowButtonClick();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement PlaybackListener. Any other context fails here, before setTitle
        // or a rotation request could use a null listener.
        if (context instanceof PlaybackListener) {
            listener = (PlaybackListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, setTitle would throw because listener is null. Playback calls that set a
        // title therefore belong between attach and detach.
        listener = null;
    }


    /**
     * Rebuilds the view, then advances and wraps from the last item to the first: with 3 items,
     * index 2 becomes 3 and then 0. With an empty list the index moves to 1 and nothing plays.
     * Each item starts at offset 0, not at savedPosition.
     */
    public final void playNext() {
        setupPlayer();
        currentIndex++;
        if (videoList != null && currentIndex == videoList.size()) {
            currentIndex = 0;
        }

        if (videoList != null && currentIndex < videoList.size())
        {
            Uri videoUri = Uri.fromFile(new File(videoList.get(currentIndex).file_path));
            setTitle(videoList.get(currentIndex).file_name);
            if (videoUri != null)
            {
                videoView.setVideoURI(videoUri, 0,startMode);
                videoView.start();
                EqualizerSingleton.releaseEqualizer();
                onVideoChanged();
            }
        }
    }

    /**
     * Steps back with wraparound: with 3 items, index 0 moves to 2. An empty or null list clamps
     * the index to 0 and plays nothing. Unlike playNext, this does not call setupPlayer, so a
     * caller that wants a fresh view, such as onPreviousClicked, rebuilds it first.
     */
    public final void playPrevious() {
        currentIndex--;
        if (currentIndex < 0) {
            if (videoList != null) {
                currentIndex = videoList.size() - 1;
            }
            if (currentIndex < 0) {
                currentIndex = 0;
            }
        }

        if (videoList != null && videoList.size() > currentIndex) {
            Uri videoUri = Uri.fromFile(new File(videoList.get(currentIndex).file_path));
            setTitle(videoList.get(currentIndex).file_name);
            if (videoUri != null) {
                videoView.setVideoURI(videoUri, 0,startMode);
                videoView.start();
                EqualizerSingleton.releaseEqualizer();
                onVideoChanged();
            }
        }
    }


    /**
     * Replaces the playlist and starts item currIndex at savedPosition, cast to int and divided by
     * 1000, so 125000 becomes 125. If the list is empty or the index is at or past its end, only
     * an exception is logged. The view is still rebuilt, and the new list and index are kept.
     */
    public void playList(List<VideoFileInfo> videos, int currIndex) {

        setupPlayer();

        this.videoList = videos;
        this.currentIndex = currIndex;
        if (videoList != null && videoList.size() > 0 && videoList.size() > currIndex)
        {
            Uri videoUri = Uri.fromFile(new File(videoList.get(currentIndex).file_path));
            setTitle(videos.get(currentIndex).file_name);
            if (videoUri != null) {
                videoView.setVideoURI(videoUri,(int)savedPosition/1000,startMode);
                videoView.start();
                EqualizerSingleton.releaseEqualizer();
                onVideoChanged();
            }
        }
        else
        {
            ExtensionKt.logException(new Throwable("Video list is empty in Soft player"));
        }

    }


    public final void onVideoChanged() {

    }


    /**
     * Drops the current item and plays the one that moves into its slot. The index is decremented
     * so that playNext's increment lands back on that slot. Example: [A,B,C] at index 1 becomes
     * [A,C] at index 0, and playNext plays C. Removing the last item wraps playback to the first.
     * When the list becomes empty nothing plays, and failures are logged rather than thrown.
     */
    @Override
    public void onNotNowButtonClick() {

        if (videoList != null && videoList.size()>0 && videoList.size()>currentIndex && currentIndex>-1) {
            try {
                videoList.remove(currentIndex);
                currentIndex--;
                if(videoList.size()>0)
                {
                    playNext();
                }

            } catch (Exception e) {
                ExtensionKt.logException(new Throwable(" Error in next play index issue "));
            }
        }

    }


    public final void registerBatteryReceiver()
    {

        // Registration errors are swallowed; in that case setBatteryLevel is never called.
        try {

            batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            BroadcastRegistrar.register(getContext(), batteryReceiver, batteryFilter);

        }
        catch (Exception e){}

    }






    //region # PlayerController Callbacks
    @Override
    public void onVolumeClicked() {
        // The controller is hidden so it does not stay on screen over the volume dialog.
        VolumeDialog.createVolumeDialog(getActivity());
        if(mediaController!=null)
        {
            mediaController.hide();
        }
    }

    @Override
    public void onVolumeChange(int newVolumeLevel) {

    }



    /**
     * Applies the stored SCREEN_BRIGHTNESS to the window. The default of -1, meaning nothing is
     * stored, maps to 0.5, and a stored 0 is raised to 0.05. The screenBrightness field is not
     * changed here.
     */
    public final void setOrientationFromPrefs() {
        float deviceBrightness = AppThemePrefrences.GetFloatSharedPreference(getContext(),"SCREEN_BRIGHTNESS",-1);
        if(deviceBrightness==0)
            deviceBrightness = 0.05f;
        if(deviceBrightness==-1) deviceBrightness = 0.5f;
        WindowManager.LayoutParams layout = getActivity().getWindow().getAttributes();
        layout.screenBrightness = deviceBrightness;
        getActivity().getWindow().setAttributes(layout);
    }




        /**
         * Called from swipe-end, dialog callbacks and hideAllDialogs. A failure to dismiss is
         * logged instead of thrown.
         */
        public void dismissBrightnessDialog() {
            try {
                if (brightnessDialog != null && brightnessDialog.isShowing())
                    brightnessDialog.dismiss();
            }
            catch (Exception e)
            {
               ExtensionKt.logException(new Throwable("Brightness dialog dismiss error",e));
            }

        }

    /**
     * Shows the brightness overlay at a level from 0 to 100. The dialog is built on the first call
     * and reused afterwards, so each swipe step only updates the bar, the text and the icon.
     */
    public void show(int level) {


        if (brightnessDialog == null) {
            // Inflate a custom view using layout inflater
            View view = LayoutInflater.from(getContext()).inflate(R.layout.brightness_dialog, null);

           brightnessText = view.findViewById(R.id.brightness_text);
            brightnessIcon = (ImageView) view.findViewById(R.id.brightness_icon);
            brightnessIcon.setImageResource(R.drawable.ic_light_on_solid);
            brightnessIcon.setTag(R.drawable.ic_light_on_solid);
            brightnessProgress = (ProgressBar) view.findViewById(R.id.brightness_progressbar);
            brightnessDialog = new Dialog(getActivity(), R.style.Theme_AppCompat_Dialog);
            brightnessDialog.setContentView(view);
            // With these three flags the overlay is not focusable, not touch-modal and not
            // touchable. Touches pass to the window behind, so the swipe keeps reaching the player
            // while the overlay shows.
            brightnessDialog.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            brightnessDialog.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            brightnessDialog.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            brightnessDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            android.view.WindowManager.LayoutParams layoutParams = brightnessDialog.getWindow().getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            brightnessDialog.getWindow().setAttributes(layoutParams);
        }

        if (!brightnessDialog.isShowing()) {
            brightnessDialog.show();
        }
        brightnessProgress.setProgress(level);
        this.brightnessText.setText("" + level);
        // The icon's tag records which drawable is set, because an ImageView cannot report its
        // resource id. A level above 0 shows the on icon and 0 or below shows the off icon,
        // switching only when the tag differs.
        if (level >= 0 && level != 0) {
            if (((Integer) brightnessIcon.getTag()).intValue() == R.drawable.ic_light_off_line) {
                brightnessIcon.setBackgroundResource(R.drawable.ic_light_on_solid);
                brightnessIcon.setTag(R.drawable.ic_light_on_solid);
            }
        } else if (((Integer) brightnessIcon.getTag()).intValue() == R.drawable.ic_light_on_solid) {
            brightnessIcon.setBackgroundResource(R.drawable.ic_light_off_line);
            brightnessIcon.setTag(R.drawable.ic_light_off_line);
        }
    }

    @Override
    public void onBrightnessClicked() {
        SpeedDialog.createBrightnessDialog(getContext(),this);
        if(mediaController!=null)
        {
            mediaController.hide();
        }

    }

    /**
     * Converts a swipe distance in pixels into a brightness change, where a swipe the full screen
     * width equals 1.0. Example: width 1080, distance 270 and screenBrightness 0.4 give a delta of
     * 0.25 and a percent of 65, so show(65) and window brightness 0.65. The distance is added to
     * the baseline screenBrightness, not to the last window value, so it must be the total since
     * the swipe began. Results of 100 or more clamp to 1.0; 0 or less clamps to 0.01, with the
     * overlay showing 0.
     */
    public void adjustBrightness(float percentage) {
        Activity mActivity = getActivity();
        float delta_brightness = percentage / (float) displayMetrics.widthPixels;
        WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
        int percentBrightness = (int) ((screenBrightness + delta_brightness) * 100.0f);
        if (percentBrightness >= 100) {
            show(100);
            attributes.screenBrightness = 1.0f;
            mActivity.getWindow().setAttributes(attributes);
        } else if (percentBrightness < 0 || percentBrightness == 0) {
            show(0);
            attributes.screenBrightness = 0.01f;
            mActivity.getWindow().setAttributes(attributes);
        } else {
            show(percentBrightness);
            attributes.screenBrightness = screenBrightness + delta_brightness;
            mActivity.getWindow().setAttributes(attributes);
        }
    }


    @Override
    public void onBrightnessSwipe(float distance) {
        adjustBrightness(distance);
    }


    @Override
    public void onBrightnessSwipeEnd() {
        // Reading the window value back makes the next swipe start where this one ended. Storing
        // it lets setOrientationFromPrefs restore it later.
        screenBrightness = getActivity().getWindow().getAttributes().screenBrightness;
        try {
            AppThemePrefrences.SetFloatSharedPreference(getContext(),"SCREEN_BRIGHTNESS",screenBrightness);
            dismissBrightnessDialog();
        }
        catch (Exception e){}
    }


    /**
     * Maps a level from 0 to 100 from the brightness dialog onto the window, so 35 gives 0.35.
     * Values of 100 or more give 1.0, and 0 or less give 0.01. Only the window changes here;
     * onBrightnessChanged stores the value afterwards. Errors are ignored.
     */
    @Override
    public void onBrightnessChange(int newBrightness) {
        try {
            WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
            if (newBrightness >= 100) {
                attributes.screenBrightness = 1.0f;
                getActivity().getWindow().setAttributes(attributes);
            } else if (newBrightness < 0 || newBrightness == 0) {
                attributes.screenBrightness = 0.01f;
                getActivity().getWindow().setAttributes(attributes);
            } else {
                attributes.screenBrightness = ((float) newBrightness) / 100.0f;
                getActivity().getWindow().setAttributes(attributes);
            }
        } catch (Exception e) {
        }
    }




    @Override
    public void onBrightnessChanged() {
        try {
            screenBrightness = getActivity().getWindow().getAttributes().screenBrightness;
            AppThemePrefrences.SetFloatSharedPreference(getContext(),"SCREEN_BRIGHTNESS",screenBrightness);
            dismissBrightnessDialog();
        }
        catch (Exception e){}
    }

    /**
     * Immersive full screen with hidden navigation. onResume calls this because the system bars
     * can come back while the fragment is paused.
     */
    public void hideSystemUi() {
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }


    /**
     * Skipped when the activity is gone or finishing, so late callbacks do not request an
     * orientation from a closing activity.
     */
    public final void setOrientation(int orientation) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().setRequestedOrientation(orientation);
        }
    }





    /**
     * Mode 0 is hardware and 1 is software, as the decoder list shows. A request matching the
     * current state returns early, so the player is not reconfigured and no toast is shown.
     */
    @Override
    public void onDecoderChanged(int mode) {

        // Returns early when the requested mode matches the current state, for example mode 0
        // while softwareDecoder is false.
        if ((mode==0 && !softwareDecoder) || (mode ==1 && softwareDecoder))
        {
            return;
        }

        softwareDecoder = !softwareDecoder;
        videoView.setDecodeMode(mode);
        AppThemePrefrences.SetBooleanSharedPreference(getContext(),"SOFTWARE_DECODER",softwareDecoder);

        if (softwareDecoder)
        {
            ToastUtils.success(getContext()," S/W Decoder enabled  ").show();
        }
        else
        {
            ToastUtils.success(getContext()," H/W Decoder enabled ").show();
        }
        AppThemePrefrences.swDecoderMode = softwareDecoder;

    }



    @Override
    public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {

        if (getActivity() != null) {
            try {
                // Inflates through the activity's menu inflater rather than the one passed in. An
                // inflation failure is logged, and the menu keeps whatever was built before it.
                getActivity().getMenuInflater().inflate(R.menu.menu_ijk, menu);

            }
            catch (Exception e)
            {
                ExtensionKt.logException(new Throwable("IJK Player BIG Issue ",e));
            }
        }
        super.onCreateOptionsMenu(menu,inflater); }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Branches that return true consume the item. Home, brightness, speed, sleep timer, share
        // and hardware fall through to the superclass result.
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            finishActivity();
        }
        else if (id == R.id.info)
        {
            // A negative index is clamped to 0 before the list is read for the info dialog.
            if(currentIndex<0)
                currentIndex =0;
            if(videoList!=null && videoList.size()>currentIndex && currentIndex>-1)
            {
                showFileInfo(getActivity(),videoList.get(currentIndex));
            }


            return  true;
        }
        else if (id == R.id.video_help)
        {
            DialogUtils.openHelpScreen(getActivity());

            return  true;
        }

        else if (id == R.id.video_report) {
            DialogUtils.feedbackDialog(getActivity(),ThemeUtils.SOFT_MODE_ERROR,null);

            return true;
        }

        else if (id == R.id.player_video_decoder)
        {

            // The dialog receives whether hardware decoding is active, the inverse of
            // softwareDecoder. The user's choice comes back through onDecoderChanged.
            DialogUtils.decoderDialog(getActivity(),this,!softwareDecoder);
            return true;

        }
        else if(id == R.id.brightness_alt){

            SpeedDialog.createBrightnessDialog(getActivity(),this);

        }

        else if (id == R.id.exo_playback_speed)
        {
            new Handler().postDelayed(new Runnable() {
                public void run() {

                }
            },200);

        }

        else if (id == R.id.v_sleep_timer)
        {
            startSleepTimer();
            if(mediaController!=null)
            {
                mediaController.hide();
            }

        }

        else if(id == R.id.v_play_list)
        {
            if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else {
               slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
               rootView.findViewById(R.id.playlistLayout).setVisibility(View.VISIBLE);
            }

            return true;

        }


        else if(id == R.id.share)
        {
            shareVideo();

        }
        else if(id == R.id.exo_hardware) {

            // Flips the checkable item and writes the new state to the preference and to
            // autoPlayEnabled together, so the two stay equal.
            if (item.isChecked())
            {
                PrefsHelper.setHardwareEnabled(getContext(),false);
                item.setChecked(false);
                autoPlayEnabled = false;
            }
            else {
                PrefsHelper.setHardwareEnabled(getContext(),true);
                item.setChecked(true);
                autoPlayEnabled = true;

            }

        }
         return super.onOptionsItemSelected(item);
    }

    public final void finishActivity() {
        if((getActivity()!=null) && !getActivity().isFinishing())
            getActivity().finish();
    }

    /**
     * Sends the current file through a share chooser. When ThemeUtils.isGreaterThanEqualsNougat()
     * holds, a FileProvider content URI with a read grant is used, because recent Android versions
     * reject file URIs handed to other apps. The authority string must match a provider declared
     * in the manifest. Otherwise a plain file URI is sent. Any failure, such as a path the
     * provider does not cover, is logged and shown in a toast.
     */
    public void shareVideo() {
        final Intent photoPickerIntent = new Intent(Intent.ACTION_SEND);
        photoPickerIntent.setType("video/*");
        try {
            if (videoList != null && currentIndex < videoList.size() && (videoList.get(currentIndex).file_path != null)) {
                File file = new File(videoList.get(currentIndex).file_path);
                if (ThemeUtils.isGreaterThanEqualsNougat()) {
                    photoPickerIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getContext(), "com.ixrovel.video.downloader.provider", file));
                    photoPickerIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                else {
                    photoPickerIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                }

                RemotConfigUtils.sharewithAppUrl(photoPickerIntent,getActivity());
                startActivity(Intent.createChooser(photoPickerIntent, "Share video"));
            }
        }
        catch (Exception e)
        {
            ExtensionKt.logException(new Throwable("Issue in share ExoPlayer Screen",e));
            Toast.makeText(getContext(), "Can't share this video, Security Issue!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lists the name, duration, size, path and date of one file in a list dialog. The close button
     * does nothing beyond closing the dialog.
     */
    public void showFileInfo(Activity context,VideoFileInfo fileInfo) {

        ArrayList<KeyValueModel> listKeyValue = new ArrayList<>();
        listKeyValue.add(new KeyValueModel(context.getResources().getString(R.string.file_name), fileInfo.file_name));
        listKeyValue.add(new KeyValueModel(context.getResources().getString(R.string.duration), "" + fileInfo.getFile_duration()));
        listKeyValue.add(new KeyValueModel(context.getResources().getString(R.string.size), "" + fileInfo.getStringSizeLengthFile()));
        listKeyValue.add(new KeyValueModel(context.getResources().getString(R.string.path), fileInfo.file_path));
        listKeyValue.add(new KeyValueModel(context.getResources().getString(R.string.Date), fileInfo.getCreatedDateFormat()));

        new MaterialDialog.Builder(context)
                .title(R.string.info_text)
                .theme(Theme.LIGHT).positiveText(R.string.close).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

            }
        })
                .adapter(new KeyValueAdapter(listKeyValue), null)
                .build()
                .show();

    }

    /**
     * Stores getCurrentPosition() into savedPosition, which playList later reads as the resume point.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            savedPosition = videoView.getCurrentPosition();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreateView runs before onStart, so videoView already exists here. Starting here and
        // pausing in onStop ties playback to the fragment being visible.
        videoView.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        videoView.pause();
    }

    /**
     * Releases the player and unregisters the battery receiver that onCreate registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(videoView!=null) {
            videoView.release();
        }

        if(batteryReceiver!=null)
        {
            getContext().unregisterReceiver(batteryReceiver);
        }
    }



    public final void setTitle(String name) {
        // Forwards to the host, which works only while attached because onDetach clears listener.
        listener.setTitle(name);
    }


    /**
     * Connects the view and the controller in both directions, and both report play-state events
     * to this fragment. Must run again after every new videoView.
     */
    public final void bindPlayerControls() {
        videoView.setMediaController(mediaController);
        videoView.setOnPlayStateListener(this);
        mediaController.setOnPlayStateListener(this);
    }


    public void setVisibilityListener(ControllerVisibilityListener listener) {
        mediaController.setVisibilityListener(listener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the same view and controller that onCreateView already bound through setupPlayer.
        bindPlayerControls();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSystemUi();
        // Reloads the playlist from ExoPlayerDataHolder each time the fragment returns to the
        // foreground.
        videoList = ExoPlayerDataHolder.getVideoFiles();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Returning false tells the TextureView that this listener will release the SurfaceTexture
        // itself.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {

    }


    @Override
    public void onNextClicked() {

        // Ignored once the activity is no longer alive, since playNext builds views with the
        // fragment's context.
        if(ThemeUtils.getActivityIsAlive(getActivity()))
        {
            playNext();
        }
    }

    @Override
    public void onPreviousClicked() {

        if(ThemeUtils.getActivityIsAlive(getActivity()))
        {
            // playPrevious keeps the current view, so a fresh one is built here first.
            setupPlayer();
            playPrevious();
        }
    }

    @Override
    public void onOrientationChanged(final int orientation) {

        int currentOrientation = getActivity().getResources().getConfiguration().orientation;

        // 1 requests landscape and 2 requests portrait, each only if the current configuration
        // differs. Any other value hands orientation back to the sensor.
        if (orientation == 1) {
            if (currentOrientation != Configuration.ORIENTATION_LANDSCAPE) {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (orientation == 2) {
            if (currentOrientation != Configuration.ORIENTATION_PORTRAIT) {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

    }

    @Override
    public void onAspectRatioChanged(int width) {
        // Scale is reset to 1 first so an earlier zoom does not stack on top of the new aspect
        // ratio.
        videoView.setScaleX(1f);
        videoView.setScaleY(1f);
        videoView.setAspectRatio(width);
    }


    @Override
    public void onRotationRequested(int width)
    {
        // Forwards the rotation request to the host; it is skipped after detach.
        if (listener!=null)
        {
            listener.onOrientationRequested(width);
        }
    }


    @Override
    public void onTransform(Matrix matrix) {
        videoView.setTransform(matrix);
        // invalidate forces a redraw so the new matrix shows at once.
        videoView.invalidate();
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {

    }


    public void startSleepTimer() {

        // Opens the sleep dialog and sends an analytics event. Any failure shows an error toast
        // and is logged instead of crashing.
        try {
            showSleepDialog(getContext());
            FirebaseAnalyticsUtils.sendEvent(getContext(), "VIDEO_SLEEP_SW", "TAP_VIDEO_SLEEP_SW");
        }
        catch (Exception e)
        {
            ToastUtils.error(getContext(), getContext().getResources().getString(R.string.op_failed)).show();
            ExtensionKt.logException(new Throwable("Sleep mode issue",e));
           }

    }

    /**
     * Builds a new sleep dialog on every call, starting from the saved SLEEP_TIME minutes. Set
     * converts minutes to milliseconds: 15 minutes gives 15 × 60 × 1000 = 900000. A value of 0
     * starts the timer with 0 and shows the timer-off toast. Cancel stops a running timer, while
     * dismiss only closes the dialog.
     */
    public void showSleepDialog(final Context context) {


        sleepTime = AppThemePrefrences.GetIntSharedPreference(context, "SLEEP_TIME");
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.sleep_dialog, null);
        builder.setView(dialogView);
        WindowManager.LayoutParams copyVar = new WindowManager.LayoutParams();
        sleepDialog = builder.create();
        sleepDialog.show();
        sleepSeekBar = (SeekBar) dialogView.findViewById(R.id.sleep_seekbar);
        sleepMinutesText = (TextView) dialogView.findViewById(R.id.sleep_minutes_text);
        sleepCancelButton = (Button) dialogView.findViewById(R.id.sleep_cancel_button);
        sleepDismissButton = (Button) dialogView.findViewById(R.id.sleep_dismiss_button);
        sleepSetButton = (Button) dialogView.findViewById(R.id.sleep_set_button);
        sleepOffText = (TextView) dialogView.findViewById(R.id.sleep_off_text);
        // This uses the same view id as sleepMinutesText, so both fields refer to one TextView.
        sleepStatusText = (TextView) dialogView.findViewById(R.id.sleep_minutes_text);
        sleepPanel = dialogView.findViewById(R.id.linearLayout);
        sleepSeekBar.setProgress(PlaybackStore.sleepProgress);
        sleepStatusText.setText(String.valueOf(0));
        // This overrides the PlaybackStore.sleepProgress position set above, so the saved
        // SLEEP_TIME decides where the bar starts.
        sleepSeekBar.setProgress(this.sleepTime);
        copyVar.copyFrom(sleepDialog.getWindow().getAttributes());
        sleepDialog.getWindow().setAttributes(copyVar);
        sleepDialog.getWindow().setBackgroundDrawableResource(com.ixrovel.themelibrary.R.drawable.custom_border);


        // With a saved time, the minutes panel replaces the off text. At 0, the visibility from
        // the layout stays as it is.
        if (this.sleepTime != 0)
        {
            sleepSeekBar.setProgress(this.sleepTime);
            sleepMinutesText.setText(String.valueOf(this.sleepTime));
            sleepOffText.setVisibility(View.GONE);
            sleepPanel.setVisibility(View.VISIBLE);

        }


        sleepSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            public void onStartTrackingTouch(SeekBar bar) {
            }

            public void onStopTrackingTouch(SeekBar bar) {
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {

                    // Every change updates sleepTime, so Set uses the bar's last position.
                    sleepTime = 0;
                    sleepTime = i;
                    sleepTime = seekBar.getProgress();

                // At 0 the off text is shown and the minutes panel hidden; any other value shows
                // the minutes.
                if(i==0)
                {
                    sleepOffText.setVisibility(View.VISIBLE);
                    sleepPanel.setVisibility(View.GONE);
                }
                else
                {
                    try {

                        sleepOffText.setVisibility(View.GONE);
                        sleepPanel.setVisibility(View.VISIBLE);
                        sleepMinutesText.setText(String.valueOf(i));
                        sleepSeekBar.setProgress(i);

                    }
                    catch (Throwable e)
                    {

                    }
                }


            }
        });

        sleepSetButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (sleepTime == 0) {

                    dismissSleepDialog();
                    ToastUtils.info(getContext(), getContext().getResources().getString(R.string.music_sleep_timer_off)).show();
                    IjkPlayerControllerView.SleepTimer.init(getContext());
                    // Called with 0 minutes on the off path.
                    IjkPlayerControllerView.SleepTimer.startSleepTimer(sleepTime);
                } else {
                    dismissSleepDialog();
                    IjkPlayerControllerView.SleepTimer.init(getContext());
                    IjkPlayerControllerView.SleepTimer.startSleepTimer(sleepTime * 60 * 1000);
                    ToastUtils.success(getContext(), getContext().getResources().getString(R.string.music_timer_active) + " " + sleepTime + " " + getContext().getResources().getString(R.string.minutes)).show();

                }

            }
        });


        this.sleepCancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stops any running timer before closing, unlike the dismiss button.
                IjkPlayerControllerView.SleepTimer.cancelSleepTimer();
                dismissSleepDialog();
                ToastUtils.success(getContext(), getContext().getResources().getString(R.string.music_stop_playback)).show();
            }
        });

        this.sleepDismissButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (sleepDialog != null) {
                    // cancel only closes the dialog; the timer is not touched.
                    sleepDialog.cancel();
                }
            }
        });
    }

    /**
     * Dismisses only while the dialog is showing and the activity is alive, since dismissing over
     * a finished activity's window can throw.
     */
    public final void dismissSleepDialog() {

        if (sleepDialog != null && sleepDialog.isShowing() &&

                ThemeUtils.getActivityIsAlive(getActivity())) {

            sleepDialog.dismiss();
        }
    }


    /**
     * Closes every overlay this fragment can open, including the static dialogs held by
     * SpeedDialog and VolumeDialog, and hides the controller.
     */
    public void hideAllDialogs()
    {
        dismissBrightnessDialog();
        dismissSleepDialog();
        SpeedDialog.dismissBrightnessDialog();
        SpeedDialog.dismissSpeedDialog();
        VolumeDialog.dismissVolumeDialog();
        if (mediaController!=null)
        {
            mediaController.hide();
        }
    }


    /**
     * Callbacks the host activity must implement, checked in onAttach. setTitle receives item
     * names, and onOrientationRequested receives requests from onRotationRequested.
     */
    public interface PlaybackListener
    {
        void setTitle(String name);

        void onItemSelected(int position);

        void onOrientationRequested(int videoOrientation);
    }

}
