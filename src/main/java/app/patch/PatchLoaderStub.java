package app.patch;

import com.yandex.div.core.downloader.DivDownloader;
import com.yandex.div.core.downloader.DivPatchDownloadCallback;
import com.yandex.div.core.images.LoadReference;
import com.yandex.div.core.view2.Div2View;

public final class PatchLoaderStub {
    static {
        DivDownloader downloader = DivDownloader.STUB;
    }

    public static LoadReference loadPatch(Div2View view, String url, DivPatchDownloadCallback callback) {
        throw new AssertionError("To load patch you must provide implementation of DivDownloader to your DivConfiguration. ");
    }
}
