/*
 * Handles the server's reply to a login attempt made from LoginFragment. Every reply first clears
 * the progress indicator and the keyboard. A non-zero or missing "error" code, or a success
 * without a usable email, ends in an error dialog. A success with an email stores that email in
 * the shared preferences and tells the hosting activity that the user is logged in.
 */
package app.entry;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.util.CommonUtils;

import com.talrinia.basf.R;
import com.evdemex.factory.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class LoginResponseHandler extends Lambda implements Function1 {
    public final LoginFragment fragment;
    public final View view;

    public LoginResponseHandler(LoginFragment fragment, View view) {
        super(1);
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        final JSONObject it = (JSONObject) obj;
        LoginFragment loginFragment = this.fragment;
        LoginFragment.hideProgress(loginFragment);
        View v = this.view;
        Intrinsics.checkNotNullExpressionValue(v, "v");
        LoginFragment.hideKeyboard(loginFragment, v);
        if (it.optInt("error", -1) != 0) {
            Context context = v.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "v.context");
            LoginFragment.showErrorDialog(loginFragment, context, R.string.error_could_not_login, it.optString("message", null));
        } else {
            String email = it.optString("email");
            // A blank or missing email counts as failure even when error is 0, and the dialog then
            // shows the generic try-again text instead of a server message.
            if (!(email == null || StringsKt.isBlank(email))) {
                SharedPreferences sharedPreferences = CommonUtils.sharedPreferences;
                // CommonUtils must have set up the preferences beforehand; otherwise this throws
                // UninitializedPropertyAccessException, and the trailing throw null is never
                // reached.
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPrefs");
                    throw null;
                }
                sharedPreferences.edit().putString("email", email).apply();
                // Without a listener the email is still saved, but no navigation happens. The
                // listener must be a MainActivity for the casts below to succeed.
                ActivityHost activityHost = loginFragment.listener;
                if (activityHost != null) {
                    ((MainActivity) activityHost).setLoggedIn(true);
                    ((MainActivity) activityHost).popToHome();
                }
            } else {
                Context context = v.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "v.context");
                LoginFragment.showErrorDialog(loginFragment, context, R.string.error_could_not_login, loginFragment.getString(R.string.error_try_again));
            }
        }
        return Unit.INSTANCE;
    }
}
