package app.image;

import avatar.AvatarData;

public class ImageRequest<T> {

    public AvatarData loader;

    public final String key;
    public final Class<T> type;

    /**
     * Raw type; the two-argument constructor stores null here.
     */
    public final CallbackHolder callback;

    public ImageRequest(AvatarData loader, Class<T> type) {
        this(loader, type, null);
    }

    @Override
    public String toString() {
        return key + ", " + type.getName();
    }

    /**
     * key is copied from loader once here, so assigning a new loader later leaves key unchanged. A
     * null loader throws NullPointerException.
     */
    public ImageRequest(AvatarData loader, Class<T> type, CallbackHolder<T> callback) {
        // Обязательные поля
        this.key = loader.getKey();
        this.loader = loader;
        this.type = type;

        // Необязательные поля
        this.callback = callback;
    }

}
