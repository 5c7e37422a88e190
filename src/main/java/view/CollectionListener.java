/*
 * Reacts to the result of setting a recognition collection. Success needs no action. On failure,
 * kind 25 finishes the EvdeMexCamera held as its target and so leaves the camera screen. Other
 * kinds ignore the failure, and the error's contents are never read.
 */
package view;

import com.daltenix.DalteNixError;
import com.daltenix.SetCloudCollectionListener;
import com.talrinia.sdk.EvdeMexCamera;

/**
 * Hears whether the camera's collection could be set; kind 25: the camera, which closes when it
 * cannot recognise anything.
 */
public final class CollectionListener implements SetCloudCollectionListener {
    public final int kind;
    public final Object target;

    public CollectionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void collectionReady() {
        // the finder already runs; searches use the collection from now on
    }

    @Override
    public final void setCollectionFailed(DalteNixError error) {
        switch (kind) {
            case 25:
                ((EvdeMexCamera) target).finish();
                break;
        }
    }
}
