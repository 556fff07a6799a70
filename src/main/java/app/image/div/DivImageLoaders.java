package app.image.div;

import com.yandex.div.core.images.DivImageDownloadCallback;
import com.yandex.div.core.images.DivImageLoader;
import com.yandex.div.core.images.LoadReference;

/**
 * Утилитный класс для работы с API DivImageLoader.
 */
public final class DivImageLoaders {

    /**
     * Всегда возвращает false.
     */
    public static Boolean isSupported(final DivImageLoader loader) {
        // Callers that unbox the result get false and never null.
        return false;
    }

    /**
     * Загружает изображение через {@link DivImageLoader}; последний параметр не используется.
     */
    public static LoadReference loadImage(
        final DivImageLoader loader,
        final String imageUrl,
        final DivImageDownloadCallback callback,
        final int memoryCacheAvailableLevels
    ) {
        // Попытка загрузить изображение через доступный метод загрузки в Div SDK
        return loader.loadImage(imageUrl, callback);
    }

    /**
     * As with loadImage, memoryCacheAvailableLevels is ignored. The loader's LoadReference is
     * returned as is, so the caller must keep it to manage the load.
     */
    public static LoadReference loadImageBytes(
        final DivImageLoader loader,
        final String imageUrl,
        final DivImageDownloadCallback callback,
        final int memoryCacheAvailableLevels
    ) {
        // Попытка загрузить байты изображения через доступный метод загрузки в Div SDK
        return loader.loadImageBytes(imageUrl, callback);
    }

}
