// Stands in for Play services' DynamiteModule under its renamed name; hands on to the real one.
package module;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class ModuleLoader {
    public static final DynamiteModule.VersionPolicy remotePolicy = DynamiteModule.PREFER_REMOTE;

    public final Context context;

    private ModuleLoader(Context context) {
        this.context = context;
    }

    public static ModuleLoader load(Context context, DynamiteModule.VersionPolicy policy, String moduleId) throws DynamiteModule.LoadingException {
        return new ModuleLoader(DynamiteModule.load(context, policy, moduleId).getModuleContext());
    }
}
