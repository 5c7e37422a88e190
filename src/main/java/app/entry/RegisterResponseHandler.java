/*
 * Handles the server's reply to a registration attempt made from LoginFragment. Every reply first
 * clears the progress indicator and the keyboard and reads the optional "message". A non-zero or
 * missing "error" shows that message in a registration error dialog. On success, any non-blank
 * message is shown, the mShowLogin view is clicked, and the form's two text fields and its
 * checkbox are reset.
 */
package app.entry;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talrinia.basf.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class RegisterResponseHandler extends Lambda implements Function1 {
    public final EditText firstInput;
    public final LoginFragment fragment;
    public final EditText secondInput;
    public final CheckBox termsBox;
    public final View view;

    public RegisterResponseHandler(LoginFragment loginFragment, View view, EditText firstInput, EditText secondInput, CheckBox checkBox) {
        super(1);
        this.fragment = loginFragment;
        this.view = view;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.termsBox = checkBox;
    }

    @Override
    public final Object invoke(Object obj) {
        final JSONObject it = (JSONObject) obj;
        LoginFragment loginFragment = this.fragment;
        LoginFragment.hideProgress(loginFragment);
        View v = this.view;
        Intrinsics.checkNotNullExpressionValue(v, "v");
        LoginFragment.hideKeyboard(loginFragment, v);
        String message = it.optString("message", null);
        if (it.optInt("error", -1) != 0) {
            Context context = v.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "v.context");
            int errorTitle = R.string.error_could_not_register;
            LoginFragment.showErrorDialog(loginFragment, context, errorTitle, message);
        } else {
            // On success the server message is shown only when present, through the same dialog
            // helper with a title id of 0.
            if (!(message == null || StringsKt.isBlank(message))) {
                Context context = v.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "v.context");
                LoginFragment.showErrorDialog(loginFragment, context, 0, message);
            }
            // The fragment must already have initialised mShowLogin; otherwise this throws before
            // the form is cleared. callOnClick runs that view's own click listener.
            View view = loginFragment.mShowLogin;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mShowLogin");
                throw null;
            }
            view.callOnClick();
            this.firstInput.getText().clear();
            this.secondInput.getText().clear();
            this.termsBox.setChecked(false);
        }
        return Unit.INSTANCE;
    }
}
