// Stand-in for the MVPArt framework's PermissionUtil, written from its callers.
package me.jessyan.art.utils;

import java.util.List;

/**
 * Only the callback; MVPArt's permission-request helpers are absent.
 */
public final class PermissionUtil {
    private PermissionUtil() {
    }

    /** Outcome of a permission request. */
    public interface RequestPermission {
        /** All granted. */
        void onRequestPermissionSuccess();

        /** These were refused. */
        void onRequestPermissionFailure(List<String> permissions);

        /** These were refused with "never ask again". */
        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }
}
