/*
 * Call contract: exposes its request, enqueues with a Retrofit callback, cancels, clones.
 */
package app.net.call;

public interface ApiCall<T> extends Cloneable {

    okhttp3.Request request();

    void enqueue(retrofit2.Callback<T> callback);

    void cancel();

    boolean isExecuted();

    ApiCall<T> cloneCall();
}
