/*
 * Validates the login form on click and, if it passes, shows progress and posts the email and
 * password as JSON through ApiClient, with a LoginResponseHandler taking the reply. The email is
 * validated first, so its layout is updated on every click, and then the password is checked. An
 * invalid email stops the request only after the password error has been cleared. Checked JSON
 * exceptions leave through rethrow$ unchanged.
 */
package app.entry;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.talrinia.basf.R;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;

import app.api.ApiClient;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;

public final class LoginClickListener implements View.OnClickListener {

    public final LoginFragment owner;
    public final EditText emailField;
    public final TextInputLayout emailLayout;
    public final EditText passwordField;
    public final TextInputLayout passwordLayout;

    public LoginClickListener(LoginFragment fragment, EditText email, TextInputLayout emailLayout, EditText password, TextInputLayout passwordLayout) {
        this.owner = fragment;
        this.emailField = email;
        this.emailLayout = emailLayout;
        this.passwordField = password;
        this.passwordLayout = passwordLayout;
    }

    @Override
    public final void onClick(View view) {
        try {
            int i = LoginFragment.NONE;
            LoginFragment this$0 = this.owner;
            Intrinsics.checkNotNullParameter(this$0, "this$0");

            EditText email = this.emailField;
            Intrinsics.checkNotNullExpressionValue(email, "email");
            TextInputLayout emailLayout = this.emailLayout;
            Intrinsics.checkNotNullExpressionValue(emailLayout, "emailLayout");
            // Run before the password checks, so both fields can show their errors after a single
            // click.
            boolean emailInvalid = !this$0.validateEmail(email, emailLayout);

            EditText password = this.passwordField;
            Intrinsics.checkNotNullExpressionValue(password, "password");
            TextInputLayout layout = this.passwordLayout;
            Intrinsics.checkNotNullExpressionValue(layout, "passwordLayout");

            int messageRes;

            Editable text = password.getText();
            Intrinsics.checkNotNullExpressionValue(text, "password.text");
            // Blank means empty or whitespace only; a blank password gets error_password.
            boolean isNotEmpty = !StringsKt.isBlank(text);
            if (!isNotEmpty) {
                messageRes = R.string.error_password;
            } else {
                // Length counts every character, spaces included: "abcdefg" (7) gets
                // error_password_valid, while "abcdefgh" (8) passes.
                if (password.getText().length() >= 8) {
                    layout.setError(null);
                    if (emailInvalid) {
                        // Returns with the password error cleared and no request; the email
                        // field's error is left to validateEmail.
                        return;
                    }
                    this$0.showProgress();
                    OkHttpClient client = ApiClient.client;
                    String type = email.getText().toString();
                    String value = password.getText().toString();
                    LoginResponseHandler callback = new LoginResponseHandler(this$0, view);
                    Intrinsics.checkNotNullParameter(type, "email");
                    Intrinsics.checkNotNullParameter(value, "password");
                    JSONObject payload = new JSONObject().putOpt("email", type).putOpt("password", value);
                    Intrinsics.checkNotNullExpressionValue(payload, "JSONObject().putOpt(\"ema\u2026Opt(\"password\", password)");
                    // Request selector 2 is passed to ApiClient.post; the sign-up listener passes
                    // 1.
                    ApiClient.post(2, callback, payload);
                    return;
                }
                messageRes = R.string.error_password_valid;
            }
            // Reached for both password errors, with the text resolved through the fragment's
            // resources.
            layout.setError(this$0.getString(messageRes));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // rethrows checked exceptions from the JSON calls without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception escape a method that declares none; no
        // value is ever returned.
        throw (T) thrown;
    }
}
