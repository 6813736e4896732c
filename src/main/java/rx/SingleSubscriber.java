package rx;

import rx.annotations.Experimental;
import rx.internal.util.SubscriptionList;

/**
 * Receives either a single value or an error, and holds the subscriptions
 * that are unsubscribed together with it.
 */
@Experimental
public abstract class SingleSubscriber implements Subscription {

    /**
     * Unsubscribing this subscriber also unsubscribes every subscription added here.
     */
    private final SubscriptionList cs = new SubscriptionList();

    /**
     * Provides the SingleSubscriber with the single value of the Single.
     *
     * @param value
     *         the emitted value
     */
    public abstract void onSuccess(Object value);

    /**
     * Called instead of onSuccess when the Single fails; a subscriber receives one or the other.
     */
    public abstract void onError(Throwable error);

    public final void add(Subscription s) {
        cs.add(s);
    }

    /**
     * Final so the state always comes from the shared list.
     */
    @Override
    public final boolean isUnsubscribed() {
        return cs.isUnsubscribed();
    }

    @Override
    public final void unsubscribe() {
        cs.unsubscribe();
    }
}
