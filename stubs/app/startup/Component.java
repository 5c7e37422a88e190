// Stands in for androidx.startup.Initializer (startup-runtime is not on the class path).
package app.startup;

import android.content.Context;

import java.util.List;

public interface Component {
    Object create(Context context);

    List dependencies();
}
