// Stand-in for OkGo 3's com.lzy.okgo.callback.FileCallback: writes the response body to the named
// file in the named folder (made if missing), reports progress on the main thread while it writes,
// and delivers the File.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long totalSize = body.contentLength();
        Handler main = new Handler(Looper.getMainLooper());
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long currentSize = 0;
            long lastPost = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                currentSize += n;
                // At most one report every 100 ms while writing; the last one always goes.
                long now = System.currentTimeMillis();
                if (now - lastPost >= 100 || currentSize == totalSize) {
                    lastPost = now;
                    postProgress(main, currentSize, totalSize);
                }
            }
            if (totalSize < 0) postProgress(main, currentSize, totalSize);
        } finally {
            out.close();
            in.close();
        }
        return file;
    }

    private void postProgress(Handler main, long currentSize, long totalSize) {
        final Progress progress = new Progress();
        progress.currentSize = currentSize;
        progress.totalSize = totalSize;
        main.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
