/*
 * Loader manager bound to an owner. Its constructor fetches a LoaderViewModel from the given store
 * through MultiHelper and LoaderViewModel.FACTORY. Its toString gives a compact debug description.
 */
package app.loader;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.q_2;

import app.util.MultiHelper;

public final class LoaderManagerImpl extends LoaderManager {

    public final q_2 owner;

    public LoaderManagerImpl(q_2 owner, k0_2 store) {
        this.owner = owner;
        MultiHelper helper = new MultiHelper(store, LoaderViewModel.FACTORY);
        LoaderViewModel model = (LoaderViewModel) helper.getViewModel(LoaderViewModel.class);
    }

    @Override public final String toString() {
        // Example output: "LoaderManager{1a2b3c in Foo{4d5e6f}}", built from identity hashes in
        // hex; a null owner gives "LoaderManager{1a2b3c in null}}".
        StringBuilder sb = new StringBuilder(128);
        sb.append("LoaderManager{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" in ");
        String className;
        if (owner == null) className = "null";
        else {
            String simple = owner.getClass().getSimpleName();
            // An empty simple name, as for anonymous classes, falls back to the part of the full
            // class name after the last dot.
            if (simple.length() <= 0) {
                final String name = owner.getClass().getName();
                final int end = name.lastIndexOf('.');
                simple = end > 0 ? name.substring(end+1) : name;
            }
            sb.append(simple);
            sb.append('{');
            className = Integer.toHexString(System.identityHashCode(owner));
        }
        sb.append(className);
        sb.append("}}");
        return sb.toString();
    }
}
