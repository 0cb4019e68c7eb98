/*
 * Retrofit callback for raw-body downloads. A successful response is copied to savePath on an
 * AsyncTask worker thread. The result returns through onPostExecute on the main thread as
 * onSuccess with the path, or as onError with code 3. HTTP failures and network errors call
 * onError directly, after onBeforeCall.
 */
package unnamed;

import android.os.AsyncTask;

import com.selledex.doctor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class FileDownloadCallback implements Callback<ResponseBody> {
    private String savePath;

    public abstract void onError(int code, String msg);

    public abstract void onSuccess(String downloadedFilePath);

    public void onBeforeCall(Call call) {
    }

    public FileDownloadCallback(String savePath) {
        this.savePath = savePath;
    }

    public void onResponse(Call<ResponseBody> c, Response<ResponseBody> r) {
        onBeforeCall(c);
        if (r.isSuccessful()) {
            // The body is passed on unread; saveResponse consumes its stream later, on the worker
            // thread.
            new DownloadTask().execute(new ResponseBody[]{r.body()});
            return;
        }
        onError(r.code(), r.message() == null ? "" : r.message());
    }

    public void onFailure(Call<ResponseBody> c, Throwable t) {
        onBeforeCall(c);
        onError(2, ResourceUtils.getString(R.string.network_server_exception));
        t.printStackTrace();
    }

    private boolean saveResponse(ResponseBody body) {
        try {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[1024];
                // contentLength is -1 when the size is unknown, in which case the progress log
                // reads like 2048 of -1.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(new File(this.savePath));
                while (true) {
                    // Each read copies at most 1024 bytes, so a 2,500-byte body needs at least
                    // three reads before read returns -1.
                    int read = inputStream.read(fileReader);
                    if (read != -1) {
                        outputStream.write(fileReader, 0, read);
                        fileSizeDownloaded += (long) read;
                        AlbumLog.log("DownLoadCallBack", "file download: " + fileSizeDownloaded + " of " + fileSize);
                    } else {
                        outputStream.flush();
                        // The finally block still runs after this return; if closing either stream
                        // throws, the outer catch turns the result into false.
                        return true;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    class DownloadTask extends AsyncTask<ResponseBody, Void, Boolean> {
        private DownloadTask() {
        }

        protected Boolean doInBackground(ResponseBody[] responseBodies) {
            return runDownload(responseBodies);
        }

        protected void onPostExecute(Boolean aBoolean) {
            handleResult(aBoolean);
        }

        protected Boolean runDownload(ResponseBody[] responseBodies) {
            // Only a single body is accepted; any other count reports failure, which handleResult
            // turns into onError with code 3.
            if (responseBodies.length == 1) {
                return Boolean.valueOf(saveResponse(responseBodies[0]));
            }
            return Boolean.valueOf(false);
        }

        protected void handleResult(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean.booleanValue()) {
                onSuccess(savePath);
            } else {
                onError(3, ResourceUtils.getString(R.string.io_exception));
            }
        }
    }
}
