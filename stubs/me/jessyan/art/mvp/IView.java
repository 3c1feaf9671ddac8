// Stand-in for the MVPArt framework's IView, written from its callers.
package me.jessyan.art.mvp;

import android.support.annotation.NonNull;

public interface IView {
    /** Receives the presenter's results (Message.handleMessageToTarget()). */
    void handleMessage(@NonNull Message message);
}
