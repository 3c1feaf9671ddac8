// Stand-in for the MVPArt framework's PermissionUtil (obfuscated name e), written from its callers.
package me.jessyan.art.b;

import java.util.List;

public final class e {
    private e() {
    }

    /** Outcome of a permission request. */
    public interface a_2 {
        /** All granted. */
        void dk();

        /** These were refused. */
        void j(List<String> permissions);

        /** These were refused with "never ask again". */
        void k(List<String> permissions);
    }
}
