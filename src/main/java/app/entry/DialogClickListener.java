package app.entry;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrinia.basf.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * actionId 0 hides view and shows the target form, 1 shows view and hides the target, and any
 * other value opens the forgot-password dialog.
 */
public final class DialogClickListener implements View.OnClickListener {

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
                e2.k_2.d(emailLayout, "$view");
                e2.k_2.d(this$0, "this$0");
                f.j_2 builder = new f.j_2(v.getContext());
                f.f_2 params = (f.f_2) builder.c;
                params.f = params.a.getText(R.string.forgot_password_popup);
                params.n = View.inflate(v.getContext(), R.layout.forgot_password, null);
                params.i = params.a.getText(R.string.close);
                params.j = null;
                // Send gets a null listener here; its real handler is set after show().
                builder.d(R.string.send, null);
                f.k_2 dialog = builder.a();
                // The dialog must be shown before the d() lookups below, which read views of the
                // shown dialog.
                dialog.show();

                final TextInputLayout emailLayout2 = (TextInputLayout) dialog.d(R.id.email_layout);
                final EditText email = (EditText) dialog.d(R.id.email);

                // button1 is the positive (send) button. Its own listener passes the fragment,
                // email field, layout and dialog to f.b0_2.
                TextView sendButton = (TextView) dialog.d(android.R.id.button1);
                // Without the button, the color and listener are not set.
                if (sendButton != null) {
                    Context context = emailLayout.getContext();
                    Object lock = x.d_2.a;
                    sendButton.setTextColor(x.c_2.a(context, R.color.colorAccent));
                    sendButton.setOnClickListener(new f.b0_2(this$0, email, emailLayout2, dialog));
                }
                return;
            }
        }
    }
}
