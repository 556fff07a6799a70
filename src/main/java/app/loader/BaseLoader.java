package app.loader;

import app.data.AvatarData;
import app.image.CallbackHolder;
import app.image.Dependency;
import com.badlogic.gdx.utils.c_2;

public abstract class BaseLoader<T, P extends CallbackHolder<T>> {
    private Resolver resolver;

    public BaseLoader(Resolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Delegates to the resolver passed to the constructor. A null resolver fails here, not at
     * construction.
     */
    public AvatarData resolve(String uri) {
        return resolver.resolve(uri);
    }

    public abstract c_2<Dependency> getDependencies(String name, AvatarData data, P parameters);
}
