/*
 * Handles two click behaviours, chosen by the constructor and recorded in mKind. With a View and a
 * method name, the first click finds a public method of that name taking a View by walking up the
 * view's Context wrappers. It caches that Method and its target context and invokes the method on
 * every click. With a LoginFragment, a click checks the typed email and, if it is valid, shows
 * progress and posts it through ApiClient with an EventsResponseHandler. The fields are shared by
 * both kinds, so their meaning depends on mKind.
 */
package view

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog as ResponseListener
import com.google.android.material.textfield.TextInputLayout
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import org.json.JSONObject
import app.entry.EventsResponseHandler
import app.entry.LoginFragment
import app.api.ApiClient

internal class ClickListener : View.OnClickListener {

    @JvmField
    val mKind: Int

    @JvmField
    val mOwner: Any

    /**
     * Holds the method name for KIND_ROOT and the email EditText for KIND_LOGIN.
     */
    @JvmField
    val mArgument: Any?

    @JvmField
    var mExtra: Any? = null

    /**
     * For KIND_ROOT, mExtra holds the resolved Method and this field holds the context it is
     * invoked on, and both stay null until the first successful lookup. For KIND_LOGIN they hold
     * the TextInputLayout and the dialog passed as ResponseListener, an alias for AlertDialog.
     */
    @JvmField
    var mHolder: Any? = null

    constructor(view: View, methodName: String) {
        mKind = KIND_ROOT
        mOwner = view
        mArgument = methodName
    }

    constructor(fragment: LoginFragment, edit: EditText, layout: TextInputLayout, listener: ResponseListener) {
        mKind = KIND_LOGIN
        mOwner = fragment
        mArgument = edit
        mExtra = layout
        mHolder = listener
    }

    override fun onClick(v: View) {

        when (mKind) {

            KIND_ROOT -> {

                // Lookup runs only while no Method is cached, so the hierarchy walk happens once;
                // a failed lookup leaves mExtra null and is retried on the next click.
                if (mExtra == null) {

                    var context: Context? = (mOwner as View).context

                    while (context != null) {

                        try {

                            // A restricted context is skipped, but the walk still continues to its
                            // base context.
                            if (!context.isRestricted) {

                                // getMethod finds only public methods, including inherited ones,
                                // so a private handler is never matched.
                                val handlerMethod: Method? = context.javaClass
                                    .getMethod(mArgument as String, View::class.java)

                                if (handlerMethod != null) {

                                    mExtra = handlerMethod
                                    mHolder = context
                                    break
                                }
                            }

                        } catch (e: NoSuchMethodException) {

                            // Failed to find method, keep searching up the hierarchy.
                        }

                        // Only a ContextWrapper exposes a base context; an Activity, for example,
                        // is searched, then its base context, and the walk ends at a context that
                        // is not a wrapper.
                        if (context is ContextWrapper) {

                            context = context.baseContext

                        } else {

                            // Can't search up the hierarchy, null out and fail.
                            context = null
                        }
                    }

                    if (context == null) {

                        val id: Int = (mOwner as View).id
                        // The resource entry name is added to the message only when the view has
                        // an id.
                        val idText: String = if (id == View.NO_ID) {
                            ""
                        } else {
                            " with id '" + (mOwner as View).context.resources.getResourceEntryName(id) + "'"
                        }

                        throw IllegalStateException("Could not find method " + mArgument + "(View) in a parent or ancestor Context for android:onClick "
                                + "attribute defined on view " + mOwner.javaClass + idText)
                    }
                }

                // An exception thrown by the handler itself arrives wrapped in
                // InvocationTargetException and is rethrown as IllegalStateException with the
                // original as its cause.
                try {

                    (mExtra as Method).invoke(mHolder, v)

                } catch (e: IllegalAccessException) {

                    throw IllegalStateException("Could not execute non-public method for android:onClick", e)
                } catch (e: InvocationTargetException) {

                    throw IllegalStateException("Could not execute method for android:onClick", e)
                }
            }
            else -> {

                // Any kind other than KIND_ROOT lands here, which with these constructors means
                // KIND_LOGIN.
                val fragment: LoginFragment = mOwner as LoginFragment
                val edit: EditText = mArgument as EditText
                val layout: TextInputLayout = mExtra as TextInputLayout
                val mode: Int = LoginFragment.NONE

                // Nothing is sent when validateEmail rejects the input.
                if (fragment.validateEmail(edit, layout)) {

                    fragment.showProgress()
                    val holder = ApiClient.client
                    val email: String = edit.text.toString()
                    val handler = EventsResponseHandler(fragment, v, edit, mHolder as ResponseListener?)
                    val body: JSONObject = JSONObject().putOpt("email", email)
                    ApiClient.post(3, handler, body)
                }
            }
        }
    }

    companion object {

        private const val KIND_ROOT: Int = 0x000

        private const val KIND_LOGIN: Int = 0x001
    }
}
