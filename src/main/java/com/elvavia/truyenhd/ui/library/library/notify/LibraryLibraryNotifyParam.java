package com.elvavia.truyenhd.ui.library.library.notify;

import androidx.annotation.Keep;

/** Answer of user/library_notify: error 0 on success, status the server's message. */
@Keep
public class LibraryLibraryNotifyParam {
    public int error;
    public String status;

    public int getError() {
        return error;
    }

    public String getStatus() {
        return status;
    }
}
