/*
 * Implements the routed analysis service. It wraps an image file as a JPEG multipart part and
 * posts it through a Retrofit proxy of AnalyzeCloudService, which is built from the shared
 * ServerApi factory.
 */
package taltedex.eh.com.ovulation.analyze.impl;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.ovulation.analyze.service.AnalyzeService;
import com.taltedex.taltedex.common.biz.api.ServerApi;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@Route(path = "/ovulation/service/analyze")
public class AnalyzeServiceImpl extends AnalyzeService {

    /**
     * The proxy is created when the instance is constructed, so every cloudAnalyze call on this
     * instance reuses it.
     */
    private final AnalyzeCloudService analyzeCloudService =
            ServerApi
                    .getInstance()
                    .createRetrofit(true, "https://api.ai-dev1.example").create(AnalyzeCloudService.class);

    private MultipartBody.Part createImagePart(File file) {
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/jpeg"), file);
        // The server receives the upload under the form field testStripFile, and the local file
        // name is sent as the part's file name.
        return MultipartBody.Part.createFormData("testStripFile", file.getName(), requestFile);
    }

    @Override
    protected Observable cloudAnalyze(File file) {
        return analyzeCloudService.analyze(createImagePart(file));
    }
}
