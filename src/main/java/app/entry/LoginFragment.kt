package app.entry

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.talrinia.basf.R
import com.factory.core.utils.VerticalScrollView
import com.google.android.material.textfield.TextInputLayout
import androidx.core.content.ContextCompat as ContextHelper
import java.util.LinkedHashMap

/**
 * Fragment to show login in different actions (register, login, switch between them,
 * terms and conditions link, forgot my password...)
 */
class LoginFragment : Fragment() {

    /**
     * These three are assigned only in onViewCreated. Touching them earlier, e.g. through showProgress, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContainer: VerticalScrollView

    lateinit var mProgress: View

    lateinit var mShowLogin: View

    /** listener for events from Activity */
    @JvmField var listener: ActivityHost? = null

    /** Cache of views looked up by id, cleared together with the view */
    val viewCache = LinkedHashMap<Int, View>()

    companion object {

        const val NONE = 0

        /** Called from the Java reply handlers with the fragment they serve. */
        @JvmStatic
        fun hideProgress(fragment: LoginFragment) = fragment.hideProgress()

        @JvmStatic
        fun hideKeyboard(fragment: LoginFragment, view: View) = fragment.hideKeyboard(view)

        @JvmStatic
        fun showErrorDialog(fragment: LoginFragment, context: Context, titleRes: Int, message: String?) =
            fragment.showErrorDialog(context, titleRes, message)

    }

    /**
     * Hide software keyboard managed by input method
     */
    private fun hideKeyboard(view: View) {
        (ContextHelper.getSystemService(
            view.context,
            InputMethodManager::class.java
        ) as InputMethodManager).hideSoftInputFromWindow(
            view.windowToken,
            InputMethodManager.RESULT_UNCHANGED_SHOWN
        )
    }

    /**
     * Hide progress view
     */
    private fun hideProgress() {
        mProgress.visibility = View.GONE
        // Undoes both steps of showProgress, so scroll lock and progress visibility change
        // together.
        mContainer.scrollDisabled = false
    }

    /**
     * Display an alert with the given message and a close button
     * @param titleRes resource id of the title string, or 0 for no title
     */
    private fun showErrorDialog(context: Context, titleRes: Int, message: String?) {
        val builder = AlertDialog.Builder(context)
        val title = if (titleRes == 0) null else getString(titleRes)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.close, null)
        builder.create().show()
    }

    /**
     * Check the bindings loaded and configure the components
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        mContainer = view.findViewById(R.id.container)
        mProgress = view.findViewById(R.id.progress)
        mShowLogin = view.findViewById(R.id.already_registered)
        val registerLayout = view.findViewById<View>(R.id.register_wrapper)
        val loginLayout = view.findViewById<View>(R.id.login_wrapper)

        // Both links share the same pair of layouts and differ only in the mode argument, 0 here
        // and 1 below.
        mShowLogin.setOnClickListener(DialogClickListener(registerLayout, loginLayout, 0))
        view.findViewById<View>(R.id.dont_have_account).setOnClickListener(DialogClickListener(registerLayout, loginLayout, 1))
        view.findViewById<View>(R.id.terms_link).setOnClickListener(LegalTermsClickListener())


        val nameLayout = view.findViewById<TextInputLayout>(R.id.name_layout)
        val name = view.findViewById<EditText>(R.id.name)
        val lastName = view.findViewById<EditText>(R.id.last_name)
        val emailLayout = view.findViewById<TextInputLayout>(R.id.email_layout)
        val email = view.findViewById<EditText>(R.id.email)
        val termsLayout = view.findViewById<View>(R.id.terms_layout)
        val termsCheck = view.findViewById<CheckBox>(R.id.terms_check)

        // Arguments are positional and lastName comes last, after the terms views, not next to
        // name. Keep this order matching the listener's constructor.
        view.findViewById<View>(R.id.register)
                .setOnClickListener(
                        SignUpClickListener(
                                name,
                                nameLayout,
                                this,
                                email,
                                emailLayout,
                                termsCheck,
                                termsLayout,
                                lastName
                        )
                )
        // Mode 2 takes the root view and this fragment instead of the two layouts used by modes 0
        // and 1.
        view.findViewById<View>(R.id.forgot_password).setOnClickListener(DialogClickListener(view, this, 2))


        val emailLogin = view.findViewById<EditText>(R.id.email_login)
        // The cast throws ClassCastException if this id is ever bound to something other than a
        // TextInputLayout.
        val emailLoginLayout = view.findViewById<View>(R.id.email_login_layout) as TextInputLayout
        val password = view.findViewById<EditText>(R.id.password)
        val passwordLayout = view.findViewById<TextInputLayout>(R.id.password_layout)
        view.findViewById<View>(R.id.login)
                .setOnClickListener(
                        LoginClickListener(
                                this,
                                emailLogin,
                                emailLoginLayout,
                                password,
                                passwordLayout
                        )
                )
    }


    fun validateEmail(text: EditText, layout: TextInputLayout): Boolean {
        return when {
            text.text.isBlank() -> {
                layout.error = getString(R.string.error_email)
                false
            }
            !android.util.Patterns.EMAIL_ADDRESS.matcher(text.text).matches() -> {
                layout.error = getString(R.string.error_email_valid)
                false
            }
            else -> {
                layout.error = null
                true
            }
        }
    }

    fun showProgress() {
        // Scrolling stays locked for as long as the progress view is visible.
        mContainer.scrollDisabled = true
        mProgress.visibility = View.VISIBLE
    }

    /**
     * Inflate the layout for this fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_login, container, false)

    /**
     * Link the fragment to its host, which must implement the listener interface
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement ActivityHost fails at once with an
        // exception, so the listener is never left unset after a successful attach.
        if (context is ActivityHost) {
            listener = context
        } else {
            throw Exception("must implement OnUserLoggedListener interface")
        }
    }

    /**
     * Called when the fragment's view is destroyed
     *
     * Clears the cached views
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * Fragment detached from its host
     *
     * Drops the listener reference
     */
    override fun onDetach() {
        super.onDetach()
        // Dropped on detach so the fragment no longer holds a reference to its former host.
        listener = null
    }
}
