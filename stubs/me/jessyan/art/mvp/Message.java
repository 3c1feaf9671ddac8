// Stand-in for the MVPArt framework's Message, written from its callers.
package me.jessyan.art.mvp;

/**
 * A presenter's result for one view: handleMessageToTarget() hands it to the view's handleMessage(Message)
 * on the calling thread.
 * Plain (not pooled), so a message can be delivered more than once.
 */
public final class Message {
    public int what;
    public Object obj;
    public String str;
    private IView target;

    public static Message obtain(IView target) {
        Message message = new Message();
        message.target = target;
        return message;
    }

    public void handleMessageToTarget() {
        target.handleMessage(this);
    }
}
