package com.daltenix;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import org.json.JSONObject;

/**
 * DalteNix SDK video content representation
 * <p>
 * See DalteNixContent
 */
public class DalteNixContentVideo extends DalteNixContent {

    /** 
     * Video playback status
     */
    public enum PlayBackStatus {
    	/**
    	 * Video content is playing
    	 */
    	PLAYING, 
    	/**
    	 * Video content is not playing
    	 */
    	NOT_PLAYING
    }
    
	public String mVideoUri;
	public boolean mAutoPlay;
	protected boolean mMuted;
	protected String mPosterUrl;
	public boolean mLooping;
	
	PlayBackStatus mPlayBackStatus = PlayBackStatus.NOT_PLAYING;
	
	private boolean mIsTracking;
	private VideoPlayer mVideoPlayer;
	

	private int mHasTransparencyMask;
	/**
	 * Create a Video Content
	 * Autoplay set to true and looping set to false
	 * No transparency mask or muted
	 */
	public DalteNixContentVideo(String videoUri) {
		// Defaults for the short constructor: no transparency mask, no looping, not muted,
		// autoplay on.
		this(videoUri, false, false, false, true);
	}

	/** Create a Video Content
	 * 
	 * @param videoUri
	 * @param hasTransparencyMask Set to true if video has got an alpha mask
	 * @param looping Loop playback of the video
	 * @param muted Set to true if you wish to mute the video
	 * @param autoPlay Set to true for video to start playing automatically
	 * when it is tracked
	 */
	public DalteNixContentVideo(String videoUri, boolean hasTransparencyMask, boolean looping, boolean muted, boolean autoPlay) {
		mType = 1;	
		
		mVideoUri = videoUri;
		mAutoPlay = autoPlay;
		mLooping = looping;
		mMuted = muted;
		mPosterUrl = null;
		mIsTracking = false;
		// Stored as 1 or 0; hasTransparencyMask() tests for exactly 1.
		mHasTransparencyMask = hasTransparencyMask ? 1 : 0;
		// All fields are assigned before the native content is created and before the player
		// receives this object.
		mNativeContentPtr = createNativeVideoContent();
		mVideoPlayer = new VideoPlayer(this);
		mVideoPlayer.loadMovie(mVideoUri);
		
	}
	/**
	 * Seek in the video
	 * @param positionMS Position to seek to
	 */
	public void seekTo(float positionMS){
		mVideoPlayer.setPosition(positionMS);
	}

	/**
	 * Seek in the video
	 * @param positionMS Position to seek to
	 */
	public void seekTo(int positionMS){
		mVideoPlayer.setPosition(positionMS);
	}
	
	/**
	 * Create video content from a Json object
	 * @param contentJSONObject
	 */
	public DalteNixContentVideo(JSONObject contentJSONObject) throws CraftARSDKException {
		super(contentJSONObject);
		mVideoUri = contentJSONObject.optString("video_url");
		// optString gives an empty string for a missing key, so an absent or empty video_url both
		// throw here.
		if(!(mVideoUri.length() > 0))
			throw new CraftARSDKException(0, "Video content has no video_url field");
		// A path such as "media/clip.mp4" becomes the collections root plus "/media/clip.mp4"; any
		// value starting with "media" is prefixed this way.
		if (mVideoUri.startsWith("media")){
			mVideoUri = DalteNixOnDeviceCollectionManager.Instance().collectionsRoot+"/"+mVideoUri;
		}
		
		// Defaults when a key is absent: autoplay true, loop false, muted false, poster null.
		mAutoPlay = contentJSONObject.optBoolean("autoplay", true);
		mLooping = contentJSONObject.optBoolean("loop", false);
		mMuted = contentJSONObject.optBoolean("muted", false);
		mPosterUrl = contentJSONObject.optString("poster", null);
		mHasTransparencyMask = contentJSONObject.optBoolean("transparency_mask", false) ? 1 : 0;
		CLog.v("mHasTransparencyMask: "+mHasTransparencyMask);
		mNativeContentPtr = createNativeVideoContent();
		mIsTracking = false;
		mVideoPlayer = new VideoPlayer(this);
		mVideoPlayer.loadMovie(mVideoUri);

	};
	


    private long createNativeVideoContent() { return NativeVideoContent.create(this); }
    private void drawNativeVideoContentWithItemPose(float[] itemPoseMatrixFloats, float[] cameraPoseMatrixFloats, int isBlack) { NativeVideoContent.drawWithItemPose(this, itemPoseMatrixFloats, cameraPoseMatrixFloats, isBlack); }    
    private void updateNativeVideoContent() { NativeVideoContent.update(this); }    
    private void setNativeTouchEvent(int status) { NativeVideoContent.setTouchEvent(this, status); }
    private void destroyNativeVideoContent() { NativeVideoContent.destroy(this); }
	private void onVideoLoadedNative(int contentID, int width, int height) { NativeVideoContent.onVideoLoaded(this, contentID, width, height); }
	private void updateNativeContentVideoAttribs() { NativeVideoContent.updateAttributes(this); }
	private void stopVideoNative() { NativeVideoContent.stopVideo(this); }
    
	@SuppressWarnings("unused")
	private void setTexture(int texture){
		mVideoPlayer.setTexture(texture);
	}
	@SuppressWarnings("unused")
	private void getTextureMatrix(float[] mat){
        mVideoPlayer.getTextureMatrix(mat);
	}    
	
	@SuppressWarnings("unused")
	private boolean movieHasValidFrame(){
		return mVideoPlayer.hasValidFrame();
	}

	@Override
	public void cancelContentLoad() {
		mVideoPlayer.cancelContentLoad();
	}
	@Override
	public void clearContentResources() {
		mVideoPlayer.appStop();
	}
	@Override
	public void contentLoadFinalized(boolean contentLoadSuccess) {
		CLog.d(this + "ContentLoadFinalized: " + contentLoadSuccess);
	    if(contentLoadSuccess){
	    	// Status 3 marks a loaded video; onAppResume only restarts playback in this state, and
	    	// 4 marks a failed load.
	    	mStatus = 3;
			CLog.d(this + " mAutoPlay: "+ mAutoPlay + ", mIsTracking" + mIsTracking + ", isAppInBg" +isAppInBg);
			// Covers tracking that began before loading finished. Playback starts only with
			// autoplay on, the item tracked and the app in the foreground.
			if(mAutoPlay && mIsTracking && !isAppInBg)
				mVideoPlayer.playVideo();
	    	// The mute setting is applied to the player only once loading succeeds.
	    	setMuted(mMuted);
	    }else{
	    	mStatus = 4;
	    }
	}
	@Override
	public void drawWithItemPose(float[] itemTransform, float[] cameraTransform,
			int isBlack) {
		drawNativeVideoContentWithItemPose(itemTransform, cameraTransform, isBlack);
	}
	@Override
	public void finalize() {
		super.finalize();
		// Zeroing the pointer keeps the native content from being destroyed twice.
		if (mNativeContentPtr != 0) {
			destroyNativeVideoContent();
			mNativeContentPtr = 0;
		}
	}
	/**
	 * 
	 * @return Video playback position in milliseconds
	 */
	public int getPositionMS(){
		return mVideoPlayer.getPositionMS();
	}

	/**
	 * 
	 * @return True if this content has a transparency mask
	 */
	public boolean hasTransparencyMask() {
		return mHasTransparencyMask == 1;
	}
	
	/**
	 * 
	 * @return Whether this video content loops.
	 */
	public boolean isLooping() {
		return mLooping;
	}
	@Override
	public void onAppFinish() {
		super.onAppPause();
		mVideoPlayer.appStop();
	}
	@Override
	public void onAppPause() {
		super.onAppPause();
		// This pause leaves mPlayBackStatus unchanged, so onAppResume can restart a video the user
		// had started with play().
		mVideoPlayer.pauseVideo(true);
	    mVideoPlayer.appPause();		
		
	}
	@Override
	public void onAppResume() {
		super.onAppResume();
		// Resumes only loaded content that is tracked or drawn off tracking, and only if play()
		// was called or autoplay is on.
		if(mStatus == 3 && (mIsTracking || mDrawsOffTracking)){
			if(mPlayBackStatus == PlayBackStatus.PLAYING || mAutoPlay){
				mVideoPlayer.playVideo();
			}
		}
		mVideoPlayer.appResume();
	}
	/**
	 * Called when the video has been loaded; passes its size to the native content
	 * @param width
	 * @param height
	 */
	public void onVideoLoaded(int width, int height) {
		
		CLog.d("OnVideoLoaded "+this);
		onVideoLoadedNative(mContentID, width, height);
	}
	/**
	 * Pause the current video playback
	 */
	public void pause() {
		// mPlayBackStatus changes only through play() and pause(); tracking, looping and stop()
		// leave it as is.
		mPlayBackStatus = PlayBackStatus.NOT_PLAYING;
		mVideoPlayer.pauseVideo(true);
	}
	/**
	 * Start or resume the video playback
	 */
	public void play() {
		mPlayBackStatus = PlayBackStatus.PLAYING;
		mVideoPlayer.playVideo();
	}
	/**
	 * This method is called when the playback finished.
	 * It restarts playback if loop is set to true.
	 */
	public void playbackFinished() {
		CLog.d("Playback finished for content "+this);
		// Looping restarts through playVideo() with no seek in this method.
		if (mLooping){
			CLog.d("Playing video content in loop");
			mVideoPlayer.playVideo();
		}
			
	}
	/**
	 * Set to true if you want 
	 * the video to start playing when tracked
	 * @param autoPlay
	 */
	public void setAutoPlay(boolean autoPlay) {
		mAutoPlay = autoPlay;
	}
	/**
	 * Set video loop playback on/off
	 * @param looping
	 */
	public void setLooping(boolean looping) {
		mLooping = looping;
	}
	
	/**
	 * Set video muted
	 * @param muted Set to true if you wish to mute the video
	 */
	public void setMuted(boolean muted) {

		mMuted = muted;
		// Volume is either 0 or full; there are no levels in between.
		if (muted)
			mVideoPlayer.setVolume(0.0F);
		else
			mVideoPlayer.setVolume(1.0F);
	}
	@Override
	public void setTouchEvent(int touchEventType) {
		setNativeTouchEvent(touchEventType);
		super.setTouchEvent(touchEventType);
	}
	/**
	 * Stop the video playback
	 */
	public void stop(){
		mVideoPlayer.stopVideo();
		stopVideoNative();
	}
	/**
	 * Start fullscreen content video.
	 * In order to use this method, you must declare the 
	 * DalteNixFullScreenVideoActivity in the AndroidManifest 
	 * file.
	 */
	public void toogleFullScreen(){
		// The activity is started on the UI thread and receives the current position so fullscreen
		// playback continues from it.
		CraftARSDK.Instance().getActivity().runOnUiThread(new Runnable() {
            public void run() {
            	
            	Intent intent = new Intent().setClass(CraftARSDK.Instance().getActivity().getApplicationContext(), DalteNixFullScreenVideoActivity.class);
            	intent.putExtra("videoUri", mVideoUri);
            	intent.putExtra("resumeTimeMs", mVideoPlayer.getPositionMS());
            	try {
					CraftARSDK.Instance().getActivity().startActivityForResult(intent, 1);
				} catch (ActivityNotFoundException e) {
					CLog.e("To use fullscreen videos you must declare DalteNix's full-screen video activity in your AndroidManifest.xml as follows:\n\t<activity\n\t\tandroid:name=\"com.daltenix.DalteNixFullScreenVideoActivity\"\n\t\tandroid:screenOrientation=\"landscape\"\n\t\tandroid:label=\"@string/app_name\" >\n\t</activity>");
					e.printStackTrace();
				}
            }
        });

	}
	@Override
	public void trackingLost() {
		mIsTracking = false;
		// Only autoplay content that is not drawn off tracking is paused; video started with
		// play() keeps playing.
		if(mAutoPlay && !mDrawsOffTracking){
			mVideoPlayer.pauseVideo(true);
		}
	}
	@Override
	public void trackingStarted() {
		mIsTracking = true;
		// Calls playVideo() even before loading finishes; contentLoadFinalized covers the case
		// where loading completes after tracking began.
		if (mAutoPlay)
			mVideoPlayer.playVideo();
	}
	@Override
	public void update() {
		mVideoPlayer.update();
		updateNativeVideoContent();
	}
	@Override
	public void updateContentAttributes() {
		updateNativeContentVideoAttribs();
	}
}
