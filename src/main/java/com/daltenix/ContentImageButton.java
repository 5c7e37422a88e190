/*
 * A content that shows an image from its JSON and can be shown or hidden at run time. Builder
 * makes copies of an existing button that keep its place and transforms but can use another image
 * and listener. It adds them hidden to an item, and show reveals them. Every visibility change
 * sets the flag first and then calls updateContentAttributes, so the update sees the new value.
 */
package com.daltenix;

import org.json.JSONObject;

/**
 * An image that reacts to taps (type image_button): {@code image_url} and, for its pressed look,
 * {@code pressed_image_url}. Copies made with {@link #builder()} start hidden on top of it.
 */
public class ContentImageButton extends DalteNixContent {
    String mImageUrl;
    String mPressedImageUrl;
    /**
     * Volatile so a change made on one thread is seen on others. Buttons created from JSON start
     * visible.
     */
    volatile boolean mVisible = true;

    public ContentImageButton(JSONObject content) throws CraftARSDKException {
        super(content);
        // optString gives an empty string, not null, when a key is missing.
        mImageUrl = content.optString("image_url");
        mPressedImageUrl = content.optString("pressed_image_url");
    }

    /**
     * Copies the source's base fields one by one, and clones the translation, rotation and scale
     * instead of sharing them. Visibility and the click listener are not copied, so build sets
     * both.
     */
    private ContentImageButton(ContentImageButton source) {
        super();
        mType = source.mType;
        mId = source.mId;
        mHyperlinkUrl = source.mHyperlinkUrl;
        mDrawsOffTracking = source.mDrawsOffTracking;
        mAlpha = source.mAlpha;
        mTranslation = source.mTranslation.clone();
        mRotation = source.mRotation.clone();
        mScale = source.mScale.clone();
        mWrapMode = source.mWrapMode;
        mImageUrl = source.mImageUrl;
        mPressedImageUrl = source.mPressedImageUrl;
    }

    public String getImage() {
        return mImageUrl;
    }

    public String pressedImage() {
        return mPressedImageUrl;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void show() {
        mVisible = true;
        updateContentAttributes();
    }

    public void hide() {
        mVisible = false;
        updateContentAttributes();
    }

    public Builder builder() {
        return new Builder(this);
    }

    /**
     * Makes a copy of a button at the same place, with its own image and listener.
     */
    public static class Builder {
        private final ContentImageButton mSource;
        private String mImage;
        private DalteNixTouchEventInterface.OnContentClickListener mListener;

        Builder(ContentImageButton source) {
            mSource = source;
            // Starts with the source's image, so calling build without setImage gives a copy with
            // the same picture. The pressed image always comes from the source.
            mImage = source.mImageUrl;
        }

        public Builder setImage(String imageUrl) {
            mImage = imageUrl;
            return this;
        }

        public Builder setOnClickListener(DalteNixTouchEventInterface.OnContentClickListener listener) {
            mListener = listener;
            return this;
        }

        /** Adds the copy, hidden, to the item; {@link ContentImageButton#show()} shows it. */
        public ContentImageButton build(DalteNixItemAR item) {
            ContentImageButton copy = new ContentImageButton(mSource);
            copy.mImageUrl = mImage;
            copy.mVisible = false;
            // The listener stays null unless setOnClickListener was called. Each build call makes
            // and adds a new copy, so one builder can produce several.
            copy.setContentClickListener(mListener);
            item.addContent(copy);
            return copy;
        }
    }
}
