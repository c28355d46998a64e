// Stand-in for the MVPArt framework (me.jessyan.art): a request from a view to a presenter, carrying its arguments and, back to the view, a result code and object.
package me.jessyan.art.mvp;

public class Message {
    public int what;
    public Object obj;
    public Object[] objs;
    // The same three fields under the obfuscated names some callers use (what: n and a, obj: x, objs: y).
    // A caller uses one set; they are brought into line before the message goes to its target.
    public int n;
    public int a;
    public Object x;
    public Object[] y;

    private IView target;
    private int lastWhat;
    private Object lastObj;
    private Object[] lastObjs;

    public static Message obtain(IView target, Object[] objs) {
        Message message = new Message();
        message.target = target;
        message.objs = message.y = message.lastObjs = objs;
        return message;
    }

    public static Message g(IView target, Object[] objs) {
        return obtain(target, objs);
    }

    public static Message g(IView target) {
        return obtain(target, new Object[0]);
    }

    public static Message h(IView target, Object[] objs) {
        return obtain(target, objs);
    }

    public IView getTarget() {
        return target;
    }

    public d_2 d() {
        return (d_2) target;
    }

    public void handleMessageToTarget() {
        sync();
        if (target != null) {
            target.handleMessage(this);
        }
    }

    public void e() {
        handleMessageToTarget();
    }

    private void sync() {
        int w = what != lastWhat ? what : n != lastWhat ? n : a;
        what = n = a = lastWhat = w;
        Object o = obj != lastObj ? obj : x;
        obj = x = lastObj = o;
        Object[] os = objs != lastObjs ? objs : y;
        objs = y = lastObjs = os;
    }
}
