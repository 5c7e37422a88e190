// Stands in for appcompat's TooltipCompatHandler (package-private there): the pending and active
// handlers; a new handler hands the tooltip on to appcompat's public TooltipCompat.
package tooltip;

import android.view.View;

import androidx.appcompat.widget.TooltipCompat;

public class TooltipHandler {
    public static TooltipHandler pending;
    public static TooltipHandler active;

    public final View anchor;
    public final CharSequence text;

    public TooltipHandler(View anchor, CharSequence text) {
        this.anchor = anchor;
        this.text = text;
        TooltipCompat.setTooltipText(anchor, text);
    }

    public static void setPending(TooltipHandler handler) {
        // Only stores it; appcompat also cancels the previous pending show and schedules this one.
        pending = handler;
    }

    public void hide() {
        if (active == this) {
            active = null;
        }
        TooltipCompat.setTooltipText(anchor, null);
    }
}
