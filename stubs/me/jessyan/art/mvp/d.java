// Stand-in for the MVPArt framework's IView (obfuscated name d), written from its callers.
package me.jessyan.art.mvp;

import android.support.annotation.NonNull;

public interface d {
    /** Receives the presenter's results (Message.tl()). */
    void b(@NonNull Message message);
}
