/*
 * Handles three click actions of the login screen, chosen by actionId. Two of them swap which of
 * two views is visible. The third builds and shows a forgot-password dialog whose send button is
 * wired to view.ClickListener with the fragment, the email field, the email layout and the dialog.
 * The constructor takes the view first and the action id last.
 */
package app.entry;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.talrinia.basf.R;
import com.google.android.material.textfield.TextInputLayout;

import view.ClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {

    /**
     * Set once; 0 and 1 are the two visibility swaps, and any other value opens the dialog.
     */
    public final int actionId;
    public final View view;
    public final Object target;

    public DialogClickListener(View view, Object target, int i) {
        this.actionId = i;
        this.view = view;
        this.target = target;
    }

    @Override public final void onClick(View v) {
        switch (this.actionId) {
            case 0: {
                View view = this.view;
                View form = (View) target;
                int i = LoginFragment.NONE;
                // Case 0 hides this.view and shows target; case 1 does the opposite, so built over
                // the same two views they undo each other.
                view.setVisibility(View.GONE);
                form.setVisibility(View.VISIBLE);
                return;
            }
            case 1: {
                View signUpView = this.view;
                View loginView = (View) target;
                int i2 = LoginFragment.NONE;
                signUpView.setVisibility(View.VISIBLE);
                loginView.setVisibility(View.GONE);
                return;
            }
            default: {
                View emailLayout = this.view;
                LoginFragment this$0 = (LoginFragment) target;
                int i3 = LoginFragment.NONE;
                Intrinsics.checkNotNullParameter(emailLayout, "$view");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setTitle(R.string.forgot_password_popup);
                builder.setView(View.inflate(v.getContext(), R.layout.forgot_password, null));
                // Both buttons get a null listener, so they keep the dialog's default dismiss on
                // click; send then gets its own View listener below, which replaces that default
                // handling.
                builder.setNegativeButton(R.string.close, null);
                builder.setPositiveButton(R.string.send, null);
                AlertDialog dialog = builder.create();
                // The dialog must be shown before the findViewById lookups below, which read views
                // of the shown dialog.
                dialog.show();

                final TextInputLayout emailLayout2 = (TextInputLayout) dialog.findViewById(R.id.email_layout);
                final EditText email = (EditText) dialog.findViewById(R.id.email);

                // button1 is the positive (send) button. Its own listener passes the fragment,
                // email field, layout and dialog to view.ClickListener.
                TextView sendButton = (TextView) dialog.findViewById(android.R.id.button1);
                // If the button is not found, the dialog still shows, but send keeps the default
                // dismiss and no request is made.
                if (sendButton != null) {
                    Context context = emailLayout.getContext();
                    // The accent color is read from the context of this.view, not the dialog's
                    // context.
                    sendButton.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                    sendButton.setOnClickListener(new ClickListener(this$0, email, emailLayout2, dialog));
                }
                return;
            }
        }
    }
}
