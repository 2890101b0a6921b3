package app.net.call;

/**
 * Cloneable only marks the type; copies are made through cloneCall because Object.clone is
 * protected.
 */
public interface ApiCall<T> extends Cloneable {

    w8.a0 request();

    void enqueue(ApiCallback<T> callback);

    void cancel();

    boolean isExecuted();

    ApiCall<T> cloneCall();
}
