/*
 * Runs an augmented-reality camera screen. It reads the collection and options from the launching
 * intent, then wires the SDK's capture, cloud recognition and tracking, and keeps a pulsing finder
 * frame running while searching. Once the preview starts the collection is set. The first AR item
 * of each search result is either handed off to a full-screen video or a browser link, or has
 * click and touch listeners attached to its contents by type and hyperlink code before being added
 * to tracking. A 10-second finder timeout is posted by startFinder, cancelled on pause and finish,
 * and reposted or acted on in onResume.
 */
package com.talrinia.sdk;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import timing.FinderTimeout;

import app.ar.listeners.ClickThroughListener;
import app.ar.listeners.ContentsClickListener;
import app.ar.listeners.ControlClickListener;
import app.ar.listeners.EmailClickListener;
import app.ar.listeners.EmptyContentClickListener;
import app.ar.listeners.ExitClickListener;
import app.ar.listeners.IdleContentClickListener;
import app.ar.listeners.MarginAnimation;
import app.ar.listeners.PhoneCallClickListener;
import app.ar.listeners.PostClickListener;
import app.ar.listeners.QuizClickListener;
import app.ar.listeners.ScratchTouchListener;
import app.ar.listeners.SorterClickListener;
import app.ar.listeners.TrackingStateHandler;
import app.ar.listeners.VideoClickListener;
import app.ar.listeners.VideoSeekClickListener;
import app.ar.listeners.WebLinkClickListener;

import com.daltenix.CLog;
import com.daltenix.CacheContentFactory;
import com.daltenix.CloudCRSConnect;
import com.daltenix.CloudSearchController;
import com.daltenix.ContentImageButton;
import com.daltenix.DalteNixActivityCompat;
import com.daltenix.DalteNixCloudRecognition;
import com.daltenix.DalteNixContent;
import com.daltenix.DalteNixContentBase;
import com.daltenix.DalteNixContentFactoryBase;
import com.daltenix.DalteNixContentVideo;
import com.daltenix.DalteNixError;
import com.daltenix.DalteNixItem;
import com.daltenix.DalteNixItemAR;
import com.daltenix.DalteNixResult;
import com.daltenix.CraftARSDK;
import com.daltenix.DalteNixSearchResponseHandler;
import com.daltenix.DalteNixTouchEventInterface;
import com.daltenix.DalteNixTracking;
import com.talrinia.basf.R;

import analytics.AnalyticsTask;

import timers.HideControlsRunnable;

import view.CollectionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class EvdeMexCamera extends DalteNixActivityCompat implements DalteNixSearchResponseHandler {
    public static final String EXTRA_LOCALE_LANGUAGE = "EXTRA_LOCALE_LANGUAGE";
    public static final String EXTRA_PHOTO_COLLECTION = "EXTRA_PHOTO_COLLECTION";
    public static final String EXTRA_LOCKED_COLLECTION = "EXTRA_LOCKED_COLLECTION";
    public static final String EXTRA_USER_IDENTIFIER = "EXTRA_USER_IDENTIFIER";
    public static final String EXTRA_LOCKED_CODE = "EXTRA_LOCKED_CODE";
    public static final String EXTRA_SINGLE_TRACK = "EXTRA_SINGLE_TRACK";

    public CraftARSDK sdk;
    public DalteNixCloudRecognition cloudRecognition;
    public DalteNixTracking tracking;

    public ImageView cameraFrame;
    public MarginAnimation finderAnimation;

    /**
     * userIdentifier starts as null, but onCreate replaces it with "" when the extra is absent.
     */
    public String photoCollection, userIdentifier = null;
    /**
     * Item id of the last item that tracking accepted; searchResults skips a result whose item id
     * equals it.
     */
    public String lastItemId = null;
    public View refreshButton, restartFinderButton;
    public boolean lockedCollection = false, singleTrack = false;
    /**
     * One timeout shared by startFinder, onResume, onPause and finish; its task's fired flag
     * records whether the 10-second wait has elapsed.
     */
    public final FinderTimeout finderTimeout = new FinderTimeout(new TimeoutTask(11, this));
    /**
     * Set to this in onCreate, and used as the context for SDK init and for the full-screen video
     * intent.
     */
    public EvdeMexCamera cameraInstance;

    // analytics
    public static void sendAnalytics(EvdeMexCamera c, String mKey, String label, boolean b) {
        // A true flag gives the "banner_" prefix and false gives "interact_"; for example label
        // "quiz" with b true sends event "banner_quiz".
        String event = (b ? "banner_" : "interact_").concat(label);
        AnalyticsTask task = new AnalyticsTask(0);
        // The task is filled from the activity's fields as they are at call time, so a later
        // change to them is not sent.
        task.collection = c.photoCollection;
        task.lockedCollection = c.lockedCollection;
        task.packageName = c.getPackageName();
        task.userIdentifier = c.userIdentifier;
        task.analyticsKey = mKey;
        task.event = event;
        task.execute(new Void[0]);
    }

    // make transparent contents visible and scale up tiny contents
    public static void normalizeContentScale(EvdeMexCamera pAct, List<DalteNixContentBase> pContent) {
        // Every content is cast to DalteNixContent, so a content of another type throws
        // ClassCastException here.
        for (DalteNixContentBase c : pContent) {
            DalteNixContent item = (DalteNixContent) c;
            // A zero or negative alpha is raised to fully opaque; any positive alpha is kept.
            if (item.getAlpha() <= 0.0F) {
                item.setAlpha(1.0F);
            }
            float[] scale = item.getScale();
            // Only the first component is tested, but every component is multiplied; for example
            // [0.002, 0.003, 1.0] becomes [2.0, 3.0, 1000.0].
            if (scale[0] < 0.004F) {
                float[] newScale = item.getScale();
                for (int i = 0; i < newScale.length; i++) {
                    newScale[i] *= 1000.0F;
                }
                item.setScale(newScale);
            }
        }
    }

    public static void clearFrameAnimation(EvdeMexCamera pAct) {
        // When no animation is attached nothing changes; otherwise all four margins are zeroed
        // before the animation is cleared.
        if (pAct.cameraFrame.getAnimation() != null) {
            // The cast requires the frame's layout params to be RelativeLayout params.
            ViewGroup.MarginLayoutParams lp = (RelativeLayout.LayoutParams) pAct.cameraFrame.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            pAct.cameraFrame.setLayoutParams(lp);
            pAct.cameraFrame.clearAnimation();
        }
    }

    public final void openFullScreenVideo(int resumeAt, String url) {
        // A null or empty url opens nothing and the finder stays stopped.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(cameraInstance, FullScreenVideoActivity.class);
            intent.putExtra("EXTRA_VIDEO_PATH", url);
            intent.putExtra("EXTRA_RESUME_TIME", resumeAt);
            // The request code 53425 is matched in onActivityResult, which restarts the finder
            // when the video activity returns.
            startActivityForResult(intent, 53425);
        }
    }

    public final void startFinder() {
        // Built once and reused by later calls: a linear 500 ms sweep that repeats forever and
        // reverses direction each cycle.
        if (finderAnimation == null) {
            finderAnimation = new MarginAnimation(this);
            finderAnimation.setInterpolator(new LinearInterpolator());
            finderAnimation.setDuration(500);
            finderAnimation.restrictDuration(500);
            finderAnimation.setRepeatCount(Animation.INFINITE);
            finderAnimation.setRepeatMode(Animation.REVERSE);
        }
        // Drops any color filter so the frame is shown unfiltered while searching.
        cameraFrame.clearColorFilter();
        cameraFrame.startAnimation(finderAnimation);
        sdk.startFinder();
        // timeout of finder after 10 sec
        finderTimeout.handler.removeCallbacks(finderTimeout.task);
        HideControlsRunnable timeoutTask = finderTimeout.task;
        // Resetting fired makes onResume treat this as a fresh wait rather than an elapsed one.
        timeoutTask.fired = false;
        finderTimeout.handler.postDelayed(timeoutTask, 10000L);
    }

    @Override
    public final void onCreate(Bundle pSavedInstanceState) {
        // Theme and orientation are applied before super.onCreate so they take effect for this
        // activity.
        getTheme().applyStyle(R.style.evdemex_NoActionBar, true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(pSavedInstanceState);
        Log.i("evdeMex", "Augmented Reality SDK v2.1.3");
        Bundle fetch = getIntent().getExtras();
        // photoCollection is assigned inside the condition; missing extras, an empty bundle or an
        // empty collection throws, so the activity cannot start without a collection.
        if (fetch == null || fetch.isEmpty() || TextUtils.isEmpty(photoCollection = fetch.getString(EXTRA_PHOTO_COLLECTION, ""))) {
            throw new IllegalArgumentException("must provide at least EvdeMexCamera.EXTRA_PHOTO_COLLECTION with a valid value");
        }
        lockedCollection = fetch.getBoolean(EXTRA_LOCKED_COLLECTION, false);
        // An absent user identifier becomes "" here, not null.
        userIdentifier = fetch.getString(EXTRA_USER_IDENTIFIER, "");
        singleTrack = fetch.getBoolean(EXTRA_SINGLE_TRACK, false);
        // init instance vars
        cameraInstance = this;
        // All four CLog switches are turned off.
        CLog.showInfoLogs = false;
        CLog.showWarningLogs = false;
        CLog.showErrorLogs = false;
        CLog.showWTFLogs = false;
    }

    @Override
    public final void onPostCreate() {
        // Runs after onCreate and relies on the lockedCollection and userIdentifier values it
        // stored.
        setContentView(R.layout.evdemex_activity_camera);
        cameraFrame = findViewById(R.id.evdemex_camera_frame);
        refreshButton = findViewById(R.id.evdemex_refresh);
        restartFinderButton = findViewById(R.id.evdemex_restart_finder);
        findViewById(R.id.evdemex_close).setOnClickListener(new ControlClickListener(this, 0));
        refreshButton.setOnClickListener(new ExitClickListener(this));
        restartFinderButton.setOnClickListener(new ControlClickListener(this, 1));
        // vars for CRSConnect
        String locale = Locale.getDefault().getLanguage();
        String lockedCode = null;
        Bundle fetch = getIntent().getExtras();
        if (fetch != null) {
            locale = fetch.getString(EXTRA_LOCALE_LANGUAGE, locale);
            // The locked code is only read for a locked collection; an empty code becomes null, so
            // CloudCRSConnect receives either a non-empty code or null.
            if (lockedCollection) {
                lockedCode = fetch.getString(EXTRA_LOCKED_CODE, "");
                if (!TextUtils.isEmpty(lockedCode)) {
                    // update to reflect locked status and code
                    findViewById(R.id.evdemex_current_code_box).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.evdemex_current_code)).setText(lockedCode);
                } else {
                    lockedCode = null;
                }
            }
        }
        sdk = CraftARSDK.Instance();
        // cameraInstance was set to this in onCreate, so init receives this activity.
        sdk.init(cameraInstance);
        sdk.startCapture(this);
        // The content factory is installed before recognition and tracking are set up.
        DalteNixContentFactoryBase.setFactory(new CacheContentFactory());
        cloudRecognition = DalteNixCloudRecognition.Instance();
        cloudRecognition.setCRSConnect(new CloudCRSConnect(userIdentifier, locale, lockedCode));
        cloudRecognition.setDalteNixSearchResponseHandler(this);
        CloudSearchController csc = (CloudSearchController) cloudRecognition.getSearchController();
        // The search period is set to 1000 ms before the controller is handed to the SDK.
        csc.setSearchPeriod(1000L);
        sdk.setSearchController(csc);
        tracking = DalteNixTracking.Instance();
        // Either a locked collection or single-track mode limits tracking to one item at a time.
        if (lockedCollection || singleTrack)
            tracking.setMaxItemsTrackedSimultaneously(1);
        tracking.setTrackingEventsHandler(new TrackingStateHandler(this));
        tracking.startTracking();
        // Called last because it uses sdk and cameraFrame, both assigned above.
        startFinder();
    }

    @Override
    public final void onResume() {
        super.onResume();
        HideControlsRunnable timeoutTask = finderTimeout.task;
        // fired true means the 10-second wait elapsed, so the refresh button's ExitClickListener
        // is run; otherwise onPause had cancelled the task and a full new 10-second wait starts.
        if (timeoutTask.fired) {
            refreshButton.performClick();
        } else {
            timeoutTask.fired = false;
            finderTimeout.handler.postDelayed(timeoutTask, 10000L);
        }
    }

    @Override
    public final void onCameraOpenFailed() {
        // finish also stops the finder and tracking before closing.
        finish();
    }

    @Override
    public final void onPreviewStarted(int pX, int pY) {
        // The collection is only set once the preview is running; its matches then arrive through
        // searchResults.
        cloudRecognition.setCollection(photoCollection, new CollectionListener(25, this));
    }

    @Override
    public final void searchResults(ArrayList<DalteNixResult> pResults, long pTime, int pEntryId) {
        // Only the first result is examined; an empty list, a null item or a non-AR item is
        // ignored and the finder keeps running.
        if (pResults.size() > 0) {
            DalteNixItem matchItem = pResults.get(0).getItem();
            if (matchItem != null && matchItem.isAR()) {
                // The finder stops before any branch, including the early returns below;
                // onActivityResult restarts it after a full-screen video.
                sdk.stopFinder();
                JSONObject customData;
                try {
                    // Invalid custom data falls back to an empty object, so every optString below
                    // then returns "".
                    customData = new JSONObject(matchItem.getCustom());
                    customData.toString();
                } catch (JSONException e) {
                    customData = new JSONObject();
                }
                // check for a full screen video or browser link item
                String probablyExtraInfo = customData.optString("extrainfo").toLowerCase();
                if (probablyExtraInfo.contains("fullscreen")) {
                    openFullScreenVideo(0, customData.optString("video"));
                    return;
                } else if (probablyExtraInfo.contains("browserlink")) {
                    String link = customData.optString("browser_link_url");
                    // An empty link returns without opening anything.
                    if (!TextUtils.isEmpty(link)) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    }
                    return;
                }
                // already tracked?
                final DalteNixItemAR craftItem = (DalteNixItemAR) matchItem;
                // Compared with the last item tracking accepted, so re-recognising the same item
                // adds nothing.
                if (!TextUtils.isEmpty(lastItemId) && lastItemId.equals(craftItem.getItemId())) {
                    // nothing new to add
                    return;
                }
                // check if we're doing a multiitem
                String analyticsKey = customData.optString(customData.optBoolean("multicontent") ? "multi_permalink" : "eMotionId");
                // shared by the sorter click listeners of this item
                HashMap scratchableButtons = new HashMap<>();
                // Holds the latest type-1 content seen so far in the loop, so a banner listed
                // before any video is given null.
                DalteNixContentVideo video = null;
                // handle possible ContentClickListeners
                for (DalteNixContentBase cont : craftItem.getContents()) {
                    DalteNixContent content = (DalteNixContent) cont;
                    DalteNixTouchEventInterface.OnContentClickListener listener = null;
                    // Contents of types other than 1 and 3 reach default and keep whatever
                    // listeners they had.
                    switch (content.mType) {
                        case 1:
                            video = (DalteNixContentVideo) content;
                            // look to catch if video functionality disabled
                            if (!probablyExtraInfo.contains("novideoclick")) {
                                listener = new VideoSeekClickListener(this);
                                content.setContentClickListener(listener);
                                // The value is trimmed, so " aspect_fill " selects mode 3; a value
                                // matching no case leaves the wrap mode unchanged.
                                String wrapMode = customData.optString("video_wrap_mode").trim();
                                switch (wrapMode) {
                                    case "aspect_fit":
                                        video.setWrapMode(2);
                                        break;

                                    case "aspect_fill":
                                        video.setWrapMode(3);
                                        break;

                                    case "scale_fill":
                                        video.setWrapMode(1);
                                        break;
                                }
                            }
                            // continue skips the fallback below, so a video whose extrainfo
                            // contains "novideoclick" gets no click listener here.
                            continue;
                        case 3: {
                            // banner logic
                            boolean mIsBumper = content.mHyperlinkUrl.startsWith("BANNER_");
                            String[] params = content.mHyperlinkUrl.split("=", 2);
                            String mName = params[0].replaceFirst("^BANNER_", "").trim();
                            String mData = params.length > 1 ? params[1].trim() : "";
                            // An unknown name leaves listener null, so the fallback below sets an
                            // EmptyContentClickListener.
                            switch (mName) {
                                case "SORTER":
                                case "FINALSORTER": {
                                    // handle click of the sorter
                                    ContentImageButton button = (ContentImageButton) content;
                                    // the pressed version of the button
                                    ContentImageButton pressedButton = button.builder()
                                            .setImage(button.pressedImage())
                                            .setOnClickListener(new IdleContentClickListener())
                                            .build(craftItem);
                                    listener = new SorterClickListener(this, button, scratchableButtons, pressedButton, mName, mData, analyticsKey, mIsBumper, craftItem);
                                    break;
                                }
                                case "CALL":
                                    listener = new PhoneCallClickListener(this, mData, analyticsKey, mIsBumper);
                                    break;
                                case "QUIZ":
                                    listener = new QuizClickListener(this, mData, analyticsKey, mIsBumper, craftItem);
                                    break;
                                case "POST":
                                    listener = new PostClickListener(this, mData, analyticsKey, mIsBumper);
                                    break;
                                case "EMAIL":
                                    listener = new EmailClickListener(this, mData, analyticsKey, mIsBumper);
                                    break;
                                case "WEBINFO":
                                    listener = new WebLinkClickListener(this, mData, analyticsKey, mIsBumper);
                                    break;
                                case "REFRESH":
                                    listener = new ClickThroughListener(this, mData);
                                    break;
                                case "SCRATCH":
                                    // Only a touch listener is set here; listener stays null, so
                                    // the content still receives an EmptyContentClickListener
                                    // below.
                                    content.setContentTouchEventListener(new ScratchTouchListener(this, video, mData, craftItem, analyticsKey, mIsBumper));
                                    break;
                                case "VIDEO":
                                    listener = new VideoClickListener(this, mData, video, analyticsKey, mIsBumper);
                                    break;
                                case "SHOWHIDDENBUTTONS": {
                                    List<DalteNixContentBase> vContents = craftItem.getContents();
                                    // get list of potential ids
                                    if (!mData.isEmpty()) {
                                        // Ids are not trimmed: "a, b" looks for "a" and " b".
                                        List<String> clickableIDs = Arrays.asList(mData.split(","));
                                        List<DalteNixContentBase> validContentsOnly = new ArrayList<>();
                                        for (DalteNixContentBase dalteNixContentBase : vContents) {
                                            // add valid id matches only
                                            if (clickableIDs.contains(((DalteNixContent) dalteNixContentBase).mId)) {
                                                validContentsOnly.add(dalteNixContentBase);
                                            }
                                        }
                                        // without any matching ids, all contents are used
                                        if (!validContentsOnly.isEmpty()) {
                                            // throw away orig list and revert to matches only
                                            vContents.clear();
                                            vContents.addAll(validContentsOnly);
                                        }
                                    }
                                    // listener acting on the selected contents
                                    listener = new ContentsClickListener(this, vContents);
                                    break;
                                }
                            }
                            break;
                        }
                        default:
                            continue;
                    }
                    // Fallback for any type-3 content that received no listener above.
                    if (listener == null) {
                        listener = new EmptyContentClickListener();
                    }
                    content.setContentClickListener(listener);
                }
                // On an error lastItemId is left unchanged, so the same item can be added again
                // from a later result.
                DalteNixError error = tracking.addItem(craftItem);
                if (error == null) {
                    lastItemId = craftItem.getItemId();
                } else {
                    error.getErrorMessage();
                }
            }
        }
    }

    @Override
    public final void searchFailed(DalteNixError pError, int pEntryId) {
    }

    @Override
    public final void onActivityResult(int pCode, int pResultCode, Intent pIntent) {
        // Only the full-screen video request code restarts the finder; other results are ignored.
        if (pCode == 53425) {
            startFinder();
        }
    }

    @Override
    public final void finish() {
        // Stops the finder and tracking and drops all tracked items before super.finish.
        sdk.stopFinder();
        tracking.stopTracking();
        tracking.removeAllItems();
        // stop additional checker from firing
        finderTimeout.handler.removeCallbacks(finderTimeout.task);
        super.finish();
    }

    @Override
    public final void onPause() {
        // onResume posts a fresh 10-second wait unless the timeout had already fired.
        super.onPause();
        // stop additional checker from firing
        finderTimeout.handler.removeCallbacks(finderTimeout.task);
    }
}
