// Stand-in for the MVPArt framework's Message (members partly obfuscated), written from its callers.
package me.jessyan.art.mvp;

/**
 * A presenter's result for one view: tl() hands it to the view's b(Message) on the calling thread.
 * Plain (not pooled), so a message can be delivered more than once.
 */
public final class Message {
    public int what;
    public Object obj;
    public String amg;
    private d target;

    public static Message a(d target) {
        Message message = new Message();
        message.target = target;
        return message;
    }

    public static Message obtain(IView target) {
        return a(target);
    }

    public void tl() {
        target.b(this);
    }
}
