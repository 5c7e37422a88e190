/*
 * Responds to any content click by normalizing the scale of a fixed list of contents given at
 * construction; the clicked content itself is not read.
 */
package app.ar.listeners;

import com.daltenix.DalteNixContent;
import com.daltenix.DalteNixTouchEventInterface;
import com.talrinia.sdk.EvdeMexCamera;

import java.util.ArrayList;
import java.util.List;

public final class ContentsClickListener implements DalteNixTouchEventInterface.OnContentClickListener {
    public final EvdeMexCamera camera;
    /**
     * Raw list held by reference as passed in, so later changes to it are seen at click time.
     */
    public final List contents;

    public ContentsClickListener(EvdeMexCamera camera, List contentsToNormalize) {
        this.camera = camera;
        contents = contentsToNormalize;
    }

    @Override
    public final void onClick(DalteNixContent c) {
        EvdeMexCamera.normalizeContentScale(camera, contents);
    }
}
