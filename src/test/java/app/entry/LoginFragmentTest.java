/*
 * Drives the register and login screen inside a MainActivity opened on the register menu item,
 * with a BackendServer handle from Backend.get() that records the mail it sends. Helpers type into
 * fields by id, click buttons, and read back the reply dialog as one string, or the last mail sent
 * to an address. Tests then check view visibility, stored preferences, dialogs and started
 * intents. register and reply must run in that order: register asserts the progress view is
 * showing right after the click, and reply cancels the latest dialog and asserts progress is gone.
 * password only works once a mail has gone to that address.
 */
package app.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.LoginScreens.message;
import static testing.LoginScreens.text;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.CommonUtils;
import backend.BackendServer;
import com.evdemex.factory.MainActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.talrinia.basf.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testing.Backend;
import testing.LoginScreens;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    /**
     * Recreated for every test in open(), and read by password() and by the mail assertions.
     */
    private BackendServer server;
    private MainActivity activity;

    /**
     * Runs before each test, so no test sees another's activity or server handle.
     */
    @Before
    public void open() throws Exception {
        server = Backend.get();
        activity = LoginScreens.open(R.id.menu_register);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /**
     * String.valueOf turns a missing error into the text "null", so comparing against a string
     * resource fails as an assertion and not with an exception; cleared errors are checked with
     * getError directly.
     */
    private String error(int id) {
        return String.valueOf(((TextInputLayout) view(id)).getError());
    }

    private String register(String name, String email, boolean terms) throws Exception {
        type(R.id.name, name);
        type(R.id.last_name, "Ruiz");
        type(R.id.email, email);
        ((CheckBox) view(R.id.terms_check)).setChecked(terms);
        view(R.id.register).performClick();
        // Checked right after the click, before reply() reads the message, so it covers the state
        // while the request is under way.
        assertEquals(View.VISIBLE, view(R.id.progress).getVisibility());
        return reply();
    }

    /** The reply's dialog as "title: message", closed. */
    private String reply() throws Exception {
        String message = message();
        // The dialog is cancelled, so a later reply's dialog becomes the latest one in its turn.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.cancel();
        assertEquals(View.GONE, view(R.id.progress).getVisibility());
        return text(dialog, R.id.alertTitle) + ": " + message;
    }

    private String password(String email) {
        String mail = server.lastMailTo(email);
        return mail.substring(mail.lastIndexOf(' ') + 1);
    }

    @Test
    public void registerSendsNameAndEmailThenShowsLoginForm() throws Exception {
        // A successful register shows a dialog with no title, hence the leading ": ".
        assertEquals(": Te hemos enviado tu contraseña por correo.", register("Ana", "ana@test.example", true));
        assertTrue(server.lastMailTo("ana@test.example").contains("Bienvenido, Ana Ruiz."));
        assertEquals(View.VISIBLE, view(R.id.login_wrapper).getVisibility());
        assertEquals(View.GONE, view(R.id.register_wrapper).getVisibility());
        // After success the form is emptied and the terms box cleared, so a second register starts
        // blank.
        assertEquals("", ((EditText) view(R.id.name)).getText().toString());
        assertEquals("", ((EditText) view(R.id.email)).getText().toString());
        assertFalse(((CheckBox) view(R.id.terms_check)).isChecked());
    }

    @Test
    public void linksSwitchForms() {
        view(R.id.already_registered).performClick();
        assertEquals(View.VISIBLE, view(R.id.login_wrapper).getVisibility());
        assertEquals(View.GONE, view(R.id.register_wrapper).getVisibility());
        view(R.id.dont_have_account).performClick();
        assertEquals(View.GONE, view(R.id.login_wrapper).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.register_wrapper).getVisibility());
    }

    @Test
    public void loginStoresEmailShowsLogoutAndGoesHome() throws Exception {
        register("Luis", "luis@test.example", true);
        type(R.id.email_login, "luis@test.example");
        type(R.id.password, password("luis@test.example"));
        view(R.id.login).performClick();
        // The email is stored in the background after login, so the test waits for the key to
        // appear before reading it.
        Backend.await(() -> CommonUtils.sharedPreferences.contains("email"));
        assertEquals("luis@test.example", CommonUtils.sharedPreferences.getString("email", null));
        NavigationView nav = (NavigationView) view(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.menu_logout).isVisible());
        assertEquals("luis@test.example", ((TextView) nav.getHeaderView(0).findViewById(R.id.user_email)).getText().toString());
        // When no fragment is tagged LoginFragment, the screen has moved on to home.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("LoginFragment"));
    }

    @Test
    public void forgotPasswordKeepsDialogOnErrorAndClosesOnSuccess() throws Exception {
        // Registering first gives the server an account that the second lookup can find.
        register("Eva", "eva@test.example", true);
        view(R.id.forgot_password).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView send = dialog.findViewById(android.R.id.button1);
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), send.getCurrentTextColor());
        ((EditText) dialog.findViewById(R.id.email)).setText("nadie@test.example");
        send.performClick();
        // An unknown address brings up an error dialog on top of the forgot-password dialog.
        // Cancelling that error leaves the first dialog open, so the user can try again.
        assertEquals("No hay ninguna cuenta con ese correo.", message());
        ShadowDialog.getLatestDialog().cancel();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.email)).setText("eva@test.example");
        send.performClick();
        assertEquals("Te hemos enviado una nueva contraseña por correo.", message());
        // On success the forgot-password dialog closes by itself, and the server mails the new
        // password.
        assertFalse(dialog.isShowing());
        assertTrue(server.lastMailTo("eva@test.example").contains("Tu nueva contraseña es: "));
    }

    @Test
    public void termsLinkOpensBrowser() {
        view(R.id.terms_link).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.app.example/legal-terms", intent.getDataString());
    }

    @Test
    public void formRulesShowErrorsAndSendNothing() {
        view(R.id.register).performClick();
        assertEquals(activity.getString(R.string.error_name), error(R.id.name_layout));
        assertEquals(activity.getString(R.string.error_email), error(R.id.email_layout));
        type(R.id.name, "Ana");
        type(R.id.email, "ana@");
        view(R.id.register).performClick();
        // The name error clears as soon as a name is given, even while the email is still invalid.
        assertNull(((TextInputLayout) view(R.id.name_layout)).getError());
        assertEquals(activity.getString(R.string.error_email_valid), error(R.id.email_layout));
        type(R.id.email, "terms@test.example");
        view(R.id.register).performClick();
        // With the terms box unticked, the terms notice is shown and nothing is sent.
        assertEquals(View.VISIBLE, view(R.id.terms_layout).getVisibility());

        view(R.id.already_registered).performClick();
        view(R.id.login).performClick();
        assertEquals(activity.getString(R.string.error_password), error(R.id.password_layout));
        type(R.id.password, "abc1234");
        view(R.id.login).performClick();
        assertEquals(activity.getString(R.string.error_password_valid), error(R.id.password_layout));
        // Runs all posted main-thread work first, so a request started by mistake would already
        // show. The test then checks that progress is hidden and that no mail went to the address
        // typed for the terms case.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, view(R.id.progress).getVisibility());
        assertNull(server.lastMailTo("terms@test.example"));
    }

    @Test
    public void errorRepliesShowTheirTitleAndMessage() throws Exception {
        // The first registration creates the account, so the second one is rejected as a
        // duplicate.
        register("Ana", "dup@test.example", true);
        view(R.id.dont_have_account).performClick();
        assertEquals(activity.getString(R.string.error_could_not_register) + ": Ya existe una cuenta con ese correo.",
                register("Ana", "dup@test.example", true));
        view(R.id.already_registered).performClick();
        type(R.id.email_login, "dup@test.example");
        type(R.id.password, "wrongpass1");
        view(R.id.login).performClick();
        assertEquals(activity.getString(R.string.error_could_not_login) + ": Correo o contraseña incorrectos.", reply());

        LoginFragment fragment = (LoginFragment) activity.getSupportFragmentManager().findFragmentByTag("LoginFragment");
        // Calls the login response handler directly with a body holding only "error": 0 and no
        // message. The dialog then falls back to the generic try-again text under the login error
        // title, and no email is stored.
        new LoginResponseHandler(fragment, view(R.id.login)).invoke(new JSONObject().put("error", 0));
        assertEquals(activity.getString(R.string.error_could_not_login) + ": " + activity.getString(R.string.error_try_again), reply());
        assertFalse(CommonUtils.sharedPreferences.contains("email"));
    }
}
