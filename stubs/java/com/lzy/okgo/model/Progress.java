// Stand-in for OkGo 3's com.lzy.okgo.model.Progress: bytes done so far and the total of a download
// (totalSize is -1 when the server sends no length).
package com.lzy.okgo.model;

public class Progress {

    public long currentSize;
    public long totalSize;
}
