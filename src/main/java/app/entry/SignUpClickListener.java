/*
 * Validates the sign-up form and, when it passes, shows progress and posts the full name and email
 * as JSON through ApiClient, with a RegisterResponseHandler taking the reply. Name and email are
 * both checked first, so both layouts show their errors, and then the terms checkbox is checked.
 * The request is sent only with a non-blank first name, an email that validateEmail accepts and
 * the box checked. The last name is not validated.
 */
package app.entry;

import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talrinia.basf.R;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;

import app.api.ApiClient;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;

public final class SignUpClickListener implements View.OnClickListener {

    public final EditText nameField;
    public final TextInputLayout nameLayout;
    public final LoginFragment owner;
    public final EditText emailField;
    public final TextInputLayout emailLayout;
    public final CheckBox termsCheckBox;
    public final View termsError;
    public final EditText lastNameField;

    public SignUpClickListener(EditText nameField, TextInputLayout nameLayout, LoginFragment fragment, EditText emailField, TextInputLayout emailLayout, CheckBox termsCheckBox, View termsError, EditText lastNameField) {
        this.nameField = nameField;
        this.nameLayout = nameLayout;
        this.owner = fragment;
        this.emailField = emailField;
        this.emailLayout = emailLayout;
        this.termsCheckBox = termsCheckBox;
        this.termsError = termsError;
        this.lastNameField = lastNameField;
    }

    @Override
    public final void onClick(View view) {
        try {
            int i = LoginFragment.NONE;
            LoginFragment this$0 = this.owner;
            Intrinsics.checkNotNullParameter(this$0, "this$0");

            // Collects the name and email failures, so both are reported before deciding whether
            // to send.
            boolean hasError = false;

            EditText name = this.nameField;
            Editable text = name.getText();
            Intrinsics.checkNotNullExpressionValue(text, "name.text");
            if (StringsKt.isBlank(text)) {
                this.nameLayout.setError(this$0.getString(R.string.error_name));
                hasError = true;
            } else {
                this.nameLayout.setError(null);
            }

            EditText email = this.emailField;
            Intrinsics.checkNotNullExpressionValue(email, "email");
            TextInputLayout emailLayout = this.emailLayout;
            Intrinsics.checkNotNullExpressionValue(emailLayout, "emailLayout");
            if (!this$0.validateEmail(email, emailLayout)) {
                hasError = true;
            }

            CheckBox termsCheckBox = this.termsCheckBox;
            // An unchecked box shows termsError and returns at once, even if name or email also
            // failed; their errors are already set by then.
            if (!termsCheckBox.isChecked()) {
                this.termsError.setVisibility(View.VISIBLE);
                return;
            }
            // termsError is hidden as soon as the box is checked, before the other failures decide
            // whether to send.
            this.termsError.setVisibility(View.GONE);

            if (hasError) {
                return;
            }
            this$0.showProgress();
            OkHttpClient client = ApiClient.client;
            String type = name.getText().toString();
            String value = this.lastNameField.getText().toString();
            String type2 = email.getText().toString();
            RegisterResponseHandler callback = new RegisterResponseHandler(this$0, view, name, email, termsCheckBox);
            Intrinsics.checkNotNullParameter(type, "name");
            Intrinsics.checkNotNullParameter(type2, "email");
            // First and last name are joined by one space: "Ann" and "Lee" give "Ann Lee", and an
            // empty last name leaves a trailing space, "Ann ".
            JSONObject payload = new JSONObject().putOpt("name", type + " " + value).putOpt("email", type2);
            Intrinsics.checkNotNullExpressionValue(payload, "JSONObject()\n           \u2026  .putOpt(\"email\", email)");
            // Request selector 1 is passed here, while the login listener passes 2.
            ApiClient.post(1, callback, payload);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // rethrows checked exceptions from the JSON calls without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked JSON exception pass out of onClick undeclared; no
        // value is ever returned.
        throw (T) thrown;
    }
}
