/*
 * Holds the download activity's subscription handle and the latest download result: onSubscribe
 * stores the Disposable into the activity's mDisposable, which onDestroy disposes, and onNext
 * stores the result into its param field.
 */
package com.elvavia.truyenhd.ui.truyen.download;

import io.reactivex.rxjava3.disposables.Disposable;

class TruyenDownloadObserver {

    public final TruyenDownloadRemove remove;

    public TruyenDownloadObserver(TruyenDownloadRemove truyenDownloadRemove) {
        this.remove = truyenDownloadRemove;
    }

    public void onSubscribe(Disposable d) {
        this.remove.mDisposable = d;
    }

    public void onNext(TruyenDownloadParam param) {
        this.remove.param = param;
    }

    public void onError(Throwable e) {
    }

    public void onComplete() {
    }

}
