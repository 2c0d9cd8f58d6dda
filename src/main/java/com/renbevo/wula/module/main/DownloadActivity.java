/*
 * Shows one house material file and downloads it on request. launcher passes the MaterialBean as
 * an extra, and initTitleBar reads it back and fixes the local path mFile. onClick either opens an
 * existing file or runs downloadFile inside an Rx chain and reports the result. Opening hands the
 * file to another app through a FileProvider URI. mMaterial and mFile are set together, and
 * onClick returns early when mMaterial is null, so mFile is never read while it is unset.
 */
package com.renbevo.wula.module.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbevo.wula.R;
import com.renbevo.wula.base.BaseActivity;
import com.renbevo.wula.data.net.RetrofitUtils;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.HouseDetails;
import com.renbevo.wula.utils.FileTypeUtils;
import com.renbevo.wula.utils.TitleBarBuilder;
import com.renbevo.wula.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 楼盘资料下载：下载楼盘详情里的资料文件，下载完成后用其它应用打开
 */
public class DownloadActivity extends BaseActivity {
    private static final String BUNDLE_MATERIAL = "material";

    @BindView(R.id.iv_download_type)
    ImageView mIvType;
    @BindView(R.id.tv_download_name)
    TextView mTvName;
    @BindView(R.id.btn_download)
    Button mBtnDownload;

    private HouseDetails.MaterialBean mMaterial;
    private File mFile;

    public static void launcher(Activity activity, HouseDetails.MaterialBean material) {
        Intent intent = new Intent(activity, DownloadActivity.class);
        intent.putExtra(BUNDLE_MATERIAL, material);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    protected void initTitleBar() {
        new TitleBarBuilder(this).setNormalTitle("资料下载").build();
        mMaterial = (HouseDetails.MaterialBean) getIntent().getSerializableExtra(BUNDLE_MATERIAL);
        if (mMaterial == null) return;
        mIvType.setImageResource(FileTypeUtils.getFileTypeRes(mMaterial.mtUrl));
        mTvName.setText(mMaterial.mtName);
        // getName keeps only the last path segment of the material name, so "docs/plan.pdf"
        // becomes "plan.pdf" and the file lands directly in the app's downloads folder.
        mFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), new File(mMaterial.mtName).getName());
        // A file from an earlier run counts as downloaded, because downloadFile creates it only by
        // renaming a complete temp file.
        if (mFile.exists()) mBtnDownload.setText("打开");
    }

    @OnClick(R.id.btn_download)
    public void onClick(View view) {
        if (mMaterial == null) return;
        if (mFile.exists()) {
            openFile();
            return;
        }
        showProgress();
        addSubscription(Observable.just(mMaterial.mtUrl)
                .map(new Func1<String, File>() {
                    @Override
                    public File call(String url) {
                        return downloadFile(url);
                    }
                })
                .compose(TransformerUtils.<File>switchSchedulers())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        ToastUtils.showShortToast("下载失败");
                    }

                    @Override
                    public void onNext(File file) {
                        hideProgress();
                        ToastUtils.showShortToast("下载完成");
                        mBtnDownload.setText("打开");
                    }
                }));
    }

    /**
     * 先写临时文件，完整下载后再改名，避免半截文件被当成已下载
     */
    private File downloadFile(String url) {
        File tmp = new File(mFile.getPath() + ".tmp");
        Request request = new Request.Builder().url(url).build();
        try (Response response = RetrofitUtils.getInstance().getDownloadClient().newCall(request).execute()) {
            // Non-2xx replies become an IOException, so the catch below removes the temp file and
            // the subscriber receives an error.
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            mFile.getParentFile().mkdirs();
            try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int len;
                // read returns -1 at the end of the stream, which ends the loop; each pass writes
                // only the len bytes that were actually read.
                while ((len = is.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
            }
            // renameTo returns false instead of throwing, so this check sends that case down the
            // same failure path.
            if (!tmp.renameTo(mFile)) throw new IOException("rename failed");
            return mFile;
        } catch (IOException e) {
            tmp.delete();
            // Wrapped in an unchecked exception because Func1.call cannot throw IOException.
            throw new RuntimeException(e);
        }
    }

    private void openFile() {
        String name = mFile.getName();
        // The extension is the text after the last dot, lowercased, so "Plan.PDF" gives "pdf";
        // with no dot, lastIndexOf returns -1 and the whole name is used.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // getUriForFile throws IllegalArgumentException when the file is not under a path
        // configured for this authority, so the authority string must match the app's provider.
        intent.setDataAndType(FileProvider.getUriForFile(this, "com.renbevo.wula.fileprovider", mFile),
                type != null ? type : "*/*");
        // Without this flag the receiving app cannot read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortToast("没有可以打开该文件的应用");
        }
    }
}
