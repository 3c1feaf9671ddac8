// Stand-in for AndroidEventBus (org.simple.eventbus) EventBus: finds the @Subscriber methods of a
// registered object by reflection and delivers posted events by tag on the main thread.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private Handler mainHandler;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) {
                return;
            }
        }
        for (Class<?> c = subscriber.getClass(); c != null && !isPlatform(c.getName()); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber annotation = m.getAnnotation(Subscriber.class);
                if (annotation != null && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, m, annotation.tag()));
                }
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) {
                subscriptions.remove(s);
            }
        }
    }

    public void post(final Object event, final String tag) {
        // On the main thread this stub delivers before post returns, while AndroidEventBus queues
        // main-mode delivery on a main-thread Handler, so it comes later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event, tag);
            return;
        }
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(() -> deliver(event, tag));
    }

    private void deliver(Object event, String tag) {
        for (Subscription s : subscriptions) {
            if (s.tag.equals(tag) && s.method.getParameterTypes()[0].isInstance(event)) {
                // A subscriber's exception is rethrown here and stops delivery to the rest, unlike
                // AndroidEventBus, which catches and prints it.
                try {
                    s.method.invoke(s.target, event);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }

    private static boolean isPlatform(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    private static class Subscription {
        final Object target;
        final Method method;
        final String tag;

        Subscription(Object target, Method method, String tag) {
            this.target = target;
            this.method = method;
            this.tag = tag;
        }
    }
}
