// Stands in for appcompat's AlertController.AlertParams (the fields the app sets) under the name the shrunk build left.
package view;

import android.content.Context;
import android.content.DialogInterface;

public class DialogParams {

    public final Context context;
    public CharSequence title;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
