package app.loader;

import app.data.AvatarData;
import app.image.CallbackHolder;
import app.image.ManagedResource;

/**
 * Adds a load step to BaseLoader. Resolving still goes through the inherited resolver.
 */
public abstract class ResourceLoader<T, P extends CallbackHolder<T>> extends BaseLoader<T, P> {
    public ResourceLoader(Resolver resolver) {
        super(resolver);
    }

    public abstract T load(ManagedResource resource, String name, AvatarData data, P parameters);
}
